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
import java.util.LinkedHashSet;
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
 *
 * Orders, intended products, insurance and warranty (the tabs of a customer), all for the
 * caller's own customers: "products" rows {id, dealerId, name, brandName, vehicleName, standards
 * ("1" domestic spec), color, guidancePrice, price, imgPath, status (1 on sale, 0 withdrawn)} (the
 * catalogue, listed by CustomerCluesHandler); "intendProducts" rows {id, clientId, productId}: a
 * save replaces the customer's whole set. "components" rows {id, dealerId, name, specification,
 * brandName, typeName, models, price, status (1 on sale)}. "orders" rows {id, dealerId, clientId,
 * number, createDate "yyyy-MM-dd HH:mm:ss", status (1 in approval, 2 rejected, 3 approved),
 * chargeUserId, loaned and insuranced (1 yes, 0 no), remark (at most 50 characters), diyJson (the
 * order form's extra fields, tableType 4), price (the sum of the item totals), productList
 * [{productId, productName, count, oldProductPrice, discountAmount, discountRate,
 * totalTransactionPrice}], componentList [{componentId, name, count, oldProductPrice,
 * discountAmount, discountRate, totalTransactionPrice}]}. "insuranceCompanies" rows {id, name};
 * "insurances" rows {id, clientId, insured, mobile, number, insureCompanyId, endDate "yyyy-MM-dd",
 * and the cover amounts trafficInsurance (compulsory), vehicleShipRisks, thirdPartyInsurance,
 * thirdPartyDeductible, dlw, dlwDeductible, theftInsurance, theftDeductible,
 * personLiabilityInsurance, personLiabilityDeductible, scratch, glass, selfCombustion, water}; the
 * commercial total is the sum of the amounts other than the compulsory one. Warranty contracts
 * are the "warrantyContracts" rows of the caller's dealer with the customer's phone (see
 * CustomerCluesHandler).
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
        // The appointment screens' type list (CustomerCluesApi) reads the same answer.
        routes.post("web/client/getAttrList", this::clientAttr);
        routes.post("app/client/getClientList", this::clientList);
        routes.post("app/client/addClient", this::addClient);
        routes.post("app/client/modifyClientInfo", this::modifyClient);
        routes.post("app/client/getClientDetail", this::clientDetail);
        routes.post("app/client/getFollowList", this::followList);
        routes.post("app/client/addFollowRecord", this::addFollowRecord);
        routes.post("app/client/getAllFollowList", this::allFollowList);
        routes.post("app/client/getFollowDetail", this::followDetail);
        routes.post("web/product/getIntendProductList", this::intendedProducts);
        routes.post("web/product/addIntendProduct", this::setIntendedProducts);
        routes.post("app/order/getOrderList", this::orderList);
        routes.post("app/order/getOrderDetail", this::orderDetail);
        routes.put("app/order/addOrderDto", this::addOrder);
        routes.post("web/component/list", this::orderComponentList);
        routes.post("app/insurance/getInsuranceList", this::insuranceList);
        routes.post("app/insurance/getInsuranceDetail", this::insuranceDetail);
        routes.post("app/insurance/getInsuranceCompanyList", request -> Reply.ok(insuranceCompanies()));
        routes.post("app/insurance/addInsurance", this::addInsurance);
        routes.post("app/insurance/updateInsurance", this::updateInsurance);
        routes.post("web/cont/getContForClient", this::warrantyContracts);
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

    private static final String[] PRODUCT_FIELDS = {"name", "brandName", "vehicleName", "standards", "color", "imgPath"};
    private static final String[] COVERS = {"vehicleShipRisks", "thirdPartyInsurance", "thirdPartyDeductible", "dlw",
        "dlwDeductible", "theftInsurance", "theftDeductible", "personLiabilityInsurance", "personLiabilityDeductible",
        "scratch", "glass", "selfCombustion", "water"};

    /** The customer's intended products; status 1 those still on sale, 0 those withdrawn. */
    private Reply intendedProducts(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("clientId"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        JsonArray data = new JsonArray();
        for (JsonObject intended : store.findAll("intendProducts", "clientId", Store.str(client, "id"))) {
            JsonObject product = store.find("products", "id", Store.str(intended, "productId"));
            JsonObject item = new JsonObject();
            item.add("id", product.get("id"));
            for (String field : PRODUCT_FIELDS) {
                item.addProperty(field, text(product, field));
            }
            item.addProperty("guidancePrice", text(product, "guidancePrice"));
            item.addProperty("price", text(product, "price"));
            item.add("status", product.get("status"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** Replaces the customer's intended products with the products of productIds (comma-separated). */
    private Reply setIntendedProducts(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("clientId"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        List<String> productIds = ids(request.field("productIds"));
        if (productIds.isEmpty()) {
            return Reply.fail("Choose at least one product");
        }
        for (String id : productIds) {
            if (dealerRow("products", id, request.session()) == null) {
                return Reply.fail("No such product: " + id);
            }
        }
        String clientId = Store.str(client, "id");
        store.table("intendProducts").removeIf(row -> clientId.equals(Store.str(row, "clientId")));
        for (String id : new LinkedHashSet<>(productIds)) {
            JsonObject row = new JsonObject();
            row.add("clientId", client.get("id"));
            row.addProperty("productId", Integer.parseInt(id));
            store.insert("intendProducts", row);
        }
        return Reply.ok(null, "Intended products saved");
    }

    /** The customer's orders, the latest first. */
    private Reply orderList(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("clientId"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        List<JsonObject> orders = store.findAll("orders", "clientId", Store.str(client, "id"));
        orders.sort(Comparator.comparing((JsonObject order) -> Store.str(order, "createDate")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "number", "createDate", "price", "status"}) {
                item.add(field, order.get(field));
            }
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** One order with its lines (the catalogue fills in each line's product or part) and its counts. */
    private Reply orderDetail(ApiRequest request) {
        JsonObject order = store.find("orders", "id", request.field("orderId"));
        if (order == null || myClient(request.session(), Store.str(order, "clientId")) == null) {
            return Reply.fail("No such order");
        }
        JsonArray products = new JsonArray();
        int productCount = 0;
        double discount = 0;
        for (JsonElement element : order.getAsJsonArray("productList")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = store.find("products", "id", Store.str(line, "productId"));
            JsonObject item = orderLine(line);
            item.addProperty("productName", Store.str(line, "productName"));
            for (String field : new String[]{"brandName", "vehicleName", "standards", "color", "imgPath"}) {
                item.addProperty(field, text(product, field));
            }
            products.add(item);
            productCount += line.get("count").getAsInt();
            discount += line.get("discountAmount").getAsDouble();
        }
        JsonArray components = new JsonArray();
        int componentCount = 0;
        for (JsonElement element : order.getAsJsonArray("componentList")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject component = store.find("components", "id", Store.str(line, "componentId"));
            JsonObject item = orderLine(line);
            item.addProperty("name", Store.str(line, "name"));
            item.addProperty("specification", text(component, "specification"));
            item.addProperty("typeName", text(component, "typeName"));
            components.add(item);
            componentCount += line.get("count").getAsInt();
            discount += line.get("discountAmount").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.add("productList", products);
        data.add("componentList", components);
        data.addProperty("productCount", String.valueOf(productCount));
        data.addProperty("componentCount", String.valueOf(componentCount));
        data.addProperty("price", String.format(Locale.ROOT, "%.2f", order.get("price").getAsDouble()));
        data.addProperty("discount", String.format(Locale.ROOT, "%.2f", discount));
        data.add("loaned", order.get("loaned"));
        data.add("insuranced", order.get("insuranced"));
        data.addProperty("remark", text(order, "remark"));
        data.addProperty("diyJson", text(order, "diyJson"));
        return Reply.ok(data);
    }

    private static JsonObject orderLine(JsonObject line) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"count", "discountAmount", "discountRate", "totalTransactionPrice"}) {
            item.addProperty(field, text(line, field));
        }
        return item;
    }

    /**
     * A new order of one of the caller's customers (AddOrderLoadBean): at least one product or
     * part on sale, each with a count of 1 or more; loaned and insuranced "1" or "0"; a remark of
     * at most 50 characters; price must be the sum of the lines' totals. It starts in approval.
     */
    private Reply addOrder(ApiRequest request) {
        Store.Session session = request.session();
        JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
        JsonObject client = myClient(session, Store.str(body, "customerId"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        JsonArray products = body.has("productList") ? body.getAsJsonArray("productList") : new JsonArray();
        JsonArray components = body.has("componentList") ? body.getAsJsonArray("componentList") : new JsonArray();
        if (products.size() + components.size() == 0) {
            return Reply.fail("Add a product or a part to the order");
        }
        String loaned = text(body, "loaned");
        String insuranced = text(body, "insuranced");
        if (!loaned.matches("[01]") || !insuranced.matches("[01]")) {
            return Reply.fail("Say whether the customer takes a loan and insurance");
        }
        if (text(body, "remark").length() > 50) {
            return Reply.fail("The remark is longer than 50 characters");
        }
        double total;
        try {
            total = orderTotal(products, "products", "productId", session) + orderTotal(components, "components", "componentId", session);
            if (Math.abs(total - Double.parseDouble(text(body, "price"))) > 0.005) {
                return Reply.fail("The order total does not match its items");
            }
        } catch (NumberFormatException e) {
            return Reply.fail("Counts and prices must be numbers");
        } catch (IllegalArgumentException e) {
            return Reply.fail(e.getMessage());
        }
        JsonObject order = new JsonObject();
        order.addProperty("dealerId", Integer.parseInt(session.dealerId()));
        order.add("clientId", client.get("id"));
        order.addProperty("createDate", LocalDateTime.now().format(TIME));
        order.addProperty("status", 1);
        order.addProperty("chargeUserId", Integer.parseInt(session.userId()));
        order.addProperty("loaned", Integer.parseInt(loaned));
        order.addProperty("insuranced", Integer.parseInt(insuranced));
        order.addProperty("remark", text(body, "remark"));
        order.addProperty("diyJson", text(body, "diyJson"));
        order.addProperty("price", total);
        order.add("productList", products);
        order.add("componentList", components);
        store.insert("orders", order);
        order.addProperty("number", "SO" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + order.get("id").getAsLong());
        return Reply.ok(null, "Order submitted");
    }

    /** The sum of the lines' totals, after checking each line's item and count. */
    private double orderTotal(JsonArray lines, String table, String idField, Store.Session session) {
        double total = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = dealerRow(table, Store.str(line, idField), session);
            if (item == null || !"1".equals(Store.str(item, "status"))) {
                throw new IllegalArgumentException("An item of the order is not on sale");
            }
            if (Integer.parseInt(text(line, "count")) < 1) {
                throw new IllegalArgumentException("Each item needs a count of at least 1");
            }
            total += Double.parseDouble(text(line, "totalTransactionPrice"));
        }
        return total;
    }

    /** The dealer's parts of the given status, a page at a time; name, specification and brandName search. */
    private Reply orderComponentList(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        String status = request.field("status", "1");
        String[] fields = {"name", "specification", "brandName"};
        for (JsonObject component : store.findAll("components", "dealerId", request.session().dealerId())) {
            if (status.equals(Store.str(component, "status")) && matchesAny(component, fields, request)) {
                rows.add(component);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject component : page(rows, request.intField("pageNumber"), request.intField("pageSize"))) {
            JsonObject item = new JsonObject();
            item.add("id", component.get("id"));
            item.add("componentId", component.get("id"));
            for (String field : new String[]{"name", "specification", "typeName", "models", "price"}) {
                item.addProperty(field, text(component, field));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * Whether the row matches the search: true when every field's keyword is blank, else when
     * some field holds its keyword (ignoring case).
     */
    static boolean matchesAny(JsonObject row, String[] fields, ApiRequest request) {
        boolean blank = true;
        for (String field : fields) {
            String word = request.field(field, "").trim().toLowerCase(Locale.ROOT);
            if (!word.isEmpty()) {
                blank = false;
                if (text(row, field).toLowerCase(Locale.ROOT).contains(word)) {
                    return true;
                }
            }
        }
        return blank;
    }

    /** The customer's policies, with the compulsory amount and the commercial total. */
    private Reply insuranceList(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("clientId"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        JsonArray data = new JsonArray();
        for (JsonObject policy : store.findAll("insurances", "clientId", Store.str(client, "id"))) {
            double commercial = 0;
            for (String cover : COVERS) {
                commercial += policy.get(cover).getAsDouble();
            }
            JsonObject item = new JsonObject();
            item.add("id", policy.get("id"));
            item.addProperty("number", Store.str(policy, "number"));
            item.addProperty("companyName", store.nameOf("insuranceCompanies", Store.str(policy, "insureCompanyId")));
            item.addProperty("trafficInsurance", String.format(Locale.ROOT, "%.2f", policy.get("trafficInsurance").getAsDouble()));
            item.addProperty("businessTotal", String.format(Locale.ROOT, "%.2f", commercial));
            data.add(item);
        }
        return Reply.ok(data);
    }

    private Reply insuranceDetail(ApiRequest request) {
        JsonObject policy = myPolicy(request);
        if (policy == null) {
            return Reply.fail("No such policy");
        }
        JsonObject data = policy.deepCopy();
        data.remove("clientId");
        data.addProperty("companyName", store.nameOf("insuranceCompanies", Store.str(policy, "insureCompanyId")));
        return Reply.ok(data);
    }

    private JsonArray insuranceCompanies() {
        JsonArray data = new JsonArray();
        store.table("insuranceCompanies").forEach(data::add);
        return data;
    }

    private Reply addInsurance(ApiRequest request) {
        JsonObject client = myClient(request.session(), request.field("clientId"));
        if (client == null) {
            return Reply.fail("No such customer");
        }
        JsonObject policy = new JsonObject();
        policy.add("clientId", client.get("id"));
        String error = fillPolicy(policy, request);
        if (error != null) {
            return Reply.fail(error);
        }
        store.insert("insurances", policy);
        return Reply.ok(null, "Policy added");
    }

    private Reply updateInsurance(ApiRequest request) {
        JsonObject policy = myPolicy(request);
        if (policy == null) {
            return Reply.fail("No such policy");
        }
        JsonObject changed = policy.deepCopy();
        String error = fillPolicy(changed, request);
        if (error != null) {
            return Reply.fail(error);
        }
        changed.entrySet().forEach(field -> policy.add(field.getKey(), field.getValue()));
        return Reply.ok(null, "Policy updated");
    }

    /** Checks and copies a policy's form; an error text, or null. A blank amount counts as 0. */
    private String fillPolicy(JsonObject policy, ApiRequest request) {
        String insured = request.field("insured", "").trim();
        String mobile = request.field("mobile", "").trim();
        String number = request.field("number", "").trim();
        if (insured.isEmpty() || number.isEmpty()) {
            return "The insured and the policy number are required";
        }
        if (!mobile.matches(PHONE_RULE)) {
            return "The phone number is not valid";
        }
        for (JsonObject other : store.findAll("insurances", "number", number)) {
            if (other != policy && !Store.str(other, "id").equals(Store.str(policy, "id"))) {
                return "A policy with this number already exists";
            }
        }
        if (store.find("insuranceCompanies", "id", request.field("insureCompanyId")) == null) {
            return "Choose the insurance company";
        }
        String endDate = request.field("endDate", "").trim();
        try {
            LocalDate.parse(endDate);
        } catch (RuntimeException e) {
            return "Give the expiry date as yyyy-MM-dd";
        }
        JsonObject amounts = new JsonObject();
        for (String cover : concat("trafficInsurance", COVERS)) {
            try {
                double amount = Double.parseDouble(request.field(cover, "0").trim());
                if (amount < 0) {
                    return "Cover amounts cannot be negative";
                }
                amounts.addProperty(cover, amount);
            } catch (NumberFormatException e) {
                return "Cover amounts must be numbers";
            }
        }
        policy.addProperty("insured", insured);
        policy.addProperty("mobile", mobile);
        policy.addProperty("number", number);
        policy.addProperty("insureCompanyId", request.intField("insureCompanyId"));
        policy.addProperty("endDate", endDate);
        amounts.entrySet().forEach(field -> policy.add(field.getKey(), field.getValue()));
        return null;
    }

    private JsonObject myPolicy(ApiRequest request) {
        JsonObject policy = store.find("insurances", "id", request.field("id"));
        return policy != null && myClient(request.session(), Store.str(policy, "clientId")) != null ? policy : null;
    }

    private static String[] concat(String first, String[] rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    /** The dealer's warranty contracts for a phone number, the latest signed first. */
    private Reply warrantyContracts(ApiRequest request) {
        String phone = request.field("phone", "").trim();
        if (phone.isEmpty()) {
            return Reply.fail("The customer has no phone number");
        }
        List<JsonObject> contracts = new ArrayList<>();
        for (JsonObject contract : store.findAll("warrantyContracts", "phone", phone)) {
            if (request.session().dealerId().equals(Store.str(contract, "dealerId"))) {
                contracts.add(contract);
            }
        }
        contracts.sort(Comparator.comparing((JsonObject contract) -> Store.str(contract, "signDate")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject contract : contracts) {
            JsonObject item = contract.deepCopy();
            item.remove("id");
            item.remove("dealerId");
            data.add(item);
        }
        return Reply.ok(data);
    }

    private JsonObject dealerRow(String table, String id, Store.Session session) {
        JsonObject row = store.find(table, "id", id);
        return row != null && session.dealerId().equals(Store.str(row, "dealerId")) ? row : null;
    }
}
