package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.ApprovalApi: approvals.
 */
final class ApprovalHandler implements ApiHandler {

    private final Store store;

    ApprovalHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
