/*
 * Callback pair the subscribers call: onSuccess per item, onFailure on error.
 */
package com.talnevia.mobileoffice.http;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onFailure(Throwable t);
}
