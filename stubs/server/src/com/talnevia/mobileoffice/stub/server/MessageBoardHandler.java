package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.MessageBoardApi: the message board.
 */
final class MessageBoardHandler implements ApiHandler {

    private final Store store;

    MessageBoardHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
