package app.analyze;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies a value read from its owner; which one depends on kind. */
public final class SourceGetter extends Lambda implements Function0 {
    /**
     * kind fixes the runtime type that owner must have: 0 radius input, 1 theta input, 2 altitude,
     * 3 angle, 4 and 5 the same AnalyzeViewModel flag, 6 side, 7 and any other kind coordinate. A mismatched owner throws ClassCastException only when invoke runs.
     */
    public final int kind;
    public final Object owner;

    public SourceGetter(int i, Object obj) {
        super(0);
        kind = i;
        owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((RadiusInputViewModel) owner).updating;
            case 1:
                return ((ThetaInputViewModel) owner).updating;
            case 2:
                return ((AltitudeViewModel) owner).updating;
            case 3:
                return ((AngleViewModel) owner).updating;
            case 4:
                return ((AnalyzeViewModel) owner).updatingOrigin;
            case 5:
                return ((AnalyzeViewModel) owner).updatingOrigin;
            case 6:
                return ((SideViewModel) owner).updatingOrigin;
            default:
                return ((CoordinateViewModel) owner).analyzing;
        }
    }
}
