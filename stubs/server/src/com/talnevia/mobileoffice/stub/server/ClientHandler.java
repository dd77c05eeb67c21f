package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * ApiService.ClientApi: customers, follow-ups, orders and insurance.
 *
 * Work orders: "aftermarketComponents" rows {id, code, name, price (text, "45.00"), specification,
 * models, typeName} are the parts and services a work order can hold; getComponentList pages them
 * (pageNo, pageSize), keeping those whose name, code or typeName holds searchStr (blank: all).
 * "workOrderCoupons" rows {couponNo, dealerId, clientId, clientName, clientPhone, vinNo, plateNo,
 * used, components [{componentId, count, discountAmount}]} are coupons and e-work-order codes;
 * getWorkOrderByCoupon answers the dealer's unused one with its parts. addWorkOrder and
 * updateWorkOrder take the order as JSON and store "workOrders" rows {id, dealerId, type (1 repair,
 * 2 car wash, 3 maintenance), status (1 in progress, 2 complete, 3 void), clientId, clientName,
 * clientPhone, vinNo, plateNo, couponNo, createUserId, createDate "yyyy-MM-dd HH:mm:ss",
 * actualAmount, discount, componentList [{id, componentId, code, name, count, oldProductPrice,
 * discountAmount, discountRate, totalTransactionPrice, specification, models, typeName}]}: names,
 * codes and unit prices come from the parts table, the amounts from each line's deal total. A
 * coupon given with an order is used up by it. Only orders in progress can be updated.
 *
 * Customers: "clients" rows {id, dealerId, name, phone, otherPhone, wxId, gender (1 male, 0
 * female), creatorId, ownerId (user ids: who entered it, who looks after it), attrId (the type, a
 * "clientAttrs" row of kind "type"), stateId (the follow-up state, a "clientAttrs" row of kind
 * "status"; set by each follow-up), createTime "yyyy-MM-dd HH:mm:ss", lastFollowTime and
 * nextFollowTime "yyyy-MM-dd HH:mm", dealTime (when a follow-up first gave a state marked deal),
 * remark, diyJson (the extra fields, the app's JSON array of {labelName, selectedStr, type,
 * labelSelect, required, tempId})}. A user sees the clients of the dealer they created or own;
 * "created by me" is creatorId, "assigned to me" ownerId with another creator.
 * "clientAttrs" rows {id, dealerId, kind "type"|"status", name, deal (true for a state that
 * closes a sale)}. "followRecords" rows {id, clientId, userId, stateId, followTime,
 * nextFollowTime, remark, diyJson}. "formTemplates" rows {id, dealerId, tableType (1 customer, 4
 * order, 7 follow-up), type (1 text, 2 number, 3 date, 4 single, 5 multiple choice), labelName,
 * labelSelect (the choices, comma-separated), required (1 yes, 2 no)}: the server-defined extra
 * fields. The dashboard also counts "clues" rows (see CustomerCluesHandler).
 */
