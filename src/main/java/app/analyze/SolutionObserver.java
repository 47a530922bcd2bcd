package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;


import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleValue;
import com.lanledex.zalterel.repository.SideValue;
import com.lanledex.zalterel.repository.TriangleRepository;

import geometry.AaoInput;
import geometry.Cartesian;

import ids.AroValue;

import livedata.LiveValues;

/**
 * mode 0 expects vertex to hold AaoVertex[] and any other mode Cartesian[]; a mismatch throws
 * ClassCastException on the first change.
 */
public final class SolutionObserver implements Observer {
    public final int mode;
    public final Object input;
    public final SideValue[] side;
    public final AngleValue[] angle;
    public final Object[] vertex;
    public final MediatorLiveData result;

    public SolutionObserver(Object input, SideValue[] side, AngleValue[] angle, Object[] vertex, MediatorLiveData result, int mode) {
        this.mode = mode;
        this.input = input;
        this.side = side;
        this.angle = angle;
        this.vertex = vertex;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData result = this.result;
        Object[] objArr = this.vertex;
        Object input = this.input;
        switch (this.mode) {
            case 0: {
                // The changed string is not read; a fresh AaoInput.create() result is solved on
                // each change.
                String str = (String) obj;
                SideValue[] side = this.side;
                AngleValue[] angle = this.angle;
                AaoVertex[] vertices = (AaoVertex[]) objArr;
                Triangle.AAO aao = AaoInput.create();
                TriangleRepository repository = TriangleRepository.INSTANCE;
                LiveValues.set(result, AaoSolver.solve(side, angle, aao, vertices, TriangleRepository.settings));
                return;
            }
            // Every mode but 0 lands here; the value must be a non-null Triangle.AAO, or the "it"
            // check fails.
            default: {
                Triangle.AAO triangle$AAO = (Triangle.AAO) obj;
                SideValue[] side = this.side;
                AngleValue[] angle = this.angle;
                Cartesian[] vertices = (Cartesian[]) objArr;
                // AroInput.create() is taken on every change, and the solution goes to
                // LiveValues.set with result.
                AroValue aro = AroInput.create();
                TriangleRepository repository = TriangleRepository.INSTANCE;
                LiveValues.set(result, TriangleSolverViewModel.solve(side, angle, aro, triangle$AAO, vertices, TriangleRepository.settings));
                return;
            }
        }
    }
}
