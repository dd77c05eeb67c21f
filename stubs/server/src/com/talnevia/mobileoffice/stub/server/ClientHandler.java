package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.ClientApi: customers, follow-ups, orders and insurance.
 */
final class ClientHandler implements ApiHandler {

    private final Store store;

    ClientHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
