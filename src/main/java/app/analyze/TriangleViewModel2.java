/*
 * View model that merges the triangle's sides, angles and polar vertices into one mediator,
 * stateMediator, and also exposes per-vertex label and value mediators. The constructor reads the
 * shared arrays from TriangleRepository. Each side, angle and vertex component pairs its origin
 * with its text in a child mediator, added to stateMediator under one SolutionObserver; angle
 * parts also add minutes and seconds sources, and the AAO category and target go to a
 * ResultObserver. Two later loops build angleLabels from each vertex's two origins, and
 * angleValues from its primary error message and secondary display value. buildState turns these
 * records into an AaoTriangle.
 */
package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.repository.TriangleValueState;
import com.lanledex.zalterel.repository.ValueRepository;
import app.geometry.CartesianPoint;
import app.geometry.PolarPoint;
import state.Mode;
import app.model.AaoState;
import model.Origin;

/**
 * A view model for triangle observations.
 * <p>
 * Combines the observable side, angle, polar point and AAO data of the
 * triangle repository into a single mediator.
 */
public final class TriangleViewModel2 extends SolverViewModel {
    public final MediatorLiveData stateMediator;
    public final TypedHolder[] angleItems;

    /**
     * Initializes a new triangle observations view model.
     *
     * @param savedStateHandle Handle for saving data across the
     *                         create/destroy lifecycle of the view model.
     */
    public TriangleViewModel2(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        SideRepository[] triangleSide = TriangleRepository.sides;
        AngleState[] triangleAngle = TriangleRepository.angles;
        AaoState aaoState = TriangleRepository.aaoState;

        // Each holder's primary must be a PolarState and its secondary a PolarAngleState, or the
        // casts below throw ClassCastException.
        TypedHolder[] componentValues = TriangleRepository.rtVerticesA;

        // Update the includesData data when either the sides/angles or category changes.
        MediatorLiveData allColumns = new MediatorLiveData();
        // Here the SolutionObserver is built from the AaoState in mode 0, and one instance serves
        // every input source added below.
        Observer<String> includesDataObserver = new SolutionObserver(aaoState, triangleSide, triangleAngle, componentValues, allColumns, 0);

        for (SideRepository columnValues : triangleSide) {
            MutableLiveData origin = columnValues.origin;
            MutableLiveData text = columnValues.valueText;
            // Sides build the pair mediator directly, while angles and angle components below
            // start from ViewModelHelpers.combine; mapper modes 9 and 10 are attached in both
            // cases.
            MediatorLiveData combined = new MediatorLiveData();
            ObserverMapper originMapper = new ObserverMapper(text, combined, 9);
            ObserverMapper textMapper = new ObserverMapper(origin, combined, 10);
            combined.addSource(origin, originMapper);
            combined.addSource(text, textMapper);
            allColumns.addSource(combined, includesDataObserver);
        }

        for (TriangleValueState columnValues : triangleAngle) {
            MutableLiveData origin = columnValues.origin;
            MutableLiveData text = columnValues.thetaText;
            MediatorLiveData combined = ViewModelHelpers.combine(origin, "origin", text, "text");
            ObserverMapper originMapper = new ObserverMapper(text, combined, 9);
            ObserverMapper textMapper = new ObserverMapper(origin, combined, 10);
            combined.addSource(origin, originMapper);
            combined.addSource(text, textMapper);
            allColumns.addSource(combined, includesDataObserver);
            MutableLiveData angleOrigin = columnValues.origin;
            MutableLiveData format = columnValues.units;
            // The minutes and seconds sources also take the origin and units, so editing either
            // one reruns the observer.
            allColumns.addSource(TriangleBase.combineMinutes(angleOrigin, format, columnValues.minutesText), includesDataObserver);
            allColumns.addSource(TriangleBase.combineSeconds(angleOrigin, format, columnValues.secondsText), includesDataObserver);
        }

        for (TypedHolder componentValue : componentValues) {
            // Each polar vertex contributes two inputs: the primary value with its origin and
            // text, and the secondary angle with its origin, theta text, minutes and seconds.
            ValueRepository primary = (PolarState) componentValue.primary;
            MutableLiveData primaryOrigin = primary.origin;
            MutableLiveData primaryText = primary.valueText;
            MediatorLiveData primaryCombined = new MediatorLiveData();
            ObserverMapper primaryOriginMapper = new ObserverMapper(primaryText, primaryCombined, 9);
            ObserverMapper primaryTextMapper = new ObserverMapper(primaryOrigin, primaryCombined, 10);
            primaryCombined.addSource(primaryOrigin, primaryOriginMapper);
            primaryCombined.addSource(primaryText, primaryTextMapper);
            allColumns.addSource(primaryCombined, includesDataObserver);

            TriangleValueState secondary = (PolarAngleState) componentValue.secondary;
            MutableLiveData secondaryOrigin = secondary.origin;
            MutableLiveData secondaryText = secondary.thetaText;
            MediatorLiveData secondaryCombined = ViewModelHelpers.combine(secondaryOrigin, "origin", secondaryText, "text");
            ObserverMapper secondaryOriginMapper = new ObserverMapper(secondaryText, secondaryCombined, 9);
            ObserverMapper secondaryTextMapper = new ObserverMapper(secondaryOrigin, secondaryCombined, 10);
            secondaryCombined.addSource(secondaryOrigin, secondaryOriginMapper);
            secondaryCombined.addSource(secondaryText, secondaryTextMapper);
            allColumns.addSource(secondaryCombined, includesDataObserver);
            MutableLiveData angleOrigin = secondary.origin;
            MutableLiveData format = secondary.units;
            allColumns.addSource(TriangleBase.combineMinutes(angleOrigin, format, secondary.minutesText), includesDataObserver);
            allColumns.addSource(TriangleBase.combineSeconds(angleOrigin, format, secondary.secondsText), includesDataObserver);
        }

        // The AAO pair goes to a separate ResultObserver, with mapper modes 11 and 12 instead of
        // the modes 3 to 6 used in the solver view model.
        Observer<String> anyColumnUpdatedObserver = new ResultObserver(triangleSide, triangleAngle, componentValues, allColumns, 0);
        MutableLiveData category = aaoState.category;
        MutableLiveData target = aaoState.target;
        MediatorLiveData aaoCombined = new MediatorLiveData();
        aaoCombined.addSource(category, new ObserverMapper(target, aaoCombined, 11));
        aaoCombined.addSource(target, new ObserverMapper(category, aaoCombined, 12));
        allColumns.addSource(aaoCombined, anyColumnUpdatedObserver);

        // Sources only run while stateMediator has an active observer, as with any LiveData
        // mediator.
        stateMediator = allColumns;

        // angleItems is read from the same TriangleRepository.rtVerticesA field as
        // componentValues.
        angleItems = TriangleRepository.rtVerticesA;

        {
            // register observer for updates to each primary origin and it's secondary state
            // they're essentially combined into a single update.
            final int length = angleItems.length;
            final MutableLiveData[] originLabels = new MutableLiveData[length];

            // Each label mediator is keyed "origin0" for the primary and "origin1" for the
            // secondary origin, with mapper 7 on the primary and 8 on the secondary; index i of
            // angleLabels matches index i of angleItems.
            for (int i = 0; i < length; ++i) {
                final TypedHolder coordinate = angleItems[i];
                final MutableLiveData left = ((PolarState) coordinate.primary).origin;
                final MutableLiveData right = ((PolarAngleState) coordinate.secondary).origin;
                final MediatorLiveData origin = ViewModelHelpers.combine(left, "origin0", right, "origin1");
                ObserverMapper leftMapper = new ObserverMapper(right, origin, 7);
                ObserverMapper rightMapper = new ObserverMapper(left, origin, 8);
                origin.addSource(left, leftMapper);
                origin.addSource(right, rightMapper);
                originLabels[i] = origin;
            }
            angleLabels = originLabels;
        }

        {
            // register observer for updates to each primary text value and it's secondary state

            // they're essentially combined into a single update.
            final int length = TriangleRepository.rtVerticesA.length;
            final MutableLiveData[] valuePairs = new MutableLiveData[length];

            // Here the mediator is the first mapper argument, as in AngleItem and SideItem, unlike
            // the pair mediators above where it comes second.
            for (int i = 0; i < length; ++i) {
                final TypedHolder coordinate = TriangleRepository.rtVerticesA[i];
                // These casts require errorMessage to be a MediatorLiveData and displayValue a
                // MutableLiveData at runtime; left is cast back to MutableLiveData for its mapper.
                final MediatorLiveData left = (MediatorLiveData) ((PolarState) coordinate.primary).errorMessage;
                final MutableLiveData right = (MutableLiveData) ((PolarAngleState) coordinate.secondary).displayValue;
                final MediatorLiveData values = new MediatorLiveData();
                ObserverMapper leftMapper = new ObserverMapper(values, right, 13);
                ObserverMapper rightMapper = new ObserverMapper(values, (MutableLiveData) left, 14);
                values.addSource(left, leftMapper);
                values.addSource(right, rightMapper);
                valuePairs[i] = values;
            }
            angleValues = valuePairs;
        }
    }

