package app.ui;

import app.geometry.UnitSelection;

public final class CombinedCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ReflectDialog2 owner;
    public final kotlin.jvm.functions.Function1 predicate;
    public CombinedCheck(ReflectDialog2 owner, kotlin.jvm.internal.Lambda function, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.predicate = (kotlin.jvm.functions.Function1) function;
    }

    /**
     * Kind 0 checks seconds under DMS-family units; other kinds check minutes under exact DMS
     * units. Outside those unit settings the text always passes. Otherwise blank text passes
     * even when the wrapped predicate rejects it. Null text passes only through the predicate.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                String secondsText = (String) obj;
                kotlin.jvm.functions.Function1 secondsPredicate = predicate;
                ReflectDialog2 dialog = owner;
                UnitSelection.CREATOR.getClass();
                if (!app.geometry.TriangleMath.isDmsFamily(dialog.units)) return true;
                return ((Boolean) secondsPredicate.invoke(secondsText)).booleanValue()
                        || secondsText != null && kotlin.text.StringsKt.isBlank(secondsText);
        }
        String minutesText = (String) obj;
        kotlin.jvm.functions.Function1 minutesPredicate = predicate;
        ReflectDialog2 dialog = owner;
        UnitSelection.CREATOR.getClass();
        if (!app.geometry.TriangleMath.isDmsExact(dialog.units)) return true;
        return ((Boolean) minutesPredicate.invoke(minutesText)).booleanValue()
                || minutesText != null && kotlin.text.StringsKt.isBlank(minutesText);
    }

}
