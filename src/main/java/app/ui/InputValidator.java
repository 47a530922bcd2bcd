/*
 * Checks the minutes or seconds text of one angle row in TriangleSolveFragment as a one-argument
 * Kotlin function that returns a Boolean. Each call reads the current UnitSelection from the
 * shared LiveData and the row's degree text from getPrimaryEdits. The seconds check also reads the
 * minutes text from getSecondaryEdits, so the result depends on those fields at call time, not at
 * construction. Blank input, or units outside the DMS checks, pass without parsing. Otherwise the
 * number must lie in [0, 60) and pass the TriangleMath mismatch and sector tests.
 */
package app.ui;

import android.os.Parcelable;

import app.geometry.EmptyAngle;
import app.geometry.FirstSideInput;
import app.geometry.SecondSideInput;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.App;

public final class InputValidator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Holds the UnitSelection that decides whether the field is parsed at all; it is read again on
     * each call.
     */
    public final androidx.lifecycle.MutableLiveData state;
    public final TriangleSolveFragment owner;
    /**
     * Row used in getPrimaryEdits and getSecondaryEdits; an index beyond those arrays throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int index;

    public InputValidator(androidx.lifecycle.MutableLiveData unitsSource, TriangleSolveFragment owner, int index, int mode) {
        super(1);
        this.mode = mode;
        this.state = unitsSource;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // Mode 0 checks the minutes field, and any other mode checks the seconds field.
        switch (mode) {
            case 0:
                final String s = (String) arg;
                final androidx.lifecycle.MutableLiveData liveData = this.state;
                final int index2 = this.index;
                final TriangleSolveFragment triangleSolveFragment = this.owner;
                final UnitSelection unitSelection = (UnitSelection) liveData.getValue();
                String s2;
                // A null argument is treated as empty text, which counts as blank and is accepted.
                if (s == null) {
                    s2 = "";
                }
                else {
                    s2 = s;
                }
                final Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                boolean minutesValid;
                // Minutes are parsed only under units for which isDmsFamily is true and only when
                // something is typed; every other case returns true.
                if (TriangleMath.isDmsFamily(unitSelection) && !kotlin.text.StringsKt.isBlank(s2)) {
                    String element;
                    if ((element = triangleSolveFragment.getPrimaryEdits()[index2].getValue()) == null) {
                        element = "";
                    }
                    // The degree text of the same row feeds the isOutsideSector test below.
                    final EmptyAngle emptyAngle = new EmptyAngle(element);
                    FirstSideInput firstSideInput;
                    if (TriangleMath.isDmsFamily(unitSelection)) {
                        firstSideInput = new FirstSideInput(s2);
                    }
                    else {
                        firstSideInput = null;
                    }
                    // A mismatch between the units and the parsed minutes rejects the field before
                    // any range test.
                    if (!TriangleMath.hasMinutesMismatch(unitSelection, firstSideInput)) {
                        boolean inRange = false;
                            if (firstSideInput != null) {
                                inRange = firstSideInput.numeric;
                                // Minutes that are not numeric but pass the mismatch check are
                                // accepted here; only numeric values reach the range test.
                                if (inRange) {
                                    final App instance = App.instance;
                                    if (firstSideInput != null && inRange) {
                                        final double b = firstSideInput.value;
                                        // Minutes must be finite and within [0, 60), so 59.5
                                        // passes and 60 fails. When isOutsideSector holds for the
                                        // degree text, only a value that isNearZero passes, so 0
                                        // passes and 15 fails.
                                        if (ViewUtils.isFinite(b) && ViewUtils.isNonNegativeFinite(b) && 0.0 <= b && b < 60.0 && (!TriangleMath.isOutsideSector(unitSelection, emptyAngle) || ViewUtils.isNearZero(b))) {
                                            inRange = true;
                                        } else {
                                            inRange = false;
                                        }
                                    } else {
                                        inRange = false;
                                    }
                                } else {
                                    inRange = true;
                                }
                            } else {
                                inRange = true;
                            }
                        minutesValid = inRange;
                    }
                    else {
                        minutesValid = false;
                    }
                }
                else {
                    minutesValid = true;
                }
                return minutesValid;
            default:
                final String s3 = (String) arg;
                final androidx.lifecycle.MutableLiveData liveData2 = this.state;
                final int index3 = this.index;
                final TriangleSolveFragment triangleSolveFragment2 = this.owner;
                final UnitSelection unitSelection2 = (UnitSelection) liveData2.getValue();
                String s4;
                if (s3 == null) {
                    s4 = "";
                }
                else {
                    s4 = s3;
                }
                final Parcelable.Creator<UnitSelection> creator2 = UnitSelection.CREATOR;
                boolean secondsValid = false;
                final boolean result;
                // Seconds are parsed only when isDmsExact holds and the text is not blank;
                // otherwise the result is true.
                if (TriangleMath.isDmsExact(unitSelection2) && !kotlin.text.StringsKt.isBlank(s4)) {
                    String element2;
                    if ((element2 = triangleSolveFragment2.getPrimaryEdits()[index3].getValue()) == null) {
                        element2 = "";
                    }
                    // The minutes text is needed because, when isOutsideSector holds, seconds pass
                    // only if the minutes are near zero too.
                    final String minutesText = triangleSolveFragment2.getSecondaryEdits()[index3].getValue();
                    final EmptyAngle emptyAngle2 = new EmptyAngle(element2);
                    FirstSideInput firstSideInput2;
                    if (TriangleMath.isDmsFamily(unitSelection2)) {
                        // A null minutes text is parsed as empty instead of throwing.
                        if (minutesText == null) {
                            firstSideInput2 = new FirstSideInput("");
                        } else {
                            firstSideInput2 = new FirstSideInput(minutesText);
                        }
                    }
                    else {
                        firstSideInput2 = null;
                    }
                    SecondSideInput secondSideInput;
                    if (TriangleMath.isDmsExact(unitSelection2)) {
                        secondSideInput = new SecondSideInput(s4);
                    }
                    else {
                        secondSideInput = null;
                    }
                    // When hasSecondsMismatch is true, secondsValid keeps its initial false, so
                    // the field is rejected.
                    if (!TriangleMath.hasSecondsMismatch(unitSelection2, secondSideInput)) {
                        if (secondSideInput != null) {
                            secondsValid = secondSideInput.numeric;
                            if (secondsValid) {
                                if (firstSideInput2 != null && secondSideInput != null && secondsValid) {
                                    final App instance = App.instance;
                                    final double b2 = secondSideInput.value;
                                    // Uses the same [0, 60) range as minutes. When isOutsideSector
                                    // holds, both the parsed minutes and the seconds must be near
                                    // zero, so 0 min 0 s passes, while 0 min 30 s or 5 min 0 s
                                    // fails.
                                    if (ViewUtils.isFinite(b2) && ViewUtils.isNonNegativeFinite(b2) && 0.0 <= b2 && b2 < 60.0 && (!TriangleMath.isOutsideSector(unitSelection2, emptyAngle2) || (ViewUtils.isNearZero(firstSideInput2.value) && ViewUtils.isNearZero(b2)))) {
                                        secondsValid = true;
                                    } else {
                                        secondsValid = false;
                                    }
                                } else {
                                    // Reached when the minutes parse is null, which happens only
                                    // if isDmsFamily is false; the seconds are then rejected.
                                    secondsValid = false;
                                }
                            } else {
                                secondsValid = true;
                            }
                        } else {
                            secondsValid = true;
                        }
                    }
                    result = secondsValid;
                }
                else {
                    result = true;
                }
                return result;
        }
    }

    // 0 validates the minutes field, any other value the seconds field.
    public final int mode;
}
