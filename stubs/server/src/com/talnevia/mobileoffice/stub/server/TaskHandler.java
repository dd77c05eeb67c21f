package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.TaskApi: tasks.
 */
final class TaskHandler implements ApiHandler {

    private final Store store;

    TaskHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
