package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ApiService.MessageBoardApi: the message board.
 *
 * Data: "boardMessages" rows {id, sendUserId, receiveUserId, msgType (0 text, 1 picture), msg (the
 * text, or the picture's address), sendTime "yyyy-MM-dd HH:mm:ss", read, hiddenUserIds}. (The
 * table "messages" is the meeting messages.) A conversation is every message between two users;
 * deleting it hides its messages from the user who deleted it (hiddenUserIds), not from the other
 * one. Reading a conversation marks the messages received in it as read. Sent pictures are kept
 * in "uploads" (see UserHandler). Names and avatars come from "users".
 */
final class MessageBoardHandler implements ApiHandler {

    private final Store store;

    MessageBoardHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/msgBoard/getMsgList", this::conversations);
        routes.post("app/msgBoard/getMsgDetails", this::conversation);
        routes.post("app/msgBoard/sendMsg", this::send);
        routes.post("app/msgBoard/removeAllMsg", this::removeConversation);
    }

    /** MessageBoardBean: one row per other user, the latest conversation first, with its unread count. */
    private Reply conversations(ApiRequest request) {
        String me = request.session().userId();
        Map<String, List<JsonObject>> byOther = new LinkedHashMap<>();
        for (JsonObject message : visibleTo(me)) {
            byOther.computeIfAbsent(otherParty(message, me), key -> new ArrayList<>()).add(message);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : byOther.entrySet()) {
            List<JsonObject> messages = entry.getValue();
            JsonObject last = messages.get(messages.size() - 1);
            int unread = 0;
            for (JsonObject message : messages) {
                if (me.equals(Store.str(message, "receiveUserId")) && !"true".equals(Store.str(message, "read"))) {
                    unread++;
                }
            }
            JsonObject other = store.find("users", "id", entry.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("displayUserId", Integer.parseInt(entry.getKey()));
            row.addProperty("displayUserName", other == null ? "" : text(other, "name"));
            row.addProperty("headImg", other == null ? "" : text(other, "headPortraitImg"));
            row.addProperty("lastMsg", text(last, "msg"));
            row.addProperty("msgId", Store.str(last, "id"));
            row.addProperty("sendTime", text(last, "sendTime").substring(0, 16));
            row.addProperty("unReadCount", unread);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "sendTime")).reversed());
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return Reply.ok(data);
    }

    /** MessageDetailBean: the conversation with receiveUserId, oldest first; userType 0 marks the caller's own. */
    private Reply conversation(ApiRequest request) {
        String me = request.session().userId();
        String other = request.field("receiveUserId", "");
        JsonArray data = new JsonArray();
        for (JsonObject message : visibleTo(me)) {
            if (!other.equals(otherParty(message, me))) {
                continue;
            }
            boolean mine = me.equals(Store.str(message, "sendUserId"));
            if (!mine) {
                message.addProperty("read", true);
            }
            JsonObject sender = store.find("users", "id", Store.str(message, "sendUserId"));
            JsonObject row = new JsonObject();
            row.addProperty("msg", text(message, "msg"));
            row.addProperty("msgType", message.get("msgType").getAsInt());
            row.addProperty("sendTime", text(message, "sendTime"));
            row.addProperty("userType", mine ? 0 : 1);
            row.addProperty("headImg", sender == null ? "" : text(sender, "headPortraitImg"));
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** Stores a message from the caller: text (msgType 0) needs msg, a picture (1) the part "file". */
    private Reply send(ApiRequest request) {
        String me = request.session().userId();
        if (!me.equals(request.field("sendUserId", me))) {
            return Reply.fail("Messages can only be sent as yourself");
        }
        String to = request.field("receiveUserId", "");
        if (store.find("users", "id", to) == null || to.equals(me)) {
            return Reply.fail("No such receiver");
        }
        Integer type = request.intField("msgType");
        String msg;
        if (type != null && type == 0) {
            msg = request.field("msg", "").trim();
            if (msg.isEmpty()) {
                return Reply.fail("The message is empty");
            }
        } else if (type != null && type == 1) {
            ApiRequest.Upload file = null;
            for (ApiRequest.Upload upload : request.files()) {
                if (upload.name().equals("file") && upload.bytes().length > 0) {
                    file = upload;
                }
            }
            if (file == null) {
                return Reply.fail("No picture was sent");
            }
            msg = UserHandler.keepUpload(store, request, file);
        } else {
            return Reply.fail("Unknown message type");
        }
        JsonObject message = new JsonObject();
        message.addProperty("sendUserId", Long.parseLong(me));
        message.addProperty("receiveUserId", Long.parseLong(to));
        message.addProperty("msgType", type);
        message.addProperty("msg", msg);
        message.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        message.addProperty("read", false);
        message.add("hiddenUserIds", new JsonArray());
        store.insert("boardMessages", message);
        return Reply.ok(null, "Sent");
    }

    /** Hides, for the caller, the whole conversation that the message id belongs to. */
    private Reply removeConversation(ApiRequest request) {
        String me = request.session().userId();
        JsonObject message = store.find("boardMessages", "id", request.field("id"));
        if (message == null || Store.contains(message, "hiddenUserIds", me) || otherParty(message, me) == null) {
            return Reply.fail("No such conversation");
        }
        String other = otherParty(message, me);
        for (JsonObject row : visibleTo(me)) {
            if (other.equals(otherParty(row, me))) {
                row.getAsJsonArray("hiddenUserIds").add(Long.parseLong(me));
            }
        }
        return Reply.ok(null, "Deleted");
    }

    /** The messages the user sent or received and has not deleted, oldest first. */
    private List<JsonObject> visibleTo(String userId) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : store.table("boardMessages")) {
            if (otherParty(message, userId) != null && !Store.contains(message, "hiddenUserIds", userId)) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparing((JsonObject message) -> Store.str(message, "sendTime")));
        return messages;
    }

    /** The other user of a message the user sent or received, or null when it is not theirs. */
    private static String otherParty(JsonObject message, String userId) {
        if (userId.equals(Store.str(message, "sendUserId"))) {
            return Store.str(message, "receiveUserId");
        }
        return userId.equals(Store.str(message, "receiveUserId")) ? Store.str(message, "sendUserId") : null;
    }

    private static String text(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? "" : value;
    }
}
