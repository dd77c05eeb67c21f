package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * ApiService.CustomerCluesApi: clues, reservations, brands and work orders.
 *
 * Work orders: getWorkOrderList pages the caller's dealer's "workOrders" rows (see ClientHandler)
 * of one type and status, newest first, keeping those whose customer name, phone, VIN or plate
 * holds searchStr (blank: all). reviewWorkOrder sets an order in progress (status 1) to complete
 * (2) or void (3).
 *
 * Claims: "claims" rows {id, dealerId, vinNumber, vehicleModelName, callTime "yyyy-MM-dd HH:mm:ss"
 * (when the claim was reported), agreeDate, repairPartAmount, workAmount, repairAmount,
 * settlementStatus (1 unsettled, 2 settled), paymentAmount, paymentDate, fault, result}. claimList
 * pages the dealer's claims, newest report first, reported between callBeginTime and callEndTime
 * ("yyyy-MM-dd", either may be left out) and of settlementStatus (0: any), with the count and the
 * repair and payment totals of all that match.
 */
final class CustomerCluesHandler implements ApiHandler {

    private final Store store;

    CustomerCluesHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/workOrder/getWorkOrderList", this::workOrderList);
        routes.post("app/workOrder/reviewWorkOrder", this::reviewWorkOrder);
        routes.post("web/claim/claimList", this::claimList);
    }

    private Reply workOrderList(ApiRequest request) {
        String type = request.field("type", "");
        String status = request.field("status", "");
        String search = request.field("searchStr", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.findAll("workOrders", "dealerId", request.session().dealerId())) {
            String words = String.join(" ", Store.str(order, "clientName"), Store.str(order, "clientPhone"),
                    Store.str(order, "vinNo"), String.valueOf(Store.str(order, "plateNo"))).toLowerCase(Locale.ROOT);
            if (type.equals(Store.str(order, "type")) && status.equals(Store.str(order, "status")) && words.contains(search)) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createDate")).reversed());
        JsonArray rows = new JsonArray();
        pageRows(found, request.intField("pageNo"), request.intField("pageSize")).forEach(rows::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("pageData", rows);
        return Reply.ok(data);
    }

    private Reply reviewWorkOrder(ApiRequest request) {
        JsonObject order = store.find("workOrders", "id", request.field("id"));
        Integer status = request.intField("status");
        if (order == null || !request.session().dealerId().equals(Store.str(order, "dealerId"))) {
            return Reply.fail("No such work order");
        }
        if (status == null || status < 2 || status > 3) {
            return Reply.fail("Unknown work-order status");
        }
        if (order.get("status").getAsInt() != 1) {
            return Reply.fail("This work order is no longer in progress");
        }
        order.addProperty("status", status);
        return Reply.ok(null, status == 2 ? "Work order completed" : "Work order voided");
    }

    private Reply claimList(ApiRequest request) {
        String begin = request.field("callBeginTime", "");
        String end = request.field("callEndTime", "");
        Integer settlement = request.intField("settlementStatus");
        List<JsonObject> found = new ArrayList<>();
        double repairTotal = 0;
        double paidTotal = 0;
        for (JsonObject claim : store.findAll("claims", "dealerId", request.session().dealerId())) {
            String day = Store.str(claim, "callTime").substring(0, 10);
            if ((begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)
                    && (settlement == null || settlement == 0 || settlement == claim.get("settlementStatus").getAsInt())) {
                found.add(claim);
                repairTotal += Double.parseDouble(Store.str(claim, "repairAmount"));
                paidTotal += Double.parseDouble(Store.str(claim, "paymentAmount"));
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "callTime")).reversed());
        JsonArray claims = new JsonArray();
        for (JsonObject claim : pageRows(found, request.intField("page"), request.intField("size"))) {
            JsonObject item = claim.deepCopy();
            item.remove("dealerId");
            item.addProperty("objCreatedate", Store.str(claim, "callTime"));
            item.addProperty("settlement", claim.get("settlementStatus").getAsInt() == 2 ? "Settled" : "Unsettled");
            claims.add(item);
        }
        DecimalFormat money = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        JsonObject totals = new JsonObject();
        totals.addProperty("repaireAmountCount", money.format(repairTotal));
        totals.addProperty("payAmountCount", money.format(paidTotal));
        JsonObject data = new JsonObject();
        data.addProperty("countNum", found.size());
        data.add("claimMoney", totals);
        data.add("claims", claims);
        return Reply.ok(data);
    }

    /** The rows of one page (pages from 1; 10 rows unless told). */
    private static List<JsonObject> pageRows(List<JsonObject> rows, Integer page, Integer size) {
        int number = page == null ? 1 : Math.max(1, page);
        int length = size == null ? 10 : Math.max(1, size);
        return rows.subList(Math.min(rows.size(), (number - 1) * length), Math.min(rows.size(), number * length));
    }
}
