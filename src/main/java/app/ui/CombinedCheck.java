package app.ui;

import app.geometry.UnitSelection;

public final class CombinedCheck extends o1.f_2 implements n1.l_2 {
    public final int kind;
    public final ReflectDialog2 owner;
    public final n1.l_2 predicate;
    public CombinedCheck(ReflectDialog2 owner, o1.f_2 function, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.predicate = (n1.l_2) function;
    }

    /**
     * Kind 0 checks seconds under DMS-family units; other kinds check minutes under exact DMS
     * units. Outside those unit settings the text always passes. Otherwise numeric text passes
     * even when the wrapped predicate rejects it. Null text passes only through the predicate.
     */
    @Override
    public final Object g(Object obj) {
        switch (kind) {
            case 0:
                String secondsText = (String) obj;
                n1.l_2 secondsPredicate = predicate;
                ReflectDialog2 dialog = owner;
                UnitSelection.CREATOR.getClass();
                if (!app.geometry.TriangleMath.isDmsFamily(dialog.units)) return true;
                return ((Boolean) secondsPredicate.g(secondsText)).booleanValue()
                        || secondsText != null && app.zalterel.math.NumberParser.isNumeric(secondsText);
        }
        String minutesText = (String) obj;
        n1.l_2 minutesPredicate = predicate;
        ReflectDialog2 dialog = owner;
        UnitSelection.CREATOR.getClass();
        if (!app.geometry.TriangleMath.isDmsExact(dialog.units)) return true;
        return ((Boolean) minutesPredicate.g(minutesText)).booleanValue()
                || minutesText != null && app.zalterel.math.NumberParser.isNumeric(minutesText);
    }

}
