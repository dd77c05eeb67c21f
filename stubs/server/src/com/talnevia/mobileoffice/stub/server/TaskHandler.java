package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

/**
 * ApiService.TaskApi: tasks.
 *
 * Work orders: getTransactionVolume answers today's turnover of the caller's dealer, the sum of
 * actualAmount over the "workOrders" rows (see ClientHandler) of that dealer created today
 * (createDate "yyyy-MM-dd HH:mm:ss") and not void (status 3).
 */
final class TaskHandler implements ApiHandler {

    private final Store store;

    TaskHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/workOrder/getTransactionVolume", this::transactionVolume);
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
