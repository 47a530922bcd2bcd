/*
 * View model that wires every editable triangle input into one mediator, vertexResults, and
 * rebuilds the solution on any change. The constructor first creates three SideItem and three
 * AngleItem wrappers and then reads the shared arrays from TriangleRepository. For each side,
 * angle and vertex coordinate, it merges the origin with its text and adds that pair as a mediator
 * source; angle minutes and seconds, the state units and the AAO category and target are added the
 * same way. buildSolution is the static step that SolveObserver and DispatchObserver call to
 * produce the value.
 */
package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.repository.TriangleValueState;
import com.lanledex.zalterel.repository.ValueRepository;
import app.geometry.CartesianPoint;
import app.geometry.TriangleSnapshot;
import state.Mode;
import app.model.AaoState;
import model.Origin;
import state.VertexState;

/**
 * View model that gathers the editable triangle inputs and builds the solution.
 */
public final class TriangleSolverViewModel extends SolverViewModel {
    public final MediatorLiveData vertexResults;
    public final MediatorLiveData totals;
    public final SideItem[] sideItems;
    public final AngleItem[] angleItems;

    static {
        var empty = new CartesianPoint[3];
        for (int i = 0; i < 3; i++) {
            empty[i] = new CartesianPoint(Double.NaN, Double.NaN);
        }
        var EMPTY_SHAPE = new CartesianPoint[2];
        for (int i = 0; i < 2; i++) {
            EMPTY_SHAPE[i] = new CartesianPoint(Double.NaN, Double.NaN);
        }
    }

    /**
     * Initializes a new triangle solver view model.
     *
     * @param savedStateHandle Handle for saving data across the
     *                         create/destroy lifecycle of the view model.
     */
    public TriangleSolverViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        this.sideItems = new SideItem[3];
        var n = 0;
        // The loop index is copied before incrementing, so items are created for indexes 0, 1 and
        // 2 in order, each with this view model as parent.
        while (n < 3) {
            var index = n;
            n = index + 1;
            this.sideItems[index] = new SideItem(this, savedStateHandle, index);
        }
        this.angleItems = new AngleItem[3];
        int n2 = 0;
        while (n2 < 3) {
            int index = n2;
            n2 = index + 1;
            AngleItem[] angleItems = this.angleItems;
            angleItems[index] = new AngleItem(this, savedStateHandle, index);
        }
        // These are the same static repository arrays the items wrap, so the observers below read
        // the live records behind sideItems and angleItems.
        SideRepository[] ArrayOfSide = TriangleRepository.sides;
        AngleState[] ArrayOfAngle = TriangleRepository.angles;
        TriangleStateViewModel triangleState = TriangleRepository.triangleState;
        AaoState aaoState = TriangleRepository.aaoState;
        VertexState[] ArrayOfVertex = TriangleRepository.vertices;
        // Update the solution data when the editable inputs change.
        MediatorLiveData mediator = new MediatorLiveData();
        // One SolveObserver instance is shared by every input source below, so any change runs the
        // same full rebuild into the mediator.
        Observer<String> solutionObserver = new SolveObserver(triangleState, aaoState, ArrayOfSide, ArrayOfAngle, ArrayOfVertex, mediator);

        for (SideRepository triangleSide : ArrayOfSide) {
            MutableLiveData origin = triangleSide.origin;
            MutableLiveData text = triangleSide.valueText;
            // Each origin and text pair is merged into its own mediator, with mapper mode 9 on the
            // origin and mode 10 on the text; each mapper is given the other source and the pair
            // mediator.
            MediatorLiveData combine1 = ViewModelHelpers.combine(origin, "origin", text, "text");
            combine1.addSource(origin, new ObserverMapper(text, combine1, 9));
            combine1.addSource(text, new ObserverMapper(origin, combine1, 10));
            mediator.addSource(combine1, solutionObserver);
        }

        for (TriangleValueState triangleAngle : ArrayOfAngle) {
            {
                MutableLiveData origin = triangleAngle.origin;
                MutableLiveData text = triangleAngle.thetaText;
                MediatorLiveData combine1 = ViewModelHelpers.combine(origin, "origin", text, "text");
                combine1.addSource(origin, new ObserverMapper(text, combine1, 9));
                combine1.addSource(text, new ObserverMapper(origin, combine1, 10));
                mediator.addSource(combine1, solutionObserver);
            }

            // Minutes and seconds are combined with the angle's origin and units, so a change to
            // the unit format also reruns the solve.
            MutableLiveData angleOrigin = triangleAngle.origin;
            MutableLiveData format = triangleAngle.units;

            // Trigger the observer when the min inputs are modified.
            mediator.addSource(TriangleBase.combineMinutes(angleOrigin, format, triangleAngle.minutesText), solutionObserver);

            // Trigger the observer when the sec inputs are modified.
            mediator.addSource(TriangleBase.combineSeconds(angleOrigin, format, triangleAngle.secondsText), solutionObserver);
        }

