/*
 * Resolves views from the owning TriangleFragment each time it is invoked, with the kind fixed at
 * construction choosing which view or view array comes back. Kinds 0 to 3 return pairs of edit
 * fields read through the id arrays on TriangleFragment, and kind 4 returns a three-by-two grid of
 * vertex edit fields. Kinds 5 to 10 return single tables or text views, kind 11 returns three side
 * text views, and kinds 12 to 15 return single toggle buttons. Any other kind returns a
 * three-by-two grid of toggle buttons. Every branch goes through requireView, so it can only run
 * while the fragment has a view, and nothing is cached between calls.
 */
package app.ui;

import android.widget.TableLayout;
import android.widget.TextView;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArrayViewLookup extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; 16, -1 or any value outside 0 to 15 takes the final
     * toggle-button grid branch instead of failing.
     */
    public final int kind;
    public final TriangleFragment owner;
    public ArrayViewLookup(TriangleFragment owner, int kind) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                EditTextComplete[] centroidFields = new EditTextComplete[2];
                // Reads only the first two entries of centroidIds: a shorter array throws
                // ArrayIndexOutOfBoundsException, and extra entries are ignored.
                for (int i = 0; i < 2; i++) {
                    centroidFields[i]
                            = (EditTextComplete) owner.requireView().findViewById(TriangleFragment.centroidIds[i]);
                }
                return centroidFields;
            case 1:
                EditTextComplete[] circumcenterFields = new EditTextComplete[2];
                for (int i = 0; i < 2; i++) {
                    circumcenterFields[i]
                            = (EditTextComplete) owner.requireView().findViewById(TriangleFragment.circumcenterIds[i]);
                }
                return circumcenterFields;
            case 2:
                EditTextComplete[] incenterFields = new EditTextComplete[2];
                for (int i = 0; i < 2; i++) {
                    incenterFields[i]
                            = (EditTextComplete) owner.requireView().findViewById(TriangleFragment.incenterIds[i]);
                }
                return incenterFields;
            case 3:
                EditTextComplete[] orthocenterFields = new EditTextComplete[2];
                for (int i = 0; i < 2; i++) {
                    orthocenterFields[i]
                            = (EditTextComplete) owner.requireView().findViewById(TriangleFragment.orthocenterIds[i]);
                }
                return orthocenterFields;
            case 4:
                // Rows start as null and are replaced one at a time: vertexCoordinates[i][j] comes
                // from vertexFieldIds[i][j], so for i = 1 both lookups use row 1 of the id table.
                EditTextComplete[][] vertexCoordinates = new EditTextComplete[3][];
                for (int i = 0; i < 3; i++) {
                    EditTextComplete[] xy = new EditTextComplete[2];
                    for (int j = 0; j < 2; j++) {
                        xy[j]
                                = (EditTextComplete) owner.requireView().findViewById(TriangleFragment.vertexFieldIds[i][j]);
                    }
                    vertexCoordinates[i] = xy;
                }
                return vertexCoordinates;
            case 5:
                // The casts are checked at run time: an id bound to a view of another class throws
                // ClassCastException, while an id not found gives null, which passes the cast.
                return (TableLayout) owner.requireView().findViewById(R.id.tlCoordinateTable);
            case 6:
                return (TableLayout) owner.requireView().findViewById(R.id.tlLabelTable);
            case 7:
                return (TextView) owner.requireView().findViewById(R.id.tvAreaView);
            case 8:
                return (TextView) owner.requireView().findViewById(R.id.tvCentroidView);
            case 9:
                return (TextView) owner.requireView().findViewById(R.id.tvCircumcenterView);
            case 10:
                return (TextView) owner.requireView().findViewById(R.id.tvIncenterView);
            case 11:
                // sideIds must hold at least three ids; each label is found independently, so a
                // missing one leaves a null slot.
                TextView[] sideLabels = new TextView[3];
                for (int i = 0; i < 3; i++) {
                    sideLabels[i] = (TextView) owner.requireView().findViewById(TriangleFragment.sideIds[i]);
                }
                return sideLabels;
            case 12:
                return (ToggleButtonOrigin) owner.requireView().findViewById(R.id.tbLabelCentroid);
            case 13:
                return (ToggleButtonOrigin) owner.requireView().findViewById(R.id.tbLabelCircumcenter);
            case 14:
                return (ToggleButtonOrigin) owner.requireView().findViewById(R.id.tbLabelIncenter);
            case 15:
                return (ToggleButtonOrigin) owner.requireView().findViewById(R.id.tbLabelOrthocenter);
        }
        // Reached for every kind that no case matches, so an unexpected kind yields this grid
        // rather than an error.
        ToggleButtonOrigin[][] vertexLabels = new ToggleButtonOrigin[3][];
        for (int i = 0; i < 3; i++) {
            ToggleButtonOrigin[] xy = new ToggleButtonOrigin[2];
            for (int j = 0; j < 2; j++) {
                xy[j] = (ToggleButtonOrigin) owner.requireView().findViewById(TriangleFragment.vertexButtonIds[i][j]);
            }
            vertexLabels[i] = xy;
        }
        return vertexLabels;
    }

}
