package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.BusinessCardApi: the business card.
 */
final class BusinessCardHandler implements ApiHandler {

    private final Store store;

    BusinessCardHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
