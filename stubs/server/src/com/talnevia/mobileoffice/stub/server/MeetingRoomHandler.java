package com.talnevia.mobileoffice.stub.server;

/**
 * ApiService.MeetingRoomApi: meeting rooms.
 */
final class MeetingRoomHandler implements ApiHandler {

    private final Store store;

    MeetingRoomHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
    }
}
