package state;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.geometry.CartesianPoint;
import app.geometry.LengthUnit;
import app.geometry.Line;
import app.geometry.Measure;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.CartesianState;

import range.IndexRange;
import kotlin.text.StringsKt;
import model.Origin;

/**
 * One x/y point: coordinate 0 is x and 1 is y, both in units. The moves (translate, rotate,
 * applyLine) change only user-entered coordinates; computed ones are solved again afterwards.
 */
public final class VertexState {
    public final IndexRange range = new IndexRange(0, 1);
    public final CartesianState[] coordinates = {new CartesianState(), new CartesianState()};
    public final MutableLiveData<LengthUnit> units = new MutableLiveData<>(LengthUnit.UNIVERSAL);
    /**
     * The unit's symbol, as the unit label beside the point shows it.
     */
    public final MediatorLiveData<String> point = new MediatorLiveData<>(LengthUnit.UNIVERSAL.label);

    {
        point.addSource(units, unit -> point.setValue(unit == null ? null : unit.label));
    }

    public final CartesianState coordinate(int index) {
        return coordinates[index];
    }

    public final boolean isUser() {
        for (CartesianState coordinate : coordinates) {
            if (coordinate.origin.getValue() == Origin.User) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both coordinates go back to Unknown and empty; the unit is taken from the settings.
     */
    public final void clear() {
        for (CartesianState coordinate : coordinates) {
            coordinate.reset();
        }
        App instance = App.instance;
        ViewUtils.setValueIfChanged(units, ViewUtils.getApp().getSettings().getLengthUnit());
    }

    /**
     * Texts as read from a file, one per coordinate. A blank text is Unknown. Texts past the second
     * are ignored; a shorter array throws.
     */
    public final void load(String[] texts, LengthUnit unit) {
        for (int index = range.first; index <= range.last; index++) {
            String text = texts[index];
            coordinates[index].setOrigin(StringsKt.isBlank(text) ? Origin.Unknown : Origin.User);
            coordinates[index].setValueText(text);
        }
        ViewUtils.setValueIfChanged(units, unit);
    }

    /**
     * Copies origin and text of both coordinates and the unit; error codes stay.
     */
    public final void copyFrom(VertexState vertex) {
        for (int index = range.first; index <= range.last; index++) {
            coordinates[index].origin.setValue(vertex.coordinates[index].origin.getValue());
            coordinates[index].valueText.setValue(vertex.coordinates[index].valueText.getValue());
        }
        units.setValue(vertex.units.getValue());
    }

    /**
     * A null stored unit counts as UNIVERSAL. User-entered numbers are converted to the new unit;
     * other texts only take the new unit label, and the next solve recomputes them.
     */
    public final void setUnits(LengthUnit unit) {
        LengthUnit fromUnit = units.getValue();
        if (fromUnit == null) {
            fromUnit = LengthUnit.UNIVERSAL;
        }
        if (unit != fromUnit) {
            for (CartesianState coordinate : coordinates) {
                double value = coordinate.getValue();
                if (coordinate.origin.getValue() == Origin.User && ViewUtils.isFinite(value)) {
                    coordinate.setValue(new Measure(value, fromUnit).convertTo(unit).value);
                }
            }
            ViewUtils.setValueIfChanged(units, unit);
        }
    }

    public final boolean hasValue() {
        return ViewUtils.isFinite(coordinates[0].getValue()) && ViewUtils.isFinite(coordinates[1].getValue());
    }

    /**
     * Whether the coordinate of the given dimension (1 x, 2 y) was entered by the user.
     */
    public final boolean hasDimension(int dimension) {
        return coordinates[dimension - 1].origin.getValue() == Origin.User;
    }

    /**
     * The point as solved or entered; NaN where a coordinate has no number.
     */
    public final CartesianPoint point() {
        return new CartesianPoint(coordinates[0].getValue(), coordinates[1].getValue());
    }

    // The same point under the name the draw panels' toggle listener uses.
    public final CartesianPoint getPoint() {
        return point();
    }

    /**
     * Whether both coordinates were entered by the user, so that the point can be rotated or
     * reflected.
     */
    public final boolean isAngleLabelShown() {
        return isBothUser();
    }

    /**
     * Scales each user-entered coordinate's distance from the center's by the factor.
     */
    public final void scale(double factor, CartesianPoint center) {
        moveCoordinate(coordinates[0], (factor - 1.0d) * (coordinates[0].getValue() - center.xCoord));
        moveCoordinate(coordinates[1], (factor - 1.0d) * (coordinates[1].getValue() - center.yCoord));
    }

    /**
     * Moves each user-entered coordinate by its offset.
     */
    public final void translate(double tX, double tY) {
        moveCoordinate(coordinates[0], tX);
        moveCoordinate(coordinates[1], tY);
    }

    private static void moveCoordinate(CartesianState coordinate, double offset) {
        double value = coordinate.getValue();
        if (coordinate.origin.getValue() == Origin.User && ViewUtils.isFinite(value) && ViewUtils.isFinite(offset)) {
            coordinate.setValue(value + offset);
        }
    }

    /**
     * Rotates the point counterclockwise by rotation around center. Both coordinates must be
     * user-entered and the rotation finite.
     */
    public final void rotate(Triangle rotation, CartesianPoint center) {
        if (!isBothUser()) {
            return;
        }
        CartesianPoint point = new CartesianPoint(coordinates[0].getValue(), coordinates[1].getValue());
        CartesianPoint rotated = TriangleMath.rotate(rotation.getValue(), point.minus(center)).plus(center);
        setPoint(rotated);
    }

    /**
     * Replaces the point by its mirror image across the line: reflected = 2 · foot - point. Both
     * coordinates must be user-entered.
     */
    public final void applyLine(Line line) {
        if (!isBothUser()) {
            return;
        }
        CartesianPoint point = new CartesianPoint(coordinates[0].getValue(), coordinates[1].getValue());
        CartesianPoint foot = TriangleMath.intersectLine(line, point);
        setPoint(point.plus(foot.minus(point).scale(2.0d)));
    }

    private boolean isBothUser() {
        return coordinates[0].origin.getValue() == Origin.User && coordinates[1].origin.getValue() == Origin.User;
    }

    // A non-finite result leaves both texts as they were.
    private void setPoint(CartesianPoint point) {
        if (point.isFinite()) {
            coordinates[0].setValue(point.xCoord);
            coordinates[1].setValue(point.yCoord);
        }
    }
}
