package com.lanledex.zalterel.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanledex.zalterel.App;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import java.util.Objects;

import kotlin.text.StringsKt;

import task.InputTypeRestorer;

import app.zalterel.math.ViewUtils;

import app.triangle.DefaultValueProvider;
import app.triangle.EditCompleteListener;
import app.triangle.EditTextWatcher;
import app.triangle.SavedIntState;
import app.triangle.StringListener;
import app.triangle.TextChangeDispatcher;
import app.triangle.TruePredicate;

/**
 * EditText that completes editing on IME Done, focus loss or Back release. Fields sharing a String
 * tag form a group, and their completion waits until focus leaves the group.
 */
public final class EditTextComplete extends AppCompatEditText implements TextView.OnEditorActionListener {

    /** Tint Color used to indicate valid input when the EditText has focus. */
    public static ColorStateList validTint;
    /** Tint Color used to indicate invalid input when the EditText has focus. */
    public static ColorStateList invalidTint;
    /** Tint Color used to indicate normal input when the EditText does not have focus. */
    public static ColorStateList neutralTint;

    /** The grouped EditText that lost focus and is not yet completed. */
    public static EditTextComplete activeInstance;

    /** The default tint Color used for the underline when the EditText does not have focus. */
    public ColorStateList defaultUnderlineTint;
    /** Listener notified when editing of the EditText completes. */
    public EditCompleteListener onEditTextCompletedListener;
    /** Listener notified when the EditText.error message needs to change. */
    public StringListener errorMessageChangeListener;
    /** Custom error message if the EditText is in an invalid state. */
    public String errorMessage;
    /** The Editable value at the time the EditText received focus. */
    public Editable originalText;
    /** Set while the text or input type is changed programmatically. */
    public boolean restoringState;
    /** Reentrancy guard. */
    public boolean completing;

    /**
     * The input type restored by {@link #restoreDefaultInputType()}.
     */
    public int defaultInputType;

    /**
     * Predicate to evaluate whether text in the EditText is valid.
     * @see #setValidation(String, Function1)
     */
    public Function1 validator;

    /**
     * Invoked at completion when the value of the EditText is valid.
     * @see #setGroupValidation(Function0)
     */
    public Function0 groupValidation;


    static {
        App instance = App.instance;
        App app = ViewUtils.getApp();
        // The tints load once for all instances. neutralTint loads only when both other tints were
        // found. A missing resource leaves the remaining tints null, and setUnderlineColor then
        // ignores them.
        try {
            validTint = ContextCompat.getColorStateList(app, 2131099695);
            invalidTint = ContextCompat.getColorStateList(app, 2131099696);
            if (validTint != null && invalidTint != null) {
                neutralTint = ContextCompat.getColorStateList(app, 2131099697);
            }
        } catch (Resources.NotFoundException e) {
            App missing = App.instance;
        }
    }

    /**
     * Constructor that is called when inflating this view from XML. During inflation, all custom
     * attributes set for this instance in the layout are passed to this constructor via
     * {@code attrs}, along with the default style reference. These attributes should be parsed and
     * any values known at design time should be set.
     *
     * @param context The context this view is associated with.
     * @param attrs Resolved style attributes with a resolved theme.
     */
    public EditTextComplete(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnEditorActionListener(this);
        addValueChangeListener(new TextChangeDispatcher( 0, this));
        // Read after super so an inputType set in XML becomes the default.
        defaultInputType = getInputType();

        // These defaults keep validator and groupValidation non-null, so isValid and complete work
        // before the setters are called.
        validator = TruePredicate.DEFAULT;
        groupValidation = DefaultValueProvider.DEFAULT;

    }

    /**
     * Adds an {@link EditTextWatcher} that passes text changes of this EditText to the handler.
     */
    public final void addValueChangeListener(Function5 handler) {
        addTextChangedListener(new EditTextWatcher(handler, this));
    }

