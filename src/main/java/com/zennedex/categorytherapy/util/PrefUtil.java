/*
 * Reads and writes the app's settings in the default SharedPreferences through static helpers.
 * Most game settings are kept per play mode (find, classify, exclude, add one) under keys taken
 * from string resources, and the label arrays are index-aligned with the stored values. addDefault
 * moves the older global keys into those per-mode keys and then deletes the global ones. Field
 * size is stored as an index string from "0" to "3", reversed for exclude, and getFieldSize turns
 * it back into a tile count. The static fields read resources through
 * CategoryApplication.getInstance() when the class loads, so that instance must exist before the
 * class is first used.
 */
package com.zennedex.categorytherapy.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;

public class PrefUtil {
    /**
     * setWhatsNewVersion writes this value under this key.
     */
    public final static String AT_WHATS_NEW_VERSION_KEY = "AT_WHATS_NEW_VERSION";
    public final static int AT_WHATS_NEW_VERSION_VALUE = 0;

    /**
     * Plain keys for the general settings. DIFFICULTY, FIELD_SIZE, NUMBER_TRIALS, TARGET_TYPE and
     * AUDIO_REINFORCEMENT_OF_CATEGORY are only read by addDefault as global values, then removed.
     */
    public final static String AUTO_ADVANCE = "auto_advance";
    public final static String EMAIL_RESULTS_TO = "email_results_to";
    public final static String CHILD_FRIENDLY_MODE = "child_friendly_mode";
    public final static String DIFFICULTY = "difficulty";
    public final static String FIELD_SIZE = "field_size";
    public final static String NUMBER_TRIALS = "number_trials";
    public final static String TARGET_TYPE = "target_type";
    public final static String AUDIO_REINFORCEMENT_OF_CATEGORY = "audio_reinforcement_of_category";

    /**
     * Tile counts that getFieldSize returns for stored indices 1 to 3.
     */
    public static final int FIELD_SIZE_SMALL = 3;
    public static final int FIELD_SIZE_MEDIUM = 4;
    public static final int FIELD_SIZE_LARGE = 6;

    /**
     * Stored index 0; getFieldSize passes it through unchanged.
     */
    public static final int AUTO_FIELD_SIZE = 0;

    public static final int DIFFICULTY_EASY = 0;
    public static final int DIFFICULTY_MEDIUM = 1;
    public static final int DIFFICULTY_HARD = 2;

    /**
     * Stored values that are also indices into TARGET_TYPE_VALUES and TARGET_TYPE_EMAIL;
     * getTargetType falls back to "0".
     */
    public static final String TARGET_TYPE_WORDS_PICTURES = "0";
    public static final String TARGET_TYPE_PICTURES = "1";
    public static final String TARGET_TYPE_WORDS = "2";

    /**
     * Display labels whose positions match the stored index strings, so entry i labels the stored
     * value "i".
     */
    public static final String CATEGORY_TYPE_VALUES[] = {"concrete categories", "subcategories", "abstract categories"};
    public static final String CATEGORY_TYPE_VALUES_EMAIL[] = {"Easy (Concrete categories)", "Medium (Subcategories)", "Hard (Abstract categories)"};
    public static final String DIFFICULTY_VALUES[] = {"Auto", "Easy", "Medium", "Hard"};
    public static final String FIELD_SIZES[] = {"auto", "small", "medium", "large"};
    /**
     * Same sizes as FIELD_SIZE_VALUES in reversed order, matching the exclude mode's reversed
     * index: stored "1" is large and "3" is small.
     */
    public static final String FIELD_SIZE_EXCLUDE_VALUES[] = {"Auto", "Large (6)", "Medium (4)", "Small (3)"};
    public static final String FIELD_SIZE_VALUES[] = {"Auto", "Small (3)", "Medium (4)", "Large (6)"};
    /**
     * Classify labels, which match getFieldSizeClassify returning 2, 3 or 4.
     */
    public static final String FIELD_SIZE_SMALL_VALUES[] = {"Auto", "Small (2)", "Medium (3)", "Large (4)"};
    public static final String NUM_TRIALS_VALUES[] = {"10", "25", "50", CategoryApplication.getInstance().getString(R.string.settings_number_trials_all)};
    public static final String INSTRUCTIONS_VALUES[] = {CategoryApplication.getInstance().getString(R.string.faded), CategoryApplication.getInstance().getString(R.string.constant)};
    public static final String TARGET_TYPE_VALUES[] = {CategoryApplication.getInstance().getString(R.string.settings_words_and_pictures), CategoryApplication.getInstance().getString(R.string.settings_pictures), CategoryApplication.getInstance().getString(R.string.settings_words)};
    public static final String TARGET_TYPE_EMAIL[] = {CategoryApplication.getInstance().getString(R.string.email_words_and_pictures), CategoryApplication.getInstance().getString(R.string.email_pictures), CategoryApplication.getInstance().getString(R.string.email_words)};

