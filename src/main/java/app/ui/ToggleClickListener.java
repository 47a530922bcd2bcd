/*
 * Reacts to a click on an origin toggle by switching one triangle value between origin User
 * (toggle checked) and Unknown (unchecked), then updating the keyboard, focus and triangle view to
 * match. onClick branches on the stored variant: 0, 1 and 2 handle an angle, altitude or side in a
 * TriangleSolveFragment; 3 handles a polar vertex in an RtTriangleFragment; 4 and 5 handle a side
 * or angle in an SATriangleFragment; any other value handles a Cartesian vertex in an
 * XYTriangleFragment. target and model are cast per branch, so a caller must pass objects of the
 * types that branch expects, or onClick throws ClassCastException. On checking, branches 3, 4, 5
 * and the default first fill the field with a number taken from the displayed or solved triangle.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.analyze.AltitudeViewModel;
import app.analyze.AngleViewModel;
import app.analyze.AngleItem;
import app.analyze.RepositoryViewModel;
import app.analyze.SideViewModel;
import app.analyze.SideItem;
import app.analyze.TypedHolder;
import app.analyze.TriangleBase;
import app.geometry.CartesianPoint;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.Origin;
import state.Mode;
import state.VertexState;
import app.number.NumberParser;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.CartesianState;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.repository.ValueRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

/**
 * Marks a triangle value as the target to be computed (toggle checked) or as user input again;
 * {@link #variant} selects which kind of value the toggle belongs to.
 */
