package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.AttendanceApi: attendance and positions.
 */
final class AttendanceHandler implements ApiHandler {

    private final Store store;

    AttendanceHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
