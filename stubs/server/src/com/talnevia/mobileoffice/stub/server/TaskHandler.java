package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * ApiService.TaskApi: tasks.
 *
 * Data: "tasks" rows {id, dealerId, userId (the author), title, content, beginDate and endDate
 * "yyyy-MM-dd HH:mm", createTime "yyyy-MM-dd HH:mm:ss", principalIds (those who carry it out),
 * ccIds, pendingUserIds (the principals yet to submit a result), readUserIds, results [{userId,
 * content, time}]}. A user's categories: type 1 the tasks the user carries out, 2 those the user
 * wrote, 3 those copied to the user. A task is finished for a principal once the principal has
 * submitted a result, for everyone else once no principal is pending.
 *
 * Work orders: getTransactionVolume answers today's turnover of the caller's dealer, the sum of
 * actualAmount over the "workOrders" rows (see ClientHandler) of that dealer created today
 * (createDate "yyyy-MM-dd HH:mm:ss") and not void (status 3).
 */
final class TaskHandler implements ApiHandler {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] CATEGORIES = {"Assigned to me", "Created by me", "Copied to me"};

    private final Store store;

    TaskHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/taskList/v1.1/getTaskInstanceList", this::categories);
        routes.post("app/task/queryTaskList", this::list);
        routes.post("app/task/queryTaskRange", this::detail);
        routes.post("app/task/uprincipal", this::submitResult);
        routes.post("app/task/addTask", this::add);
        routes.post("app/workOrder/getTransactionVolume", this::transactionVolume);
    }

    /** The caller's three categories with the number of tasks in each and of those not yet read. */
    private Reply categories(ApiRequest request) {
        String userId = request.session().userId();
        JsonArray data = new JsonArray();
        for (int type = 1; type <= CATEGORIES.length; type++) {
            List<JsonObject> tasks = tasksOf(request.session().dealerId(), userId, type);
            JsonObject category = new JsonObject();
            category.addProperty("type", type);
            category.addProperty("title", CATEGORIES[type - 1]);
            category.addProperty("totalCount", String.valueOf(tasks.size()));
            category.addProperty("unCheckCount", tasks.stream().filter(t -> !Store.contains(t, "readUserIds", userId)).count());
            data.add(category);
        }
        return Reply.ok(data);
    }

    /** One category's tasks, ongoing (isAppr 0) or finished (1), newest first, paged. */
    private Reply list(ApiRequest request) {
        String userId = request.field("userId", request.session().userId());
        boolean finished = Integer.valueOf(1).equals(request.intField("isAppr"));
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : tasksOf(request.field("dealerId", request.session().dealerId()), userId,
                request.intField("type") == null ? 1 : request.intField("type"))) {
            if (finished(task, userId) == finished) {
                tasks.add(task);
            }
        }
        tasks.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "createTime")).reversed());
        int size = Math.max(1, request.intField("pageSize") == null ? 10 : request.intField("pageSize"));
        int page = Math.max(1, request.intField("pageNumber") == null ? 1 : request.intField("pageNumber"));
        JsonArray pageData = new JsonArray();
        for (JsonObject task : tasks.subList(Math.min(tasks.size(), (page - 1) * size), Math.min(tasks.size(), page * size))) {
            JsonObject item = new JsonObject();
            item.addProperty("task_id", Store.str(task, "id"));
            item.addProperty("title", Store.str(task, "title"));
            item.addProperty("name", store.nameOf("users", Store.str(task, "userId")));
            item.addProperty("create_date", Store.str(task, "createTime").substring(0, 16));
            item.addProperty("isRead", Store.contains(task, "readUserIds", userId) ? 1 : 0);
            pageData.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", tasks.size());
        data.add("pageData", pageData);
        return Reply.ok(data);
    }

    /** A task the caller wrote, carries out or is copied on; it is marked read. */
    private Reply detail(ApiRequest request) {
        String userId = request.field("userId", request.session().userId());
        JsonObject task = visibleTask(request.field("id"), request.field("dealerId", request.session().dealerId()), userId);
        if (task == null) {
            return Reply.fail("No such task");
        }
        if (!Store.contains(task, "readUserIds", userId)) {
            task.getAsJsonArray("readUserIds").add(store.find("users", "id", userId).get("id"));
        }
        String ownResult = null;
        List<String> results = new ArrayList<>();
        for (JsonElement element : task.getAsJsonArray("results")) {
            JsonObject result = element.getAsJsonObject();
            if (userId.equals(Store.str(result, "userId"))) {
                ownResult = Store.str(result, "content");
            }
            results.add(store.nameOf("users", Store.str(result, "userId")) + ": " + Store.str(result, "content"));
        }
        JsonArray principals = task.getAsJsonArray("principalIds");
        JsonObject data = new JsonObject();
        data.addProperty("name", Store.str(task, "title"));
        data.addProperty("content", Store.str(task, "content"));
        data.addProperty("beginDate", Store.str(task, "beginDate"));
        data.addProperty("endDate", Store.str(task, "endDate"));
        data.add("principalList", names(principals));
        data.add("copyUserList", names(task.getAsJsonArray("ccIds")));
        data.addProperty("isAppr", finished(task, userId) ? 1 : 0);
        data.addProperty("prinId", Store.contains(task, "pendingUserIds", userId) ? userId : principals.get(0).getAsString());
        data.addProperty("remark", ownResult != null ? ownResult : String.join("\n", results));
        return Reply.ok(data);
    }

    /** The result of a principal still pending on the task; the task is then done for them. */
    private Reply submitResult(ApiRequest request) {
        String userId = request.field("principalId", request.session().userId());
        String content = request.field("content", "").trim();
        JsonObject task = visibleTask(request.field("taskId"), request.field("dealerId", request.session().dealerId()), userId);
        if (task == null) {
            return Reply.fail("No such task");
        }
        if (!Store.contains(task, "pendingUserIds", userId)) {
            return Reply.fail("This task is not waiting for your result");
        }
        if (content.isEmpty()) {
            return Reply.fail("Describe the result");
        }
        JsonArray pending = new JsonArray();
        for (JsonElement id : task.getAsJsonArray("pendingUserIds")) {
            if (!userId.equals(id.getAsString())) {
                pending.add(id);
            }
        }
        task.add("pendingUserIds", pending);
        JsonObject result = new JsonObject();
        result.addProperty("userId", userId);
        result.addProperty("content", content);
        result.addProperty("time", LocalDateTime.now().format(BulletinHandler.TIME));
        task.getAsJsonArray("results").add(result);
        return Reply.ok(null, "Result submitted");
    }

    /** A new task of the caller's dealer for the principals ("ids") and copied ones ("ccids"). */
    private Reply add(ApiRequest request) {
        Store.Session session = request.session();
        String dealerId = request.field("dealerId", session.dealerId());
        String title = request.field("title", "").trim();
        String content = request.field("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) {
            return Reply.fail("Name and content are required");
        }
        String begin = request.field("beginDate", "");
        String end = request.field("endDate", "");
        try {
            if (LocalDateTime.parse(end, DATE).isBefore(LocalDateTime.parse(begin, DATE))) {
                return Reply.fail("The end comes before the start");
            }
        } catch (DateTimeParseException e) {
            return Reply.fail("Give the start and end as yyyy-MM-dd HH:mm");
        }
        JsonArray principals = staff(request.field("ids", ""), dealerId);
        JsonArray cc = request.field("ccids", "").isBlank() ? new JsonArray() : staff(request.field("ccids"), dealerId);
        if (principals == null || cc == null) {
            return Reply.fail("Choose people of your dealer");
        }
        JsonObject task = new JsonObject();
        task.addProperty("dealerId", Long.parseLong(dealerId));
        task.addProperty("userId", Long.parseLong(request.field("userId", session.userId())));
        task.addProperty("title", title);
        task.addProperty("content", content);
        task.addProperty("beginDate", begin);
        task.addProperty("endDate", end);
        task.addProperty("createTime", LocalDateTime.now().format(BulletinHandler.TIME));
        task.add("principalIds", principals);
        task.add("ccIds", cc);
        task.add("pendingUserIds", principals.deepCopy());
        JsonArray readers = new JsonArray();
        readers.add(Long.parseLong(request.field("userId", session.userId())));
        task.add("readUserIds", readers);
        task.add("results", new JsonArray());
        store.insert("tasks", task);
        return Reply.ok(null, "Task created");
    }

    /** The dealer's tasks in one of the user's categories. */
    private List<JsonObject> tasksOf(String dealerId, String userId, int type) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : store.findAll("tasks", "dealerId", dealerId)) {
            if (type == 1 ? Store.contains(task, "principalIds", userId)
                    : type == 2 ? userId.equals(Store.str(task, "userId")) : Store.contains(task, "ccIds", userId)) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    private JsonObject visibleTask(String id, String dealerId, String userId) {
        JsonObject task = store.find("tasks", "id", id);
        if (task == null || !Store.str(task, "dealerId").equals(dealerId)) {
            return null;
        }
        for (int type = 1; type <= CATEGORIES.length; type++) {
            if (tasksOf(dealerId, userId, type).contains(task)) {
                return task;
            }
        }
        return null;
    }

    private static boolean finished(JsonObject task, String userId) {
        return Store.contains(task, "principalIds", userId)
                ? !Store.contains(task, "pendingUserIds", userId)
                : task.getAsJsonArray("pendingUserIds").size() == 0;
    }

    /** The users of the dealer with the given comma-separated ids (each once), or null if one is not. */
    private JsonArray staff(String ids, String dealerId) {
        JsonArray found = new JsonArray();
        for (String id : new LinkedHashSet<>(List.of(ids.split(",")))) {
            JsonObject user = store.find("users", "id", id.trim());
            if (user == null || !dealerId.equals(Store.str(user, "dealerId"))) {
                return null;
            }
            found.add(user.get("id"));
        }
        return found;
    }

    private JsonArray names(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject person = new JsonObject();
            person.addProperty("name", store.nameOf("users", id.getAsString()));
            list.add(person);
        }
        return list;
    }

    private Reply transactionVolume(ApiRequest request) {
        String today = LocalDate.now().toString();
        double total = 0;
        for (JsonObject order : store.findAll("workOrders", "dealerId", request.session().dealerId())) {
            if (Store.str(order, "createDate").startsWith(today) && order.get("status").getAsInt() != 3) {
                total += order.get("actualAmount").getAsDouble();
            }
        }
        return Reply.ok(new JsonPrimitive(Math.round(total * 100) / 100.0));
    }
}
