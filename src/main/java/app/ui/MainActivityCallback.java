/*
 * Routes observed values to MainActivity as a one-argument Kotlin function that returns Unit, with
 * the mode chosen at construction picking the reaction. A message string becomes a snackbar, any
 * value refreshes the options menu, or a CoordinateId becomes an unsolvable-parameter snackbar. A
 * null string or a null CoordinateId is ignored without error.
 */
package app.ui;

import android.icu.text.MessageFormat;

import app.geometry.CoordinateId;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.ui.main.MainActivity;

public final class MainActivityCallback extends Lambda implements Function1 {
    public MainActivityCallback(MainActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit result;
        switch (mode) {
            case 0: {
                final String s = (String) arg;
                if (s != null) {
                    activity.showSnackbar(s);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                final Object signal = arg;
                // The argument itself is ignored; only its arrival matters, and it triggers a
                // rebuild of the options menu.
                activity.invalidateOptionsMenu();
                result = Unit.INSTANCE;
                break;
            }
            default: {
                final CoordinateId coordinateId = (CoordinateId) arg;
                if (coordinateId != null) {
                    // ICU MessageFormat formats the localized template with the coordinate's name
                    // as its first argument.
                    final String message = MessageFormat.format(App.strSolverErrorUnsolvableParameter, coordinateId.name);
                    activity.showSnackbar(message);
                    result = Unit.INSTANCE;
                    break;
                }
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }

    public final int mode;

    public final MainActivity activity;
}
