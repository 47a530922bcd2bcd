package com.lanledex.zalterel.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;

import app.ui.SettingsActivityHolder;
import app.ui.SettingsResultListener;

import app.zalterel.math.ViewUtils;

/**
 * Hosts the settings fragments in R.id.title. It reports to the caller whether the
 * override-tabbed-layout setting changed since the activity was first created.
 */
public final class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    public boolean initialOverrideTabbedLayout;

    public static final int INITIAL_VALUE;
    static { INITIAL_VALUE = 0; }

    public SettingsActivity() { }

    @Override
    public final boolean onSupportNavigateUp() {
        return getSupportFragmentManager().popBackStackImmediate() || super.onSupportNavigateUp();
    }

    /**
     * Returns false and opens nothing when pref.m is null. Otherwise it builds a fragment from
     * that class name, with pref.n as its arguments. It commits that fragment onto the back stack
     * and sets the title to pref.g.
     */
    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // getExtras creates an empty extras bundle on demand, so args is never null.
        Bundle args = pref.getExtras();
        boolean result = true;
        String clsName = pref.getFragment();
        if(clsName == null) {
            result = false;
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentFactory ff = fm.getFragmentFactory();
            ClassLoader classLoader = getClassLoader();
            Fragment next = ff.instantiate(classLoader, clsName);
            next.setArguments(args);

            // register the result listener for as long as the new fragment is alive
            // The listener is registered only while the new fragment's lifecycle is not DESTROYED.
            // Storing under KEY_SETTINGS replaces any earlier entry. The new fragment is not added
            // yet, so the listener goes to the manager that it is added to below.
            fm.setFragmentResultListener("KEY_SETTINGS", next, SettingsResultListener.instance::invoke);

            // add the fragment to back stack to support back press
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.title, next);
            transaction.addToBackStack(null);
            transaction.commit();

            setTitle(pref.getTitle());
        }

        return result;
    }

    /**
     * The extra is true only when the current setting differs from the value captured at first
     * creation. The result code is always RESULT_OK.
     */
    public final void reportOverrideChange(){
        App app = App.instance;
        boolean result = ViewUtils.getApp().getSettings().isTabbedLayout() != initialOverrideTabbedLayout;
        Intent i = new Intent();
        i.putExtra("KEY_INTENT_RESULT_OVERRIDE_TABBED_LAYOUT_CHANGED", result);
        setResult(RESULT_OK, i);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App app = App.instance;
        boolean overrideTabbedLayout = ViewUtils.getApp().getSettings().isTabbedLayout();

        setContentView(R.layout.settings_activity);
        // The baseline is captured only on first creation. After a restore it comes from the saved
        // bundle and falls back to the current setting if the key is absent. This keeps a rotation
        // from resetting the baseline.
        if(savedState == null) {
            initialOverrideTabbedLayout = overrideTabbedLayout;

            // add fragment
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.title, new SettingsFragment());
            transaction.commit();
        } else {
            // Both keys must match the ones written in onSaveInstanceState.
            CharSequence title = savedState.getCharSequence("KEY_SETTINGS_ACTIVITY_TITLE");
            setTitle(title);
            initialOverrideTabbedLayout = savedState.getBoolean("KEY_SETTINGS_INITIAL_OVERRIDE_TABBED_LAYOUT", overrideTabbedLayout);
        }
        FragmentManager fm = getSupportFragmentManager();
        // The holder is added on every creation, restores included.
        fm.addOnBackStackChangedListener(new SettingsActivityHolder(this));

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        getOnBackPressedDispatcher().addCallback(this,
                new BackPressedCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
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
        super.onSaveInstanceState(outState);

        outState.putCharSequence("KEY_SETTINGS_ACTIVITY_TITLE", getTitle());
        outState.putBoolean("KEY_SETTINGS_INITIAL_OVERRIDE_TABBED_LAYOUT", initialOverrideTabbedLayout);
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        public SettingsFragment() {
            super();
        }

        /**
         * Inflates root_preferences. When key is non-null, it throws IllegalArgumentException if
         * screen.x(key) gives anything other than a PreferenceScreen, null included.
         */
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String key) {
            // always starts with root pref; a key names the nested screen to show
            setPreferencesFromResource(R.xml.root_preferences, key);
            }
    }

    /**
     * Back in the settings: a nested screen returns to the one before it; the root screen closes
     * the activity with the same result as Up, so the caller learns whether the tabbed layout
     * changed.
     */
    public static final class BackPressedCallback extends OnBackPressedCallback {
        public final SettingsActivity activity;

        public BackPressedCallback(SettingsActivity activity) {
            super(true);
            this.activity = activity;
            }

        @Override
        public final void handleOnBackPressed() {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                activity.reportOverrideChange();
                activity.finish();
            }
        }
    }
}
