/*
 * Sets up the general settings screen. initResources loads the preference XML and fills the title,
 * dialog title, icon and message tables. It also maps each preference key to its row index in
 * those tables. bindContentView then looks up six preferences by key, registers this fragment as
 * their listener and binds their summaries. The index constants and the array order must stay
 * aligned, because a key's index selects the same row in every table.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.os.Bundle;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.preferences.ClickableCheckBoxPreference;
import com.zennedex.categorytherapy.ui.view.preferences.ClickableEditPreference;
import com.zennedex.categorytherapy.ui.view.preferences.ClickableListPreference;
import com.zennedex.categorytherapy.util.PrefUtil;

public class GeneralSettingsFragment extends BaseSettingsFragment {

    /**
     * Row index of each setting in the tables filled by initResources; the values 0 to 5 follow
     * the array order there, not the declaration order here.
     */
    private static final int INDEX_AUTO_ADVANCE = 4;
    private static final int INDEX_EMAIL_RESULTS_TO = 0;
    private static final int INDEX_INCLUDE_RECORDINGS = 1;
    private static final Integer INDEX_INSTRUCTIONS = 2;
    private static final int INDEX_SHOW_SCORE = 3;
    private static final Integer INDEX_CHILD_FRIENDLY = 5;

    private ClickableEditPreference mResultsEmailTo;
    private ClickableCheckBoxPreference mShowScore;
    private ClickableCheckBoxPreference mIncludeRecordings;
    private ClickableCheckBoxPreference mAutoAdvance;
    private ClickableCheckBoxPreference mChildFriendly;
    private ClickableListPreference mInstructions;

    /**
     * Stores the targets under ARG_TARGETS, the same key SettingsCategoryFragment.newInstance
     * uses.
     */
    public static GeneralSettingsFragment newInstance(String[] targets) {
        GeneralSettingsFragment fragment = new GeneralSettingsFragment();
        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targets);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; the preference XML is added in initResources instead.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    protected void bindContentView() {
        // initialize all the Preferences of interest
        mResultsEmailTo = (ClickableEditPreference) findPreference("email_results_to");
        // Each cast must match the preference type declared in the XML, or a ClassCastException is
        // thrown. A key missing from the XML gives null, and the setListener call below then
        // throws.
        mIncludeRecordings = (ClickableCheckBoxPreference) findPreference(PrefUtil.INCLUDE_RECORDINGS);
        mInstructions = (ClickableListPreference) findPreference(PrefUtil.INSTRUCTIONS);
        mShowScore = (ClickableCheckBoxPreference) findPreference(PrefUtil.SHOW_SCORE);
        mAutoAdvance = (ClickableCheckBoxPreference) findPreference("auto_advance");
        mChildFriendly = (ClickableCheckBoxPreference) findPreference("child_friendly_mode");

        mResultsEmailTo.setListener(this);
        mIncludeRecordings.setListener(this);
        mInstructions.setListener(this);
        mShowScore.setListener(this);
        mAutoAdvance.setListener(this);
        mChildFriendly.setListener(this);

        // bind the preference views to their summaries
        bindPreferenceSummaryToValue(mResultsEmailTo);
        bindPreferenceSummaryToValue(mIncludeRecordings);
        bindPreferenceSummaryToValue(mInstructions);
        bindPreferenceSummaryToValue(mShowScore);
        bindPreferenceSummaryToValue(mAutoAdvance);
        bindPreferenceSummaryToValue(mChildFriendly);
    }

    @Override
    protected void initResources() {
        // Loads the hierarchy that findPreference searches in bindContentView.
        addPreferencesFromResource(R.xml.pref_general_settings);

        // Rows follow the index constants: 0 email, 1 recordings, 2 instructions, 3 score, 4 auto
        // advance, 5 child friendly mode.
        DIALOG_TITLES = new int[]{
                R.string.settings_email_results_to,
                R.string.settings_include_recordings,
                R.string.settings_instructions,
                R.string.settings_show_score,
                R.string.settings_auto_advance,
                R.string.settings_child_friendly_mode
        };

        // Plain texts
        TITLES = new int[]{
                R.string.settings_email_results_to,
                R.string.settings_include_recordings,
                R.string.settings_instructions,
                R.string.settings_show_score,
                R.string.settings_auto_advance,
                R.string.settings_child_friendly_mode
        };

        // Icons
        IMAGES = new int[]{
                R.drawable.catsettingsiconemail,
                R.drawable.catsettingsiconattach,
                R.drawable.catsettingsiconinstructions,
                R.drawable.catsettingsiconscore,
                R.drawable.catsettingsiconautoadvance,
                R.drawable.catsettingsiconchildmode
        };

        // Messages
        MESSAGES = new int[]{
                R.string.msg_email_results_to,
                R.string.msg_include_recordings,
                R.string.msg_instructions,
                R.string.msg_show_score,
                R.string.msg_auto_advance,
                R.string.msg_child_friendly_mode
        };

        // Keys here match those passed to findPreference in bindContentView.
        indexes.put("email_results_to", INDEX_EMAIL_RESULTS_TO);
        indexes.put(PrefUtil.INCLUDE_RECORDINGS, INDEX_INCLUDE_RECORDINGS);
        indexes.put(PrefUtil.INSTRUCTIONS, INDEX_INSTRUCTIONS);
        indexes.put(PrefUtil.SHOW_SCORE, INDEX_SHOW_SCORE);
        indexes.put("auto_advance", INDEX_AUTO_ADVANCE);
        indexes.put("child_friendly_mode", INDEX_CHILD_FRIENDLY);
    }
}
