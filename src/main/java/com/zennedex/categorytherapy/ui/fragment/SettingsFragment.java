/*
 * Shows the category game's settings as a preference screen whose rows are re-keyed to the keys
 * passed to newInstance, which stores them under the "ARG_TARGETS" argument. initResources
 * inflates the layout and fills the inherited parallel arrays of dialog titles, titles, icons and
 * messages, and indexes maps each target key to its array position. bindContentView finds each row
 * under its layout key, gives it its target key and stored value, and drops the hint and
 * reinforcement rows when only four keys are given. onResume reloads every target row, and in lite
 * mode the difficulty and trials rows show the full-version-only dialog instead of opening.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.preference.PreferenceScreen;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.preferences.ClickableCheckBoxPreference;
import com.zennedex.categorytherapy.ui.view.preferences.ClickableListPreference;
import com.zennedex.categorytherapy.ui.view.preferences.PreferenceLifecycleListener;
import com.zennedex.categorytherapy.ui.view.preferences.ValueSetter;
import com.zennedex.categorytherapy.util.LiteUtil;
import com.zennedex.categorytherapy.util.PrefUtil;

public class SettingsFragment extends BaseSettingsFragment implements PreferenceLifecycleListener {
    /**
     * Positions in TARGETS and in the inherited resource arrays, each one past the last, so the
     * caller's keys must come in the order category type, difficulty, trials, target type, hint,
     * reinforcement.
     */
    private static final int INDEX_CAT_TYPE = 0;
    private static final int INDEX_DIFFICULTY = INDEX_CAT_TYPE + 1;
    private static final int INDEX_NUMBER_TRIALS = INDEX_DIFFICULTY + 1;
    private static final int INDEX_TARGET_TYPE = INDEX_NUMBER_TRIALS + 1;
    private static final int INDEX_HINT = INDEX_TARGET_TYPE + 1;
    private static final int INDEX_REINFORCE_CATEGORY = INDEX_HINT + 1;

    private ClickableListPreference mCatType;
    private ClickableListPreference mDifficulty;
    private ClickableListPreference mNumOfTrials;
    private ClickableListPreference mTargetType;
    private ClickableCheckBoxPreference mReinforceCategory;
    private ClickableCheckBoxPreference mHint;

    public static SettingsFragment newInstance(String[] targetKeys) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targetKeys);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each target key must name a row that implements ValueSetter, since the cast is
        // unchecked; with four keys the removed hint and reinforcement rows are not visited.
        for (String target : TARGETS) {
            ((ValueSetter) findPreference(target)).setValue();
        }
    }

    protected void bindContentView() {
        PreferenceScreen screen = getPreferenceScreen();

        // Rows are found under their layout keys and then given the caller's keys, so from here on
        // their keys are the TARGETS entries, which the stored values, onResume and getEntries
        // rely on.
        mCatType = (ClickableListPreference) findPreference(PrefUtil.CAT_TYPE_FIND);
        mDifficulty = (ClickableListPreference) findPreference(PrefUtil.DIFFICULTY_FIND);
        mNumOfTrials = (ClickableListPreference) findPreference(PrefUtil.NUMBER_TRIALS_FIND);
        mTargetType = (ClickableListPreference) findPreference(PrefUtil.TARGET_TYPE_FIND);
        mReinforceCategory = (ClickableCheckBoxPreference) findPreference(PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE);
        mHint = (ClickableCheckBoxPreference) findPreference(PrefUtil.HINT_ADD_ONE);

        mCatType.setKey(TARGETS[ INDEX_CAT_TYPE ]);
        mDifficulty.setKey(TARGETS[ INDEX_DIFFICULTY ]);
        mNumOfTrials.setKey(TARGETS[ INDEX_NUMBER_TRIALS ]);
        mTargetType.setKey(TARGETS[ INDEX_TARGET_TYPE ]);

        mCatType.setValue(PrefUtil.getValue(TARGETS[ INDEX_CAT_TYPE ]));
        mDifficulty.setValue(PrefUtil.getValue(TARGETS[ INDEX_DIFFICULTY ]));
        mNumOfTrials.setValue(PrefUtil.getValue(TARGETS[ INDEX_NUMBER_TRIALS ]));
        mTargetType.setValue(PrefUtil.getValue(TARGETS[ INDEX_TARGET_TYPE ]));

        // Hint and reinforcement need six keys: with four, 4 > 4 fails and both rows are removed
        // from the screen; with six, they take TARGETS[4] and TARGETS[5] and their stored checked
        // state.
        if ( TARGETS.length > INDEX_TARGET_TYPE + 1 ) {
            mReinforceCategory.setKey(TARGETS[ INDEX_REINFORCE_CATEGORY ]);
            mHint.setKey(TARGETS[ INDEX_HINT ]);

            mReinforceCategory.setChecked(PrefUtil.getBooleanValue(TARGETS[ INDEX_REINFORCE_CATEGORY ]));
            mHint.setChecked(PrefUtil.getBooleanValue(TARGETS[ INDEX_HINT ]));
        } else {
            screen.removePreference(mReinforceCategory);
            screen.removePreference(mHint);
        }

        mCatType.setListener(this);
        mDifficulty.setListener(this);
        mNumOfTrials.setListener(this);
        mTargetType.setListener(this);
        mReinforceCategory.setListener(this);
        mHint.setListener(this);

        bindPreferenceSummaryToValue(mCatType);
        bindPreferenceSummaryToValue(mDifficulty);
        bindPreferenceSummaryToValue(mNumOfTrials);
        bindPreferenceSummaryToValue(mTargetType);
        bindPreferenceSummaryToValue(mHint);
        bindPreferenceSummaryToValue(mReinforceCategory);

        // Must run after setKey above, because getEntries picks the list from the key the
        // difficulty row now carries.
        mDifficulty.setEntries(getEntries());
    }

    /**
     * Picks the difficulty row's entry labels from its current key: the classify and add-one
     * difficulty keys get the short title array, the exclude key gets PrefUtil's field-size
     * values, and any other key gets the full title array.
     */
    private String[] getEntries() {
        String key = mDifficulty.getKey();

        if (key.equals(PrefUtil.DIFFICULTY_CLASSIFY) || key.equals(PrefUtil.DIFFICULTY_ADD_ONE)) {
            return getContext().getResources().getStringArray(R.array.difficulty_titles_small);
        } else if (key.equals(PrefUtil.DIFFICULTY_EXCLUDE)) {
            return PrefUtil.FIELD_SIZE_EXCLUDE_VALUES;
        } else {
            return getContext().getResources().getStringArray(R.array.difficulty_titles);
        }
    }

    @Override
    protected void initResources() {
        // The arrays below are parallel and ordered like the INDEX constants, so entry i of each
        // belongs to the row keyed TARGETS[i].
        addPreferencesFromResource(R.xml.pref_category_settings);

        DIALOG_TITLES = new int[]{
                R.string.settings_difficulty,
                R.string.settings_num_choices,
                R.string.settings_number_trials,
                R.string.target_type,
                R.string.hint,
                R.string.reinforce_category
        };

        TITLES = new int[]{
                R.string.settings_difficulty,
                R.string.settings_num_choices,
                R.string.settings_number_trials,
                R.string.target_type,
                R.string.hint,
                R.string.reinforce_category
        };

        IMAGES = new int[]{
                R.drawable.catsettingsicondifficulty,
                R.drawable.catsettingsiconfieldsize,
                R.drawable.catsettingsicontrials,
                R.drawable.catsettingsicontarget,
                R.drawable.catsettingsiconhint,
                R.drawable.catsettingsiconaudio
        };

        MESSAGES = new int[]{
                R.string.msg_difficulty,
                R.string.msg_number_choices,
                R.string.msg_num_trials,
                R.string.msg_target_type,
                R.string.msg_hint,
                R.string.msg_reinforce_category,
        };

        indexes.put(TARGETS[ INDEX_CAT_TYPE ], INDEX_CAT_TYPE);
        indexes.put(TARGETS[ INDEX_DIFFICULTY ], INDEX_DIFFICULTY);
        indexes.put(TARGETS[ INDEX_NUMBER_TRIALS ], INDEX_NUMBER_TRIALS);
        indexes.put(TARGETS[ INDEX_TARGET_TYPE ], INDEX_TARGET_TYPE);
        // The same four-versus-six key rule as in bindContentView keeps indexes free of positions
        // that have no key.
        if ( TARGETS.length > INDEX_TARGET_TYPE + 1 ) {
            indexes.put(TARGETS[ INDEX_HINT ], INDEX_HINT);
            indexes.put(TARGETS[ INDEX_REINFORCE_CATEGORY ], INDEX_REINFORCE_CATEGORY);
        }
    }

    @Override
    public void onPreferenceViewBind(View v, String key) {
        super.onPreferenceViewBind(v, key);

        // In lite mode these two rows get a touch listener that returns true for every event,
        // consuming it so the row never opens its editor; only the finger-up event shows the
        // dialog, so one tap shows it once.
        if (isLite && (TARGETS[INDEX_DIFFICULTY].equals(key) || TARGETS[INDEX_NUMBER_TRIALS].equals(key))) {
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LiteUtil.showFullOnlyDialog(getContext(), getChildFragmentManager(), R.string.full_version_dialog_message);
                    }
                    return true;
                }
            });
        }
    }
}
