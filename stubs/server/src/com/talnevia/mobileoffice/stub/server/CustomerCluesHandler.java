package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * ApiService.CustomerCluesApi: clues, reservations, brands and work orders.
 *
 * Clues: "clues" rows {id, dealerId, customerName, phone, otherPhone, wechatNumber, sourceId (a
 * "clueSources" row {id, dealerId, name}), creatorId, ownerId, clueStatus (0 open, 2 invalid, 3
 * made a customer), contactStatus (0 to contact, 1 no answer: contact again later),
 * nextContactDate "yyyy-MM-dd" (may be empty), createTime and lastContactTime "yyyy-MM-dd
 * HH:mm:ss"}. A user sees the open clues of the dealer they created or own; a clue is a to-do
 * when its next contact date is today or past.
 */
final class CustomerCluesHandler implements ApiHandler {

    private static final String PHONE_RULE = "^1[3-9]\\d{9}$";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] CONTACT_STATES = {"To contact", "No answer"};

    private final Store store;

    CustomerCluesHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/clue/clues", this::clues);
        routes.post("app/clue/clueType", this::clueSources);
        routes.post("app/clue/detailClue", this::clueDetail);
        routes.post("app/clue/updClue", this::updateClue);
        routes.post("app/clue/addClue", this::addClue);
    }

    /**
     * The caller's open clues, a page at a time: type 1 those they created, 2 those assigned to
     * them; requestType 2 only the to-dos; contractStatus and clueSourceId (comma-separated)
     * filter, clientName matches name or phone; orderByTarget 1 sorts by creation, 2 by the last
     * contact, sortByTarget asc or desc. countNum is the number of matching clues.
     */
    private Reply clues(ApiRequest request) {
        Store.Session session = request.session();
        String type = request.field("type", "0");
        boolean toDos = "2".equals(request.field("requestType"));
        List<String> states = ClientHandler.ids(request.field("contractStatus"));
        List<String> sources = ClientHandler.ids(request.field("clueSourceId"));
        String keyword = request.field("clientName", "").trim();
        String today = LocalDate.now().toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject clue : store.findAll("clues", "dealerId", session.dealerId())) {
            boolean created = session.userId().equals(Store.str(clue, "creatorId"));
            if (!isOpen(clue) || !ClientHandler.mine(clue, session.userId())
                    || (type.equals("1") && !created) || (type.equals("2") && created)
                    || (toDos && !isDue(clue, today))
                    || (!states.isEmpty() && !states.contains(Store.str(clue, "contactStatus")))
                    || (!sources.isEmpty() && !sources.contains(Store.str(clue, "sourceId")))
                    || (!keyword.isEmpty() && !Store.str(clue, "customerName").contains(keyword)
                        && !Store.str(clue, "phone").contains(keyword))) {
                continue;
            }
            rows.add(clue);
        }
        String sortField = "2".equals(request.field("orderByTarget")) ? "lastContactTime" : "createTime";
        Comparator<JsonObject> order = Comparator.comparing(row -> ClientHandler.text(row, sortField));
        rows.sort("desc".equals(request.field("sortByTarget")) ? order.reversed() : order);

        JsonArray page = new JsonArray();
        for (JsonObject clue : ClientHandler.page(rows, request.intField("page"), request.intField("size"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(clue, "id"));
            item.addProperty("customerName", Store.str(clue, "customerName"));
            item.addProperty("phone", Store.str(clue, "phone"));
            item.addProperty("clueSourceType", store.nameOf("clueSources", Store.str(clue, "sourceId")));
            item.addProperty("contractType", contactState(clue));
            item.addProperty("nextContractTime", ClientHandler.text(clue, "nextContactDate"));
            page.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("clues", page);
        data.addProperty("countNum", rows.size());
        return Reply.ok(data);
    }

    /** The dealer's clue sources. */
    private Reply clueSources(ApiRequest request) {
        JsonArray data = new JsonArray();
        for (JsonObject source : store.findAll("clueSources", "dealerId", request.session().dealerId())) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(source, "id"));
            item.addProperty("name", Store.str(source, "name"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    private Reply clueDetail(ApiRequest request) {
        JsonObject clue = myClue(request.session(), request.field("clueId"));
        if (clue == null) {
            return Reply.fail("No such clue");
        }
        JsonObject data = new JsonObject();
        data.addProperty("customerName", Store.str(clue, "customerName"));
        data.addProperty("phone", Store.str(clue, "phone"));
        data.addProperty("otherPhone", ClientHandler.text(clue, "otherPhone"));
        data.addProperty("wechatNumber", ClientHandler.text(clue, "wechatNumber"));
        data.addProperty("clueSourceType", store.nameOf("clueSources", Store.str(clue, "sourceId")));
        data.addProperty("contractType", contactState(clue));
        data.addProperty("createDate", Store.str(clue, "createTime").substring(0, 10));
        data.addProperty("nextContractTime", ClientHandler.text(clue, "nextContactDate"));
        return Reply.ok(data);
    }

    /**
     * Works an open clue: clueStatus 2 marks it invalid, 3 made a customer; contractStatus 1 with
     * nextContractTime (yyyy-MM-dd, not past) means no answer, contact again then.
     */
    private Reply updateClue(ApiRequest request) {
        JsonObject clue = myClue(request.session(), request.field("id"));
        if (clue == null) {
            return Reply.fail("No such clue");
        }
        if (!isOpen(clue)) {
            return Reply.fail("This clue is already closed");
        }
        String status = request.field("clueStatus", "");
        String message;
        if (status.equals("2") || status.equals("3")) {
            clue.addProperty("clueStatus", Integer.parseInt(status));
            message = status.equals("2") ? "The clue is marked invalid" : "The clue became a customer";
        } else if ("1".equals(request.field("contractStatus"))) {
            String date = request.field("nextContractTime", "");
            try {
                if (LocalDate.parse(date).isBefore(LocalDate.now())) {
                    return Reply.fail("The next contact date has passed");
                }
            } catch (DateTimeParseException e) {
                return Reply.fail("Give the next contact date as yyyy-MM-dd");
            }
            clue.addProperty("contactStatus", 1);
            clue.addProperty("nextContactDate", date);
            message = "The clue will be contacted again on " + date;
        } else {
            return Reply.fail("Nothing to change");
        }
        clue.addProperty("lastContactTime", LocalDateTime.now().format(TIME));
        return Reply.ok(null, message);
    }

    /** A new open clue of the caller, who creates and owns it. */
    private Reply addClue(ApiRequest request) {
        Store.Session session = request.session();
        String name = request.field("customerName", "").trim();
        String phone = request.field("phone", "").trim();
        String otherPhone = request.field("otherPhone", "").trim();
        String date = request.field("nextContractTime", "").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            return Reply.fail("Name and phone are required");
        }
        if (!phone.matches(PHONE_RULE) || (!otherPhone.isEmpty() && !otherPhone.matches(PHONE_RULE))) {
            return Reply.fail("The phone number is not valid");
        }
        JsonObject source = store.find("clueSources", "id", request.field("clueSourceId"));
        if (source == null || !session.dealerId().equals(Store.str(source, "dealerId"))) {
            return Reply.fail("Choose the clue source");
        }
        JsonObject clue = new JsonObject();
        clue.addProperty("dealerId", Integer.parseInt(session.dealerId()));
        clue.addProperty("customerName", name);
        clue.addProperty("phone", phone);
        clue.addProperty("otherPhone", otherPhone);
        clue.addProperty("wechatNumber", request.field("wechatNumber", "").trim());
        clue.add("sourceId", source.get("id"));
        clue.addProperty("creatorId", Integer.parseInt(session.userId()));
        clue.addProperty("ownerId", Integer.parseInt(session.userId()));
        clue.addProperty("clueStatus", 0);
        clue.addProperty("contactStatus", 0);
        clue.addProperty("nextContactDate", date);
        clue.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.insert("clues", clue);
        return Reply.ok(null, "Clue added");
    }

    private JsonObject myClue(Store.Session session, String id) {
        JsonObject clue = store.find("clues", "id", id);
        return clue != null && session.dealerId().equals(Store.str(clue, "dealerId"))
                && ClientHandler.mine(clue, session.userId()) ? clue : null;
    }

    private static String contactState(JsonObject clue) {
        return CONTACT_STATES["1".equals(Store.str(clue, "contactStatus")) ? 1 : 0];
    }

    /** Whether the clue is still being worked (neither invalid nor made a customer). */
    static boolean isOpen(JsonObject clue) {
        return "0".equals(Store.str(clue, "clueStatus"));
    }

    /** Whether the clue's next contact date is the date (yyyy-MM-dd) or before it. */
    static boolean isDue(JsonObject clue, String date) {
        String next = ClientHandler.text(clue, "nextContactDate");
        return !next.isEmpty() && next.compareTo(date) <= 0;
    }
}
