package com.lanledex.zalterel.ui.main;

import I.d_2;

import a0.U_2;
import a0.a_2;
import a0.y_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.B_2;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;

import d1.g_2;

import m.f0_2;

import o1.e_2;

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

/**
 * Hosts the SA, XY and RT drawing panels in panel1; execute redraws each one found.
 */
public final class DrawFragment extends y_2 implements Task {
    public final g_2 saFragment;
    public final g_2 xyFragment;
    public final g_2 rtFragment;
    public final d_2 viewModel;

    public DrawFragment() {
        super();
        viewModel = new d_2(o1.i.a(OriginViewModel.class),
                new ModelSupplier(6, this),
                new ModelSupplier(8, this),
                new ModelSupplier(7, this));
        saFragment = new g_2(LazyFactory.FACTORY_PANEL_FOUR);
        xyFragment = new g_2(LazyFactory.FACTORY_PANEL_FIVE);
        rtFragment = new g_2(LazyFactory.FACTORY_PANEL_THREE);
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        e_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.draw_fragment, container, false);
    }

    @Override
    public final void K(View view, Bundle savedState) {
        e_2.e(view, "view");
        // setup fragments
        if(savedState == null) {
            U_2 fm = j();
            a_2 transaction = new a_2(fm);
            transaction.e(R.id.panel1,
                    (SATriangleFragment) saFragment.getValue(),
                    "KEY_DRAWFRAGMENT_SA_FRAGMENT",
                    1);
            transaction.e(R.id.panel1,
                    (XYTriangleFragment) xyFragment.getValue(),
                    "KEY_DRAWFRAGMENT_XY_FRAGMENT",
                    1);
            transaction.e(R.id.panel1,
                    (RtTriangleFragment) rtFragment.getValue(),
                    "KEY_DRAWFRAGMENT_RT_FRAGMENT",
                    1);
            transaction.d(false);
        }

        // observe current mode
        ((OriginViewModel) viewModel.getValue())
                .currentMode.e(r(), new androidx.lifecycle.U_2(
                    new FragmentActionLambda(4, this),
                    5));
    }

    @Override
    public void execute() {
        B_2[] vertices = SolverViewModel.vertices;
        TriangleBase.redraw();
        // update views
        U_2 fm = j();
        e_2.d(fm, "childFragmentManager");
        SATriangleFragment sa = (SATriangleFragment) fm.E(
                "KEY_DRAWFRAGMENT_SA_FRAGMENT");
        if(sa == null) {
            App app = App.instance;
        } else {
            sa.getTriangleView().redraw();
            TriangleBase.redraw();
        }

        XYTriangleFragment xy = (XYTriangleFragment) fm.E(
                "KEY_DRAWFRAGMENT_XY_FRAGMENT");
        if(xy == null) {
            App app = App.instance;
        } else {
            ((f0_2) xy.perimeterSwitch.getValue()).setChecked(false);
            xy.getXyTriangleView().redraw();
            TriangleBase.redraw();
        }

        RtTriangleFragment rt = (RtTriangleFragment) fm.E(
                "KEY_DRAWFRAGMENT_RT_FRAGMENT");
        if(rt == null) {
            App app = App.instance;
        } else {
            ((RadioButton) rt.radioFirst.getValue()).setChecked(true);
            rt.getTriangleView().redraw();
            TriangleBase.redraw();
        }
    }
}
