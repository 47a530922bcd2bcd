package com.lanledex.zalterel.ui.main;

import U.d_2;

import a0.K_2;
import a0.L_2;
import a0.P_2;
import a0.U_2;
import a0.a_2;
import a0.y_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import androidx.lifecycle.n_2;
import androidx.lifecycle.u_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import callbacks.BackPressedCallback;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;

import g.k_2;

import g0.q_2;
import g0.r_2;
import g0.v_2;
import g0.w_2;

import o1.e_2;

import settings.ResultListener;

import shared.Strings;

import app.ui.SettingsActivityHolder;

import app.zalterel.math.ViewUtils;

/**
 * Hosts the settings fragments in R.id.title. It reports to the caller whether the
 * override-tabbed-layout setting changed since the activity was first created.
 */
public final class SettingsActivity extends k_2 implements q_2 {
    public boolean initialOverrideTabbedLayout;

    public static final int INITIAL_VALUE;
    static { INITIAL_VALUE = 0; }

    public SettingsActivity() { }

    @Override
    public final boolean G() {
        return y().T(-1, 0) || super.G();
    }

    /**
     * Returns false and opens nothing when pref.m is null. Otherwise it builds a fragment from
     * that class name, with pref.n as its arguments. It commits that fragment onto the back stack
     * and sets the title to pref.g.
     */
    public final boolean H(r_2 caller, Preference pref) {
        e_2.e(caller, "caller");
        e_2.e(pref, "pref");
        // Creates an empty extras bundle on demand, so args is never null.
        if(pref.n == null) pref.n = new Bundle();
        Bundle args = pref.n;
        e_2.d(args, "pref.extras");
        boolean result = true;
        String clsName = pref.m;
        if(clsName == null) {
            result = false;
        } else {
            U_2 fm = y();
            K_2 ff = fm.I();
            ClassLoader classLoader = getClassLoader();
            int ignored = v0.a_2.a;
            y_2 next = ff.a(classLoader, clsName);
            next.R(args);

            // register the result listener for as long as the new fragment is alive
            U_2 resultFm = next.n();
            ResultListener listener = new ResultListener();
            u_2 lifecycle = next.P;
            // The listener is registered only while the new fragment's lifecycle is not DESTROYED.
            // Storing under KEY_SETTINGS replaces any earlier entry, and the earlier entry's
            // observer is passed to previous.a.f.
            if(lifecycle.c != n_2.DESTROYED) {
                L_2 observer = new L_2(resultFm, listener, lifecycle);
                P_2 entry = new P_2(lifecycle, listener, observer);
                P_2 previous = (P_2) resultFm.m.put("KEY_SETTINGS", entry);
                if(previous != null) {
                    previous.a.f(previous.c);
                }
                // Level 2 is Log.VERBOSE, so this message is built only when verbose logging is
                // enabled for the FragmentManager tag.
                if(Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager",
                            "Setting FragmentResultListener with key KEY_SETTINGS lifecycleOwner " + lifecycle
                            + " and listener " + listener);
                }
                lifecycle.a(observer);
            }

            // add the fragment to back stack to support back press
            a_2 transaction = new a_2(y());
            transaction.e(R.id.title, next, null, 2);
            // A transaction whose h is false throws here, before g and i are set or anything is
            // committed.
            if(!transaction.h) {
                throw new IllegalStateException(
                        "This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = null;
            transaction.d(false);

            setTitle(pref.g);
        }

        return result;
    }

    /**
     * The extra is true only when the current setting differs from the value captured at first
     * creation. The result code is always RESULT_OK.
     */
    public final void reportOverrideChange(){
        App app = App.instance;
        boolean result = ViewUtils.getApp().getSettings().isOverrideTabbedLayout() != initialOverrideTabbedLayout;
        Intent i = new Intent();
        i.putExtra("KEY_INTENT_RESULT_OVERRIDE_TABBED_LAYOUT_CHANGED", result);
        setResult(RESULT_OK, i);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App app = App.instance;
        boolean overrideTabbedLayout = ViewUtils.getApp().getSettings().isOverrideTabbedLayout();

        setContentView(R.layout.settings_activity);
        // The baseline is captured only on first creation. After a restore it comes from the saved
        // bundle and falls back to the current setting if the key is absent. This keeps a rotation
        // from resetting the baseline.
        if(savedState == null) {
            initialOverrideTabbedLayout = overrideTabbedLayout;

            // add fragment
            U_2 fm = y();
            a_2 transaction = new a_2(fm);
            transaction.e(R.id.title, new SettingsFragment(), null, 2);
            transaction.d(false);
        } else {
            // Both keys must match the ones written in onSaveInstanceState.
            CharSequence title = savedState.getCharSequence("KEY_SETTINGS_ACTIVITY_TITLE");
            setTitle(title);
            initialOverrideTabbedLayout = savedState.getBoolean("KEY_SETTINGS_INITIAL_OVERRIDE_TABBED_LAYOUT", overrideTabbedLayout);
        }
        U_2 fm = y();
        // The holder is added on every creation, restores included.
        fm.n.add(new SettingsActivityHolder(this));

        d_2 actionBar = x();
        if(actionBar != null) actionBar.q0(true);

        n().a(this,
                new BackPressedCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        e_2.e(item, "item");
        // The result is set before finish so the caller receives it.
        if(item.getItemId() == android.R.id.home){
            reportOverrideChange();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        e_2.e(outState, "outState");
        super.onSaveInstanceState(outState);

        outState.putCharSequence("KEY_SETTINGS_ACTIVITY_TITLE", getTitle());
        outState.putBoolean("KEY_SETTINGS_INITIAL_OVERRIDE_TABBED_LAYOUT", initialOverrideTabbedLayout);
    }

    public static final class SettingsFragment extends r_2 {
        public SettingsFragment() {
            super();
        }

        /**
         * Inflates root_preferences. When key is non-null, it throws IllegalArgumentException if
         * screen.x(key) gives anything other than a PreferenceScreen, null included.
         */
        @Override
        public final void T(String key) {
            // always starts with root pref
            w_2 pm = Y;
            if(pm == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            Context context = O();
            // pm.e is true only while the hierarchy is inflated and reset to false right after.
            pm.e = true;
            v_2 pi = new v_2(context, pm);

            XmlResourceParser xmlParser = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup group;
            try {
                group = pi.c(xmlParser);
            } finally {
                xmlParser.close();
            }

            PreferenceScreen screen = (PreferenceScreen) group;
            Preference preference = screen;
            preference.j(pm);
            SharedPreferences.Editor editor = pm.d;
            // The editor may be null; apply runs only when it exists.
            if(editor != null) editor.apply();

            pm.e = false;

            // check if target pref specified
            if(key != null) {
                preference = screen.x(key);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(
                            Strings.format("Preference object with key ", key, " is not a PreferenceScreen"));
                }
            }

            PreferenceScreen prefScreen = (PreferenceScreen) preference;
            pm = Y;
            PreferenceGroup current = pm.g;
            // Nothing changes when the chosen screen is already current. Message 1 is posted only
            // if none is pending, so repeated calls queue at most one.
            if (prefScreen != current) {
                if (current != null) {
                    current.m();
                }
                pm.g = prefScreen;
                if(prefScreen != null) {
                    a0 = true;
                    if (b0) {
                        Handler handler = d0;
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
        }
    }
}