        // Mode 0 makes the DispatchObserver cast each value from stateCombined to
        // TriangleSnapshot, so mappers 3 and 4 must emit that type.
        Observer dispatchObserver = new DispatchObserver(aaoState, ArrayOfSide, ArrayOfAngle, ArrayOfVertex, mediator, 0);
        MutableLiveData stateCategory = triangleState.unit;
        MutableLiveData stateTarget = triangleState.units;
        MediatorLiveData stateCombined = new MediatorLiveData();
        stateCombined.addSource(stateCategory, new ObserverMapper(stateTarget, stateCombined, 3));
        stateCombined.addSource(stateTarget, new ObserverMapper(stateCategory, stateCombined, 4));
        mediator.addSource(stateCombined, dispatchObserver);

        // The AAO category and target feed a SolutionObserver in mode 1 rather than the shared
        // SolveObserver.
        Observer<String> aggregate = new SolutionObserver(triangleState, ArrayOfSide, ArrayOfAngle, ArrayOfVertex, mediator, 1);
        MutableLiveData aaoCategory = aaoState.category;
        MutableLiveData aaoTarget = aaoState.target;
        MediatorLiveData aaoCombined = new MediatorLiveData();
        aaoCombined.addSource(aaoCategory, new ObserverMapper(aaoTarget, aaoCombined, 5));
        aaoCombined.addSource(aaoTarget, new ObserverMapper(aaoCategory, aaoCombined, 6));
        mediator.addSource(aaoCombined, aggregate);

        // Only coordinates 0 and 1 of each vertex are wired, and each gets the same origin and
        // text pairing as the sides and angles.
        for (VertexState vertex : ArrayOfVertex) {
            {
                ValueRepository coordinate0 = vertex.coordinate(0);
                MutableLiveData origin = coordinate0.origin;
                MutableLiveData text = coordinate0.valueText;
                MediatorLiveData c2 = ViewModelHelpers.combine(origin, "origin", text, "text");
                c2.addSource(origin, new ObserverMapper(text, c2, 9));
                c2.addSource(text, new ObserverMapper(origin, c2, 10));
                mediator.addSource(c2, solutionObserver);
            }

            {
                ValueRepository coordinate1 = vertex.coordinate(1);
                MutableLiveData origin = coordinate1.origin;
                MutableLiveData text = coordinate1.valueText;
                MediatorLiveData c2 = ViewModelHelpers.combine(origin, "origin", text, "text");
                c2.addSource(origin, new ObserverMapper(text, c2, 9));
                c2.addSource(text, new ObserverMapper(origin, c2, 10));
                mediator.addSource(c2, solutionObserver);
            }
        }

        // A LiveData mediator observes its sources only while it has an active observer, so none
        // of these rebuilds run until something observes vertexResults.
        this.vertexResults = mediator;

        TriangleStateViewModel aro2 = TriangleRepository.triangleState;
        MutableLiveData aroCategory = aro2.unit;
        MutableLiveData aroTarget = aro2.units;
        // totals combines the state unit and units with mappers 3 and 4 but is not added to
        // vertexResults; it is exposed on its own.
        MediatorLiveData aggAAO = new MediatorLiveData();
        aggAAO.addSource(aroCategory, new ObserverMapper(aroTarget, aggAAO, 3));
        aggAAO.addSource(aroTarget, new ObserverMapper(aroCategory, aggAAO, 4));
        this.totals = aggAAO;
    }

    /**
     * Builds a Solution from the current repository values. Side values, angle degrees and vertex
     * points are copied index by index into fresh arrays whose lengths follow the input arrays, so
     * an empty input yields an empty array. These arrays are then passed on together with the AAO
     * and mode flags.
     */
    public static final Solution buildSolution(SideRepository[] ArrayOfSideRepository,
                                               AngleState[] ArrayOfAngleRepository,
                                               TriangleSnapshot aro,
                                               Triangle.AAO aao,
                                               VertexState[] vertices,
                                               Mode stateFlags) {
        var triangleOrigin = new Origin[ArrayOfSideRepository.length];

        // Extract the origin of each side.
        Origin origin2 = Origin.Unknown;

        // Side and angle origins are read the same way, with a null value replaced by
        // Origin.Unknown.
        for (int i = 0; i < triangleOrigin.length; ++i) {
            Origin origin1 = (Origin) ArrayOfSideRepository[i].origin.getValue();
            if (origin1 == null) {
                origin1 = Origin.Unknown;
            }
            triangleOrigin[i] = origin1;
        }

        final var radius = new double[ArrayOfSideRepository.length];
        for (int i = 0; i < radius.length; ++i) {
            radius[i] = ArrayOfSideRepository[i].getValue();
        }

        var origin = new Origin[ArrayOfAngleRepository.length];
        for (int i = 0; i < origin.length; ++i) {
            Origin angleOrigin = (Origin) ArrayOfAngleRepository[i].origin.getValue();
            if (angleOrigin == null) {
                angleOrigin = origin2;
            }
            origin[i] = angleOrigin;
        }

        var angle = new double[ArrayOfAngleRepository.length];
        for (int i = 0; i < angle.length; ++i) {
            angle[i] = ArrayOfAngleRepository[i].getDegrees();
        }

        final var p2 = new CartesianPoint[vertices.length];
        for (int i = 0; i < p2.length; ++i) {
            // Each vertex contributes its point() result in order, giving one CartesianPoint per
            // vertex.
            p2[i] = vertices[i].point();
        }

        return new Solution(radius, angle, aao, p2, stateFlags);
    }
}
