/*
 * Answers the app's approval calls from rows in the shared Store: register binds each POST path to
 * a handler method and adds one GET path that serves stored pictures. The list and count calls
 * filter the dealer's approvals through approvals(), which picks rows by the category's role and
 * sorts them newest first by their createTime text. save builds an approval row in which the first
 * distinct approver is pending and the rest are waiting. approve marks the current node and then
 * either hands the turn to the next node or ends the approval. cancel works only while no approver
 * has acted. Handlers change the store's rows in place, so opening an approval adds the reader to
 * readUserIds for later calls.
 */
package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ApiService.ApprovalApi: approvals.
 *
 * Data: "approvalCategories" rows {type, title, role} are the categories of the approval state
 * screen (role "approver": those the user approves; "applicant": those the user started; "copy":
 * those copied to the user). "approvalProcessGroups" rows {id, dealerId, name} group the
 * "approvalProcesses" rows {id, dealerId, groupId, name, controls (the form: {plugname "plug1".."plug10",
 * data {title, tips, radio, startTime, endTime, options [{name}], plugChecked}}), nodes and copyNodes
 * ({gId, gName, userType, userId}: userType 1 is the applicant, 2 a user to choose from the
 * "approverGroups" row gId, any other the given user)}. "approverGroups" rows are {id, dealerId,
 * name, userIds}. "approvals" rows {id, dealerId, processId, userId (the applicant), createTime
 * "yyyy-MM-dd HH:mm", controls (the filled form), nodes [{gName, userId, state "pending" | "waiting"
 * | "approved" | "rejected" | "cancelled", time}], copyUserIds, pendingUserIds (the users still to
 * act), readUserIds, status "ongoing" | "approved" | "rejected" | "withdrawn", history [{userId,
 * action, time}]} are the approvals. "approvalImages" rows {id, name, contentType, data (base64)}
 * are the uploaded pictures, served at files/approvalImage?id=; a picture value without "http" is a
 * path on this server. Users come from "users" (UserHandler).
 */
final class ApprovalHandler implements ApiHandler {

    private static final String IMAGE_PATH = "files/approvalImage";

    private final Store store;

    ApprovalHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/apprprocess/v1.1/getProcessInstanceList", this::categories);
        routes.post("app/apprprocess/v1.1/getInstanceList", this::instanceList);
        routes.post("app/apprprocess/getProcessInstance", this::instance);
        routes.post("app/apprprocess/approvalData", this::approve);
        routes.post("app/apprprocess/cancelProcessInstance", this::cancel);
        routes.post("app/apprprocess/getProcessHistory", this::history);
        routes.post("app/apprprocess/getGroupList", this::groupList);
        routes.post("app/apprprocess/getProcessControl", this::processControl);
        routes.post("app/apprprocess/groupUsers", this::groupUsers);
        routes.post("app/apprprocess/uploadProcessInstanceImage", this::upload);
        routes.post("app/apprprocess/saveProcessInstance", this::save);
        routes.open("GET", IMAGE_PATH, this::image);
    }

    /** Each category with its number of approvals and of those the user has not opened. */
    private Reply categories(ApiRequest request) {
        String userId = request.field("userId", request.session().userId());
        String dealerId = request.field("dealerId", request.session().dealerId());
        JsonArray data = new JsonArray();
        for (JsonObject category : store.table("approvalCategories")) {
            List<JsonObject> rows = approvals(dealerId, userId, Store.str(category, "role"), null);
            int unread = 0;
            for (JsonObject row : rows) {
                if (!Store.contains(row, "readUserIds", userId)) {
                    unread++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", category.get("type").getAsInt());
            item.addProperty("title", Store.str(category, "title"));
            item.addProperty("totalCount", String.valueOf(rows.size()));
            item.addProperty("unCheckCount", unread);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** One page of a category's approvals, newest first; isAppr 0 the ongoing, 1 the finished. */
    private Reply instanceList(ApiRequest request) {
        String userId = request.field("userId", request.session().userId());
        JsonObject category = store.find("approvalCategories", "type", request.field("type", "1"));
        if (category == null) {
            return Reply.fail("No such approval category");
        }
        Integer pageNumber = request.intField("pageNumber");
        Integer pageSize = request.intField("pageSize");
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        int from = (pageNumber == null || pageNumber < 1 ? 0 : pageNumber - 1) * size;
        List<JsonObject> rows = approvals(request.field("dealerId", request.session().dealerId()), userId,
                Store.str(category, "role"), "1".equals(request.field("isAppr")));
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(row, "id"));
            item.addProperty("instanceNodeId", String.valueOf(currentNode(row)));
            item.addProperty("name", userName(Store.str(row, "userId")));
            item.addProperty("avator", avatar(Store.str(row, "userId")));
            item.addProperty("typeName", store.nameOf("approvalProcesses", Store.str(row, "processId")));
            item.addProperty("status", statusText(row));
            item.addProperty("time", Store.str(row, "createTime"));
            item.addProperty("check", Store.contains(row, "readUserIds", userId));
            page.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageData", page);
        data.addProperty("total", rows.size());
        return Reply.ok(data);
    }

    /** The approval's header and form; opening it marks it read for the user. */
    private Reply instance(ApiRequest request) {
        JsonObject row = approval(request);
        if (row == null) {
            return Reply.fail("No such approval");
        }
        String userId = request.field("id", request.session().userId());
        if (!Store.contains(row, "readUserIds", userId)) {
            row.getAsJsonArray("readUserIds").add(userId);
        }
        String applicant = Store.str(row, "userId");
        JsonObject dto = new JsonObject();
        dto.addProperty("userId", applicant);
        dto.addProperty("name", userName(applicant));
        dto.addProperty("avator", avatar(applicant));
        dto.addProperty("time", Store.str(row, "createTime"));
        dto.addProperty("status", statusText(row));
        dto.addProperty("nodeNumber", String.valueOf(currentNode(row)));
        dto.addProperty("isAppr", started(row) ? 1 : 0);
        dto.addProperty("check", Store.contains(row, "pendingUserIds", userId));
        JsonArray controls = row.getAsJsonArray("controls").deepCopy();
        for (JsonElement control : controls) {
            JsonObject data = control.getAsJsonObject().getAsJsonObject("data");
            String value = Store.str(data, "tipsValue");
            if ("plug9".equals(Store.str(control.getAsJsonObject(), "plugname")) && value != null) {
                List<String> urls = new ArrayList<>();
                for (String url : value.split(";")) {
                    urls.add(url.isEmpty() || url.startsWith("http") ? url : request.baseUrl() + url);
                }
                data.addProperty("tipsValue", String.join(";", urls));
            }
        }
        JsonObject data = new JsonObject();
        data.add("approvalDto", dto);
        data.add("jsonArray", controls);
        return Reply.ok(data);
    }

    /** Approves (type 1) or rejects (type 2) the node nodeNumber, which must be the caller's turn. */
    private Reply approve(ApiRequest request) {
        JsonObject row = store.find("approvals", "id", request.field("id"));
        if (row == null) {
            return Reply.fail("No such approval");
        }
        String userId = request.session().userId();
        int number = currentNode(row);
        if (number == 0 || !String.valueOf(number).equals(request.field("nodeNumber"))
                || !Store.contains(row, "pendingUserIds", userId)) {
            return Reply.fail("This approval is not waiting for you");
        }
        boolean approved = "1".equals(request.field("type"));
        if (!approved && !"2".equals(request.field("type"))) {
            return Reply.fail("Unknown approval result");
        }
        JsonArray nodes = row.getAsJsonArray("nodes");
        JsonObject node = nodes.get(number - 1).getAsJsonObject();
        node.addProperty("state", approved ? "approved" : "rejected");
        node.addProperty("time", now());
        addHistory(row, userId, approved ? "Approved" : "Rejected");
        row.add("pendingUserIds", new JsonArray());
        if (approved && number < nodes.size()) {
            JsonObject next = nodes.get(number).getAsJsonObject();
            next.addProperty("state", "pending");
            row.getAsJsonArray("pendingUserIds").add(Store.str(next, "userId"));
        } else {
            row.addProperty("status", approved ? "approved" : "rejected");
        }
        return Reply.ok(null, approved ? "Approved" : "Rejected");
    }

    /** The applicant withdraws an approval no approver has acted on yet. */
    private Reply cancel(ApiRequest request) {
        JsonObject row = store.find("approvals", "id", request.field("processId"));
        if (row == null) {
            return Reply.fail("No such approval");
        }
        String userId = request.field("userId", request.session().userId());
        if (!userId.equals(Store.str(row, "userId"))) {
            return Reply.fail("Only the applicant can withdraw an approval");
        }
        if (started(row)) {
            return Reply.fail("The approval has already been handled");
        }
        for (JsonElement node : row.getAsJsonArray("nodes")) {
            if ("pending".equals(Store.str(node.getAsJsonObject(), "state"))) {
                node.getAsJsonObject().addProperty("state", "cancelled");
            }
        }
        row.add("pendingUserIds", new JsonArray());
        row.addProperty("status", "withdrawn");
        addHistory(row, userId, "Withdrawn");
        return Reply.ok(null, "Withdrawn");
    }

    /** What has happened to the approval, then the approver it waits for. */
    private Reply history(ApiRequest request) {
        JsonObject row = store.find("approvals", "id", request.field("processId"));
        if (row == null) {
            return Reply.fail("No such approval");
        }
        JsonArray data = new JsonArray();
        for (JsonElement entry : row.getAsJsonArray("history")) {
            JsonObject step = entry.getAsJsonObject();
            data.add(historyItem(userName(Store.str(step, "userId")), Store.str(step, "action"), Store.str(step, "time")));
        }
        for (JsonElement userId : row.getAsJsonArray("pendingUserIds")) {
            data.add(historyItem(userName(userId.getAsString()), "Waiting for approval", ""));
        }
        return Reply.ok(data);
    }

    /** The dealer's processes under their group names. */
    private Reply groupList(ApiRequest request) {
        String dealerId = request.field("dealerId", request.session().dealerId());
        JsonArray data = new JsonArray();
        for (JsonObject group : store.findAll("approvalProcessGroups", "dealerId", dealerId)) {
            JsonArray processes = new JsonArray();
            for (JsonObject process : store.findAll("approvalProcesses", "groupId", Store.str(group, "id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("processId", process.get("id").getAsInt());
                item.addProperty("processName", Store.str(process, "name"));
                processes.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("groupName", Store.str(group, "name"));
            item.add("processData", processes);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** The process's form and its approver and copy nodes, with the names of the given users. */
    private Reply processControl(ApiRequest request) {
        JsonObject process = process(request.field("processId"), request.field("dealerId", request.session().dealerId()));
        if (process == null) {
            return Reply.fail("No such approval process");
        }
        String userId = request.field("userId", request.session().userId());
        JsonObject data = new JsonObject();
        data.add("processControlJson", process.getAsJsonArray("controls").deepCopy());
        data.add("processNodeJson", nodes(process.getAsJsonArray("nodes"), userId));
        data.add("processCopyNodeJson", nodes(process.getAsJsonArray("copyNodes"), userId));
        return Reply.ok(data);
    }

    private JsonArray nodes(JsonArray template, String userId) {
        JsonArray nodes = new JsonArray();
        for (JsonElement element : template) {
            JsonObject node = element.getAsJsonObject().deepCopy();
            int type = node.get("userType").getAsInt();
            String id = type == 1 ? userId : type == 2 ? null : Store.str(node, "userId");
            node.addProperty("userId", id == null ? 0 : Integer.parseInt(id));
            node.addProperty("userName", id == null ? "" : userName(id));
            nodes.add(node);
        }
        return nodes;
    }

    /** The users of an approver group of the dealer. */
    private Reply groupUsers(ApiRequest request) {
        JsonObject group = store.find("approverGroups", "id", request.field("gId"));
        JsonArray users = new JsonArray();
        if (group != null && Store.str(group, "dealerId").equals(request.field("dealerId", request.session().dealerId()))) {
            for (JsonElement id : group.getAsJsonArray("userIds")) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", id.getAsInt());
                user.addProperty("userName", userName(id.getAsString()));
                users.add(user);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pageData", users);
        return Reply.ok(data);
    }

    /** Keeps the uploaded pictures; data is their addresses, joined with ";". */
    private Reply upload(ApiRequest request) {
        List<String> urls = new ArrayList<>();
        for (ApiRequest.Upload file : request.files()) {
            JsonObject image = new JsonObject();
            image.addProperty("name", file.fileName());
            image.addProperty("contentType", file.contentType());
            image.addProperty("data", Base64.getEncoder().encodeToString(file.bytes()));
            store.insert("approvalImages", image);
            urls.add(request.baseUrl() + IMAGE_PATH + "?id=" + Store.str(image, "id"));
        }
        if (urls.isEmpty()) {
            return Reply.fail("No picture received");
        }
        return Reply.ok(new JsonPrimitive(String.join(";", urls)), "Uploaded");
    }

    private Reply image(ApiRequest request) {
        JsonObject image = store.find("approvalImages", "id", request.field("id"));
        if (image == null) {
            return Reply.error(404, "No such picture");
        }
        return Reply.file(Base64.getDecoder().decode(Store.str(image, "data")), Store.str(image, "contentType"));
    }

    /**
     * Starts an approval: every required field filled in, every approver chosen; a user who
     * approves twice keeps only the first node.
     */
    private Reply save(ApiRequest request) {
        Store.Session session = request.session();
        String dealerId = request.field("dealerId", session.dealerId());
        JsonObject process = process(request.field("processId"), dealerId);
        if (process == null) {
            return Reply.fail("No such approval process");
        }
        JsonArray controls = json(request.field("controlJson"));
        for (JsonElement control : controls) {
            JsonObject data = control.getAsJsonObject().getAsJsonObject("data");
            String value = Store.str(data, "tipsValue");
            if (data.has("plugChecked") && data.get("plugChecked").getAsBoolean() && (value == null || value.isBlank())) {
                String title = Store.str(data, "title");
                return Reply.fail("Please fill in " + (title == null ? Store.str(data, "startTime") : title));
            }
        }
        JsonArray nodes = new JsonArray();
        Set<String> approvers = new HashSet<>();
        for (JsonElement element : json(request.field("nodeJson"))) {
            JsonObject node = element.getAsJsonObject();
            String id = Store.str(node, "userId");
            if (id == null || id.equals("0") || store.find("users", "id", id) == null) {
                return Reply.fail("Choose the " + Store.str(node, "gName"));
            }
            if (approvers.add(id)) {
                JsonObject step = new JsonObject();
                step.addProperty("gName", Store.str(node, "gName"));
                step.addProperty("userId", Integer.parseInt(id));
                step.addProperty("state", nodes.size() == 0 ? "pending" : "waiting");
                step.addProperty("time", "");
                nodes.add(step);
            }
        }
        if (nodes.size() == 0) {
            return Reply.fail("The process has no approver");
        }
        JsonArray copies = new JsonArray();
        for (JsonElement element : json(request.field("copyNodeDtoListJson"))) {
            String id = Store.str(element.getAsJsonObject(), "userId");
            if (id != null && !id.equals("0")) {
                copies.add(Integer.parseInt(id));
            }
        }
        String userId = request.field("userId", session.userId());
        JsonObject row = new JsonObject();
        row.addProperty("dealerId", Integer.parseInt(dealerId));
        row.addProperty("processId", process.get("id").getAsInt());
        row.addProperty("userId", Integer.parseInt(userId));
        row.addProperty("createTime", now());
        row.add("controls", controls);
        row.add("nodes", nodes);
        row.add("copyUserIds", copies);
        JsonArray pending = new JsonArray();
        pending.add(nodes.get(0).getAsJsonObject().get("userId"));
        row.add("pendingUserIds", pending);
        JsonArray read = new JsonArray();
        read.add(Integer.parseInt(userId));
        row.add("readUserIds", read);
        row.addProperty("status", "ongoing");
        row.add("history", new JsonArray());
        addHistory(row, userId, "Submitted");
        store.insert("approvals", row);
        return Reply.ok(null, "Approval submitted");
    }

    /**
     * The dealer's approvals in the user's role, newest first; finished null for all, else only the
     * finished (true) or the ongoing (false) ones. For an approver, ongoing means waiting for them.
     */
    private List<JsonObject> approvals(String dealerId, String userId, String role, Boolean finished) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("approvals", "dealerId", dealerId)) {
            boolean mine;
            boolean done;
            if ("approver".equals(role)) {
                mine = false;
                for (JsonElement node : row.getAsJsonArray("nodes")) {
                    JsonObject step = node.getAsJsonObject();
                    mine |= userId.equals(Store.str(step, "userId")) && !"waiting".equals(Store.str(step, "state"));
                }
                done = !Store.contains(row, "pendingUserIds", userId);
            } else {
                mine = "applicant".equals(role) ? userId.equals(Store.str(row, "userId"))
                        : Store.contains(row, "copyUserIds", userId);
                done = !"ongoing".equals(Store.str(row, "status"));
            }
            if (mine && (finished == null || finished == done)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "createTime")).reversed());
        return rows;
    }

    private JsonObject approval(ApiRequest request) {
        JsonObject row = store.find("approvals", "id", request.field("processId"));
        return row != null && Store.str(row, "dealerId").equals(request.field("dealerId", request.session().dealerId())) ? row : null;
    }

    private JsonObject process(String id, String dealerId) {
        JsonObject process = store.find("approvalProcesses", "id", id);
        return process != null && Store.str(process, "dealerId").equals(dealerId) ? process : null;
    }

    /** The number (from 1) of the node waiting for approval, or 0 when none is. */
    private static int currentNode(JsonObject row) {
        JsonArray nodes = row.getAsJsonArray("nodes");
        for (int i = 0; i < nodes.size(); i++) {
            if ("pending".equals(Store.str(nodes.get(i).getAsJsonObject(), "state"))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Whether an approver has acted on it, or it is over. */
    private static boolean started(JsonObject row) {
        if (!"ongoing".equals(Store.str(row, "status"))) {
            return true;
        }
        for (JsonElement node : row.getAsJsonArray("nodes")) {
            String state = Store.str(node.getAsJsonObject(), "state");
            if ("approved".equals(state) || "rejected".equals(state)) {
                return true;
            }
        }
        return false;
    }

    private String statusText(JsonObject row) {
        switch (Store.str(row, "status")) {
            case "approved":
                return "Approved";
            case "rejected":
                return "Rejected";
            case "withdrawn":
                return "Withdrawn";
            default:
                JsonArray pending = row.getAsJsonArray("pendingUserIds");
                return pending.size() == 0 ? "In progress" : "Waiting for " + userName(pending.get(0).getAsString());
        }
    }

    private void addHistory(JsonObject row, String userId, String action) {
        JsonObject step = new JsonObject();
        step.addProperty("userId", Integer.parseInt(userId));
        step.addProperty("action", action);
        step.addProperty("time", now());
        row.getAsJsonArray("history").add(step);
    }

    private static JsonObject historyItem(String name, String typeName, String time) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("typeName", typeName);
        item.addProperty("time", time);
        return item;
    }

    private String userName(String id) {
        return store.nameOf("users", id);
    }

    private String avatar(String id) {
        JsonObject user = store.find("users", "id", id);
        String image = user == null ? null : Store.str(user, "headPortraitImg");
        return image == null ? "" : image;
    }

    private static JsonArray json(String text) {
        if (text == null || text.isBlank()) {
            return new JsonArray();
        }
        JsonElement json = new JsonParser().parse(text);
        return json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
