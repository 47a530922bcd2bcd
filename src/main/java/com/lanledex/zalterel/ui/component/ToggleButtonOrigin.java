package com.lanledex.zalterel.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lanledex.zalterel.App;

import m.f0_2;

import o1.e_2;

public final class ToggleButtonOrigin extends f0_2 {
    public ToggleButtonOrigin(Context context, AttributeSet attrs) {
        super(context, attrs);
        e_2.e(context, "context");
    }

    public boolean getValue() {
        return isChecked();
    }

    /**
     * When App.appIcon is null the error is set without an icon; otherwise the app icon is shown
     * beside the message.
     */
    public void setErrorIcon(String errorMsg) {
        Drawable icon;
        App app = App.instance;
        icon = App.appIcon;
        if(icon == null) {
            setError(errorMsg);
        } else {
            setError(errorMsg, icon);
        }
    }

    public void setValue(boolean value) {
        // setChecked is called only when the state actually differs.
        if(value != isChecked()) {
            setChecked(value);
        }
    }
}
