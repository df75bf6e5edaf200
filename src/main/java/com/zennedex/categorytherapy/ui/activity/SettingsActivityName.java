/*
 * Shows the settings screen, either with every game's settings or, when opened from one game's
 * button, with only that game's settings. getMode turns the launching button id from the intent
 * into a mode (1 find, 2 classify, 3 exclude, 4 add one, -1 none). That mode then drives the
 * overridden hooks. getFragmentInfo and getSettingsFragment choose which preference keys each
 * fragment gets. hideSettings relabels the first game slot with that game's title and icon. The
 * container, title, image and key arrays all share one order: general, find, classify, exclude,
 * add one.
 */
package com.zennedex.categorytherapy.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.activity.settings.BaseSettingsActivity;
import com.zennedex.categorytherapy.ui.fragment.BaseSettingsFragment;
import com.zennedex.categorytherapy.ui.fragment.GeneralSettingsFragment;
import com.zennedex.categorytherapy.ui.fragment.SettingsFragment;
import com.zennedex.categorytherapy.util.PrefUtil;

public class SettingsActivityName extends BaseSettingsActivity {

    private static final String TAG_GENERAL = "TAG_GENERAL";
    private static final String TAG_FIND = "TAG_FIND";
    private static final String TAG_CLASSIFY = "TAG_CLASSIFY";
    private static final String TAG_CLOSED = "TAG_CLOSED";
    private static final String TAG_EXCLUDE = "TAG_EXCLUDE";
    private static final String TAG_ADD_ONE = "TAG_ADD_ONE";

    /**
     * Indexed by mode, so entry 0 is the general icon and entries 1 to 4 match the games in
     * getMode's numbering.
     */
    private static final int[] IMAGES = new int[]{R.drawable.catsettingsicongeneral, R.drawable.catsettingsiconfind, R.drawable.catsettingsiconclassify, R.drawable.catsettingsiconexclude, R.drawable.catsettingsiconaddone};
    /**
     * Indexed by mode like IMAGES; entry 0 has no title and is never read, because hideSettings
     * only runs when mode is not -1.
     */
    private static final int[] TITLES = new int[]{-1, R.string.find, R.string.classify, R.string.exclude, R.string.add_one};
    public static final String TAG_DIALOG_SYLLABLES = "TAG_DIALOG_SYLLABLES";
    public static final String ARG_CLOSE_PREVIOUS = "ARG_CLOSE_PREVIOUS";
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mode is set before super.onCreate so that it is already valid if the base class calls
        // getFragmentInfo, getSettingsFragment or hideSettings while it creates the screen.
        mode = getMode();
        super.onCreate(savedInstanceState);

        if (mode != -1) hideSettings();
    }

    /**
     * Each game has a main button and a hint button, and both map to the same mode; an absent
     * extra or any other id gives -1, which means all settings are shown.
     */
    private int getMode() {
        int btn = getIntent().getIntExtra(MainActivity.ARG_CHOOSE, -1);

        if (R.id.btn_find == btn || R.id.btn_find_hint == btn) {
            return 1;
        }

        if (R.id.btn_classify == btn || R.id.btn_classify_hint == btn) {
            return 2;
        }

        if (R.id.btn_exlude == btn || R.id.btn_exlude_hint == btn) {
            return 3;
        }

        if (R.id.btn_add_one == btn || R.id.btn_add_one_hint == btn) {
            return 4;
        }

        return -1;
    }

    @Override
    public void onClick(String tag) {
    }

    @Override
    protected String[][] getFragmentInfo() {
        return bindFragmentInfo(PrefUtil.getAllFragments(), mode);
    }

    @Override
    protected void bindContentView() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        super.bindContentView();
    }

    @Override
    protected int[] getFragmentContainers() {
        // Index i here lines up with index i in getActivityTitles and with case i in
        // getSettingsArg.
        return new int[] { R.id.general_fragment, R.id.find_fragment, R.id.classify_fragment, R.id.exclude_fragment, R.id.add_one_fragment };
    }

    @Override
    protected int[] getActivityTitles() {
        return new int[] { R.id.general_title, R.id.find_title, R.id.classify_title, R.id.exclude_title, R.id.add_one_title };
    }

    @Override
    protected BaseSettingsFragment getSettingsFragment(int index) {
        if (index == 0) return GeneralSettingsFragment.newInstance(getSettingsArg(index));
        return SettingsFragment.newInstance(getSettingsArg(mode != -1 ? mode : index)); }

    @Override
    protected void hideSettings() {
        // The find container is enlarged before the base class hides the rest, because it is the
        // slot reused for whichever game was chosen.
        findViewById(R.id.find_fragment).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.settings_fragment_height_large);
        super.hideSettings();

        TextView tv = (TextView) findViewById(R.id.find_text);
        ImageView image = (ImageView) findViewById(R.id.find_image);

        // With mode 3, the find slot is labelled with R.string.exclude and shows the exclude icon,
        // while its fragment holds the exclude keys from getSettingsFragment.
        tv.setText(TITLES[mode]);
        image.setImageResource(IMAGES[mode]);
    }

    @Override
    protected String[] getSettingsArg(int index) {
        switch (index) {
            case 0:
                return new String[]{
                        "email_results_to",
                        PrefUtil.INCLUDE_RECORDINGS,
                        PrefUtil.INSTRUCTIONS,
                        PrefUtil.SHOW_SCORE,
                        "auto_advance",
                        "child_friendly_mode"
                };

            case 1:
                return new String[]{
                        PrefUtil.CAT_TYPE_FIND,
                        PrefUtil.DIFFICULTY_FIND,
                        PrefUtil.NUMBER_TRIALS_FIND,
                        PrefUtil.TARGET_TYPE_FIND
                };

            case 2:
                return new String[]{
                        PrefUtil.CAT_TYPE_CLASSIFY,
                        PrefUtil.DIFFICULTY_CLASSIFY,
                        PrefUtil.NUMBER_TRIALS_CLASSIFY,
                        PrefUtil.TARGET_TYPE_CLASSIFY
                };

            case 3:
                return new String[]{
                        PrefUtil.CAT_TYPE_EXCLUDE,
                        PrefUtil.DIFFICULTY_EXCLUDE,
                        PrefUtil.NUMBER_TRIALS_EXCLUDE,
                        PrefUtil.TARGET_TYPE_EXCLUDE,
                        PrefUtil.HINT_EXCLUDE,
                        PrefUtil.REINFORCEMENT_OF_CATEGORY_EXCLUDE
                };

            // Covers index 4 (add one) and any index outside 0 to 3.
            default:
                return new String[]{
                        PrefUtil.CAT_TYPE_ADD_ONE,
                        PrefUtil.DIFFICULTY_ADD_ONE,
                        PrefUtil.NUMBER_TRIALS_ADD_ONE,
                        PrefUtil.TARGET_TYPE_ADD_ONE,
                        PrefUtil.HINT_ADD_ONE,
                        PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE
                };
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.settings_new;
    }

    @Override
    protected int getMainTitleColor() {
        return R.color.blue_text;
    }

    protected int getGeneralFragmentLayout() {
        return R.xml.pref_general_settings;
    }

}
