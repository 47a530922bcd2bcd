/*
 * Shows a triangle drawing with toggle buttons for its sides and angles, fed by a
 * TriangleSolverViewModel. Views are resolved lazily through ViewLookup, selected by a kind
 * number, and ViewModelLazy builds the view model on first use. onViewCreated first ties LiveData
 * from the view model and from SolverViewModel.vertexCopy to updaters on the view lifecycle. It
 * then attaches change listeners to the drawing and input listeners to the toggles, so screen
 * updates and user input meet in the shared view model. Button arrays pair with item arrays by
 * position.
 */
package app.ui;

import runtime.Checks;
import app.lazy.LazyValue;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.DrawSATriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import action.ActionClickListener;
import app.triangle.TriangleView;
import app.geometry.SolutionHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import listener.CheckChangeListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.zalterel.math.ViewUtils;
import app.analyze.AngleItem;
import app.analyze.SideItem;
import app.analyze.SolverViewModel;
import app.analyze.TriangleSolverViewModel;

/**
 * The SA Triangle screen.
 */
public final class SATriangleFragment extends Fragment {

    /**
     * Each table lists three ids in order: first to third side, and A to C.
     */
    public static final int [] originButtonIds = { R.id.toggleButtonLabel1stSideOrigin, R.id.toggleButtonLabel2ndSideOrigin, R.id.toggleButtonLabel3rdSideOrigin };
    public static final int [] vertexButtonIds = { R.id.toggleButtonLabelAOrigin, R.id.toggleButtonLabelBOrigin, R.id.toggleButtonLabelCOrigin };

    /**
     * The kind number passed to ViewLookup selects which view each field resolves when getValue is
     * first called.
     */
    public final LazyValue vertexButtons$delegate = new LazyValue( new ViewLookup( this, 4 ));
    public final LazyValue sideButtons$delegate = new LazyValue( new ViewLookup( this, 3 ));
    public final LazyValue groupXYTriangleSwitches$delegate = new LazyValue( new ViewLookup( this, 2 ));
    public final LazyValue AppCompatImageButtonHelp$delegate = new LazyValue( new ViewLookup( this, 1 ));
    public final LazyValue triangleView$delegate = new LazyValue( new ViewLookup( this, 0 ));

    public final ViewModelLazy viewModel$delegate;

