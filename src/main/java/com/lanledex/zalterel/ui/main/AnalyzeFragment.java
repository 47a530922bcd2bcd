/*
 * Hosts three child panels in one container and, when asked, returns their inputs to their
 * defaults. The constructor sets up a lazily resolved OriginViewModel and three lazily built child
 * fragments. onViewCreated adds any child not already registered under its tag, then observes
 * currentMode through FragmentActionLambda for the view's lifetime. onPause hides the keyboard for
 * the focused view, and onResume asks for focus again. execute, the Task entry point, looks up
 * each child by tag and resets its edit fields or vertex rows, skipping any child that is not
 * found.
 */
package com.lanledex.zalterel.ui.main;

import androidx.lifecycle.ViewModelLazy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import app.analyze.FragmentActionLambda;
import app.analyze.OriginViewModel;

import app.ui.LazyFactory;
import app.ui.ModelSupplier;
import app.ui.Task;
import app.ui.TriangleFragment;
import app.ui.TriangleInputFragment;
import app.ui.VertexRow;
import app.ui.TriangleSolveFragment;

import app.zalterel.math.ViewUtils;

public final class AnalyzeFragment extends Fragment implements Task {
    public final Lazy saFragment;
    public final Lazy xyFragment;
    public final Lazy rtFragment;
    public final ViewModelLazy viewModel;

    public AnalyzeFragment() {
        super();
        // ViewModelLazy resolves the model only on its first getValue(), using the three
        // ModelSupplier instances as the store, factory and extras producers, in that argument
        // order.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OriginViewModel.class),
                new ModelSupplier(0, this),
                new ModelSupplier(2, this),
                new ModelSupplier(1, this));
        // Each child is built by its factory only on its first getValue(), which happens in
        // onViewCreated when no fragment with its tag is registered yet.
        saFragment = LazyKt.lazy(LazyFactory.FACTORY_PANEL_ONE);
        xyFragment = LazyKt.lazy(LazyFactory.FACTORY_PANEL_TWO);
        rtFragment = LazyKt.lazy(LazyFactory.FACTORY_ANGLE_INPUT);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analyze_fragment, container, false);
        if(view == null) {
            App app = App.instance;
        }

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();

        Activity activity = getActivity();
        // getCurrentFocus can return null, for example with no focused view or no attached
        // activity, and that null is passed straight to hideKeyboard.
        View current = activity == null ? null : activity.getCurrentFocus();
        App app = App.instance;
        ViewUtils.getApp().hideKeyboard(current);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Activity activity = getActivity();
        View current = activity == null ? null : activity.getCurrentFocus();
        // Focus is only requested again when some view already holds it.
        if(current != null) {
            ViewUtils.requestFocusWhenReady(current);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedState) {
        // setup fragments
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Checking the tag first stops a recreated view from adding a second copy of a child that
        // the child manager already restored. All three children go into the same panel0
        // container.
        if((TriangleSolveFragment) fm.findFragmentByTag("KEY_ANALYZEFRAGMENT_SA_FRAGMENT") == null) {
            transaction.add(R.id.panel0,
                    (TriangleSolveFragment) saFragment.getValue(),
                    "KEY_ANALYZEFRAGMENT_SA_FRAGMENT");
        }

        if((TriangleFragment) fm.findFragmentByTag("KEY_ANALYZEFRAGMENT_XY_FRAGMENT") == null) {
            transaction.add(R.id.panel0,
                    (TriangleFragment) xyFragment.getValue(),
                    "KEY_ANALYZEFRAGMENT_XY_FRAGMENT");
        }

        if((TriangleInputFragment) fm.findFragmentByTag("KEY_ANALYZEFRAGMENT_RT_FRAGMENT") == null) {
            transaction.add(R.id.panel0,
                    (TriangleInputFragment) rtFragment.getValue(),
                    "KEY_ANALYZEFRAGMENT_RT_FRAGMENT");
        }

        // All missing children are added in one commit. The commit runs asynchronously, so the
        // children cannot be found by tag until the transaction has executed.
        transaction.commit();

        // observe current mode
        ((OriginViewModel) viewModel.getValue())
                .currentMode.observe(getViewLifecycleOwner(),
                    new FragmentActionLambda(2, this)::invoke);
    }

    @Override
    public void execute() {
        // reset inputs
        FragmentManager fm = getChildFragmentManager();
        // Children are found by tag rather than through the lazies, so only fragments registered
        // with the child manager are touched. A child that is not found is skipped.
        TriangleSolveFragment sa = (TriangleSolveFragment) fm.findFragmentByTag(
                "KEY_ANALYZEFRAGMENT_SA_FRAGMENT");
        if(sa == null) {
            App app = App.instance;
        } else {
            // Every edit field group in this panel, then the perimeter and area inputs, gets its
            // default input type back.
            for(EditTextComplete complete : sa.getSideEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getPrimaryEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getSecondaryEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getTertiaryEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getAltitudeEdits()) complete.restoreDefaultInputType();
            sa.getPerimeterInput().restoreDefaultInputType();
            sa.getAreaInput().restoreDefaultInputType();
        }

        TriangleFragment xy = (TriangleFragment) fm.findFragmentByTag(
                "KEY_ANALYZEFRAGMENT_XY_FRAGMENT");
        if(xy == null) {
            App app = App.instance;
        } else {
            // The coordinate grid is a two-dimensional array, so each row is walked in turn. The
            // four centre groups are lazy arrays, and calling getValue here creates them if they
            // don't exist yet.
            for(EditTextComplete[] row: xy.getCompleteGrid()) {
                for (EditTextComplete complete : row) complete.restoreDefaultInputType();
            }
            for(EditTextComplete complete : (EditTextComplete[]) xy.centroidCompletes.getValue()) {
                complete.restoreDefaultInputType();
            }
            for(EditTextComplete complete: (EditTextComplete[]) xy.orthocenterCompletes.getValue()) {
                complete.restoreDefaultInputType();
            }
            for(EditTextComplete complete: (EditTextComplete[]) xy.incenterCompletes.getValue()) {
                complete.restoreDefaultInputType();
            }
            for(EditTextComplete complete: (EditTextComplete[]) xy.circumcenterCompletes.getValue()) {
                complete.restoreDefaultInputType();
            }
        }

        TriangleInputFragment rt = (TriangleInputFragment) fm.findFragmentByTag(
                "KEY_ANALYZEFRAGMENT_RT_FRAGMENT");
        if(rt == null) {
            App app = App.instance;
        } else {
            // Each row returned by getRows is reset, and then the four rows returned by the
            // separate getters are reset as well.
            for(VertexRow row : rt.getRows()) {
                row.reset();
                row.reset();
                row.reset();
                row.reset();
            }
            rt.getFirstRow().reset();
            rt.getSecondRow().reset();
            rt.getThirdRow().reset();
            rt.getFourthRow().reset();
        }
    }
}
