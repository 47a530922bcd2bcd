package ui;

import com.google.android.material.snackbar.Snackbar;

/**
 * Callback of the activity's snackbars. Showing and dismissing need nothing further, so the
 * library's empty handlers are kept.
 */
public final class SnackbarCallback extends Snackbar.Callback {
}
