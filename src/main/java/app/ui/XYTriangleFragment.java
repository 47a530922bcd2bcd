package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.U_2;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.DrawXYTriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import geometry.TriangleCallback;
import lazy.LazyHolder;
import lazy.LazyValue;
import lazyinit.LazyFactory;
import listener.CheckChangeListener;
import provider.ViewModelDelegate;
import runtime.Checks;
import runtime.ClassLookup;
import app.zalterel.math.ViewUtils;
import vertex.Vertex;
import app.analyze.FragmentActionLambda;
import app.analyze.SolverViewModel;
import app.analyze.TriangleViewModel3;
import widget.ToggleSwitch;
import xy.XYVertexChangeListener;

/**
 * The XY Triangle screen.
 */
public final class XYTriangleFragment extends ActivityOwnerBase {
}
