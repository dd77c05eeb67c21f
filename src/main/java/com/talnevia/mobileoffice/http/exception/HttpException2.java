/*
 * Unchecked exception with the server message; ResponseConverterFactory throws it for code 402.
 */
package com.talnevia.mobileoffice.http.exception;

/**
 * 概述：Token 丢失
 */
public class HttpException2 extends RuntimeException {

    public HttpException2(String message) {
        super(message);
    }
}
