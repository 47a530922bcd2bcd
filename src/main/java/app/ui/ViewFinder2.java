/*
 * Looks up views of a TriangleSolveFragment as a zero-argument Kotlin function, returning one
 * typed view or an array of three, depending on the mode fixed at construction. Array modes walk
 * one of TriangleSolveFragment's static id tables for indices 0 to 2, and single modes use one
 * fixed id. Every call goes through requireView, so it may run only while the fragment has a view.
 * Each call does a fresh lookup and builds a new array; nothing is cached here.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class ViewFinder2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fragment whose view tree is searched; requireView throws IllegalStateException while the
     * fragment has no view, for example before onCreateView or after onDestroyView.
     */
    public final TriangleSolveFragment owner;

    public ViewFinder2(TriangleSolveFragment owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 3, 6, 11, 12, 15, 18 to 21, 24 to 26 and the default return three-element
        // arrays, and every other mode returns a single view.
        switch (mode) {
            case 0: {
                // Slot i of the result comes from slot i of sideOriginIds, so callers can index
                // the result as they index the id table.
                final EditTextComplete[] array = new EditTextComplete[3];
                for (int i = 0; i < 3; ++i) {
                    // When an id is not found, findViewById returns null and that null is stored
                    // in the array. The array's element type forces a cast to EditTextComplete,
                    // which throws ClassCastException if the view is of another class.
                    array[i] = this.owner.requireView().findViewById(TriangleSolveFragment.sideOriginIds[i]);
                }
                return array;
            }
            case 1: {
                final EditTextComplete[] array2 = new EditTextComplete[3];
                for (int j = 0; j < 3; ++j) {
                    array2[j] = this.owner.requireView().findViewById(TriangleSolveFragment.areaIds[j]);
                }
                return array2;
            }
            case 2: {
                final EditTextComplete[] array3 = new EditTextComplete[3];
                for (int k = 0; k < 3; ++k) {
                    array3[k] = this.owner.requireView().findViewById(TriangleSolveFragment.areaHintIds[k]);
                }
                return array3;
            }
            case 3: {
                final EditTextComplete[] array4 = new EditTextComplete[3];
                for (int l = 0; l < 3; ++l) {
                    array4[l] = this.owner.requireView().findViewById(TriangleSolveFragment.altitudeIds[l]);
                }
                return array4;
            }
            case 4: {
                final View viewById5 = this.owner.requireView().findViewById(2131296472);
                // The explicit cast throws ClassCastException for a view of another class, while
                // an id that is not found yields null.
                return (EditTextComplete) viewById5;
            }
            case 5: {
                final View viewById6 = this.owner.requireView().findViewById(2131296534);
                return (EditTextComplete) viewById6;
            }
            case 6: {
                // Mode 6 fetches the root view once and reuses it for all three lookups, while the
                // other array modes call requireView for each element.
                final View p = this.owner.requireView();
                final EditTextComplete[] array5 = new EditTextComplete[3];
                for (int n5 = 0; n5 < 3; ++n5) {
                    array5[n5] = (EditTextComplete) p.findViewById(TriangleSolveFragment.sideAngleHintIds[n5]);
                }
                return array5;
            }
            case 7: {
                final View viewById8 = this.owner.requireView().findViewById(2131296621);
                // Modes 7 to 9 return ConstraintLayout Groups, which change the visibility of all
                // their referenced views together.
                return (Group) viewById8;
            }
            case 8: {
                final View viewById9 = this.owner.requireView().findViewById(2131296623);
                return (Group) viewById9;
            }
            case 9: {
                final View viewById10 = this.owner.requireView().findViewById(2131296622);
                return (Group) viewById10;
            }
            case 10: {
                final View viewById11 = this.owner.requireView().findViewById(2131296666);
                return (ImageView) viewById11;
            }
            case 11: {
                final RadioButton[] array6 = new RadioButton[3];
                for (int n6 = 0; n6 < 3; ++n6) {
                    // The views named by angleButtonIds must be RadioButtons, or the assignment
                    // throws ClassCastException.
                    array6[n6] = this.owner.requireView().findViewById(TriangleSolveFragment.angleButtonIds[n6]);
                }
                return array6;
            }
            case 12: {
                final RadioButton[] array7 = new RadioButton[3];
                for (int n7 = 0; n7 < 3; ++n7) {
                    // The same rule holds here: originGroupIds must name RadioButtons, whatever
                    // the table's name suggests.
                    array7[n7] = this.owner.requireView().findViewById(TriangleSolveFragment.originGroupIds[n7]);
                }
                return array7;
            }
            case 13: {
                final View viewById14 = this.owner.requireView().findViewById(2131296849);
                return (RadioGroup) viewById14;
            }
            case 14: {
                final View viewById15 = this.owner.requireView().findViewById(2131297014);
                return (TableLayout) viewById15;
            }
            case 15: {
                final TextView[] array9 = new TextView[3];
                for (int n9 = 0; n9 < 3; ++n9) {
                    // sideOriginGroupIds is read as TextViews, so its ids may name any TextView
                    // subclass.
                    array9[n9] = this.owner.requireView().findViewById(TriangleSolveFragment.sideOriginGroupIds[n9]);
                }
                return array9;
            }
            case 16: {
                final View viewById17 = this.owner.requireView().findViewById(2131297037);
                return (TextView) viewById17;
            }
            case 17: {
                final View viewById18 = this.owner.requireView().findViewById(2131297115);
                return (TextView) viewById18;
            }
            case 18: {
                final TextView[] array10 = new TextView[3];
                for (int n10 = 0; n10 < 3; ++n10) {
                    array10[n10] = this.owner.requireView().findViewById(TriangleSolveFragment.perimeterIds[n10]);
                }
                return array10;
            }
            case 19: {
                final TextView[] array11 = new TextView[3];
                for (int n11 = 0; n11 < 3; ++n11) {
                    array11[n11] = this.owner.requireView().findViewById(TriangleSolveFragment.obliqueIds[n11]);
                }
                return array11;
            }
            case 20: {
                final TextView[] array12 = new TextView[3];
                for (int n12 = 0; n12 < 3; ++n12) {
                    array12[n12] = this.owner.requireView().findViewById(TriangleSolveFragment.originIds[n12]);
                }
                return array12;
            }
            case 21: {
                final TextView[] array13 = new TextView[3];
                for (int n13 = 0; n13 < 3; ++n13) {
                    array13[n13] = this.owner.requireView().findViewById(TriangleSolveFragment.angleLabelIds[n13]);
                }
                return array13;
            }
            case 22: {
                final View viewById23 = this.owner.requireView().findViewById(2131297116);
                return (TextView) viewById23;
            }
            case 23: {
                final View viewById24 = this.owner.requireView().findViewById(2131297134);
                return (TextView) viewById24;
            }
            case 24: {
                final TextView[] array15 = new TextView[3];
                for (int n16 = 0; n16 < 3; ++n16) {
                    array15[n16] = this.owner.requireView().findViewById(TriangleSolveFragment.sideLengthIds[n16]);
                }
                return array15;
            }
            case 25: {
                final ToggleButtonOrigin[] array16 = new ToggleButtonOrigin[3];
                for (int n17 = 0; n17 < 3; ++n17) {
                    // sideInputIds is read here as ToggleButtonOrigin, not as EditTextComplete.
                    array16[n17] = this.owner.requireView().findViewById(TriangleSolveFragment.sideInputIds[n17]);
                }
                return array16;
            }
            case 26: {
                final ToggleButtonOrigin[] array17 = new ToggleButtonOrigin[3];
                for (int n18 = 0; n18 < 3; ++n18) {
                    // sideLengthHintIds must likewise name ToggleButtonOrigin views for the cast
                    // to succeed.
                    array17[n18] = this.owner.requireView().findViewById(TriangleSolveFragment.sideLengthHintIds[n18]);
                }
                return array17;
            }
            case 27: {
                final View viewById28 = this.owner.requireView().findViewById(2131296957);
                return (ToggleButtonOrigin) viewById28;
            }
            case 28: {
                final View viewById29 = this.owner.requireView().findViewById(2131296962);
                return (ToggleButtonOrigin) viewById29;
            }
            // Any mode above 28 or below 0 ends here, so an unexpected mode returns these toggle
            // buttons instead of failing.
            default: {
                final ToggleButtonOrigin[] array18 = new ToggleButtonOrigin[3];
                for (int n19 = 0; n19 < 3; ++n19) {
                    array18[n19] = this.owner.requireView().findViewById(TriangleSolveFragment.sideAngleIds[n19]);
                }
                return array18;
            }
        }
    }

    // Selects which view or group of views is looked up.
    public final int mode;
}
