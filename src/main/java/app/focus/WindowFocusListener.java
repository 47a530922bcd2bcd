package app.focus;

import android.view.View;
import android.view.ViewTreeObserver;

import app.action.ViewAction;

/**
 * Waits for the view's window to gain focus, then removes itself and, if the view still holds the
 * focus, shows the keyboard for it.
 */
public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final View view;

    public WindowFocusListener(View view) {
        this.view = view;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            this.view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            if (this.view.isFocused()) {
                this.view.post(new ViewAction(this.view, 1));
            }
        }
    }
}
