/*
 * Hosts three drawing panels in panel1 and, when asked, clears their triangle views. The
 * constructor sets up a lazily resolved OriginViewModel and three lazily built children.
 * onViewCreated adds the children only on a fresh start, then observes currentMode through
 * FragmentActionLambda. execute, the Task entry point, calls TriangleBase.redraw first. It then
 * looks up each child by tag, resets its control and triangle view, and redraws again after each
 * child it finds.
 */
package com.lanledex.zalterel.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.MutableLiveData;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;

import android.widget.CompoundButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.analyze.FragmentActionLambda;
import app.analyze.OriginViewModel;
import app.analyze.SolverViewModel;
import app.analyze.TriangleBase;

import app.ui.LazyFactory;
import app.ui.ModelSupplier;
import app.ui.RtTriangleFragment;
import app.ui.SATriangleFragment;
import app.ui.Task;
import app.ui.XYTriangleFragment;

public final class DrawFragment extends Fragment implements Task {
    public final Lazy saFragment;
    public final Lazy xyFragment;
    public final Lazy rtFragment;
    public final ViewModelLazy viewModel;

    public DrawFragment() {
        super();
        // The model is resolved on the first getValue() from the store, factory and extras
        // producers supplied by the three ModelSupplier instances.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OriginViewModel.class),
                new ModelSupplier(6, this),
                new ModelSupplier(8, this),
                new ModelSupplier(7, this));
        saFragment = LazyKt.lazy(LazyFactory.FACTORY_PANEL_FOUR);
        xyFragment = LazyKt.lazy(LazyFactory.FACTORY_PANEL_FIVE);
        rtFragment = LazyKt.lazy(LazyFactory.FACTORY_PANEL_THREE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.draw_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // setup fragments
        if(savedState == null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.panel1,
                    (SATriangleFragment) saFragment.getValue(),
                    "KEY_DRAWFRAGMENT_SA_FRAGMENT");
            transaction.add(R.id.panel1,
                    (XYTriangleFragment) xyFragment.getValue(),
                    "KEY_DRAWFRAGMENT_XY_FRAGMENT");
            transaction.add(R.id.panel1,
                    (RtTriangleFragment) rtFragment.getValue(),
                    "KEY_DRAWFRAGMENT_RT_FRAGMENT");
            transaction.commit();
        }

        // observe current mode
        ((OriginViewModel) viewModel.getValue())
                .currentMode.observe(getViewLifecycleOwner(),
                    new FragmentActionLambda(4, this)::invoke);
    }

    @Override
    public void execute() {
        MutableLiveData[] vertices = SolverViewModel.vertices;
        TriangleBase.redraw();
        // update views
        FragmentManager fm = getChildFragmentManager();
        // This throws at once if the child manager is null, and the message names
        // childFragmentManager.
        Intrinsics.checkNotNullExpressionValue(fm, "childFragmentManager");
        SATriangleFragment sa = (SATriangleFragment) fm.findFragmentByTag(
                "KEY_DRAWFRAGMENT_SA_FRAGMENT");
        if(sa == null) {
            App app = App.instance;
        } else {
            // The view is reset before the redraw so that the redraw shows the cleared state.
            sa.getTriangleView().reset();
            TriangleBase.redraw();
        }

        XYTriangleFragment xy = (XYTriangleFragment) fm.findFragmentByTag(
                "KEY_DRAWFRAGMENT_XY_FRAGMENT");
        // When this child is present, its perimeter switch is turned off before its triangle view
        // is reset.
        if(xy == null) {
            App app = App.instance;
        } else {
            ((CompoundButton) xy.perimeterSwitch.getValue()).setChecked(false);
            xy.getXyTriangleView().reset();
            TriangleBase.redraw();
        }

        // When this child is present, radioFirst is checked, which returns the selection to its
        // first option before the view is reset and redrawn.
        RtTriangleFragment rt = (RtTriangleFragment) fm.findFragmentByTag(
                "KEY_DRAWFRAGMENT_RT_FRAGMENT");
        if(rt == null) {
            App app = App.instance;
        } else {
            ((RadioButton) rt.radioFirst.getValue()).setChecked(true);
            rt.getTriangleView().reset();
            TriangleBase.redraw();
        }
    }
}