    private void setUnderlineColor(ColorStateList colorStateList) {
        // No tint is applied until onFinishInflate has set defaultUnderlineTint, or when the
        // requested tint is null.
        if (!(defaultUnderlineTint != null && colorStateList != null)) {
            App app = App.instance;
        } else {

            setBackgroundTintList(colorStateList);
        }
    }

    /**
     * Restore the default input type and clear any error state.
     */
    public final void restoreDefaultInputType() {
        setInputType(defaultInputType);
        setError(null);
    }

    /**
     * Set the error message and the error icon displayed in an EditText field.
     */
    public final void setErrorIcon(String text) {
        App app = App.instance;
        Drawable icon = App.appIcon;
        if (icon == null) {
            setError(text);
        } else {
            setError(text, icon);
        }
    }

    private String getGroup() {
            // The tag must be a String or null; any other tag throws ClassCastException.
            return (String)  getTag();
    }

    public final boolean isValid() {
        String value = getValue();
        // The validator receives null for a field that is not visible and must return a non-null
        // Boolean.
        return ((Boolean) validator.invoke(value)).booleanValue();
    }

    public final void complete(boolean persistTextUnchanged) {
        // clearFocus below re-enters through onFocusChanged, which for ungrouped fields calls
        // complete again; the guard stops that. finally resets it even if a listener throws.
        if(completing) {
            return;
        }
        completing = true;
        try {
            setSelection(0);
            clearFocus();
            EditCompleteListener listener = onEditTextCompletedListener;

            // Cleared before the listener runs so a later focus change does not complete this
            // field again.
            activeInstance = null;
            if (isValid()) {
                groupValidation.invoke();
            }

            if (listener != null) {
                listener.onEditComplete(this, persistTextUnchanged);
            }
            // The error is refreshed after the listener only for an invalid value, so a message
            // the listener's solve set on this field stays.
            String message = getErrorMessage();
            if (message != null) setErrorIcon(message);
        } finally {
            completing = false;
        }
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        super.setOnEditorActionListener(editorActionListener);

    }