public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick. The two generic constructors take it from the caller; the
     * typed ones fix it to 2 for a side and 1 for an altitude.
     */
    public final int variant;
    public final ToggleButtonOrigin toggle;
    /**
     * Cast in onClick to the type its branch expects, for example AngleViewModel for 0 or
     * VertexState for the default branch.
     */
    public final Object target;
    /**
     * Position of the value among its edits or the displayed vertices. Branches 3 and default
     * check it against the vertex array. Branches 0 to 2 index the edit arrays directly, so an
     * out-of-range value throws there.
     */
    public final int index;
    /**
     * The hosting fragment, cast per branch to TriangleSolveFragment, RtTriangleFragment,
     * SATriangleFragment or XYTriangleFragment.
     */
    public final androidx.fragment.app.Fragment model;

    public ToggleClickListener(ToggleButtonOrigin toggle, Object target, int index, androidx.fragment.app.Fragment model, int variant) {
        this.variant = variant;
        this.toggle = toggle;
        this.target = target;
        this.index = index;
        this.model = model;
    }

    /**
     * Stores the same fields as the constructor above; only the order of the model and index
     * parameters differs, so the argument types decide which overload a call uses.
     */
    public ToggleClickListener(ToggleButtonOrigin toggle, Object target, androidx.fragment.app.Fragment model, int index, int variant) {
        this.variant = variant;
        this.toggle = toggle;
        this.target = target;
        this.model = model;
        this.index = index;
    }

    /**
     * Fixes variant 2, the side branch.
     */
    public ToggleClickListener(ToggleButtonOrigin toggle, TriangleSolveFragment model, int index, SideViewModel target) {
        this.variant = 2;
        this.toggle = toggle;
        this.model = model;
        this.index = index;
        this.target = target;
    }

    /**
     * Fixes variant 1, the altitude branch.
     */
    public ToggleClickListener(TriangleSolveFragment model, int index, ToggleButtonOrigin toggle, AltitudeViewModel target) {
        this.variant = 1;
        this.model = model;
        this.index = index;
        this.toggle = toggle;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Both origins are read once and reused by every branch.
        Origin user = Origin.User;
        Origin unknown = Origin.Unknown;
        switch (variant) {
            case 0:
                {
                    AngleViewModel angle = (AngleViewModel) target;
                    TriangleSolveFragment fragment = (TriangleSolveFragment) model;
                    boolean checked = toggle.isChecked();
                    // While checked, the value has origin User and pendingOrigin Unknown.
                    // Unchecked, it has origin Unknown and pendingOrigin null.
                    angle.pendingOrigin = checked ? unknown : null;
                    angle.setOrigin(!checked ? unknown : user, false);
                    // Only unchecking releases the angle's coordinate; the side branch releases on
                    // both transitions.
                    if (!checked) {
                        RepositoryViewModel.releaseTriangle(angle.coordinate);
                    }
                    EditTextComplete editText = fragment.getPrimaryEdits()[index];
                    // Checking opens the keyboard on this field with its text selected, so typing
                    // replaces it. Unchecking hides the keyboard for whichever view has focus and
                    // clears that focus, and that view need not be editText.
                    if (checked) {
                        ViewUtils.showKeyboard(editText);
                        editText.selectAll();
                    } else {
                        // getActivity() returns null for a fragment that is not attached;
                        // hideKeyboard then gets null and no focus is cleared.
                        Activity activity = fragment.getActivity();
                        View currentFocus;
                        if (activity != null) {
                            currentFocus = activity.getCurrentFocus();
                        } else {
                            currentFocus = null;
                        }
                        ViewUtils.getApp().hideKeyboard(currentFocus);
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                    }
                    editText.updateErrorIcon();
                    // Only the angle branch revalidates its row after refreshing the error icon.
                    fragment.validateRow(index);
                    return;
                }
            case 1:
                {
                    TriangleSolveFragment fragment = (TriangleSolveFragment) model;
                    AltitudeViewModel altitude = (AltitudeViewModel) target;
                    EditTextComplete editText = fragment.getAltitudeEdits()[index];
                    boolean checked = toggle.isChecked();
                    // Follows the same origin, release and keyboard steps as the angle branch, but
                    // no row validation follows.
                    altitude.pendingOrigin = checked ? unknown : null;
                    altitude.setOrigin(!checked ? unknown : user, false);
                    if (!checked) {
                        RepositoryViewModel.releaseTriangle(altitude.coordinate);
                    }
                    if (checked) {
                        ViewUtils.showKeyboard(editText);
                        editText.selectAll();
                    } else {
                        Activity activity = fragment.getActivity();
                        View currentFocus;
                        if (activity != null) {
                            currentFocus = activity.getCurrentFocus();
                        } else {
                            currentFocus = null;
                        }
                        ViewUtils.getApp().hideKeyboard(currentFocus);
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                    }
                    editText.updateErrorIcon();
                    return;
                }
            case 2:
                {
                    TriangleSolveFragment fragment = (TriangleSolveFragment) model;
                    SideViewModel side = (SideViewModel) target;
                    boolean checked = toggle.isChecked();
                    EditTextComplete editText = fragment.getSideEdits()[index];
                    side.pendingOrigin = checked ? unknown : null;
                    side.setOrigin(!checked ? unknown : user, false);
                    // Unlike the angle and altitude branches, the side's triangle is released
                    // whether the toggle became checked or unchecked.
                    RepositoryViewModel.releaseTriangle(side.side);
                    if (checked) {
                        ViewUtils.showKeyboard(editText);
                        editText.selectAll();
                    } else {
                        Activity activity = fragment.getActivity();
                        View currentFocus;
                        if (activity != null) {
                            currentFocus = activity.getCurrentFocus();
                        } else {
                            currentFocus = null;
                        }
                        ViewUtils.getApp().hideKeyboard(currentFocus);
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                    }
                    editText.updateErrorIcon();
                    return;
                }
            case 3:
                {
                    TypedHolder vertex = (TypedHolder) target;
                    RtTriangleFragment fragment = (RtTriangleFragment) model;
                    boolean checked = toggle.isChecked();
                    // The holder's primary and secondary are cast to the polar radius and angle
                    // states; holders of any other types throw ClassCastException.
                    ValueRepository radius = (PolarState) vertex.primary;
                    PolarAngleState theta = (PolarAngleState) vertex.secondary;
                    // The fields are filled only on checking and only for an index within the
                    // displayed vertices; otherwise they keep their current text.
                    if (checked) {
                        CartesianPoint[] vertices = TriangleBase.displayedVertices();
                        if (index >= 0 && index < vertices.length) {
                            CartesianPoint cartesianPoint = vertices[index];
                            double x = cartesianPoint.xCoord;
                            double y = cartesianPoint.yCoord;
                            // Polar form of the current vertex: distance from the origin and direction in [0, 2pi)
                            double distance = Math.sqrt(y * y + x * x);
                            double direction;
                            // atan(y/x) lies in (-π/2, π/2). It is shifted by π when x is negative
                            // and by 2π when only y is negative, and x near zero maps to 0, 3π/2
                            // or π/2 by the sign of y. For example, (-1, -1) gives π/4 + π = 5π/4,
                            // and (1, -1) gives -π/4 + 2π = 7π/4.
                            if (ViewUtils.isFinite(x) && ViewUtils.isFinite(y)) {
                                if (ViewUtils.isNearZero(x)) {
                                    if (ViewUtils.isNearZero(y)) {
                                        direction = 0.0;
                                    } else if (ViewUtils.isNegative(y)) {
                                        direction = 4.71238898038469;
                                    } else {
                                        direction = 1.5707963267948966;
                                    }
                                } else {
                                    direction = Math.atan(y / x);
                                    if (ViewUtils.isNegative(x)) {
                                        direction += 3.141592653589793;
                                    } else if (ViewUtils.isNegative(y)) {
                                        direction += 6.283185307179586;
                                    }
                                }
                            } else {
                                // A non-finite coordinate leaves the direction NaN, so unless an
                                // angle was already entered the theta field is set to Unknown.
                                direction = Double.NaN;
                            }
                            // Values already entered take precedence over the computed ones
                            double enteredRadius = NumberParser.parseOrDefault((String) radius.valueText.getValue(), Double.NaN);
                            double enteredTheta = theta.getValueRadians();
                            if (!Double.isInfinite(enteredRadius) && !Double.isNaN(enteredRadius)) {
                                distance = enteredRadius;
                            }
                            if (!Double.isInfinite(enteredTheta) && !Double.isNaN(enteredTheta)) {
                                direction = enteredTheta;
                            }
                            if (!Double.isInfinite(distance) && !Double.isNaN(distance)) {
                                radius.setValueText(ViewUtils.formatDouble(distance));
                            } else {
                                radius.setOrigin(unknown);
                            }
                            if (!Double.isInfinite(direction) && !Double.isNaN(direction)) {
                                UnitSelection unitSelection = ViewUtils.getApp().getSettings().getUnitSelection();
                                // The direction in radians is converted through formatResult for
                                // the app-wide unit selection before it is stored.
                                theta.setFromAngle(TriangleMath.formatResult(unitSelection, direction));
                            } else {
                                theta.setOrigin(unknown);
                            }
                        }
                    }
                    // Both polar fields end with this origin, whatever the filling above set, and
                    // the repository update runs only after both are assigned.
                    Origin origin = checked ? user : unknown;
                    radius.setOrigin(origin);
                    theta.setOrigin(origin);
                    TriangleRepository.update(null);
                    // The triangle view marks the vertex as the target while checked and clears
                    // any target when unchecked.
                    if (checked) {
                        fragment.getTriangleView().setVertexTarget(index);
                    } else {
                        fragment.getTriangleView().clearTarget();
                    }
                    return;
                }
            case 4:
                {
                    SideItem side = (SideItem) target;
                    SATriangleFragment fragment = (SATriangleFragment) model;
                    boolean checked = toggle.isChecked();
                    // Here the origin is set before the value is filled, whereas the polar and
                    // Cartesian branches assign origin after filling.
                    Origin origin = !checked ? unknown : user;
                    SideRepository repository = side.sideRecord;
                    repository.setOrigin(origin);
                    if (checked) {
                        // Current sides, angles and vertex points are copied into arrays, and
                        // initialVertices completes the points. The triangle is then solved in
                        // default mode, and this side's length is read from the first component of
                        // the result at side.index.
                        int sideCount = TriangleRepository.sides.length;
                        double[] sideValues = new double[sideCount];
                        for (int i = 0; i < sideCount; i++) {
                            sideValues[i] = TriangleRepository.sides[i].getValue();
                        }
                        int angleCount = TriangleRepository.angles.length;
                        double[] angleValues = new double[angleCount];
                        for (int i = 0; i < angleCount; i++) {
                            angleValues[i] = TriangleRepository.angles[i].getValueRadians();
                        }
                        int vertexCount = TriangleRepository.vertices.length;
                        CartesianPoint[] points = new CartesianPoint[vertexCount];
                        for (int i = 0; i < vertexCount; i++) {
                            points[i] = TriangleRepository.vertices[i].getPoint();
                        }
                        CartesianPoint[] completedPoints = TriangleBase.initialVertices(points);
                        double length = TriangleBase.solve(Mode.DEFAULT, sideValues, angleValues, completedPoints).component1()[side.index];
                        // A length that solving cannot produce falls back to the default scale.
                        // The field gets an empty text only if that fallback is itself not finite.
                        if (Double.isInfinite(length) || Double.isNaN(length)) {
                            length = Triangle.Companion.getDefaultScale() * 1.0;
                        }
                        if (!Double.isInfinite(length) && !Double.isNaN(length)) {
                            repository.setValueText(ViewUtils.formatDouble(length));
                        } else {
                            repository.setValueText("");
                        }
                    }
                    // The side's triangle is released on both transitions, as in the
                    // TriangleSolveFragment side branch.
                    RepositoryViewModel.releaseTriangle(side.sideType);
                    if (checked) {
                        fragment.getTriangleView().setSideTarget(index);
                    } else {
                        fragment.getTriangleView().clearTarget();
                    }
                    return;
                }
            case 5:
                {
                    AngleItem angle = (AngleItem) target;
                    SATriangleFragment fragment = (SATriangleFragment) model;
                    boolean checked = toggle.isChecked();
                    Origin origin = !checked ? unknown : user;
                    AngleState repository = angle.angleRecord;
                    repository.setOrigin(origin);
                    if (checked) {
                        // The angle at vertex angle.index is measured on the displayed vertices; a
                        // non-finite result is stored as NaN under the angle's type.
                        double computed = Triangle.Companion.computeVertexAngle(TriangleBase.displayedVertices(), angle.index);
                        double value = Double.NaN;
                        if (ViewUtils.isFinite(computed)) {
                            value = computed;
                        }
                        repository.setAngle(value, angle.angleType);
                    }
                    RepositoryViewModel.releaseTriangle(angle.angleType);
                    if (checked) {
                        fragment.getTriangleView().setAngleTarget(index);
                    } else {
                        fragment.getTriangleView().clearTarget();
                    }
                    return;
                }
            default:
                {
                    VertexState vertex = (VertexState) target;
                    XYTriangleFragment fragment = (XYTriangleFragment) model;
                    boolean checked = toggle.isChecked();
                    CartesianState[] coordinates = vertex.coordinates;
                    // Each coordinate falls back independently. For example, x text "2" with a
                    // blank y gives x = 2 and y taken from the displayed vertex.
                    if (checked) {
                        CartesianPoint[] vertices = TriangleBase.displayedVertices();
                        if (index >= 0 && index < vertices.length) {
                            CartesianPoint cartesianPoint = vertices[index];
                            // Coordinates already entered take precedence over the current vertex position
                            double x = NumberParser.parseOrDefault((String) coordinates[0].text.getValue(), Double.NaN);
                            double y = NumberParser.parseOrDefault((String) coordinates[1].text.getValue(), Double.NaN);
                            if (Double.isInfinite(x) || Double.isNaN(x)) {
                                x = cartesianPoint.xCoord;
                            }
                            if (Double.isInfinite(y) || Double.isNaN(y)) {
                                y = cartesianPoint.yCoord;
                            }
                            if (!Double.isInfinite(x) && !Double.isNaN(x)) {
                                coordinates[0].setValueText(ViewUtils.formatDouble(x));
                            } else {
                                // A coordinate that is still non-finite after the fallback is
                                // marked Unknown here, but the loop below then gives every
                                // coordinate the toggle's origin.
                                coordinates[0].setOrigin(unknown);
                            }
                            if (!Double.isInfinite(y) && !Double.isNaN(y)) {
                                coordinates[1].setValueText(ViewUtils.formatDouble(y));
                            } else {
                                coordinates[1].setOrigin(unknown);
                            }
                        }
                    }
                    Origin origin = checked ? user : unknown;
                    for (int i = 0; i < coordinates.length; i++) {
                        coordinates[i].setOrigin(origin);
                    }
                    // The repository update runs once, after every coordinate has its final
                    // origin.
                    TriangleRepository.update(null);
                    if (checked) {
                        fragment.getTriangleView().setVertexTarget(index);
                    } else {
                        fragment.getTriangleView().clearTarget();
                    }
                    return;
                }
        }
    }
}
