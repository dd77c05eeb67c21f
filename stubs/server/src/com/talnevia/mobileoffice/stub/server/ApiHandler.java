package com.talnevia.mobileoffice.stub.server;

/**
 * The calls of one of ApiService's nested interfaces. Each handler gets the shared store when it
 * is made and adds its paths to the routes.
 */
public interface ApiHandler {
    void register(Routes routes);
}
