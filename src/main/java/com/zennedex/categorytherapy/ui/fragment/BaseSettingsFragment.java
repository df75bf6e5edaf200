package com.zennedex.categorytherapy.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.activity.BaseTherapyActivity;
import com.zennedex.categorytherapy.ui.dialog.SettingHintDialog;
import com.zennedex.categorytherapy.ui.view.preferences.PreferenceLifecycleListener;

import java.util.HashMap;

/**
 * Base for settings screens. Subclasses fill the parallel resource arrays in initResources and map
 * each preference key to a row index in indexes.
 */
public abstract class BaseSettingsFragment extends PreferenceFragmentCompat implements PreferenceLifecycleListener {

    public static final String ARG_TARGETS = "ARG_TARGETS";
    protected final static int DIALOG_ID_FULL_VERSION_ONLY = 42;
    protected final static int DIALOG_SELECTION_EMPTY = 43;

    /**
     * IMAGES, TITLES, MESSAGES and DIALOG_TITLES are parallel: the index stored in indexes for a
     * key selects the entry from each array.
     */
    protected int[] IMAGES;
    protected int[] TITLES;
    protected int[] MESSAGES;
    protected int[] DIALOG_TITLES;
    protected String[] TARGETS;
    protected Handler mHandler;

    /**
     * Binds a preference's summary to its value. More specifically, when the preference's value is
     * changed, its summary (line of text below the preference title) is updated to reflect the
     * value. The exact display format is dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    protected void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
    }

    protected void onPreferenceChange(Preference preference, Object value) {
        // implement this to handle pref changes!
    }

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    protected Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

            } else {
                // For all other preferences, set the summary to the value's
                // simple string representation.
                preference.setSummary(stringValue);
            }

            // The subclass hook runs after the summary is updated. Returning true lets the new
            // value be saved.
            BaseSettingsFragment.this.onPreferenceChange(preference, value);

            return true;
        }
    };

    protected HashMap<String, Integer> indexes = new HashMap<>();
    /**
     * The literal always contains "lite", so as written this is always true.
     */
    protected boolean isLite = "categoryLite".toLowerCase().contains("lite");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        // Arguments must be set, for example through ARG_TARGETS. TARGETS is read before
        // initResources so subclasses can use it there.
        TARGETS = getArguments().getStringArray(ARG_TARGETS);

        // Resources must exist before bindContentView, because binding preferences leads to
        // onPreferenceViewBind, which reads the arrays.
        initResources();
        bindContentView();
    }

    // abstract methods
    protected abstract void initResources();

    protected abstract void bindContentView();

    // end abstract methods

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onPreferenceViewBind(View view, String key) {

        final ImageView hintImageView = view.findViewById(R.id.help_image_view);
        // The key must be present in indexes; a missing key unboxes null and throws
        // NullPointerException.
        hintImageView.setImageDrawable(getResources().getDrawable(IMAGES[indexes.get(key)]));

        View.OnClickListener hintListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexes.get(key);
                String title = getString(DIALOG_TITLES[index]);
                SettingHintDialog fragment = SettingHintDialog.newInstance(title, getString(MESSAGES[index]));
                getChildFragmentManager().beginTransaction().add(fragment, null).commit();
            }
        };

        view.findViewById(R.id.help_image_view_small).setOnClickListener(hintListener);

        hintImageView.setOnClickListener(hintListener);
        ((TextView) view.findViewById(R.id.tv_hint_title)).setText(TITLES[indexes.get(key)]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending delayed restoreFullscreen so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released with the fragment, not its view: a view recreated from the back stack still
        // posts through the handler made in onCreate.
        mHandler = null;
    }

    public void restoreFullscreen() {
        FragmentActivity activity = getActivity();
        // The cast assumes the host is a BaseTherapyActivity. Nothing happens once the fragment is
        // detached.
        if (activity != null)
            ((BaseTherapyActivity) activity).restoreFullscreen();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        super.onDisplayPreferenceDialog(preference);

        // Only on Android Q and later on non-tablet screens: fullscreen is reapplied 200 ms after
        // the dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !getResources().getBoolean(R.bool.tablet_screen)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreFullscreen();
                }
            }, 200);
        }
    }

}
