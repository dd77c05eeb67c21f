/*
 * Single-method hook that LoadingHandler calls when its dialog is cancelled.
 */
package com.talnevia.mobileoffice.http;

public interface CancelListener {
    void onCancel();
}
