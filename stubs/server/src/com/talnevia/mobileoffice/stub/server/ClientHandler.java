package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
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
}
