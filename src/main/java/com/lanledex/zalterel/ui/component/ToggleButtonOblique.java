package com.lanledex.zalterel.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.lanledex.zalterel.App;

import app.geometry.Category;

import com.lanledex.zalterel.R;

import app.settings.ThemeAttrs;

/**
 * Toggle button whose drawable state reflects a Category target and whether the value came from
 * user input.
 */
public final class ToggleButtonOblique extends  AppCompatToggleButton {

  /**
   * Value representing one of three requested target states, used to override
   * {@link #onCreateDrawableState(int)}.
   * @see #setTarget(Category)
   */
  public static final int[] targetStateOne = {R.attr.state_target_first};

  /**
   * Value representing one of three requested target states, used to override
   * {@link #onCreateDrawableState(int)}.
   * @see #setTarget(Category)
   */
  public static final int[] targetStateTwo = {R.attr.state_target_second};

  /**
   * Value representing one of three requested target states, used to override
   * {@link #onCreateDrawableState(int)}.
   * @see #setTarget(Category)
   */
  public static final int[] targetStateThree = {R.attr.state_target_third};

  /**
   * Value representing the state of a User Input origin.
   *
   * @see #setUser(boolean)
   * @see #onCreateDrawableState(int)
   */
  public static final int[] userState = {R.attr.state_user};

  /**
   * The target shown by this button.
   * @see #setTarget(Category)
   */
  public Category target;

  /**
   * Boolean whether this represents a User Input vs a Calculated value.
   * @see #setUser(boolean)
   */
  public boolean user;

  /**
   * Constructor that is called when inflating this view from XML. During inflation, all custom
   * attributes set for this instance in the layout are passed to this constructor via
   * {@code context}.
   *
   * @param context  The Context the view is running in, through which it can
   *                 access the current theme, resources, etc.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @see AppCompatToggleButton
   */
  public ToggleButtonOblique(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Set before reading attributes so a RuntimeException below still leaves abc.
    target = Category.abc;
    TypedArray a = context.getTheme().
        obtainStyledAttributes(attrs, ThemeAttrs.ATTR_IDS, 0, 0);
    try {
      boolean one = a.getBoolean(
        0,
        false);
      boolean two = a.getBoolean(
        1,
        false);
      boolean three = a.getBoolean(
        2,
        false);
      Category target = Category.abc;
      // Exactly one of attributes 0, 1 and 2 picks the target. None or several keep abc. Attribute
      // 3 sets user.
      if (one && !two && !three) {
        target = Category.c;
      } else if (!one && two && !three) {
        target = Category.b;
      } else if (!one && !two && three) {
        target = Category.e;
      }
      setTarget(target);
      this.setUser( a.getBoolean(
        3,
        false));
    } catch (RuntimeException e) {
      App app = App.instance;
    } finally {
      a.recycle();
    }
  }

  /**
   * Return the target, as set by {@link #setTarget(Category)}.
   */
  public final Category getTarget() {
    Category t = target;
    return t;
  }

  /**
   * Return the user, as set by {@link  #setUser(boolean)}.
   */
  public final boolean getUser() {
    boolean u = user;
    return u;
  }

  /**
   * Generate the new drawable state for this view, adding the states of the target and user.
   *
   * @see View#onCreateDrawableState(int)
   */
  @Override
  public final int[] onCreateDrawableState(int extraSpace) {
    // Add space for the target and user states.
    int[] drawState = super.onCreateDrawableState(extraSpace+2);

    // The 2 extra slots cover at most one target entry and one user entry.
    Category direction = target;
    int[] stateSpecification = null;
    // abc adds no state. Ordinals 1 to 3 map to targetStateOne to targetStateThree, so reordering
    // Category constants changes the mapping.
    if (direction!=null && direction!= Category.abc) {
            stateSpecification =
                    switch (direction.ordinal()) {
            case 1 ->  targetStateOne;
            case 2 ->  targetStateTwo;
            case 3 ->  targetStateThree;
            default -> {
              App app = App.instance;
              yield null;
            }
          };
        }

    if (stateSpecification != null) {
      mergeDrawableStates(drawState, stateSpecification);
    }

    if (user) {
      mergeDrawableStates(drawState, userState);
    }
    return drawState;
  }

  /**
   * Set the target to the specified value, and refresh the drawable state if needed.
   */
  public final void setTarget(Category  value) {
    // The drawable state refreshes only when the target changes.
    if (value != target) {
      target = value;
      refreshDrawableState();
    }
  }

  /**
   * Set whether this is a calculated value or a User Input value.
   */
  public final void setUser(boolean value) {
    // The drawable state refreshes only when user changes.
    if (value != user) {
      user = value;
      refreshDrawableState();
    }
  }

}
