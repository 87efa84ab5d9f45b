/*
 * Provides a TextWatcher with empty callbacks. On each edit they run in order: beforeTextChanged,
 * onTextChanged, then afterTextChanged with the Editable.
 */
package com.zenveria.teehub.common.util.simple;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * All callbacks are empty, so subclasses override only the ones they need. Written in Java so
 * Kotlin overrides may take the text as CharSequence or CharSequence?, as the callers do.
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
