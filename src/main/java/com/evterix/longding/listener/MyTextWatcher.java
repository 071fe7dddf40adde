/*
 * Gives beforeTextChanged and onTextChanged empty bodies so subclasses need to write only
 * afterTextChanged.
 */
package com.evterix.longding.listener;

import android.text.TextWatcher;

/**
 * TextWatcher whose subclasses override only afterTextChanged.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
