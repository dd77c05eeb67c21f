package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.BulletinApi: notices (bulletins).
 */
final class BulletinHandler implements ApiHandler {

    private final Store store;

    BulletinHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
