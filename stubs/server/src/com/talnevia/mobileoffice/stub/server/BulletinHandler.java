package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * ApiService.BulletinApi: notices (bulletins).
 *
 * Data: "bulletins" rows {id, dealerId, userId (the author), title, content, createTime
 * "yyyy-MM-dd HH:mm:ss", departmentIds (empty: the whole dealer), readUserIds}. A user receives
 * the notices of the dealer sent to the whole dealer or to the user's department; reading one adds
 * the reader to readUserIds. The departments to send to are the dealer's "departments" rows.
 */
final class BulletinHandler implements ApiHandler {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    BulletinHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/bulletin/queryBulletinList", this::list);
        routes.post("app/bulletin/addBulletin", this::add);
        routes.post("app/bulletin/queryBulletinDetail", this::detail);
        routes.post("app/bulletin/queryBulletinRange", this::range);
    }

    /** Type 1: the notices the user receives; type 2: those the user wrote. Newest first, paged. */
    private Reply list(ApiRequest request) {
        Store.Session session = request.session();
        String userId = request.field("userId", session.userId());
        String dealerId = request.field("dealerId", session.dealerId());
        String departmentId = request.field("departmentId", Store.str(session.user(), "departmentId"));
        boolean created = Integer.valueOf(2).equals(request.intField("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bulletin : store.findAll("bulletins", "dealerId", dealerId)) {
            if (created ? userId.equals(Store.str(bulletin, "userId")) : reaches(bulletin, departmentId)) {
                rows.add(bulletin);
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> Store.str(b, "createTime")).reversed());
        int size = Math.max(1, request.intField("pageSize") == null ? 10 : request.intField("pageSize"));
        int page = Math.max(1, request.intField("pageNumber") == null ? 1 : request.intField("pageNumber"));
        JsonArray pageData = new JsonArray();
        for (JsonObject bulletin : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
            String time = Store.str(bulletin, "createTime");
            JsonObject item = new JsonObject();
            item.addProperty("bulletinId", Store.str(bulletin, "id"));
            item.addProperty("title", Store.str(bulletin, "title"));
            item.addProperty("dateStr", time.substring(0, 10));
            item.addProperty("timeStr", time.substring(11, 16));
            item.addProperty("check", Store.contains(bulletin, "readUserIds", userId));
            pageData.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("pageData", pageData);
        return Reply.ok(data);
    }

    static boolean reaches(JsonObject bulletin, String departmentId) {
        JsonElement departments = bulletin.get("departmentIds");
        return departments == null || departments.getAsJsonArray().size() == 0
                || Store.contains(bulletin, "departmentIds", departmentId);
    }

    /** A new notice from the caller to the given departments ("ids", comma-separated) of the dealer. */
    private Reply add(ApiRequest request) {
        Store.Session session = request.session();
        String title = request.field("title", "").trim();
        String content = request.field("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) {
            return Reply.fail("Title and content are required");
        }
        JsonArray departmentIds = new JsonArray();
        for (String id : request.field("ids", "").split(",")) {
            JsonObject department = store.find("departments", "id", id.trim());
            if (department == null || !session.dealerId().equals(Store.str(department, "dealerId"))) {
                return Reply.fail("Choose the departments of your dealer");
            }
            departmentIds.add(department.get("id"));
        }
        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("dealerId", session.user().get("dealerId").getAsLong());
        bulletin.addProperty("userId", session.user().get("id").getAsLong());
        bulletin.addProperty("title", title);
        bulletin.addProperty("content", content);
        bulletin.addProperty("createTime", LocalDateTime.now().format(TIME));
        bulletin.add("departmentIds", departmentIds);
        JsonArray readers = new JsonArray();
        readers.add(session.user().get("id"));
        bulletin.add("readUserIds", readers);
        store.insert("bulletins", bulletin);
        return Reply.ok(null, "Notice published");
    }

    /** One notice of the dealer that reaches the user or that the user wrote; it is marked read. */
    private Reply detail(ApiRequest request) {
        Store.Session session = request.session();
        String userId = request.field("userId", session.userId());
        JsonObject bulletin = store.find("bulletins", "id", request.field("id"));
        JsonObject user = store.find("users", "id", userId);
        if (bulletin == null || user == null || !Store.str(user, "dealerId").equals(Store.str(bulletin, "dealerId"))
                || !(userId.equals(Store.str(bulletin, "userId")) || reaches(bulletin, Store.str(user, "departmentId")))) {
            return Reply.fail("No such notice");
        }
        if (!Store.contains(bulletin, "readUserIds", userId)) {
            if (!bulletin.has("readUserIds")) {
                bulletin.add("readUserIds", new JsonArray());
            }
            bulletin.getAsJsonArray("readUserIds").add(user.get("id"));
        }
        List<String> names = new ArrayList<>();
        for (JsonElement id : bulletin.getAsJsonArray("departmentIds")) {
            names.add(store.nameOf("departments", id.getAsString()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", Store.str(bulletin, "title"));
        data.addProperty("content", Store.str(bulletin, "content"));
        data.addProperty("name", store.nameOf("users", Store.str(bulletin, "userId")));
        data.addProperty("create_date", Store.str(bulletin, "createTime").substring(0, 16));
        data.addProperty("departmentNames", names.isEmpty()
                ? store.nameOf("dealers", Store.str(bulletin, "dealerId")) : String.join(",", names));
        return Reply.ok(data);
    }

    /** The departments of the dealer, {id, name}. */
    private Reply range(ApiRequest request) {
        JsonArray data = new JsonArray();
        for (JsonObject department : store.findAll("departments", "dealerId", request.field("dealerId", request.session().dealerId()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", department.get("id").getAsInt());
            item.addProperty("name", Store.str(department, "name"));
            data.add(item);
        }
        return Reply.ok(data);
    }
}
