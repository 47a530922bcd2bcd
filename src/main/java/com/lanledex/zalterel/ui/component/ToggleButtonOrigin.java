/*
 * Wraps AppCompatToggleButton so the checked state reads and writes as a plain boolean value, and
 * shows an error message with the app-wide icon when one is set.
 */
package com.lanledex.zalterel.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lanledex.zalterel.App;

import androidx.appcompat.widget.AppCompatToggleButton;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleButtonOrigin extends AppCompatToggleButton {
    public ToggleButtonOrigin(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public boolean getValue() {
        return isChecked();
    }

    public void setErrorIcon(String errorMsg) {
        Drawable icon;
        App app = App.instance;
        icon = App.appIcon;
        // With no shared icon, the single-argument setError shows the widget's default error
        // indicator; otherwise App.appIcon appears beside the message.
        if(icon == null) {
            setError(errorMsg);
        } else {
            setError(errorMsg, icon);
        }
    }

    public void setValue(boolean value) {
        // The checked state is only changed when it differs, so setting the current value again
        // does nothing.
        if(value != isChecked()) {
            setChecked(value);
        }
    }
}
