package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;


import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleValue;
import com.lanledex.zalterel.repository.SideValue;
import com.lanledex.zalterel.repository.TriangleRepository;

import geometry.Cartesian;

import livedata.LiveValues;

/**
 * Re-solves on each new Triangle.AAO; mode 0 uses AaoSolver with AaoVertex[], any other mode
 * CartesianSolver with Cartesian[].
 */
public final class ResultObserver implements Observer {
    public final int mode;
    public final SideValue[] side;
    public final AngleValue[] angle;
    public final Object[] vertex;
    public final MediatorLiveData result;

    public ResultObserver(SideValue[] side, AngleValue[] angle, Object[] vertex, MediatorLiveData result, int mode) {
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
        AngleValue[] angle = this.angle;
        SideValue[] side = this.side;
        int mode = this.mode;
        // The cast comes before the switch, so every mode needs a Triangle.AAO value, and null
        // fails the "it" check.
        Triangle.AAO triangle$AAO = (Triangle.AAO) obj;
        switch (mode) {
            case 0: {
                AaoVertex[] vertices = (AaoVertex[]) objArr;
                TriangleRepository repository = TriangleRepository.INSTANCE;
                LiveValues.set(result, AaoSolver.solve(side, angle, triangle$AAO, vertices, TriangleRepository.settings));
                return;
            }
            default: {
                Cartesian[] vertices = (Cartesian[]) objArr;
                TriangleRepository repository = TriangleRepository.INSTANCE;
                LiveValues.set(result, CartesianSolver.solve(side, angle, triangle$AAO, vertices, TriangleRepository.settings));
                return;
            }
        }
    }
}
