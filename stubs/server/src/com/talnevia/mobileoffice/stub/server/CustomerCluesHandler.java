package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.CustomerCluesApi: clues, reservations, brands and work orders.
 */
final class CustomerCluesHandler implements ApiHandler {

    private final Store store;

    CustomerCluesHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
