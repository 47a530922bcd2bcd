package com.lanledex.zalterel.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanledex.zalterel.App;

import com.lanledex.zalterel.R;

import app.settings.ThemeAttrs;

import app.triangle.Sign;

/**
 * Image whose drawable state reflects a Sign direction. A null direction adds no state.
 */
public final class ImageViewDirection extends AppCompatImageView {

  /**
   * Value representing one of three requested direction states, used to override
   * {@link #onCreateDrawableState(int)}.
   * @see #setDirection(Sign)
   */
  public static final int[] directionStateOne = {R.attr.state_direction_one};

  /**
   * Value representing one of three requested direction states, used to override
   * {@link #onCreateDrawableState(int)}.
   * @see #setDirection(Sign)
   */
  public static final int[] directionStateTwo =
      {R.attr.state_direction_one, R.attr.state_direction_two};

  /**
   * Value representing one of three requested direction states, used to override
   * {@link #onCreateDrawableState(int)}.
   * @see #setDirection(Sign)
   */
  public static final int[] directionStateThree = {R.attr.state_direction_two};

  /**
   * The direction shown by the image, or null for none.
   */
  public Sign direction;

  /**
   * Constructor that is called when inflating this view from XML. During inflation, all custom
   * attributes set for this instance in the layout are passed to this constructor via
   * {@code context}.
   *
   * @param context  The Context the view is running in, through which it can
   *                 access the current theme, resources, etc.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @see AppCompatImageView
   */
  public ImageViewDirection(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    TypedArray a = context.getTheme().
        obtainStyledAttributes(attrs, ThemeAttrs.DIRECTION_ATTR_IDS, 0, 0);
    try {
      // Attributes 0 and 1 select the direction: both give zero, only the first negative, only the
      // second positive, neither null. A RuntimeException leaves direction null.
      boolean oneDirection = a.getBoolean(
          0,
          false);
      boolean twoDirections = a.getBoolean(
              1,
              false);
      Sign direction;
      if (oneDirection && twoDirections) {
        direction = Sign.zero;
      } else if (oneDirection) {
        direction = Sign.negative;
      } else if (twoDirections) {
        direction = Sign.positive;
      } else {
        direction = null;
      }
    setDirection(direction);
    } catch (RuntimeException e) {
      App app = App.instance;
    } finally {
      a.recycle();
    }
  }

  /**
   * Return the direction, as set by {@link #setDirection(Sign)}.
   */
  public final Sign getDirection() {
    Sign d = direction;
    return d;
  }

  /**
   * Generate the new drawable state for this view, adding the state of the direction.
   *
   * @see View#onCreateDrawableState(int)
   */
  @Override
  public final int[] onCreateDrawableState(int extraSpace) {
    // Add extra space for a new property.
    int[] drawState = super.onCreateDrawableState(extraSpace + 2);

    Sign d = direction;
    int[] stateSpecification;
    // The extra 2 slots fit the largest set, directionStateTwo. A longer set would need more
    // space.
    if (d!=null) {
      stateSpecification =
          switch (d) {
        case negative -> directionStateOne;
        case zero -> directionStateTwo;
        case positive -> directionStateThree;
        default -> {
          App app = App.instance;

            yield null;
          }
        };
        if (stateSpecification != null) {
          mergeDrawableStates(drawState, stateSpecification);
        }
    }

    return drawState;
  }

  /**
   *
   * Set the direction to the specified {@link Sign}, and refresh the drawable context if
   * needed.
   */
  public final void setDirection(Sign newValue) {
    // The drawable state refreshes only on a real change, compared by reference.
    if (newValue != direction) {
      direction = newValue;
      refreshDrawableState();
    }
  }
}
