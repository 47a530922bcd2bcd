/*
 * Observer that turns each new Triangle.AAO into solved triangle state and publishes it on a
 * MediatorLiveData through ViewUtils.setValueIfChanged. The side and angle repositories and the
 * vertex array are fixed at construction and reused on every change, and the mode chosen then also
 * decides how the vertex array is cast.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;


import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;

import state.VertexState;

import app.zalterel.math.ViewUtils;

/**
 * Re-solves on each new Triangle.AAO; mode 0 uses TriangleViewModel2.buildState with the polar
 * points, any other mode TriangleViewModel3.create with the vertices.
 */
public final class ResultObserver implements Observer {
    public final int mode;
    public final SideRepository[] side;
    public final AngleState[] angle;
    /**
     * Its runtime array type must be TypedHolder[] for mode 0 and VertexState[] otherwise; an
     * Object[] holding such elements still fails the array cast.
     */
    public final Object[] vertex;
    public final MediatorLiveData result;

    public ResultObserver(SideRepository[] side, AngleState[] angle, Object[] vertex, MediatorLiveData result, int mode) {
        this.mode = mode;
        this.side = side;
        this.angle = angle;
        this.vertex = vertex;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData result = this.result;
        Object[] objArr = this.vertex;
        AngleState[] angle = this.angle;
        SideRepository[] side = this.side;
        int mode = this.mode;
        // The cast comes before the switch, so every mode needs a Triangle.AAO value, and null
        // fails the "it" check.
        Triangle.AAO triangle$AAO = (Triangle.AAO) obj;
        switch (mode) {
            case 0: {
                TypedHolder[] vertices = (TypedHolder[]) objArr;
                TriangleRepository repository = TriangleRepository.INSTANCE;
                // TriangleRepository.resetState is read at each change, not at construction, so
                // the latest value is passed.
                ViewUtils.setValueIfChanged(result, TriangleViewModel2.buildState(side, angle, triangle$AAO, vertices, TriangleRepository.resetState));
                return;
            }
            default: {
                VertexState[] vertices = (VertexState[]) objArr;
                TriangleRepository repository = TriangleRepository.INSTANCE;
                ViewUtils.setValueIfChanged(result, TriangleViewModel3.create(side, angle, triangle$AAO, vertices, TriangleRepository.resetState));
                return;
            }
        }
    }
}