final class ClientHandler implements ApiHandler {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    ClientHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/workOrder/getWorkOrderByCoupon", this::workOrderByCoupon);
        routes.put("app/workOrder/addWorkOrder", request -> saveWorkOrder(request, false));
        routes.put("app/workOrder/updateWorkOrder", request -> saveWorkOrder(request, true));
        routes.post("web/workOrder/getComponentList", this::componentList);
        routes.post("app/client/selectClientMessage", this::crmHome);
        routes.post("web/diy/templateList", this::templateList);
        routes.post("app/client/getClientAttr", this::clientAttr);
        routes.post("app/client/getClientList", this::clientList);
        routes.post("app/client/addClient", this::addClient);
        routes.post("app/client/modifyClientInfo", this::modifyClient);
        routes.post("app/client/getClientDetail", this::clientDetail);
        routes.post("app/client/getFollowList", this::followList);
        routes.post("app/client/addFollowRecord", this::addFollowRecord);
        routes.post("app/client/getAllFollowList", this::allFollowList);
        routes.post("app/client/getFollowDetail", this::followDetail);
    }

    private Reply workOrderByCoupon(ApiRequest request) {
        JsonObject coupon = coupon(request.field("couponNo", "").trim(), request.session().dealerId());
        if (coupon == null) {
            return Reply.fail("No such coupon or e-work-order code");
        }
        if (coupon.get("used").getAsBoolean()) {
            return Reply.fail("This coupon has already been used");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"clientId", "clientName", "clientPhone", "vinNo", "plateNo", "couponNo"}) {
            data.add(field, coupon.get(field));
        }
        JsonArray lines = new JsonArray();
        for (JsonElement element : coupon.getAsJsonArray("components")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject part = store.find("aftermarketComponents", "id", Store.str(line, "componentId"));
            JsonObject item = partInfo(part);
            item.addProperty("componentId", part.get("id").getAsInt());
            item.addProperty("oldProductPrice", Double.parseDouble(Store.str(part, "price")));
            item.addProperty("count", line.get("count").getAsInt());
            item.addProperty("discountAmount", line.get("discountAmount").getAsDouble());
            lines.add(item);
        }
        data.add("componentList", lines);
        return Reply.ok(data);
    }

    private Reply saveWorkOrder(ApiRequest request, boolean update) {
        JsonObject body = request.json() == null ? new JsonObject() : request.json().getAsJsonObject();
        String dealerId = request.session().dealerId();
        JsonObject order = null;
        if (update) {
            order = store.find("workOrders", "id", Store.str(body, "id"));
            if (order == null || !dealerId.equals(Store.str(order, "dealerId"))) {
                return Reply.fail("No such work order");
            }
            if (order.get("status").getAsInt() != 1) {
                return Reply.fail("Only a work order in progress can be edited");
            }
        }
        String name = bodyText(body, "name");
        String phone = bodyText(body, "phone");
        String vin = bodyText(body, "vinNo");
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        if (name.isEmpty() || vin.isEmpty()) {
            return Reply.fail("Enter the customer's name and the VIN");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("Enter a valid mobile number");
        }
        if (type < 1 || type > 3) {
            return Reply.fail("Unknown work-order type");
        }
        JsonArray lines = new JsonArray();
        double amount = 0;
        double discount = 0;
        JsonElement given = body.get("componentList");
        for (JsonElement element : given == null || !given.isJsonArray() ? new JsonArray() : given.getAsJsonArray()) {
            JsonObject line = element.getAsJsonObject();
            JsonObject part = store.find("aftermarketComponents", "id", Store.str(line, "componentId"));
            if (part == null) {
                return Reply.fail("No such part or service: " + Store.str(line, "componentId"));
            }
            int count;
            double total;
            try {
                count = Integer.parseInt(bodyText(line, "count"));
                total = Double.parseDouble(bodyText(line, "totalTransactionPrice"));
            } catch (NumberFormatException e) {
                return Reply.fail("The count and amount of " + Store.str(part, "name") + " must be numbers");
            }
            if (count < 1 || total < 0) {
                return Reply.fail("Each part or service needs a count of at least 1 and an amount of 0 or more");
            }
            double price = Double.parseDouble(Store.str(part, "price"));
            JsonObject item = partInfo(part);
            item.addProperty("id", lines.size() + 1);
            item.addProperty("componentId", part.get("id").getAsInt());
            item.addProperty("count", count);
            item.addProperty("oldProductPrice", price);
            item.addProperty("discountAmount", twoDecimals(price * count - total));
            item.addProperty("discountRate", twoDecimals(price * count == 0 ? 100 : total / (price * count) * 100));
            item.addProperty("totalTransactionPrice", twoDecimals(total));
            lines.add(item);
            amount += total;
            discount += price * count - total;
        }
        if (lines.size() == 0) {
            return Reply.fail("Choose at least one part or service");
        }
        String couponNo = bodyText(body, "couponNo");
        JsonObject coupon = null;
        if (!couponNo.isEmpty() && (order == null || !couponNo.equals(Store.str(order, "couponNo")))) {
            coupon = coupon(couponNo, dealerId);
            if (coupon == null || coupon.get("used").getAsBoolean()) {
                return Reply.fail(coupon == null ? "No such coupon or e-work-order code" : "This coupon has already been used");
            }
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("dealerId", Integer.parseInt(dealerId));
            order.addProperty("status", 1);
            order.addProperty("createUserId", body.has("chargeUserId") ? bodyText(body, "chargeUserId") : request.session().userId());
            order.addProperty("createDate", LocalDateTime.now().format(STAMP));
            store.insert("workOrders", order);
        }
        order.addProperty("type", type);
        order.addProperty("clientId", body.has("clientId") ? body.get("clientId").getAsInt() : 0);
        order.addProperty("clientName", name);
        order.addProperty("clientPhone", phone);
        order.addProperty("vinNo", vin);
        order.addProperty("plateNo", bodyText(body, "plateNo"));
        order.addProperty("couponNo", couponNo.isEmpty() ? null : couponNo);
        order.addProperty("actualAmount", Math.round(amount * 100) / 100.0);
        order.addProperty("discount", Math.round(discount * 100) / 100.0);
        order.add("componentList", lines);
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        return Reply.ok(null, update ? "Work order updated" : "Work order opened");
    }

    private Reply componentList(ApiRequest request) {
        String search = request.field("searchStr", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject part : store.table("aftermarketComponents")) {
            String words = (Store.str(part, "name") + " " + Store.str(part, "code") + " " + Store.str(part, "typeName")).toLowerCase(Locale.ROOT);
            if (words.contains(search)) {
                found.add(part);
            }
        }
        int pageNo = request.intField("pageNo") == null ? 1 : Math.max(1, request.intField("pageNo"));
        int pageSize = request.intField("pageSize") == null ? 10 : Math.max(1, request.intField("pageSize"));
        JsonArray list = new JsonArray();
        for (JsonObject part : found.subList(Math.min(found.size(), (pageNo - 1) * pageSize), Math.min(found.size(), pageNo * pageSize))) {
            JsonObject item = partInfo(part);
            item.addProperty("id", part.get("id").getAsInt());
            item.addProperty("price", Store.str(part, "price"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    private JsonObject coupon(String couponNo, String dealerId) {
        JsonObject coupon = store.find("workOrderCoupons", "couponNo", couponNo);
        return coupon == null || !dealerId.equals(Store.str(coupon, "dealerId")) ? null : coupon;
    }

    private static JsonObject partInfo(JsonObject part) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"code", "name", "specification", "models", "typeName"}) {
            info.addProperty(field, Store.str(part, field));
        }
        return info;
    }

    /** A field as trimmed text, "" when missing or null. */
    private static String bodyText(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? "" : value.trim();
    }

    private static String twoDecimals(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static final String PHONE_RULE = "^1[3-9]\\d{9}$";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /**
     * The month's new clues, new customers and deals of the caller's rows, and the to-dos: open
     * clues and customers whose next contact is due today or overdue.
     */
    private Reply crmHome(ApiRequest request) {
        Store.Session session = request.session();
        String month = request.field("month", LocalDate.now().toString().substring(0, 7));
        String today = LocalDate.now().toString();
        int clues = 0;
        int clueToDos = 0;
        for (JsonObject clue : store.findAll("clues", "dealerId", session.dealerId())) {
            if (!mine(clue, session.userId())) {
                continue;
            }
            if (startsWith(clue, "createTime", month)) {
                clues++;
            }
            if (CustomerCluesHandler.isOpen(clue) && CustomerCluesHandler.isDue(clue, today)) {
                clueToDos++;
            }
        }
        int clients = 0;
        int deals = 0;
        int clientToDos = 0;
        for (JsonObject client : myClients(session)) {
            clients += startsWith(client, "createTime", month) ? 1 : 0;
            deals += startsWith(client, "dealTime", month) ? 1 : 0;
            clientToDos += dueBy(client, today) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("clueCount", String.valueOf(clues));
        data.addProperty("clientCount", String.valueOf(clients));
        data.addProperty("dealCount", String.valueOf(deals));
        data.addProperty("clueFollowCount", String.valueOf(clueToDos));
        data.addProperty("clientFollowCount", String.valueOf(clientToDos));
        return Reply.ok(data);
    }

    /** The dealer's extra fields of one form (tableType), in id order, each with an empty value. */
    private Reply templateList(ApiRequest request) {
        String tableType = request.field("tableType", "");
        JsonArray data = new JsonArray();
        for (JsonObject template : store.findAll("formTemplates", "dealerId", request.session().dealerId())) {
            if (tableType.equals(Store.str(template, "tableType"))) {
                JsonObject field = new JsonObject();
                field.addProperty("id", template.get("id").getAsInt());
                field.addProperty("type", template.get("type").getAsInt());
                field.addProperty("labelName", Store.str(template, "labelName"));
                field.addProperty("labelSelect", Store.str(template, "labelSelect"));
                field.addProperty("required", template.get("required").getAsInt());
                field.addProperty("selectedStr", "");
                data.add(field);
            }
        }
        return Reply.ok(data);
    }

    /** The dealer's customer types and follow-up states. */
    private Reply clientAttr(ApiRequest request) {
        JsonArray types = new JsonArray();
        JsonArray states = new JsonArray();
        for (JsonObject attr : store.findAll("clientAttrs", "dealerId", request.field("dealerId", request.session().dealerId()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", attr.get("id").getAsInt());
            item.addProperty("attrName", Store.str(attr, "name"));
            ("type".equals(Store.str(attr, "kind")) ? types : states).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("clientTypes", types);
        data.add("clientStatus", states);
        return Reply.ok(data);
    }

    /**
     * The caller's customers, a page at a time: isUserCreate true for those they created, false
     * for those assigned to them; clientStatusIds and clientAttrIds (comma-separated) filter the
     * state and type, clientName matches name or phone, nextFollowTime (a date) keeps those due by
     * then. orderByTarget 1 sorts by creation, 2 by the last follow-up; sortByTarget asc or desc.
     * newClientCount counts the customers assigned to the caller and not yet followed up.
     */
    private Reply clientList(ApiRequest request) {
        Store.Session session = request.session();
        String creator = request.field("isUserCreate");
        List<String> states = ids(request.field("clientStatusIds"));
        List<String> types = ids(request.field("clientAttrIds"));
        String keyword = request.field("clientName", "").trim();
        String due = request.field("nextFollowTime", "");
        List<JsonObject> rows = new ArrayList<>();
        int newClients = 0;
        for (JsonObject client : myClients(session)) {
            boolean created = session.userId().equals(Store.str(client, "creatorId"));
            if (!created && Store.str(client, "lastFollowTime") == null) {
                newClients++;
            }
            if ((creator != null && Boolean.parseBoolean(creator) != created)
                    || (!states.isEmpty() && !states.contains(Store.str(client, "stateId")))
                    || (!types.isEmpty() && !types.contains(Store.str(client, "attrId")))
                    || (!keyword.isEmpty() && !Store.str(client, "name").contains(keyword)
                        && !Store.str(client, "phone").contains(keyword))
                    || (!due.isEmpty() && !dueBy(client, due))) {
                continue;
            }
            rows.add(client);
        }
        String sortField = "2".equals(request.field("orderByTarget")) ? "lastFollowTime" : "createTime";
        Comparator<JsonObject> order = Comparator.comparing(row -> text(row, sortField));
        rows.sort("desc".equals(request.field("sortByTarget")) ? order.reversed() : order);

        JsonArray page = new JsonArray();
        for (JsonObject client : page(rows, request.intField("pageNumber"), request.intField("pageSize"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", client.get("id").getAsInt());
            item.addProperty("clientName", Store.str(client, "name"));
            item.addProperty("phone", Store.str(client, "phone"));
            item.addProperty("clientType", store.nameOf("clientAttrs", Store.str(client, "attrId")));
            item.addProperty("clientStatus", store.nameOf("clientAttrs", Store.str(client, "stateId")));
            item.addProperty("isFollow", Store.str(client, "lastFollowTime") == null ? 0 : 1);
            item.addProperty("nextVisitDate", text(client, "nextFollowTime"));
            page.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageData", page);
        data.addProperty("pageTotal", rows.size());
        JsonObject extra = new JsonObject();
        extra.addProperty("newClientCount", newClients);
        return Reply.ok(data, extra);
    }

    /** A new customer of the caller, who creates and owns it. */
    private Reply addClient(ApiRequest request) {
        Store.Session session = request.session();
        JsonObject client = new JsonObject();
        client.addProperty("dealerId", Integer.parseInt(session.dealerId()));
        client.addProperty("creatorId", Integer.parseInt(session.userId()));
        client.addProperty("ownerId", Integer.parseInt(session.userId()));
        client.addProperty("createTime", LocalDateTime.now().format(TIME));
        String error = fill(client, request, session);
        if (error != null) {
            return Reply.fail(error);
        }
        store.insert("clients", client);
        return Reply.ok(null, "Customer added");
    }

    private Reply modifyClient(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("id"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        JsonObject changed = client.deepCopy();
        String error = fill(changed, request, request.session());
        if (error != null) {
            return Reply.fail(error);
        }
        for (String field : changed.keySet()) {
            client.add(field, changed.get(field));
        }
        return Reply.ok(null, "Customer updated");
    }

    /** Checks and copies the form of addClient and modifyClientInfo; an error text, or null. */
    private String fill(JsonObject client, ApiRequest request, Store.Session session) {
        String name = request.field("clientName", "").trim();
        String phone = request.field("phone", "").trim();
        String otherPhone = request.field("otherPhone", "").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            return "Name and phone are required";
        }
        if (!phone.matches(PHONE_RULE) || (!otherPhone.isEmpty() && !otherPhone.matches(PHONE_RULE))) {
            return "The phone number is not valid";
        }
        for (JsonObject other : store.findAll("clients", "dealerId", session.dealerId())) {
            if (phone.equals(Store.str(other, "phone")) && !Store.str(other, "id").equals(Store.str(client, "id"))) {
                return "A customer with this phone number already exists";
            }
        }
        JsonObject type = store.find("clientAttrs", "id", request.field("clientAttrId"));
        if (type == null || !"type".equals(Store.str(type, "kind"))) {
            return "Choose the customer type";
        }
        client.addProperty("name", name);
        client.addProperty("phone", phone);
        client.addProperty("otherPhone", otherPhone);
        client.addProperty("wxId", request.field("wxId", "").trim());
        client.addProperty("gender", "1".equals(request.field("gender")) ? 1 : 0);
        client.addProperty("attrId", type.get("id").getAsInt());
        client.addProperty("remark", request.field("remark", ""));
        client.addProperty("diyJson", request.field("diyJson", "[]"));
        return null;
    }

    private Reply clientDetail(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("id"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", client.get("id").getAsInt());
        data.addProperty("clientName", Store.str(client, "name"));
        data.addProperty("phone", Store.str(client, "phone"));
        data.addProperty("otherPhone", text(client, "otherPhone"));
        data.addProperty("wxId", text(client, "wxId"));
        data.addProperty("gender", client.get("gender").getAsInt());
        data.addProperty("clientAttrId", client.get("attrId").getAsInt());
        data.addProperty("clientType", store.nameOf("clientAttrs", Store.str(client, "attrId")));
        data.addProperty("clientStatusId", client.has("stateId") ? client.get("stateId").getAsInt() : 0);
        data.addProperty("clientStatus", store.nameOf("clientAttrs", Store.str(client, "stateId")));
        data.addProperty("remark", text(client, "remark"));
        data.addProperty("diyJson", text(client, "diyJson"));
        data.addProperty("createDate", LocalDateTime.parse(Store.str(client, "createTime"), TIME)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return Reply.ok(data);
    }

    /** A customer's follow-ups, the latest first. */
    private Reply followList(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("id"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        List<JsonObject> records = store.findAll("followRecords", "clientId", Store.str(client, "id"));
        records.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "followTime")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject record : records) {
            JsonObject item = new JsonObject();
            item.addProperty("followStatus", store.nameOf("clientAttrs", Store.str(record, "stateId")));
            item.addProperty("followTime", Store.str(record, "followTime"));
            item.addProperty("remark", Store.str(record, "remark"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** A follow-up record; the customer takes its state and next date, and the deal time. */
    private Reply addFollowRecord(ApiRequest request) {
        Store.Session session = request.session();
        JsonObject client = myClient(session, request.field("clientId"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        JsonObject state = store.find("clientAttrs", "id", request.field("followStatusId"));
        if (state == null || !"status".equals(Store.str(state, "kind"))) {
            return Reply.fail("Choose the follow-up state");
        }
        String followTime = request.field("followTime", "").trim();
        String nextTime = request.field("nextFollowTime", "").trim();
        String remark = request.field("remark", "").trim();
        try {
            if (!LocalDateTime.parse(nextTime, MINUTE).isAfter(LocalDateTime.parse(followTime, MINUTE))) {
                return Reply.fail("The next follow-up must come after this one");
            }
        } catch (RuntimeException e) {
            return Reply.fail("Give the follow-up dates as yyyy-MM-dd HH:mm");
        }
        if (remark.isEmpty()) {
            return Reply.fail("The remark is required");
        }
        JsonObject record = new JsonObject();
        record.add("clientId", client.get("id"));
        record.addProperty("userId", Integer.parseInt(session.userId()));
        record.add("stateId", state.get("id"));
        record.addProperty("followTime", followTime);
        record.addProperty("nextFollowTime", nextTime);
        record.addProperty("remark", remark);
        record.addProperty("diyJson", request.field("diyJson", "[]"));
        store.insert("followRecords", record);
        client.add("stateId", state.get("id"));
        client.addProperty("nextFollowTime", nextTime);
        if (text(client, "lastFollowTime").compareTo(followTime) < 0) {
            client.addProperty("lastFollowTime", followTime);
        }
        if ("true".equals(Store.str(state, "deal")) && Store.str(client, "dealTime") == null) {
            client.addProperty("dealTime", followTime);
        }
        return Reply.ok(null, "Follow-up added");
    }

    /**
     * The caller's follow-up records, the latest first, a page at a time; followStatusIds
     * (comma-separated) and the dates lastVisitStartDate and lastVisitEndDate (yyyy-MM-dd, both
     * included) filter them. weekCount and mounthCount count the caller's records of this week and
     * month.
     */
    private Reply allFollowList(ApiRequest request) {
        Store.Session session = request.session();
        List<String> states = ids(request.field("followStatusIds"));
        String from = request.field("lastVisitStartDate", "");
        String to = request.field("lastVisitEndDate", "");
        LocalDate today = LocalDate.now();
        String weekStart = today.with(WeekFields.of(Locale.CHINA).dayOfWeek(), 1).toString();
        String month = today.toString().substring(0, 7);
        int week = 0;
        int monthCount = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : store.findAll("followRecords", "userId", session.userId())) {
            String day = Store.str(record, "followTime").substring(0, 10);
            week += day.compareTo(weekStart) >= 0 && day.compareTo(today.toString()) <= 0 ? 1 : 0;
            monthCount += day.startsWith(month) ? 1 : 0;
            if ((states.isEmpty() || states.contains(Store.str(record, "stateId")))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                rows.add(record);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "followTime")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject record : page(rows, request.intField("pageNumber"), request.intField("pageSize"))) {
            JsonObject client = store.find("clients", "id", Store.str(record, "clientId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", record.get("id").getAsInt());
            item.addProperty("clientName", Store.str(client, "name"));
            item.addProperty("phone", Store.str(client, "phone"));
            item.addProperty("followStatus", store.nameOf("clientAttrs", Store.str(record, "stateId")));
            item.addProperty("followTime", Store.str(record, "followTime"));
            page.add(item);
        }
        JsonObject records = new JsonObject();
        records.add("pageData", page);
        JsonObject data = new JsonObject();
        data.add("clFollowRecords", records);
        data.addProperty("weekCount", String.valueOf(week));
        data.addProperty("mounthCount", String.valueOf(monthCount));
        return Reply.ok(data);
    }

    /** One follow-up record with its customer; id is the customer's, which the app opens. */
    private Reply followDetail(ApiRequest request) {
        JsonObject record = store.find("followRecords", "id", request.field("id"));
        JsonObject client = record == null ? null : myClient(request.session(), Store.str(record, "clientId"));
        if (client == null) {
            return Reply.fail("No such follow-up record");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(client, "id"));
        data.addProperty("clientName", Store.str(client, "name"));
        data.addProperty("phone", Store.str(client, "phone"));
        data.addProperty("clientType", store.nameOf("clientAttrs", Store.str(client, "attrId")));
        data.addProperty("clientStatus", store.nameOf("clientAttrs", Store.str(record, "stateId")));
        data.addProperty("remark", Store.str(record, "remark"));
        data.addProperty("lastVisitDate", Store.str(record, "followTime"));
        data.addProperty("nextVisitDate", Store.str(record, "nextFollowTime"));
        return Reply.ok(data);
    }

    private List<JsonObject> myClients(Store.Session session) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject client : store.findAll("clients", "dealerId", session.dealerId())) {
            if (mine(client, session.userId())) {
                rows.add(client);
            }
        }
        return rows;
    }

    private JsonObject myClient(Store.Session session, String id) {
        JsonObject client = store.find("clients", "id", id);
        return client != null && session.dealerId().equals(Store.str(client, "dealerId"))
                && mine(client, session.userId()) ? client : null;
    }

    /** Whether the user created or owns the row. */
    static boolean mine(JsonObject row, String userId) {
        return userId.equals(Store.str(row, "creatorId")) || userId.equals(Store.str(row, "ownerId"));
    }

    /** Whether the customer's next follow-up falls on the date (yyyy-MM-dd) or before it. */
    private static boolean dueBy(JsonObject client, String date) {
        String next = text(client, "nextFollowTime");
        return !next.isEmpty() && next.substring(0, 10).compareTo(date) <= 0;
    }

    private static boolean startsWith(JsonObject row, String field, String prefix) {
        return text(row, field).startsWith(prefix);
    }

    /** The ids of a comma-separated list; empty for a missing or blank one. */
    static List<String> ids(String list) {
        return list == null || list.isBlank() ? List.of() : Arrays.asList(list.trim().split("\\s*,\\s*"));
    }

    /** Page n (from 1) of the rows; all rows when no page size is given. */
    static List<JsonObject> page(List<JsonObject> rows, Integer number, Integer size) {
        if (size == null || size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), (Math.max(number == null ? 1 : number, 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static String text(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? "" : value;
    }
}
