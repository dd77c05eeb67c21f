/*
 * Unchecked exception with the server message; ResponseConverterFactory throws it for code 204.
 */
package com.talnevia.mobileoffice.http.exception;

/**
 * 概述：服务器返回失败
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
