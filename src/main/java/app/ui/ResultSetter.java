/*
 * Five-argument Kotlin function used as a text-change callback. invoke casts the arguments, drops
 * start, before and count, and passes the text and the focus flag to the view model. Index 0 goes
 * to seconds, 1 to theta, and others to minutes.
 */
package app.ui;

import app.analyze.ThetaInputViewModel;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class ResultSetter extends Lambda implements Function5 {

  public final int index;

  public final ThetaInputViewModel viewModel;

  public ResultSetter(ThetaInputViewModel viewModel, int index) {
    super(5);
    this.index = index;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object text, Object start, Object before, Object count, Object flag) {
    onTextChanged((String) text, (Integer) start, (Integer) before, (Integer) count, (Boolean) flag);
    return kotlin.Unit.INSTANCE;
  }

  public final void onTextChanged(String text, Integer start, Integer before, Integer count, Boolean hasFocus) {
    switch (this.index) {
      case 0: {
          boolean focused = hasFocus;
          this.viewModel.onSecondsChanged(text, focused);
          return;
      }
      case 1: {
          boolean focused = hasFocus;
          this.viewModel.onThetaChanged(text, focused);
          return;
      }
      default: {
          boolean focused = hasFocus;
          this.viewModel.onMinutesChanged(text, focused);
          return;
      }
    }

  }
}
