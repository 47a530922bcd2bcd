/*
 * A Triangle subtype holding a unit selection, theta input and two side inputs. NONE has only an
 * empty angle input.
 */
package app.geometry;

public final class ThetaSolution extends Triangle {

    public static final ThetaSolution NONE = new ThetaSolution(null, AngleInput.EMPTY, null, null);

    public ThetaSolution(UnitSelection unitSelection, AngleInput thetaInput, SideInput sideBInput, SideInput sideCInput) {
        super(unitSelection, thetaInput, sideBInput, sideCInput);
    }
}