    /**
     * Perform any necessary handling of the view upon completing the action specified by
     * {@code actionId}.
     *
     * @return Return {@code true} if you have consumed the action, else {@code false}.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // Only single-line fields complete on Done. Returning false lets the default IME action
        // still run.
        if (actionId == EditorInfo.IME_ACTION_DONE
                && (getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
                complete(false);
            }
            return false;
    }


    public final void setOnErrorMessageChangeListener(StringListener errorMessageChangeListener) {
        this.errorMessageChangeListener = errorMessageChangeListener;
    }

    public final void updateErrorIcon() {
        if (!isValid()) {
            String message = this.errorMessage;
            setErrorIcon(message);
        } else {
            setErrorIcon(null);
        }
    }

    public final String getErrorMessage() {
        String message;
        if (isValid())  {
            message = null;
        } else {

        message = this.errorMessage;
        }
        return message;
    }

    public final void setValue(String text) {

        String candidate;
        if (text != null) {
            candidate = StringsKt.trim((CharSequence) text).toString();
        } else {
            candidate = null;
        }

        // setText runs only when the trimmed value differs. restoringState marks the change as
        // programmatic until it finishes, even on exception.
        if (!Objects.equals(candidate, String.valueOf(getText()))) {
                restoringState = true;
                try {
                    setText(candidate);
                } finally {
                    restoringState = false;
                }
        }
    }

    public final String getValue() {
        // A field that is not visible reports null rather than its text.
        if (getVisibility()!=VISIBLE) {
            return null;
        }
        Editable text = getText();
        return  StringsKt.trim((CharSequence) String.valueOf(text)).toString();
    }

    public final void setDefaultInputType(int inputType) {
        restoringState = true;
        defaultInputType = inputType;
        setInputType(defaultInputType);
        restoringState = false;
    }

    public final void setErrorMessage(String message) {
        // The listener hears only about a message that differs from the error shown now.
        // this.errorMessage is not changed here.
        if (!Objects.equals(message, getError())) {
            StringListener listener = errorMessageChangeListener;
            if (listener != null) {
                listener.onText(message);
            }
        }
    }

    public final void setGroupValidation(Function0 groupValidation) {
        this.groupValidation = groupValidation;
    }

    public final void updateUnderlineColor(String value) {
        ColorStateList tint;
        // A focused field shows valid or invalid; an unfocused one shows neutral.
        if (hasFocus() ) {
            boolean valid = (Boolean) validator.invoke(value);
            tint = valid ? validTint : invalidTint;

        } else {
            tint = neutralTint;
        }
        setUnderlineColor(tint);

    }

    public final void setValidation(String errorMessage, Function1 validator) {
        this.errorMessage = errorMessage;
        this.validator = validator;
    }

    public final void setOnEditTextCompletedListener(EditCompleteListener listener) {
        this.onEditTextCompletedListener = listener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        ColorStateList tint = getBackgroundTintList();
        // Without a backgroundTint in the layout, neutralTint becomes the unfocused underline.
        defaultUnderlineTint = tint != null ? tint : neutralTint;
    }

    /**
     * Called when focus changes for this view.
     *
     * @param gainFocus True if the View has focused; false otherwise.
     * @param direction The direction focus has moved when requestFocus is called to give this view
     *     focus. Values are {@link View.FOCUS_UP}, {@link View.FOCUS_DOWN}, {@link View.FOCUS_LEFT}
     *     or {@link View.FOCUS_RIGHT}.  It may not always apply, in which case use the default.
     * @param previouslyFocusedRect The rectangle, in this view's coordinate system, of the previously
     *     focused view. If applicable, this will be passed in as finer grained information about where
     *     the focus is coming from. Otherwise, this will be null.
     */
    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        EditTextComplete editText;
        String group = getGroup();
        if (gainFocus) {
            updateUnderlineColor(String.valueOf(getText()));
            // Editable.Factory builds a separate Editable, so later typing does not alter this
            // snapshot used by Back.
            this.originalText = Editable.Factory.getInstance().newEditable(getText());
            editText = activeInstance;
            // The pending field is completed unless it shares this field's group. A field without
            // a group always completes the pending one.
            if (editText != null && (group == null || !group.equals(editText.getGroup()))) {
                editText.complete(false);
            }
        } else {
            // An ungrouped field completes now. A grouped one waits as activeInstance until focus
            // moves outside its group.
            if (group==null) {
                complete(false);
            } else {
                activeInstance = this;
            }
            setUnderlineColor(defaultUnderlineTint);
            updateErrorIcon();
        }
    }

    /**
     * Restores the text from when focus was gained and completes editing when back is released.
     *
     * @param keyCode One of the constants for a key, like {@link KeyEvent#KEYCODE_VOLUME_UP}
     * @param event The action being performed.
     */
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean result = super.onKeyPreIme(keyCode, event);

        // Releasing Back reverts to the text held when focus was gained, then completes with
        // persistTextUnchanged true.
        if ( keyCode == KeyEvent.KEYCODE_BACK &&  event != null &&  event.getAction() == KeyEvent.ACTION_UP ) {
            String s = String.valueOf(getText());
            String t = String.valueOf(originalText);
            if (!s.equals(t)) {
                setText(originalText);
            }
            complete(true);
        }
        return result;
    }

    /**
     * Restores the saved input type after the state is restored.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedIntState) {
            restoringState = true;
            SavedIntState savedState = (SavedIntState) state;
            Parcelable superState = savedState.getSuperState();
            super.onRestoreInstanceState(superState);

            final int intputType = savedState.value;
            // The saved input type is applied later through post, and only when it differs from
            // the current one.
            if (getInputType() != intputType) {
                post(new InputTypeRestorer(intputType, 2, this));
            }
            restoringState = false;
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Saves the instance State with {@link #getInputType()} for
     * {@link #onRestoreInstanceState(Parcelable)}.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Every saved state carries the input type, so restore can tell it from a plain superclass
        // state.
        SavedIntState ss = new SavedIntState(superState);
        ss.value = getInputType();
        return ss;
    }

}
