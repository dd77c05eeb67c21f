/*
 * TextWatcher whose three callbacks all do nothing, so a subclass overrides only the callback it
 * needs and inherits empty bodies for the rest.
 */
package com.talnevia.mobileoffice.common.keyboard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 概述：只关心输入结束时的 TextWatcher，按需覆写
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
