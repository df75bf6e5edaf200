/*
 * A two-tab setup screen where the user adjusts difficulty settings and then picks categories
 * before a play session. Tab buttons, the arrows and state restore all go through onSettingsTab or
 * onCategoriesTab, which swap the single fragment in the setup container and restyle the tabs,
 * while currentView records which tab is shown. The activity opens one writable database, hands it
 * to its fragments through getDatabase, and closes it in onDestroy. Starting play first checks
 * Category_Selection; with a selection it clears old trial data and launches PlayActivity,
 * otherwise it shows an alert.
 */
package com.zennedex.categorytherapy.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.DatabaseHelper;
import com.zennedex.categorytherapy.database.TrialItemTable;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.databinding.ChooseCategoryScreenBinding;
import com.zennedex.categorytherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.categorytherapy.ui.fragment.ChooseCategoryFragment;
import com.zennedex.categorytherapy.ui.fragment.ChooseCategoryListener;
import com.zennedex.categorytherapy.ui.fragment.SettingsFragment;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;
import com.zennedex.categorytherapy.util.PrefUtil;

public class ChooseCategoryActivity extends BaseTherapyActivity
        implements AlertDialogFragment.AlertDialogListener,
        ChooseCategoryListener {

    /**
     * Both fragments are added under this one tag, so findFragmentByTag returns whichever tab's
     * fragment is current.
     */
    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    /**
     * The launching intent must supply at least one target, because the difficulty is always read
     * for TARGETS[0].
     */
    public static final String ARG_TARGETS = "ARG_TARGETS";

    /**
     * A selected row with this name counts as a selection at any difficulty (see
     * isNothingSelected).
     */
    public static final String CATEGORY_TRIAL = "*Trial*";

    private static final String KEY_CURRENT_VIEW = "KEY_CURRENT_VIEW";

    private static final int SETTINGS_FRAGMENT = 1;

    private static final int CATEGORIES_FRAGMENT = 2;

    private ChooseCategoryScreenBinding binding;

    private String[] TARGETS;

    DatabaseHelper databaseHelper;

    SQLiteDatabase db;

    /**
     * A fresh launch shows settings first, and onCreate overwrites this value from saved state.
     */
    private int currentView = SETTINGS_FRAGMENT;

    private boolean mIsLite = true;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        binding = ChooseCategoryScreenBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.setFitsSystemWindows(true);
        }

        // Listeners must be attached before the performClick calls below, since those clicks build
        // the first fragment.
        bindView();

        databaseHelper = new DatabaseHelper(this);
        db = databaseHelper.getWritableDatabase();

        TARGETS = getIntent().getStringArrayExtra(ARG_TARGETS);

        // On recreation the saved tab comes back; a missing key yields 0, which takes the
        // categories branch.
        if (state != null) {
            currentView = state.getInt(KEY_CURRENT_VIEW);
        }

        if(currentView == SETTINGS_FRAGMENT){
            Log.d("TAG_KEK","onCreate SETTINGS_FRAGMENT");
            binding.settingsTab.performClick();
        } else {
            Log.d("TAG_KEK","onCreate CATEGORIES_FRAGMENT");
            binding.categoriesTab.performClick();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to a stopped activity re-runs the current tab handler, so the categories tab
        // gets a fresh fragment and a recomputed difficulty label.
        if(currentView == SETTINGS_FRAGMENT){
            Log.d("TAG_KEK","onRestart SETTINGS_FRAGMENT");
            onSettingsTab();
        }
        if(currentView == CATEGORIES_FRAGMENT) {
            Log.d("TAG_KEK","onRestart CATEGORIES_FRAGMENT");
            onCategoriesTab();
        }
    }

    private void bindView(){
        binding.settingsTab.setOnClickListener(v -> onSettingsTab());

        binding.categoriesTab.setOnClickListener(v -> onCategoriesTab());

        binding.prevBtn.setOnClickListener(v -> onPrevFragmentBtn());

        binding.advSettingsBtn.setOnClickListener(v -> onAdvSettings());

        binding.nextFragmentBtn.setOnClickListener(v -> onNextFragmentBtn());

        binding.toolbar.actionHome.setOnClickListener(v -> onHomeClick());

        binding.nextBtn.setOnClickListener(v -> onNextClick());
    }

    /**
     * The fragment is replaced only when the tagged one is absent or of another class, so repeated
     * calls keep the existing SettingsFragment. The rest highlights the settings tab, hides the
     * back arrow and shows the advanced-settings button.
     */
    void onSettingsTab(){
        currentView = SETTINGS_FRAGMENT;

        Fragment target = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if(target == null || !(target instanceof SettingsFragment)){
            Log.d("TAG_KEK","null == target");
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.setup_fragment, SettingsFragment.newInstance(TARGETS),TAG_FRAGMENT)
                    .commitAllowingStateLoss();
        }

        binding.lblChoose.setText(R.string.lbl_choose_settings);

        DeprecatedWrapper.setBackgroundForView(binding.settingsTab,R.drawable.shape_checked,this);

        DeprecatedWrapper.setBackgroundForView(binding.categoriesTab,R.drawable.shape_unchecked,this);

        binding.imageCategories.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.cattab2grey,this));

        binding.imageSettings.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.cattab1teal,this));

        DeprecatedWrapper.setTextColorForTextView(binding.textSettings,R.color.blue_text,this);

        DeprecatedWrapper.setTextColorForTextView(binding.textCategories,R.color.grey_text,this);

        binding.categoriesLine.setVisibility(View.VISIBLE);

        binding.settingsLine.setVisibility(View.INVISIBLE);

        binding.nextFragmentBtn.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.catnextstepbutton,this));

        binding.prevBtn.setVisibility(View.INVISIBLE);

        binding.advSettingsBtn.setVisibility(View.VISIBLE);

        removeSupportFragment();
    }

    private void removeSupportFragment() {
        Fragment leftover = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if (leftover != null && !(leftover instanceof SettingsFragment)) {
            Log.d("TAG_KEK","removeSupportFragment");
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(leftover)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Unlike onSettingsTab, this always replaces the fragment, so every call reloads the category
     * list. The header uses the CATEGORY_TYPE_VALUES entry at the first target's difficulty; for
     * example, level 2 picks CATEGORY_TYPE_VALUES[2].
     */
    void onCategoriesTab(){
        currentView = CATEGORIES_FRAGMENT;

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.setup_fragment, ChooseCategoryFragment.newInstance(TARGETS),TAG_FRAGMENT)
                .commitAllowingStateLoss();

        binding.lblChoose.setText(getString(R.string.lbl_choose, PrefUtil.CATEGORY_TYPE_VALUES[PrefUtil.getDifficultyLevel(this,TARGETS[0])]));

        binding.imageCategories.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.cattab2teal,this));

        binding.imageSettings.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.cattab1grey,this));

        DeprecatedWrapper.setBackgroundForView(binding.categoriesTab,R.drawable.shape_checked,this);

        DeprecatedWrapper.setBackgroundForView(binding.settingsTab,R.drawable.shape_unchecked,this);

        DeprecatedWrapper.setTextColorForTextView(binding.textSettings,R.color.grey_text,this);

        DeprecatedWrapper.setTextColorForTextView(binding.textCategories,R.color.blue_text,this);

        binding.nextFragmentBtn.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.catstartbuttonhorizgreen,this));

        binding.categoriesLine.setVisibility(View.INVISIBLE);

        binding.settingsLine.setVisibility(View.VISIBLE);

        binding.prevBtn.setVisibility(View.VISIBLE);

        binding.advSettingsBtn.setVisibility(View.INVISIBLE);

        removeFragment();
    }

    /**
     * This looks in the framework android.app fragment manager, which is separate from the support
     * manager, and removes anything under the same tag that is not a ChooseCategoryFragment.
     */
    private void removeFragment() {
        android.app.Fragment leftover = getFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if (leftover != null && !leftover.getClass().equals(ChooseCategoryFragment.class)) {
            Log.d("TAG_KEK","removeFragment");
            getFragmentManager()
                    .beginTransaction()
                    .remove(leftover)
                    .commitAllowingStateLoss();
        }
    }

    void onPrevFragmentBtn(){
        if(currentView == CATEGORIES_FRAGMENT){
            binding.settingsTab.performClick();
            onSettingsTab();
        }
    }

    void onAdvSettings(){
        onAdvancedSettings();
    }

    /**
     * Forwards the chosen activity id, or -1 if it is absent, and passes ARG_CLOSE_PREVIOUS as
     * false.
     */
    private void onAdvancedSettings() {

        Intent intent = new Intent(this, SettingsActivityName.class);
        intent.putExtra(MainActivity.ARG_CHOOSE,getIntent().getIntExtra(MainActivity.ARG_CHOOSE, -1));
        intent.putExtra("ARG_CLOSE_PREVIOUS", false);
        startActivity(intent);
    }

    /**
     * On the categories tab the forward button acts as start, matching the icon each tab handler
     * sets.
     */
    void onNextFragmentBtn(){
        switch (currentView) {
            case SETTINGS_FRAGMENT:
                binding.categoriesTab.performClick();
                onCategoriesTab();
                break;
            case CATEGORIES_FRAGMENT:
                onNextClick();
                break;
        }

    }

    /**
     * Maps the ARG_CHOOSE id from either the plain or the hint button to a display name; any other
     * id, including the -1 default, returns null.
     */
    private String getActivityName() {
        switch (getIntent().getIntExtra(MainActivity.ARG_CHOOSE, -1)) {
            case R.id.btn_add_one:
            case R.id.btn_add_one_hint:
                return getString(R.string.add_one);
            case R.id.btn_classify:
            case R.id.btn_classify_hint:
                return getString(R.string.classify);
            case R.id.btn_exlude:
            case R.id.btn_exlude_hint:
                return getString(R.string.exclude);
            case R.id.btn_find:
            case R.id.btn_find_hint:
                return getString(R.string.find);
        }
        return null;
    }

    void onHomeClick(){
        finish();
    }

    /**
     * The start button and ChooseCategoryListener callers share this path. Old trial data is
     * cleared only after the selection check passes, and the activity finishes once PlayActivity
     * is launched.
     */
    @Override
    public void onNextClick() {
        // The user is moved to the categories tab and alerted, and play does not start.
        if (isNothingSelected()) {
            // When the categories tab is already shown, onCategoriesTab is skipped so it does not
            // replace the fragment again.
            if(currentView != CATEGORIES_FRAGMENT){
                binding.categoriesTab.performClick();
                onCategoriesTab();
            }

            AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                    null, getString(R.string.alert_nothing_selected));
            dialog.show(getSupportFragmentManager(), null);

            return;
        }

        startPlayActivity();
        finish();
    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment fragment) {

    }

    @Override
    public void onDialogCancel(AlertDialogFragment fragment) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_VIEW, currentView);
    }

    /**
     * The connection belongs to the activity and is closed in onDestroy.
     */
    @Override
    public SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * Because AND binds tighter than OR, the query means (difficulty = d AND is_selected = 1 [AND
     * not Weapons]) OR the *Trial* row is selected. For difficulty 2 outside child mode it reads
     * WHERE difficulty = 2 AND is_selected = 1 OR (category_name='*Trial*' AND is_selected = 1).
     * In child mode a selected Weapons row alone does not count.
     */
    private boolean isNothingSelected() {
        String query = "SELECT * FROM Category_Selection WHERE difficulty = "
                + getDifficulty() + " AND is_selected = 1 "
                + (PrefUtil.isChildMode(this) ? "AND category_name NOT LIKE 'Weapons' " : "")
                + "OR (category_name='" + CATEGORY_TRIAL + "' AND is_selected = 1)";
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst is false on an empty result, so this method returns true only when no row
        // matched.
        boolean isEmpty = !cursor.moveToFirst();
        cursor.close();

        return isEmpty;
    }

    private String getDifficulty() {
        return String.valueOf(PrefUtil.getDifficultyLevel(this,TARGETS[0]));
    }

    /**
     * Each session wipes all rows of both trial tables and bumps the session counter first.
     * ARG_CHOOSE defaults to 0 here, and the targets pass through unchanged.
     */
    private void startPlayActivity() {
        Log.d("ChooseCategoryActivity", "deleteSessions");
        TrialTable.deleteAll(db);
        TrialItemTable.deleteAll(db);
        PrefUtil.increaseSessions();

        Intent playActivity = new Intent(this, PlayActivity.class);
        playActivity.putExtra(MainActivity.ARG_CHOOSE, getIntent().getIntExtra(MainActivity.ARG_CHOOSE, 0))
        .putExtra(ARG_TARGETS, TARGETS);
        startActivity(playActivity);
    }

    /**
     * Fragments must not use the connection from getDatabase after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseHelper.close();
        db.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
