package app.ui;

import android.widget.TableLayout;
import android.widget.TextView;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class ArrayViewLookup extends o1.f_2 implements n1.a_2 {
    public final int kind;
    public final TriangleFragment owner;
    public ArrayViewLookup(TriangleFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                // Each center id array needs at least two ids, read at indexes 0 and 1. This holds
                // for kinds 0–3 alike.
                EditTextComplete[] centroidFields = new EditTextComplete[2];
                for (int i = 0; i < 2; i++) {
                    centroidFields[i]
                            = (EditTextComplete) owner.P().findViewById(TriangleFragment.centroidIds[i]);
                }
                return centroidFields;
            case 1:
                EditTextComplete[] circumcenterFields = new EditTextComplete[2];
                for (int i = 0; i < 2; i++) {
                    circumcenterFields[i]
                            = (EditTextComplete) owner.P().findViewById(TriangleFragment.circumcenterIds[i]);
                }
                return circumcenterFields;
            case 2:
                EditTextComplete[] incenterFields = new EditTextComplete[2];
                for (int i = 0; i < 2; i++) {
                    incenterFields[i]
                            = (EditTextComplete) owner.P().findViewById(TriangleFragment.incenterIds[i]);
                }
                return incenterFields;
            case 3:
                EditTextComplete[] orthocenterFields = new EditTextComplete[2];
                for (int i = 0; i < 2; i++) {
                    orthocenterFields[i]
                            = (EditTextComplete) owner.P().findViewById(TriangleFragment.orthocenterIds[i]);
                }
                return orthocenterFields;
            case 4:
                // vertexFieldIds needs at least 3 rows of 2 ids. Row i fills vertexCoordinates[i]
                // and column j fills its j-th field.
                EditTextComplete[][] vertexCoordinates = new EditTextComplete[3][];
                for (int i = 0; i < 3; i++) {
                    EditTextComplete[] xy = new EditTextComplete[2];
                    for (int j = 0; j < 2; j++) {
                        xy[j]
                                = (EditTextComplete) owner.P().findViewById(TriangleFragment.vertexFieldIds[i][j]);
                    }
                    vertexCoordinates[i] = xy;
                }
                return vertexCoordinates;
            case 5:
                return (TableLayout) owner.P().findViewById(R.id.tlCoordinateTable);
            case 6:
                return (TableLayout) owner.P().findViewById(R.id.tlLabelTable);
            case 7:
                return (TextView) owner.P().findViewById(R.id.tvAreaView);
            case 8:
                return (TextView) owner.P().findViewById(R.id.tvCentroidView);
            case 9:
                return (TextView) owner.P().findViewById(R.id.tvCircumcenterView);
            case 10:
                return (TextView) owner.P().findViewById(R.id.tvIncenterView);
            case 11:
                // sideIds needs at least three ids, read at indexes 0 to 2.
                TextView[] sideLabels = new TextView[3];
                for (int i = 0; i < 3; i++) {
                    sideLabels[i] = (TextView) owner.P().findViewById(TriangleFragment.sideIds[i]);
                }
                return sideLabels;
            case 12:
                return (ToggleButtonOrigin) owner.P().findViewById(R.id.tbLabelCentroid);
            case 13:
                return (ToggleButtonOrigin) owner.P().findViewById(R.id.tbLabelCircumcenter);
            case 14:
                return (ToggleButtonOrigin) owner.P().findViewById(R.id.tbLabelIncenter);
            case 15:
                return (ToggleButtonOrigin) owner.P().findViewById(R.id.tbLabelOrthocenter);
        }
        // vertexButtonIds uses the same 3×2 indexing as vertexFieldIds.
        ToggleButtonOrigin[][] vertexLabels = new ToggleButtonOrigin[3][];
        for (int i = 0; i < 3; i++) {
            ToggleButtonOrigin[] xy = new ToggleButtonOrigin[2];
            for (int j = 0; j < 2; j++) {
                xy[j] = (ToggleButtonOrigin) owner.P().findViewById(TriangleFragment.vertexButtonIds[i][j]);
            }
            vertexLabels[i] = xy;
        }
        return vertexLabels;
    }

}