    /**
     * Live data for the triangle properties of the angular point label.
     */
    public final MutableLiveData[] angleLabels;

    /**
     * Live data for the triangle properties of the angular point value.
     */
    public final MutableLiveData[] angleValues;

    /**
     * Workhorse method to compile user data into a held {@link AaoTriangle} instance
     * transmitted to the view.
     *
     * @param triangleSide    side data
     * @param triangleAngle   angle data
     * @param triangleAao     current AAO configuration of the triangle
     * @param componentValues edited coordinate data
     * @param activeState     active state passed on to the triangle
     * @return A {@link AaoTriangle} with the current ui values.
     */
    public static final AaoTriangle buildState(
            SideRepository[] triangleSide,
            AngleState[] triangleAngle,
            Triangle.AAO triangleAao,
            TypedHolder[] componentValues,
            Mode activeState) {
        // Side values are copied in order by getValue into an array as long as triangleSide, and
        // the later arrays follow the same pattern.
        final int length = triangleSide.length;
        final var sideArray = new double[length];

        // pull side values from triangle side
        for (int i = 0; i < length; ++i) {
            sideArray[i] = triangleSide[i].getValue();
        }

        // radiusArray holds the angle degrees from getDegrees, one per angle record.
        final int radiusLength = triangleAngle.length;
        final var radiusArray = new double[radiusLength];
        for (int i = 0; i < radiusLength; ++i) {
            radiusArray[i] = triangleAngle[i].getDegrees();
        }

        final int originLength = componentValues.length;
        final var originOfArray = new Origin[originLength][];
        // Each vertex gets a two-entry origin pair: index 0 comes from the primary PolarState and
        // index 1 from the secondary PolarAngleState, with a null origin read as Origin.Unknown.
        for (int i = 0; i < originLength; ++i) {
            final var originOfPair = new Origin[2];

            for (int j = 0; j < 2; ++j) {
                Origin origin = Origin.Unknown;
                Origin value;
                if (j != 0) {
                    if (j != 1) {
                        // Unexpected component index; the origin stays unknown.
                        App app = App.instance;
                    } else {
                        value = (Origin) ((PolarAngleState) componentValues[i].secondary).origin.getValue();
                        if (value != null) {
                            origin = value;
                        }
                    }
                } else {
                    value = (Origin) ((PolarState) componentValues[i].primary).origin.getValue();
                    if (value != null) {
                        origin = value;
                    }
                }
                originOfPair[j] = origin;
            }
            originOfArray[i] = originOfPair;
        }

        final int coordinatesLength = componentValues.length;
        final var polarArray = new PolarPoint[coordinatesLength];

        for (int i = 0; i < coordinatesLength; ++i) {
            // toPolarCoordinate turns each holder into a PolarPoint, in the order of
            // componentValues.
            polarArray[i] = componentValues[i].toPolarCoordinate();
        }

        // Exactly three points are built, so componentValues needs at least three holders or this
        // loop throws ArrayIndexOutOfBoundsException; holders past the third are converted to
        // polar but not passed on.
        final var pointArray = new CartesianPoint[3];
        for (int i = 0; i < 3; ++i) {
            // Each point is built from its polar counterpart through the
            // CartesianPoint(PolarPoint) constructor.
            pointArray[i] = new CartesianPoint(polarArray[i]);
        }

        return new AaoTriangle(sideArray, radiusArray, triangleAao, pointArray, activeState);
    }
}
