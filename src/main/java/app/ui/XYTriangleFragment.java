package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.DrawXYTriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import app.geometry.SolutionHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import listener.CheckChangeListener;
import runtime.Checks;
import kotlin.jvm.internal.Reflection;
import app.zalterel.math.ViewUtils;
import app.analyze.FragmentActionLambda;
import app.analyze.SolverViewModel;
import app.analyze.TriangleViewModel3;
import xy.XYVertexChangeListener;

/**
 * The XY Triangle screen.
 */
public final class XYTriangleFragment extends Fragment {

    public static final int[] originButtonIds = { R.id.toggleButtonLabelVertexAOrigin, R.id.toggleButtonLabelVertexBOrigin, R.id.toggleButtonLabelVertexCOrigin };

    /**
     * The number given to XYTriangleViews selects which view it resolves.
     */
    public final Lazy triangleView$delegate = LazyKt.lazy( new XYTriangleViews( this, 0 ));
    public final Lazy groupXYTriangleSwitches$delegate = LazyKt.lazy( new XYTriangleViews( this, 1 ));
    public final Lazy perimeterSwitch = LazyKt.lazy( new XYTriangleViews( this, 2 ));
    public final Lazy originButtons$delegate = LazyKt.lazy( new XYTriangleViews( this, 3 ));

    public final ViewModelLazy viewModel$delegate;

    public XYTriangleFragment() {
        // One shared owner lazy feeds the store, factory and extras producers.
        Lazy owner = LazyKt.lazy( new OwnerProducer( new ModelSupplier( 11, this ), 5 ));
        viewModel$delegate = new ViewModelLazy( Reflection.getOrCreateKotlinClass( TriangleViewModel3.class ), new LazyViewModelGetter( owner, 10 ), new OwnerStoreProvider( this, owner, 5 ), new LazyViewModelGetter( owner, 11 ));
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup collection, Bundle savedInstanceState ) {
        Checks.checkNotNullParameter( inflater, "inflater" );
        return inflater.inflate( R.layout.xy_triangle, collection, false );
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState ) {
        Checks.checkNotNullParameter( view, "view" );

        App app = App.instance;
        // As on the SA and RT panels, the switch group is shown only when this boolean resource
        // matches.
        boolean isRotating = ViewUtils.getApp().matchesBooleanResource();
        (( Group ) groupXYTriangleSwitches$delegate.getValue() ).setVisibility( ( isRotating ) ? View.VISIBLE : View.GONE );

        // Each solved vertex is pushed into the drawing by its own observer.
        int length = SolverViewModel.vertexCopy.length;
        for( int i = 0; i < length; i++ ) {
            SolverViewModel.vertexCopy[i].observe( getViewLifecycleOwner(), new ValidationLambda( i, 2, this )::invoke );
        }

        getViewModel().combined.observe( getViewLifecycleOwner(), new FragmentActionLambda( 6, this )::invoke );

        // Origin button i shows the origin of vertex i.
        if( getOriginButtons().length == getViewModel().angleValues.length ) {
            for( int i = 0; i < getOriginButtons().length; i++ ) {
                MutableLiveData origin = getViewModel().angleValues[i];
                origin.observe( getViewLifecycleOwner(), new OriginLabelObserver( getOriginButtons()[i], this, i, 1 )::invoke );
            }
        } else {
            App ignored = App.instance;
        }

        getXyTriangleView().setVertexChangeListener( new SolutionHolder( 3 ));
        getXyTriangleView().setXYVertexChangeListener( new XYVertexChangeListener( this ));

        // Buttons pair with the repository vertices by position.
        if( getOriginButtons().length == TriangleRepository.vertices.length ) {
            for( int i = 0; i < getOriginButtons().length; i++ ) {
                var vertex = TriangleRepository.vertices[i];
                ToggleButtonOrigin b = getOriginButtons()[i];
                b.setOnCheckedChangeListener( new CheckChangeListener( 14, vertex ));
                b.setOnClickListener( new ToggleClickListener( b, vertex, this, i, 6 ));
            }
        } else {
            App ignored = App.instance;
        }

        // The switch locks a dragged vertex to the axis of its larger offset.
        (( SwitchCompat ) perimeterSwitch.getValue() ).setOnCheckedChangeListener( ( button, checked ) -> getXyTriangleView().setMoveOrthogonal( checked ));
    }

    /** Redraws the drawing when the solved triangle changes. */
    public final void updateView() {
        getXyTriangleView().invalidateIfSized();
    }

    /** Returns the triangle as drawn on the screen. */
    public final DrawXYTriangleView getXyTriangleView() {
        return ( DrawXYTriangleView ) triangleView$delegate.getValue();
    }

    /** The same drawing under the name the origin toggles' click listener uses. */
    public final DrawXYTriangleView getTriangleView() {
        return getXyTriangleView();
    }

    /** Returns the view model for this fragment. */
    public final TriangleViewModel3 getViewModel() {
        return ( TriangleViewModel3 ) viewModel$delegate.getValue();
    }

    /** Returns the three vertex origin buttons. */
    public final ToggleButtonOrigin[] getOriginButtons() {
        return ( ToggleButtonOrigin[] ) originButtons$delegate.getValue();
    }
}