    /**
     * Per-mode keys come from string resources and are resolved once, at class load.
     */
    public static final String INCLUDE_RECORDINGS = CategoryApplication.getInstance().getString(R.string.include_recordings);
    public static final String INSTRUCTIONS = CategoryApplication.getInstance().getString(R.string.settings_instructions);
    public static final String SHOW_SCORE = CategoryApplication.getInstance().getString(R.string.show_score);
    public static final String CAT_TYPE_FIND = CategoryApplication.getInstance().getString(R.string.category_type_find);
    public static final String DIFFICULTY_FIND = CategoryApplication.getInstance().getString(R.string.difficulty_find);
    public static final String NUMBER_TRIALS_FIND = CategoryApplication.getInstance().getString(R.string.number_trials_find);
    public static final String TARGET_TYPE_FIND = CategoryApplication.getInstance().getString(R.string.target_type_find);

    public static final String CAT_TYPE_CLASSIFY = CategoryApplication.getInstance().getString(R.string.category_type_classify);
    public static final String DIFFICULTY_CLASSIFY = CategoryApplication.getInstance().getString(R.string.difficulty_classify);
    public static final String NUMBER_TRIALS_CLASSIFY = CategoryApplication.getInstance().getString(R.string.number_trials_classify);
    public static final String TARGET_TYPE_CLASSIFY = CategoryApplication.getInstance().getString(R.string.target_type_classify);

    public static final String CAT_TYPE_EXCLUDE = CategoryApplication.getInstance().getString(R.string.category_type_exclude);
    public static final String DIFFICULTY_EXCLUDE = CategoryApplication.getInstance().getString(R.string.difficulty_exclude);
    public static final String NUMBER_TRIALS_EXCLUDE = CategoryApplication.getInstance().getString(R.string.number_trials_exclude);
    public static final String TARGET_TYPE_EXCLUDE = CategoryApplication.getInstance().getString(R.string.target_type_exclude);
    public static final String HINT_EXCLUDE = CategoryApplication.getInstance().getString(R.string.hint_exclude);
    public static final String REINFORCEMENT_OF_CATEGORY_EXCLUDE = CategoryApplication.getInstance().getString(R.string.reinforce_category_exclude);

    public static final String CAT_TYPE_ADD_ONE = CategoryApplication.getInstance().getString(R.string.category_type_add_one);
    public static final String DIFFICULTY_ADD_ONE = CategoryApplication.getInstance().getString(R.string.difficulty_add_one);
    public static final String NUMBER_TRIALS_ADD_ONE = CategoryApplication.getInstance().getString(R.string.number_trials_add_one);
    public static final String TARGET_TYPE_ADD_ONE = CategoryApplication.getInstance().getString(R.string.target_type_add_one);
    public static final String HINT_ADD_ONE = CategoryApplication.getInstance().getString(R.string.hint_add_one);
    public static final String REINFORCEMENT_OF_CATEGORY_ADD_ONE = CategoryApplication.getInstance().getString(R.string.reinforce_category_add_one);

    /**
     * These private keys use the same resources as INCLUDE_RECORDINGS, SHOW_SCORE and
     * INSTRUCTIONS, so the getters below read the values stored under those public keys.
     */
    private final static String KEY_ATTACH_RECORD = CategoryApplication.getInstance().getString(R.string.include_recordings);
    private final static String KEY_SHOW_SCORE = CategoryApplication.getInstance().getString(R.string.show_score);
    private static final String KEY_INSTRUCTIONS = CategoryApplication.getInstance().getString(R.string.settings_instructions);

    /**
     * Each overlay mode name is itself the boolean key for isOverlayShowed and setOverlayShowed.
     */
    public static final String OVERLAY_MODE_FIND = "OVERLAY_MODE_FIND";
    public static final String OVERLAY_MODE_CLASSIFY = "OVERLAY_MODE_CLASSIFY";
    public static final String OVERLAY_MODE_EXCLUDE = "OVERLAY_MODE_EXCLUDE";
    public static final String OVERLAY_MODE_ADD_ONE = "OVERLAY_MODE_ADD_ONE";