    public SATriangleFragment() {
        // One shared owner lazy feeds the store, factory and extras producers.
        Lazy owner = new LazyValue( new OwnerProducer( new ModelSupplier( 10, this ), 4 ));
        // ViewModelLazy creates the TriangleSolverViewModel on the first getValue, which here is
        // the first getViewModel call in onViewCreated.
        viewModel$delegate = new ViewModelLazy( Reflection.getOrCreateKotlinClass( TriangleSolverViewModel.class ), new LazyViewModelGetter( owner, 8 ), new OwnerStoreProvider( this, owner, 4 ), new LazyViewModelGetter( owner, 9 ));
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup collection, Bundle savedInstanceState ) {
        Checks.checkNotNullParameter( inflater, "inflater" );

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate( R.layout.sa_triangle, ( collection ), false );
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState ) {
        Checks.checkNotNullParameter( view, "view" );

        App app = App.instance;
        // The switch group is visible only when the app's boolean resource matches; otherwise GONE
        // removes it and frees its space.
        boolean isRotating = ViewUtils.getApp().matchesBooleanResource();

        (( Group ) groupXYTriangleSwitches$delegate.getValue() ).setVisibility( ( isRotating ) ? View.VISIBLE : View.GONE );

        // Calling getClass forces the lazy drawing lookup now, before any listener is attached to
        // it.
        getTriangleView().getClass();

        // The help button is shown only while TriangleView.manualCenter is true; INVISIBLE, unlike
        // GONE, keeps its place in the layout.
        boolean ctr = TriangleView.manualCenter;

        (( AppCompatImageButton ) AppCompatImageButtonHelp$delegate.getValue() ).setVisibility( ( ctr ) ? View.VISIBLE : View.INVISIBLE );

        // Observers use the view lifecycle owner, so LiveData drops them when the view is
        // destroyed, and a recreated view registers new ones.
        getViewModel().vertexResults.observe( getViewLifecycleOwner(), new SaStateUpdater( this, 0 )::invoke );

        // One observer is registered per shared vertex entry, and updater kind 2 is given the
        // vertex index i.
        int length = SolverViewModel.vertexCopy.length;
        for( int i = 0; i < length; i++ ) {
            SolverViewModel.vertexCopy[i].observe( getViewLifecycleOwner(), new SaTriangleUpdater( this, i, 2 )::invoke );
        }

        getViewModel().totals.observe( getViewLifecycleOwner(), new SaStateUpdater( this, 1 )::invoke );

        // Binding by position runs only when the vertex buttons and side items have the same
        // count; otherwise none of them is bound. Side item i drives button i: its label goes to
        // updater kind 1, and its label and value sources go to setter kinds 5 and 6 on that
        // button.
        if( getVertexButtons().length == getViewModel().sideItems.length ) {

            int buttonCount = getVertexButtons().length;
            for( int i = 0; i < buttonCount; i++ ) {

                SideItem item = ( getViewModel().sideItems )[i];

                ( item.label ).observe( getViewLifecycleOwner(), new SaTriangleUpdater( this, i, 1 )::invoke );

                ToggleButtonOrigin origin = ( getVertexButtons() )[i];

                ( item.labelSource ).observe( getViewLifecycleOwner(), new ToggleValueSetter( origin, 5 )::invoke );
                ( item.valueSource ).observe( getViewLifecycleOwner(), new ToggleValueSetter( origin, 6 )::invoke );
            }

        } else {
            App ignored = App.instance;
        }

        // The same pairing applies to the side buttons and angle items, with updater kind 0 and
        // setter kinds 3 and 4.
        if((( ToggleButtonOrigin[] ) sideButtons$delegate.getValue() ).length == getViewModel().angleItems.length ) {

            int angleCount = getViewModel().angleItems.length;
            for( int i = 0; i < angleCount; i++ ) {

                ToggleButtonOrigin origin = (( ToggleButtonOrigin[] ) sideButtons$delegate.getValue() )[i];
                AngleItem item = ( getViewModel().angleItems )[i];

                ( item.label ).observe( getViewLifecycleOwner(), new SaTriangleUpdater( this, i, 0 )::invoke );
                ( item.labelSource ).observe( getViewLifecycleOwner(), new ToggleValueSetter( origin, 3 )::invoke );
                ( item.valueSource ).observe( getViewLifecycleOwner(), new ToggleValueSetter( origin, 4 )::invoke );
            }

        } else {
            App ignored = App.instance;
        }

        // The drawing reports back through five listeners. Two SolutionHolder kinds handle drawing
        // and vertex changes, and TriangleActions kinds 0 to 2, each holding this fragment, handle
        // auto-centre, side and angle changes.
        getTriangleView().setDrawDirector( new SolutionHolder( 5 ));
        getTriangleView().setVertexChangeListener( new SolutionHolder( 6 ));
        getTriangleView().setAutocenterChangeListener( new TriangleActions( this, 0 ));
        getTriangleView().setSideChangeListener( new TriangleActions( this, 1 ));
        getTriangleView().setAngleChangeListener( new TriangleActions( this, 2 ));

        // Input listeners use the same count check. Each vertex button gets a check listener of
        // kind 12 on its side item and a click listener of kind 4 that also holds the button, this
        // fragment and the index.
        SideItem[] sideItems = getViewModel().sideItems;
        if( getVertexButtons().length == sideItems.length ) {

            int buttonCount = getVertexButtons().length;
            for( int i = 0; i < buttonCount; i++ ) {

                SideItem item = sideItems[i];
                ToggleButtonOrigin b = ( getVertexButtons() )[i];

                b.setOnCheckedChangeListener( new CheckChangeListener( 12, item ));
                b.setOnClickListener( new ToggleClickListener( b, item, this, i, 4 ));
            }

        } else {
            App ignored = App.instance;
        }

        // Angle items get the matching pair on the side buttons, with check kind 13 and click kind
        // 5.
        AngleItem[] angleItems = getViewModel().angleItems;
        if((( ToggleButtonOrigin[] ) sideButtons$delegate.getValue() ).length == angleItems.length ) {

            int angleCount = (( ToggleButtonOrigin[] ) sideButtons$delegate.getValue() ).length;
            for( int i = 0; i < angleCount; i++ ) {

                AngleItem item = angleItems[i];
                ToggleButtonOrigin h = (( ToggleButtonOrigin[] ) sideButtons$delegate.getValue() )[i];

                h.setOnCheckedChangeListener( new CheckChangeListener( 13, item ));
                h.setOnClickListener( new ToggleClickListener( h, item, this, i, 5 ));
            }

        } else {
            App ignored = App.instance;
        }

        (( AppCompatImageButton ) AppCompatImageButtonHelp$delegate.getValue() ).setOnClickListener( new ActionClickListener( 5, this ));
    }

    /** Returns the triangle as drawn on the screen. */
    public final DrawSATriangleView getTriangleView() {
        return ( DrawSATriangleView ) triangleView$delegate.getValue();
    }

    /** Returns the view model for this fragment. */
    public final TriangleSolverViewModel getViewModel() {
        return ( TriangleSolverViewModel ) viewModel$delegate.getValue();
    }

    /** Returns all the vertex buttons. */
    public final ToggleButtonOrigin[] getVertexButtons() {
        return ( ToggleButtonOrigin[] ) vertexButtons$delegate.getValue();
    }
}
