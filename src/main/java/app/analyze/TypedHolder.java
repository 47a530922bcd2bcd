package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import action.RtCoordinate;
import app.geometry.CartesianPoint;
import app.geometry.LengthUnit;
import app.geometry.Line;
import app.geometry.PolarPoint;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.triangle.EditCompleteListener;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;

import kotlin.text.StringsKt;
import model.Origin;

/**
 * Two-slot holder whose slot contents depend on type: 18 holds one Boolean LiveData in both slots,
 * 19 a radius and a direction (PolarState, PolarAngleState), 20 a coordinate model and the field
 * it completes, and 0 the radius and direction view models of one RT vertex. Each method casts
 * primary and secondary to the types it needs. (The app part of PolarInput.)
 */
public final class TypedHolder<A, B> implements EditCompleteListener {

    public final int type;
    public A primary;
    public B secondary;

    /**
     * Default slots per type.
     */
    @SuppressWarnings("unchecked")
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 18:
                this.primary = (A) new MutableLiveData(Boolean.FALSE);
                // Both slots refer to one instance, so a change made through either is seen
                // through the other.
                this.secondary = (B) this.primary;
                return;
            default:
                this.primary = (A) new PolarState();
                this.secondary = (B) new PolarAngleState();
                return;
        }
    }

    public TypedHolder(A first, int type, B second) {
        this.type = type;
        this.primary = first;
        this.secondary = second;
    }

    @SuppressWarnings("unchecked")
    public TypedHolder(SavedStateHandle savedStateHandle, int index) {
        this.type = 0;
        this.primary = (A) new VertexRadiusViewModel(savedStateHandle, index);
        this.secondary = (B) new VertexThetaViewModel(savedStateHandle, index);
    }

    /**
     * The new value is read from the EditTextComplete held in secondary; the argument is not
     * used. A blank or null value marks the field Unknown. The repository solves again in both
     * branches.
     */
    @Override
    public void onEditComplete(EditTextComplete editTextComplete, boolean keepPrevious) {
        String value = ((EditTextComplete) this.secondary).getValue();
        CoordinateViewModel field = (CoordinateViewModel) this.primary;
        if (keepPrevious) {
            field.applyOrigin(field.lastOrigin, false);
        }
        else {
            field.applyOrigin(value != null && !StringsKt.isBlank(value) ? Origin.User : Origin.Unknown, true);
            if (!field.analyzing) {
                field.coordinate.setValueText(value != null ? value : "");
            }
        }
        TriangleRepository.solveStatusView(field.vertex);
    }

    /**
     * This holder's states take the origin, text and unit of polar's radius, then the origin and
     * the three texts of its direction. Both holders must hold radius and direction states.
     */
    public void copyFrom(TypedHolder polar) {
        PolarState gCoordinate = (PolarState) this.primary;
        PolarState rCoordinate = (PolarState) polar.primary;
        gCoordinate.originSource.setValue(rCoordinate.origin.getValue());
        gCoordinate.valueTextSource.setValue(rCoordinate.valueText.getValue());
        gCoordinate.unitsSource.setValue(rCoordinate.units.getValue());
        PolarAngleState thetaCoordinate = (PolarAngleState) this.secondary;
        PolarAngleState thetaCoordinate2 = (PolarAngleState) polar.secondary;
        thetaCoordinate.originSource.setValue(thetaCoordinate2.origin.getValue());
        thetaCoordinate.thetaSource.setValue(thetaCoordinate2.thetaText.getValue());
        thetaCoordinate.minutesSource.setValue(thetaCoordinate2.minutesText.getValue());
        thetaCoordinate.secondsSource.setValue(thetaCoordinate2.secondsText.getValue());
    }

    /**
     * Returns PolarPoint.INVALID unless both radius and direction have an origin other than
     * Unknown and both parse to finite values.
     */
    public PolarPoint toPolarCoordinate() {
        PolarState radius = (PolarState) this.primary;
        Origin radiusState = (Origin) radius.origin.getValue();
        Origin cirUnknown = Origin.Unknown;
        boolean radiusKnown = radiusState != null && radiusState != cirUnknown;
        PolarPoint result = PolarPoint.INVALID;
        if (radiusKnown) {
            PolarAngleState angle = (PolarAngleState) this.secondary;
            Origin angleState = (Origin) angle.origin.getValue();
            if (angleState != null && angleState != cirUnknown) {
                double length = radius.getValue();
                double compound = angle.getValueRadians();
                if (ViewUtils.isFinite(length) && ViewUtils.isFinite(compound)) {
                    result = new PolarPoint(length, compound);
                }
            }
        }
        return result;
    }

    /**
     * Whether dimension 2, the direction, was entered by the user (what rotating needs).
     */
    public boolean hasUserValue() {
        Origin angleState = (Origin) ((PolarAngleState) this.secondary).origin.getValue();
        return angleState != null && angleState == Origin.User;
    }

    /**
     * The direction is read only when the radius is not user-set.
     */
    public boolean isAnyUserSet() {
        Origin radiusState = (Origin) ((PolarState) this.primary).origin.getValue();
        Origin cirUser = Origin.User;
        boolean radiusSet = radiusState != null && radiusState == cirUser;
        if (!radiusSet) {
            Origin angleState = (Origin) ((PolarAngleState) this.secondary).origin.getValue();
            return angleState != null && angleState == cirUser;
        }
        return true;
    }

    /**
     * Whether both radius and direction were entered by the user, so that the point can be moved,
     * scaled or reflected.
     */
    public boolean isLabelShown() {
        Origin radiusState = (Origin) ((PolarState) this.primary).origin.getValue();
        Origin angleState = (Origin) ((PolarAngleState) this.secondary).origin.getValue();
        return radiusState == Origin.User && angleState == Origin.User;
    }

    /**
     * Type 18 goes back to false; every other type is treated as a radius and direction pair.
     */
    public void clear() {
        switch (this.type) {
            case 18:
                ViewUtils.setValueIfChanged((MutableLiveData) this.primary, Boolean.FALSE);
                return;
            default:
                ((PolarState) this.primary).reset();
                ((PolarAngleState) this.secondary).reset();
                return;
        }
    }

    /**
     * Rotates the point by rotation around center. Nothing changes unless the direction is
     * user-set and the rotation value is finite.
     */
    public void rotate(Triangle rotation, CartesianPoint center) {
        PolarAngleState thetaCoordinate = (PolarAngleState) this.secondary;
        Origin angleState = (Origin) thetaCoordinate.origin.getValue();
        Origin cirUser = Origin.User;
        if (angleState == null || angleState != cirUser) {
            return;
        }
        UnitSelection angleUnit = thetaCoordinate.getUnitsOrDefault();
        double rotateA = rotation.getValue();
        if (angleUnit == null || Double.isInfinite(rotateA) || Double.isNaN(rotateA)) {
            return;
        }
        // The center counts as off the origin when either coordinate is finite and non-zero. Only
        // then is a full Cartesian round trip needed, and only then must the radius also be
        // user-set.
        if (ViewUtils.isFinite(center.xCoord) && !ViewUtils.isNearZero(center.xCoord) || ViewUtils.isFinite(center.yCoord) && !ViewUtils.isNearZero(center.yCoord)) {
            PolarState rCoordinate = (PolarState) this.primary;
            Origin radiusState = (Origin) rCoordinate.origin.getValue();
            if (radiusState == null || radiusState != cirUser) {
                return;
            }
            double radiusValue = rCoordinate.getValue();
            double thetaGetD = thetaCoordinate.getValueRadians();
            PolarPoint polar;
            if (ViewUtils.isFinite(radiusValue) && ViewUtils.isFinite(thetaGetD)) {
                double x = ViewUtils.isNearZero(radiusValue) ? 0.0d : Math.cos(thetaGetD) * radiusValue;
                double y = !ViewUtils.isNearZero(radiusValue) ? Math.sin(thetaGetD) * radiusValue : 0.0d;
                // Rotation is applied to the offset from center and the center is added back. With
                // r = 2, θ = 0, center (1, 0) and a rotation of π, the point lands on (0, 0).
                CartesianPoint rotated = TriangleMath.rotate(rotateA, new CartesianPoint(x - center.xCoord, y - center.yCoord));
                polar = new PolarPoint(new CartesianPoint(rotated.xCoord + center.xCoord, rotated.yCoord + center.yCoord));
            } else {
                polar = PolarPoint.INVALID;
            }
            if (ViewUtils.isFinite(polar.radius) && ViewUtils.isFinite(polar.radians)) {
                Triangle anglePhase = TriangleMath.formatResult(angleUnit, polar.radians);
                // Radius and direction are written together, and only when the converted angle is
                // valid, so a failed conversion leaves both fields as they were.
                if (anglePhase.isValid()) {
                    rCoordinate.setValueText(ViewUtils.formatDouble(polar.radius));
                    thetaCoordinate.setFromAngle(anglePhase);
                    return;
                }
                return;
            }
            return;
        }
        // Around the origin the radius cannot change, so only the direction is advanced and the
        // radius origin is not checked.
        thetaCoordinate.setFromAngle(TriangleMath.formatResult(angleUnit, thetaCoordinate.getValueRadians() + rotateA));
    }

    /**
     * Scales the point's distance from center by factor. Both fields must be user-set. With r = 2,
     * θ = 0, center (1, 0) and factor 3, the offset (1, 0) becomes (3, 0), giving the point (4,
     * 0): radius 4, angle 0.
     */
    public void scale(double factor, CartesianPoint center) {
        PolarState rCoordinate = (PolarState) this.primary;
        Origin radiusState = (Origin) rCoordinate.origin.getValue();
        Origin cirUser = Origin.User;
        boolean angleSet = true;
        boolean radiusSet = radiusState != null && radiusState == cirUser;
        PolarAngleState thetaCoordinate = (PolarAngleState) this.secondary;
        Origin angleState = (Origin) thetaCoordinate.origin.getValue();
        if (angleState == null || angleState != cirUser) {
            angleSet = false;
        }
        if (!radiusSet || !angleSet) {
            return;
        }
        double radiusValue = rCoordinate.getValue();
        double angleValue = thetaCoordinate.getValueRadians();
        // A zero radius maps to the origin whatever the angle value is.
        double x = (ViewUtils.isNearZero(radiusValue) ? 0.0d : Math.cos(angleValue) * radiusValue) - center.xCoord;
        double y = (ViewUtils.isNearZero(radiusValue) ? 0.0d : Math.sin(angleValue) * radiusValue) - center.yCoord;
        PolarPoint scaled = new PolarPoint(new CartesianPoint((x * factor) + center.xCoord, (y * factor) + center.yCoord));
        rCoordinate.setValueText(ViewUtils.formatDouble(scaled.radius));
        UnitSelection angleUnit = thetaCoordinate.getUnitsOrDefault();
        thetaCoordinate.setFromAngle(TriangleMath.formatResult(angleUnit, scaled.radians));
    }

    /**
     * Both fields must be user-set. The point is replaced by its mirror image across the line:
     * reflected = 2 · foot - point. For a line along x, (1, 1) becomes (1, -1), giving radius √2
     * and angle 7π/4.
     */
    public void snapToAngle(Line snapAngle) {
        PolarState rCoordinate = (PolarState) this.primary;
        Origin radiusState = (Origin) rCoordinate.origin.getValue();
        Origin cirUser = Origin.User;
        boolean bothSet = radiusState != null && radiusState == cirUser;
        PolarAngleState thetaCoordinate = (PolarAngleState) this.secondary;
        Origin angleState = (Origin) thetaCoordinate.origin.getValue();
        if (angleState == null || angleState != cirUser) {
            bothSet = false;
        }
        if (!bothSet) {
            return;
        }
        CartesianPoint pt = new CartesianPoint(new PolarPoint(rCoordinate.getValue(), thetaCoordinate.getValueRadians()));
        CartesianPoint projPoint = TriangleMath.intersectLine(snapAngle, pt);
        // Mirror the point across the line.
        CartesianPoint reflected = pt.plus(projPoint.minus(pt).scale(2.0d));
        PolarPoint polar = new PolarPoint(reflected);
        rCoordinate.setValueText(ViewUtils.formatDouble(polar.radius));
        thetaCoordinate.setFromAngle(TriangleMath.formatResult(thetaCoordinate.getUnitsOrDefault(), polar.radians));
    }

    /**
     * Translates the point by (dx, dy) in Cartesian space. For example r = 1, θ = 0 moved by (0,
     * 1) gives (1, 1), that is radius √2 and angle π/4. Nothing is written unless both fields are
     * user-set, both values are finite and the new angle is valid.
     */
    public void translate(double dx, double dy) {
        PolarState rCoordinate = (PolarState) this.primary;
        Origin radiusState = (Origin) rCoordinate.origin.getValue();
        Origin cirUser = Origin.User;
        if (radiusState == null || radiusState != cirUser) {
            return;
        }
        PolarAngleState thetaCoordinate = (PolarAngleState) this.secondary;
        Origin angleState = (Origin) thetaCoordinate.origin.getValue();
        if (angleState == null || angleState != cirUser) {
            return;
        }
        double radiusValue = rCoordinate.getValue();
        double thetaGetD = thetaCoordinate.getValueRadians();
        if (!ViewUtils.isFinite(radiusValue) || !ViewUtils.isFinite(thetaGetD)) {
            return;
        }
        double x = ViewUtils.isNearZero(radiusValue) ? 0.0 : Math.cos(thetaGetD) * radiusValue;
        double y = ViewUtils.isNearZero(radiusValue) ? 0.0 : Math.sin(thetaGetD) * radiusValue;
        PolarPoint moved = new PolarPoint(new CartesianPoint(x + dx, y + dy));
        Triangle anglePhase = TriangleMath.formatResult(thetaCoordinate.getUnitsOrDefault(), moved.radians);
        if (!anglePhase.isValid()) {
            return;
        }
        rCoordinate.setValueText(ViewUtils.formatDouble(moved.radius));
        thetaCoordinate.setFromAngle(anglePhase);
    }

    /**
     * The radius text comes from coordinate.first, the direction's texts from coordinate.second,
     * with a null theta becoming empty. A blank radius becomes Unknown but its text is still
     * written.
     */
    public void load(RtCoordinate coordinate, LengthUnit unit, UnitSelection angleUnit) {
        String rString = coordinate.first;
        AngleState angleFields = coordinate.second;
        String mString = (String) angleFields.thetaSource.getValue();
        if (mString == null) {
            App app = App.instance;
            mString = "";
        }
        String sString = (String) angleFields.minutesSource.getValue();
        String thetaString = (String) angleFields.secondsSource.getValue();
        PolarState rCoordinate = (PolarState) this.primary;
        rCoordinate.setOrigin(StringsKt.isBlank(rString) ? Origin.Unknown : Origin.User);
        rCoordinate.setValueText(rString);
        ViewUtils.setValueIfChanged(rCoordinate.unitsSource, unit);
        ((PolarAngleState) this.secondary).setUserInput(mString, sString, thetaString, angleUnit);
    }
}
