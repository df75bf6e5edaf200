/*
 * Shows the in-game play settings (instructions, score display, auto-advance, and optionally hint
 * and reinforcement) as preference rows re-keyed to the keys passed to newInstance. initResources
 * inflates the play layout and fills the inherited resource arrays, and indexes maps each target
 * key to its position in those arrays. bindContentView assigns keys and stored values to the rows,
 * and every row reports changes back to this fragment. Each change is forwarded through a runnable
 * posted on the inherited handler to the host activity, which must implement
 * OnSettingsChangeListener.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.preferences.ClickableCheckBoxPreference;
import com.zennedex.categorytherapy.ui.view.preferences.ClickableListPreference;
import com.zennedex.categorytherapy.ui.view.preferences.PreferenceLifecycleListener;
import com.zennedex.categorytherapy.util.PrefUtil;

public class SettingsPlayFragment extends BaseSettingsFragment implements PreferenceLifecycleListener {
    private OnSettingsChangeListener mListener;

    /**
     * Positions in the inherited resource arrays, not in TARGETS: TARGETS holds instructions, show
     * score and auto-advance at 0 to 2, then two optional keys at 3 and 4.
     */
    private static final int INDEX_HINT = 0;
    private static final int INDEX_REINFORCE_CATEGORY = INDEX_HINT + 1;
    private static final int INDEX_INSTRUCTIONS = INDEX_REINFORCE_CATEGORY + 1;
    private static final int INDEX_SHOW_SCORE = INDEX_INSTRUCTIONS + 1;
    private static final int INDEX_AUTO_ADVANCE = INDEX_SHOW_SCORE + 1;

    private ClickableCheckBoxPreference mAutoAdvance;
    private ClickableCheckBoxPreference mShowScore;
    public interface OnSettingsChangeListener {
        void onSettingChanged();
    }

    private ClickableListPreference mInstructions;
    private ClickableCheckBoxPreference mHint;
    private ClickableCheckBoxPreference mReinforceCategory;

    public static SettingsPlayFragment newInstance(String[] targetKeys) {
        SettingsPlayFragment fragment = new SettingsPlayFragment();
        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targetKeys);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement the callback; otherwise attaching fails with a
            // ClassCastException carrying a plain message in place of the cast's own.
            mListener = (OnSettingsChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement OnSettingsChangeListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so a runnable posted before detach finds null and does nothing.
        mListener = null;
    }

    protected void bindContentView() {
        PreferenceScreen screen = getPreferenceScreen();

        mInstructions = (ClickableListPreference) findPreference(PrefUtil.INSTRUCTIONS);
        mShowScore = (ClickableCheckBoxPreference) findPreference(PrefUtil.SHOW_SCORE);
        mAutoAdvance = (ClickableCheckBoxPreference) findPreference("auto_advance");
        mReinforceCategory = (ClickableCheckBoxPreference) findPreference(PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE);
        mHint = (ClickableCheckBoxPreference) findPreference(PrefUtil.HINT_ADD_ONE);

        // TARGETS needs at least three keys for these rows; each row takes its key before its
        // stored value is read under that key.
        mInstructions.setKey(TARGETS[0]);
        mShowScore.setKey(TARGETS[1]);
        mAutoAdvance.setKey(TARGETS[2]);

        mInstructions.setValue(PrefUtil.getValue(TARGETS[0]));
        mShowScore.setChecked(PrefUtil.getBooleanValue(TARGETS[1]));
        mAutoAdvance.setChecked(PrefUtil.getBooleanValue(TARGETS[2]));

        // Five keys keep the hint and reinforcement rows, since five is more than four; with three
        // keys both rows are removed.
        if ( TARGETS.length > 4 ) {
            mReinforceCategory.setKey(TARGETS[3]);
            mHint.setKey(TARGETS[4]);

            mReinforceCategory.setChecked(PrefUtil.getBooleanValue(TARGETS[3]));
            mHint.setChecked(PrefUtil.getBooleanValue(TARGETS[4]));
        } else {
            screen.removePreference(mReinforceCategory);
            screen.removePreference(mHint);
        }

        mInstructions.setListener(this);
        mShowScore.setListener(this);
        mAutoAdvance.setListener(this);
        mReinforceCategory.setListener(this);
        mHint.setListener(this);

        bindPreferenceSummaryToValue(mInstructions);
        bindPreferenceSummaryToValue(mShowScore);
        bindPreferenceSummaryToValue(mAutoAdvance);
        bindPreferenceSummaryToValue(mReinforceCategory);
        bindPreferenceSummaryToValue(mHint);
    }

    @Override
    public void onPreferenceChange(Preference preference, Object newValue) {
        // A change is dropped when no host is attached or no handler exists; otherwise the
        // callback is posted so it runs later from the handler's queue rather than inside the
        // preference's change handling.
        if (mListener != null && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The host may have detached before this ran.
                    if (mListener != null) {
                        mListener.onSettingChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    protected void initResources() {
        addPreferencesFromResource(R.xml.pref_play);

        // The four arrays are parallel, ordered hint, reinforcement, instructions, show score,
        // auto-advance, as the INDEX constants are.
        DIALOG_TITLES = new int[]{
                R.string.hint,
                R.string.reinforce_category,
                R.string.settings_instructions,
                R.string.settings_show_score,
                R.string.settings_auto_advance
        };

        TITLES = new int[]{
                R.string.hint,
                R.string.reinforce_category,
                R.string.settings_instructions,
                R.string.settings_show_score,
                R.string.settings_auto_advance
        };

        IMAGES = new int[]{
                R.drawable.catsettingsiconhint,
                R.drawable.catsettingsiconaudio,
                R.drawable.catsettingsiconinstructions,
                R.drawable.catsettingsiconscore,
                R.drawable.catsettingsiconautoadvance
        };

        MESSAGES = new int[]{
                R.string.msg_hint,
                R.string.msg_reinforce_category,
                R.string.msg_instructions,
                R.string.msg_show_score,
                R.string.msg_auto_advance
        };

        // Only the two optional keys depend on the length check; with five keys positions 3 and 4
        // are mapped too, with three keys only the first three are.
        if (TARGETS.length > 4) {
            indexes.put(TARGETS[3], INDEX_HINT);
            indexes.put(TARGETS[4], INDEX_REINFORCE_CATEGORY);
        }
        indexes.put(TARGETS[0], INDEX_INSTRUCTIONS);
        indexes.put(TARGETS[1], INDEX_SHOW_SCORE);
        indexes.put(TARGETS[2], INDEX_AUTO_ADVANCE);
    }
}
