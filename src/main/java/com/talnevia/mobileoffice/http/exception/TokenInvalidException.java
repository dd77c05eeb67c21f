/*
 * Unchecked exception with the server message; ResponseConverterFactory throws it for code 401.
 */
package com.talnevia.mobileoffice.http.exception;

/**
 * 概述：账号已在其他设备登录
 */
public class TokenInvalidException extends RuntimeException {

    public TokenInvalidException(String message) {
        super(message);
    }
}
