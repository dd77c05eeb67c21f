package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * ApiService.CustomerCluesApi: clues, reservations, brands and work orders.
 *
 * The statistics tab's figures (/app/meet/numericalStatement) count the caller's dealer's
 * "warrantyContracts" rows {id, dealerId, number, clientName, phone, brandName, productName,
 * plateNumber, vinNumber, signDate and endDate "yyyy-MM-dd", reviewStatus}.
 */
final class CustomerCluesHandler implements ApiHandler {

    private final Store store;

    CustomerCluesHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/meet/numericalStatement", this::numericalStatement);
    }

    /** The warranty contracts of the caller's dealer: all of them, signed this month, in force today. */
    private Reply numericalStatement(ApiRequest request) {
        List<JsonObject> contracts = store.findAll("warrantyContracts", "dealerId", request.session().dealerId());
        String today = LocalDate.now().toString();
        int signedThisMonth = 0;
        int inForce = 0;
        for (JsonObject contract : contracts) {
            String signDate = Store.str(contract, "signDate");
            String endDate = Store.str(contract, "endDate");
            if (signDate != null && signDate.startsWith(today.substring(0, 7))) {
                signedThisMonth++;
            }
            if (signDate != null && endDate != null && signDate.compareTo(today) <= 0 && endDate.compareTo(today) >= 0) {
                inForce++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", contracts.size());
        data.addProperty("monthCount", signedThisMonth);
        data.addProperty("validCount", inForce);
        return Reply.ok(data);
    }
}
