package com.lanledex.zalterel.ui.main;

import I.d_2;

import a0.U_2;
import a0.a_2;
import a0.y_2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

import d1.g_2;

import o1.e_2;

import app.analyze.FragmentActionLambda;
import app.analyze.OriginViewModel;

import app.ui.LazyFactory;
import app.ui.ModelSupplier;
import app.ui.Task;
import ui.TriangleFragment;
import app.ui.TriangleInputFragment;
import ui.TriangleRow;
import app.ui.TriangleSolveFragment;

import app.zalterel.math.ViewUtils;

/**
 * Hosts three child panels in panel0 and, as a Task, resets their inputs. The three tag strings
 * used in K must match the ones read back in execute.
 */
public final class AnalyzeFragment extends y_2 implements Task {
    public final g_2 saFragment;
    public final g_2 xyFragment;
    public final g_2 rtFragment;
    public final d_2 viewModel;

    public AnalyzeFragment() {
        super();
        viewModel = new d_2(o1.i.a(OriginViewModel.class),
                new ModelSupplier(0, this),
                new ModelSupplier(2, this),
                new ModelSupplier(1, this));
        saFragment = new g_2(LazyFactory.FACTORY_PANEL_ONE);
        xyFragment = new g_2(LazyFactory.FACTORY_PANEL_TWO);
        rtFragment = new g_2(LazyFactory.FACTORY_ANGLE_INPUT);
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        e_2.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.analyze_fragment, container, false);
        if(view == null) {
            App app = App.instance;
        }

        return view;
    }

    @Override
    public final void F() {
        E = true;

        Activity activity = i();
        // hideKeyboard is passed null when there is no activity or no focused view.
        View current = activity == null ? null : activity.getCurrentFocus();
        App app = App.instance;
        ViewUtils.getApp().hideKeyboard(current);
    }

    @Override
    public final void G() {
        E = true;

        Activity activity = i();
        View current = activity == null ? null : activity.getCurrentFocus();
        // Focus is requested only when some view already holds it.
        if(current != null) {
            ViewUtils.requestFocusWhenReady(current);
        }
    }

    @Override
    public final void K(View view, Bundle savedState) {
        e_2.e(view, "view");
        // setup fragments
        U_2 fm = j();
        e_2.d(fm, "childFragmentManager");
        a_2 transaction = new a_2(fm);
        // Each panel is queued only when the lookup under its tag gives null. Re-running this
        // therefore does not add a second panel under the same tag.
        if((TriangleSolveFragment) fm.E("KEY_ANALYZEFRAGMENT_SA_FRAGMENT") == null) {
            transaction.e(R.id.panel0,
                    (TriangleSolveFragment) saFragment.getValue(),
                    "KEY_ANALYZEFRAGMENT_SA_FRAGMENT",
                    1);
        }

        if((TriangleFragment) fm.E("KEY_ANALYZEFRAGMENT_XY_FRAGMENT") == null) {
            transaction.e(R.id.panel0,
                    (TriangleFragment) xyFragment.getValue(),
                    "KEY_ANALYZEFRAGMENT_XY_FRAGMENT",
                    1);
        }

        if((TriangleInputFragment) fm.E("KEY_ANALYZEFRAGMENT_RT_FRAGMENT") == null) {
            transaction.e(R.id.panel0,
                    (TriangleInputFragment) rtFragment.getValue(),
                    "KEY_ANALYZEFRAGMENT_RT_FRAGMENT",
                    1);
        }

        // All queued panels go in one transaction. It is committed even when nothing was queued.
        transaction.d(false);

        // observe current mode
        ((OriginViewModel) viewModel.getValue())
                .currentMode.e(r(), new androidx.lifecycle.U_2(
                    new FragmentActionLambda(2, this),
                    1));
    }

    /**
     * Restores the default input type of every edit field in the SA and XY panels and resets the
     * RT panel's rows. A panel whose tag lookup gives null is skipped without error.
     */
    @Override
    public void execute() {
        // reset inputs
        U_2 fm = j();
        e_2.d(fm, "childFragmentManager");
        TriangleSolveFragment sa = (TriangleSolveFragment) fm.E(
                "KEY_ANALYZEFRAGMENT_SA_FRAGMENT");
        if(sa == null) {
            App app = App.instance;
        } else {
            for(EditTextComplete complete : sa.getSideEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getPrimaryEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getSecondaryEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getTertiaryEdits()) complete.restoreDefaultInputType();
            for(EditTextComplete complete : sa.getAltitudeEdits()) complete.restoreDefaultInputType();
            sa.getPerimeterInput().restoreDefaultInputType();
            sa.getAreaInput().restoreDefaultInputType();
        }

        TriangleFragment xy = (TriangleFragment) fm.E(
                "KEY_ANALYZEFRAGMENT_XY_FRAGMENT");
        if(xy == null) {
            App app = App.instance;
        } else {
            for(EditTextComplete[] row: xy.getCompleteGrid()) {
                for (EditTextComplete complete : row) complete.restoreDefaultInputType();
            }
            // Each of these holders must yield an EditTextComplete array, or the cast throws
            // ClassCastException.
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

        TriangleInputFragment rt = (TriangleInputFragment) fm.E(
                "KEY_ANALYZEFRAGMENT_RT_FRAGMENT");
        if(rt == null) {
            App app = App.instance;
        } else {
            for(TriangleRow row : rt.getRows()) {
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