    /**
     * Prefix for the per-mode explanation flags; for example, mode "X" is stored under
     * "EXPLANATION_X".
     */
    private static final String EXPLANATION = "EXPLANATION_";


    private static final String MIC_PERMISSION_ASKED = "MIC_PERMISSION_ASKED";
    public static final String REVIEW_SHOWED = "REVIEW_SHOWED";
    public static final String NUMBER_SESSIONS = "NUMBER_SESSIONS";

    public static boolean isChildMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(CHILD_FRIENDLY_MODE, false);
    }

    /**
     * The count is stored as a string. A missing key falls back to the pref_default_number_trials
     * resource; a stored non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    public static int getNumberTrials(Context context, String key) {
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, null);
        if (value == null) {
            return context.getResources().getInteger(R.integer.pref_default_number_trials);
        }
        return Integer.parseInt(value);
    }

    public static String getEmailResultsTo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(EMAIL_RESULTS_TO, "");
    }

    /**
     * Both this method and getCategoryType parse a stored string and default to "0" when the key
     * is absent.
     */
    public static int getDifficultyLevel(Context context, String key) {
        return Integer.parseInt(PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(key, String.valueOf(DIFFICULTY_EASY)));
    }

    public static int getCategoryType(Context context, String key) {
        return Integer.parseInt(PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(key, String.valueOf(DIFFICULTY_EASY)));
    }

    public static boolean isAutoAdvance(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(AUTO_ADVANCE, true);
    }

    /**
     * A missing key returns the pref_default_field_size resource as it is, without the index
     * mapping below. Stored values go through that mapping.
     */
    public static int getFieldSize(Context context, String key) {
        String prefFieldSize = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, null);

        if (prefFieldSize == null) {
            return context.getResources().getInteger(R.integer.pref_default_field_size);
        }

        int fieldSize = Integer.parseInt(prefFieldSize);

        // The exclude mode stores the size index in reverse order
        if (DIFFICULTY_EXCLUDE.equals(key)) {
            // Example: DIFFICULTY_EXCLUDE stored as "1" returns 6, while the same "1" under
            // DIFFICULTY_FIND returns 3.
            switch (fieldSize) {
                case AUTO_FIELD_SIZE:
                    return fieldSize;
                case 1:
                    return FIELD_SIZE_LARGE;
                case 2:
                    return FIELD_SIZE_MEDIUM;
                case 3:
                    return FIELD_SIZE_SMALL;
            }
        } else {
            switch (fieldSize) {
                case AUTO_FIELD_SIZE:
                    return fieldSize;
                case 1:
                    return FIELD_SIZE_SMALL;
                case 2:
                    return FIELD_SIZE_MEDIUM;
                case 3:
                    return FIELD_SIZE_LARGE;
            }
        }
        // Reached only for stored numbers outside 0 to 3, which are returned unchanged.
        return fieldSize;
    }

    public static boolean isAudioReinforcementOfCategory(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    public static String getTargetType(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, TARGET_TYPE_WORDS_PICTURES);
    }

    /**
     * Converts the classify tile count to a smaller count: medium (4) gives 3 and large (6) gives
     * 4. Small, auto and any other result give 2.
     */
    public static int getFieldSizeClassify(Context context) {
        switch (getFieldSize(context, DIFFICULTY_CLASSIFY)) {
            case FIELD_SIZE_MEDIUM:
                return 3;
            case FIELD_SIZE_LARGE:
                return 4;
        }
        return 2;
    }

    public static void setWhatsNewVersion(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(AT_WHATS_NEW_VERSION_KEY,
                AT_WHATS_NEW_VERSION_VALUE).commit();
    }

    /**
     * Reads a string from the application context, defaulting to "0".
     */
    public static String getValue(String key) {
        return PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .getString(key, "0");
    }

    public static boolean isAttachRecordings(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_ATTACH_RECORD, true);
    }

    public static boolean isShowScore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_SHOW_SCORE, true);
    }

    public static String getInstructions(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_INSTRUCTIONS, "0");
    }

    /**
     * Stored "0", or no value at all, means faded; "0" matches INSTRUCTIONS_VALUES[0].
     */
    public static boolean isInstructionsFaded(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_INSTRUCTIONS, "0").equals("0");
    }

    /**
     * Fills in the XML defaults, then copies each old global value into all four per-mode keys and
     * deletes the global keys, all in one commit. When fromSettings is true the FIELD_SIZE value
     * is not copied, but it is still removed below.
     */
    public static void addDefault(final Context context, boolean fromSettings) {
        // With readAgain set to false, the defaults from pref_general are applied only if they
        // have not been applied before, and existing values are left alone.
        PreferenceManager.setDefaultValues(context,
                R.xml.pref_general, false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();

        // The old DIFFICULTY key holds the category type, and the old FIELD_SIZE key holds a tile
        // count such as "4".
        String catType = prefs.getString(DIFFICULTY, null);
        String difficulty = prefs.getString(FIELD_SIZE, null);
        String numberTrials = prefs.getString(NUMBER_TRIALS, null);
        String targetType = prefs.getString(TARGET_TYPE, null);
        boolean audioReinforcement = prefs.getBoolean(AUDIO_REINFORCEMENT_OF_CATEGORY, true);

        if (catType != null) {
            editor.putString(CAT_TYPE_EXCLUDE, catType);
            editor.putString(CAT_TYPE_ADD_ONE, catType);
            editor.putString(CAT_TYPE_CLASSIFY, catType);
            editor.putString(CAT_TYPE_FIND, catType);
        }

        if (difficulty != null && !fromSettings) {
            // The exclude mode stores its index reversed: 3 is small and 1 is large.
            editor.putString(DIFFICULTY_EXCLUDE, String.valueOf((4 - Integer.parseInt(getIndexSize(difficulty))) % 4));
            // The other three modes store the index directly; for example, FIELD_SIZE "4" is
            // stored as "2", and exclude gets (4 - 2) % 4 = 2. For "6", exclude gets 1 and the
            // others get 3; the % 4 keeps auto at 0.
            editor.putString(DIFFICULTY_ADD_ONE, getIndexSize(difficulty));
            editor.putString(DIFFICULTY_CLASSIFY, getIndexSize(difficulty));
            editor.putString(DIFFICULTY_FIND, getIndexSize(difficulty));
        }

        if (numberTrials != null) {
            editor.putString(NUMBER_TRIALS_EXCLUDE, numberTrials);
            editor.putString(NUMBER_TRIALS_ADD_ONE, numberTrials);
            editor.putString(NUMBER_TRIALS_CLASSIFY, numberTrials);
            editor.putString(NUMBER_TRIALS_FIND, numberTrials);
        }

        if (targetType != null) {
            editor.putString(TARGET_TYPE_EXCLUDE, targetType);
            editor.putString(TARGET_TYPE_ADD_ONE, targetType);
            editor.putString(TARGET_TYPE_CLASSIFY, targetType);
            editor.putString(TARGET_TYPE_FIND, targetType);
        }

        // containsKey is checked so that the default true from the read above is not copied when
        // the old key was never stored.
        if (prefs.getAll().containsKey(AUDIO_REINFORCEMENT_OF_CATEGORY)) {
            editor.putBoolean(REINFORCEMENT_OF_CATEGORY_ADD_ONE, audioReinforcement);
            editor.putBoolean(REINFORCEMENT_OF_CATEGORY_EXCLUDE, audioReinforcement);
        }

        // Removed even when the matching value was null or not copied, so a later call finds
        // nothing to copy.
        editor.remove(DIFFICULTY);
        editor.remove(FIELD_SIZE);
        editor.remove(NUMBER_TRIALS);
        editor.remove(TARGET_TYPE);
        editor.remove(AUDIO_REINFORCEMENT_OF_CATEGORY);

        // commit writes synchronously, so the per-mode keys are in place once this method returns.
        editor.commit();
    }

    /**
     * Maps a tile count string to its index string: "3" to "1", "4" to "2", "6" to "3". Any other
     * value, including "0", gives "0" (auto).
     */
    private static String getIndexSize(String size) {
        if (size.equals("3")) {
            return "1";
        } else if (size.equals("4")) {
            return "2";
        } else if (size.equals("6")) {
            return "3";
        }
        return "0";
    }

    /**
     * Reads a boolean from the application context; a missing key gives true.
     */
    public static boolean getBooleanValue(String key) {
        return PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .getBoolean(key, true);
    }

    /**
     * Explanations are on by default; isExplanationEnabled returns true until this method stores
     * false.
     */
    public static void setExplanationEnabled(Context context, String mode, boolean checked) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(EXPLANATION + mode, checked).commit();
    }

    public static boolean isExplanationEnabled(Context context, String mode) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(EXPLANATION + mode, true);
    }

    /**
     * Lists the setting keys shown for the tapped button; each mode's button and its hint button
     * share one list. Exclude and add one add their hint and reinforcement keys, which are the
     * same resources as HINT_* and REINFORCEMENT_OF_CATEGORY_*. An unknown id returns null.
     */
    public static String[] getPlayActivitySettings(int id) {
        switch (id) {
            case R.id.btn_find:
            case R.id.btn_find_hint:
                return new String[]{INSTRUCTIONS,
                        SHOW_SCORE,
                        AUTO_ADVANCE};
            case R.id.btn_classify:
            case R.id.btn_classify_hint:
                return new String[]{INSTRUCTIONS,
                        SHOW_SCORE,
                        AUTO_ADVANCE};
            case R.id.btn_exlude:
            case R.id.btn_exlude_hint:
                return new String[]{INSTRUCTIONS,
                        SHOW_SCORE,
                        AUTO_ADVANCE,
                        CategoryApplication.getInstance().getString(R.string.hint_exclude),
                        CategoryApplication.getInstance().getString(R.string.reinforce_category_exclude)};
            case R.id.btn_add_one:
            case R.id.btn_add_one_hint:
                return new String[]{INSTRUCTIONS,
                        SHOW_SCORE,
                        AUTO_ADVANCE,
                        CategoryApplication.getInstance().getString(R.string.hint_add_one),
                        CategoryApplication.getInstance().getString(R.string.reinforce_category_add_one)};
            default:
                return null;
        }
    }

    /**
     * False until setOverlayShowed is called with the same mode; nothing in this class sets it
     * back to false.
     */
    public static boolean isOverlayShowed(String mode) {
        return PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance()).getBoolean(mode, false);
    }

    public static void setOverlayShowed(String mode) {
        PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .edit().putBoolean(mode, true).commit();
    }

    /**
     * Rows group the keys as general settings, then find, classify, exclude and add one, and each
     * mode row starts with category type, difficulty, trials and target type.
     */
    public static String[][] getAllFragments() {
        return new String[][]{
                {EMAIL_RESULTS_TO, INCLUDE_RECORDINGS, INSTRUCTIONS, SHOW_SCORE, AUTO_ADVANCE, CHILD_FRIENDLY_MODE},
                {CAT_TYPE_FIND, DIFFICULTY_FIND, NUMBER_TRIALS_FIND, TARGET_TYPE_FIND},
                {CAT_TYPE_CLASSIFY, DIFFICULTY_CLASSIFY, NUMBER_TRIALS_CLASSIFY, TARGET_TYPE_CLASSIFY},
                {CAT_TYPE_EXCLUDE, DIFFICULTY_EXCLUDE, NUMBER_TRIALS_EXCLUDE, TARGET_TYPE_EXCLUDE, HINT_EXCLUDE, REINFORCEMENT_OF_CATEGORY_EXCLUDE},
                {CAT_TYPE_ADD_ONE, DIFFICULTY_ADD_ONE, NUMBER_TRIALS_ADD_ONE, TARGET_TYPE_ADD_ONE, HINT_ADD_ONE, REINFORCEMENT_OF_CATEGORY_ADD_ONE}};
    }

    public static void clearSessions() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .edit().putInt(NUMBER_SESSIONS, 0).commit();
    }

    public static int getNumberSessions() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .getInt(NUMBER_SESSIONS, 0);
    }

    /**
     * Reads the current count, which is 0 when absent, and commits that count plus one.
     */
    public static void increaseSessions() {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance());
        int numberSessions = pref.getInt(NUMBER_SESSIONS, 0);
        pref.edit().putInt(NUMBER_SESSIONS, numberSessions + 1).commit();
    }

    public static boolean isReviewShowed() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .getBoolean(REVIEW_SHOWED, false);
    }

    public static void setReviewShowed() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .edit().putBoolean(REVIEW_SHOWED, true).commit();
    }

    public static String getStringValue(String key, String def) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .getString(key, def);
    }

    /**
     * Only marks that the microphone permission was asked; isPermissionsAsked reads this flag,
     * which is false until this method runs.
     */
    public static void setPermissionsAsked() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .edit().putBoolean(MIC_PERMISSION_ASKED, true).commit();
    }

    public static boolean isPermissionsAsked() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(CategoryApplication.getInstance())
                .getBoolean(MIC_PERMISSION_ASKED, false);
    }
}
