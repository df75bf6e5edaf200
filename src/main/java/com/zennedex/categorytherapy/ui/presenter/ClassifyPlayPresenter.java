/*
 * Runs the classify game mode on top of BasePlayPresenter. It turns database cursor rows into
 * trials and loads each trial back by index. It fills each trial with foils from a generator
 * chosen by the saved difficulty level, then wraps it in a fragment whose layout follows the
 * target-type preference. Settings are read from PrefUtil on each call, so a changed preference
 * takes effect at the next call. It also plays the spoken category question after a delay, places
 * a hint overlay over the first fragment's hint container, and adds the classify-specific sections
 * to the emailed results report.
 */
package com.zennedex.categorytherapy.ui.presenter;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.CategoriesTable;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.fragment.ClassifyPlayFragment;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddInstructions;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddTransparentView;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayHelper;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayPresenter;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayUtil;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.AutoFieldSizeController;
import com.zennedex.categorytherapy.util.play.FoilCategoryEasy;
import com.zennedex.categorytherapy.util.play.FoilCategoryHard;
import com.zennedex.categorytherapy.util.play.FoilCategoryMedium;
import com.zennedex.categorytherapy.util.play.FoilGenerator;
import com.zennedex.categorytherapy.util.play.PlayResultsMessageBuilder;
import com.zennedex.categorytherapy.util.play.Trial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClassifyPlayPresenter extends BasePlayPresenter {
    /**
     * The transparent hint target and its instruction text both carry this tag, which lets the
     * overlay pair them.
     */
    private static final String TAG_HINT = "TAG_HINT";

    public ClassifyPlayPresenter(PlayActivity playActivity, Bundle bundle) {
        super(playActivity, bundle);
    }

    @Override
    public Fragment getTrialFragment(int index) {
        // Foils are generated before the fragment is built, so the fragment receives a trial that
        // already has its choices. Pictures and words-plus-pictures select those layouts, and any
        // other stored value falls back to the text layout.
        Trial trial = TrialTable.load(index, mDatabase);
        generateFoilList(trial, index);
        String targetType = PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_CLASSIFY);
        Fragment fragment;
        if (PrefUtil.TARGET_TYPE_PICTURES.equals(targetType)) fragment = ClassifyPlayFragment.newImageInstance(trial, trial.getCategorySound(), trial.getTargetName());
        else if (PrefUtil.TARGET_TYPE_WORDS_PICTURES.equals(targetType)) fragment = ClassifyPlayFragment.newImageTextInstance(trial, trial.getCategorySound(), trial.getTargetName());
        else fragment = ClassifyPlayFragment.newTextInstance(trial, trial.getCategorySound(), trial.getTargetName());
        return fragment;
    }

    @Override
    protected String getDifficulty() {
        return PrefUtil.CAT_TYPE_CLASSIFY;
    }

    @Override
    protected void createAutoSizeController() {
        // Only a field size of 0, meaning no size preference matched, gets an auto-size
        // controller. Fixed sizes of 2, 3 or 4 leave mFieldSizeController unchanged.
        if (getFieldSize() == 0){
            mFieldSizeController = new AutoFieldSizeController(this, AutoFieldSizeController.FIELD_SIZE_ARRAY_CLASSIFY);
        }
    }

    @Override
    protected int getTrialCountLimit() {
        // The stored count, where onBuildEmailResults reports 0 as "all" trials.
        return PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_CLASSIFY);
    }

    @Override
    public void sendOverlayViews(OverlayPresenter overlayPresenter){
        super.sendOverlayViews(overlayPresenter);

        Rect hintContainer = new Rect();
        // Measures the hint container of the first fragment in screen coordinates. This requires
        // that fragment's view to exist already.
        mPlayActivity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.hintContainer).getGlobalVisibleRect(hintContainer);
        // The edges go to the constructor in right, bottom, left, top order, which differs from
        // the Rect field order.
        MessageAddTransparentView hintMessage = new MessageAddTransparentView(hintContainer.right, hintContainer.bottom, hintContainer.left, hintContainer.top, 4, TAG_HINT);
        overlayPresenter.addTargetsPosition(hintMessage);

        TextView text = OverlayUtil.getTextView(R.string.overlay_classify, mPlayActivity, R.dimen.tl_overlay_text_size_large);
        text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        RelativeLayout.LayoutParams params = OverlayUtil.createParams(mPlayActivity, R.dimen.tl_overlay_text_width, R.dimen.tl_overlay_text_height);
        // The instruction text is centered horizontally, drawn above the hint target, and tied to
        // it through TAG_HINT.
        MessageAddInstructions message = new MessageAddInstructions(params, text, TAG_HINT, OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_ABOVE);
        overlayPresenter.onInstructionsAdded(message);
    }

    @Override
    public int getFieldSize() {
        // Maps the size preference to a count: small gives 2, medium 3 and large 4. Any other
        // value returns 0, which createAutoSizeController treats as automatic sizing.
        switch (PrefUtil.getFieldSize(mPlayActivity, PrefUtil.DIFFICULTY_CLASSIFY)) {
            case PrefUtil.FIELD_SIZE_SMALL:
                return 2;
            case PrefUtil.FIELD_SIZE_MEDIUM:
                return 3;
            case PrefUtil.FIELD_SIZE_LARGE:
                return 4;
        }
        return 0;
    }

    @Override
    protected String getTitle() {
        return mPlayActivity.getString(R.string.classify);
    }

    @Override
    protected ArrayList<Trial> bindCursor(Cursor cursor) {
        Log.d("Wewewe", "bindCursor: begin");
        ArrayList<Trial> trials = new ArrayList<>();
        int index = 0;
        // index is incremented before use, so numbering starts at 1. For example, three rows yield
        // trials numbered 1, 2 and 3. Each target position is bound against the foil count limit
        // at bind time.
        while (cursor.moveToNext()) {
            index++;
            Trial trial = new Trial();
            trial.setTargetWord(CategoriesTable.TrialItemFromCursor(cursor, false), index);
            // Columns are looked up by name, so the query must supply Parent_Category and Word.
            trial.setParentCategory(cursor.getString(cursor.getColumnIndex("Parent_Category")));
            trial.setTargetName(cursor.getString(cursor.getColumnIndex("Word")));
            trial.bindTargetPosition(getFoilCountLimit());
            trials.add(trial);
        }
        Log.d("Wewewe", "bindCursor: end");
        return trials;
    }

    @Override
    public void playFind(boolean autoStart, int startDelay, boolean locked) {
        // Without autoStart, nothing is locked or played.
        if (!autoStart) return;

        // The lock state is applied once now and again inside the delayed runnable, after the
        // player is set up.
        mPlayActivity.lockScreen(locked);

        AssetFileDescriptor assetFileDescriptor;
        try {
            // The asset is opened on the calling thread. On IOException the stack trace is printed
            // and the descriptor is left null.
            assetFileDescriptor = mPlayActivity.getAssets().openFd("sounds/ui/which_category_does_this_belong_to.m4a");
        } catch (IOException e) {
            e.printStackTrace();
            assetFileDescriptor = null;
        }
        final AssetFileDescriptor finalDescriptor = assetFileDescriptor;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // reset returns the shared player to idle, the only state in which it accepts a
                // new data source. The descriptor is closed once the player holds its source, and
                // prepare runs synchronously. Any IOException or IllegalStateException goes to
                // handleIllegalStateException together with the asset path.
                mMediaPlayer.reset();
                try {
                    mMediaPlayer.setDataSource(finalDescriptor.getFileDescriptor(), finalDescriptor.getStartOffset(), finalDescriptor.getLength());
                    finalDescriptor.close();
                    mMediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    handleIllegalStateException(e, "sounds/ui/which_category_does_this_belong_to.m4a");
                }
                mPlayActivity.lockScreen(locked);
            }
        }, startDelay);
    }

    @Override
    protected FoilGenerator createFoilGenerator() {
        FoilGenerator trialGenerator = null;
        // The level is read under the classify key. Easy, medium and hard each build a category
        // foil generator from the same activity, database and key, and any other level returns
        // null.
        int selected_diff = PrefUtil.getDifficultyLevel(mPlayActivity, getDifficulty());
        switch (selected_diff) {
            case PrefUtil.DIFFICULTY_EASY:
                trialGenerator = new FoilCategoryEasy(mPlayActivity, mDatabase, getDifficulty());
                break;
            case PrefUtil.DIFFICULTY_MEDIUM:
                trialGenerator = new FoilCategoryMedium(mPlayActivity, mDatabase, getDifficulty());
                break;
            case PrefUtil.DIFFICULTY_HARD:
                trialGenerator = new FoilCategoryHard(mPlayActivity, mDatabase, getDifficulty());
                break;
        }
        return trialGenerator;
    }

    @Override
    protected long getCorrectDuration() {
        // This mode uses a fixed value of 1500.
        return 1500;
    }

    @Override
    public void playSoundCategory(int delay, boolean locked) {
        // The category sound is the same question prompt, always started automatically.
        playFind(true, delay, locked);
    }

    @Override
    protected void onCurrentTrialChange(boolean playFind, boolean openKeyboard) {
        super.onCurrentTrialChange(playFind, openKeyboard);
        // The category display is hidden after the base class has switched trials.
        mPlayActivity.hideCategory();
    }

    @Override
    protected void onBuildEmailResults(PlayResultsMessageBuilder resultBuilder) {
        super.onBuildEmailResults(resultBuilder);

        // Levels 0, 1 and 2 appear in the report as concrete, subcategory and abstract. Any other
        // level leaves typeString null.
        int type = PrefUtil.getDifficultyLevel(mPlayActivity, PrefUtil.CAT_TYPE_CLASSIFY);
        String typeString = null;
        switch (type) {
            case 0:
                typeString = mPlayActivity.getString(R.string.play_result_email_concrete);
                break;
            case 1:
                typeString = mPlayActivity.getString(R.string.play_result_email_subcategory);
                break;
            case 2:
                typeString = mPlayActivity.getString(R.string.play_result_email_abstract);
                break;
        }
        resultBuilder.addDescriptionBeginPart(R.string.classify_play_result_email_begin, typeString, mStartTime, mActiveTime);
        resultBuilder.addStimuliPart(R.string.email_stimuli, getTargetType(), getSelectedCategories(), mDatabase, PrefUtil.getDifficultyLevel(mPlayActivity, getDifficulty()));
        resultBuilder.addFieldSize(getFieldSize(), PrefUtil.DIFFICULTY_CLASSIFY);
        // Reports correct answers out of all answers. For example, 7 correct and 3 incorrect gives
        // 7 of 10.
        resultBuilder.addResultsSummaryTotal(R.string.classify_play_result_email_total, mCorrectScore, mCorrectScore + mIncorrectScore);

        int trialLimit = PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_CLASSIFY);
        // All trials are reloaded from the database, so the choices section and the error list
        // both come from the stored answers.
        ArrayList<Trial> trials = TrialTable.loadAll(mDatabase);
        resultBuilder.addChoicesPart(trials, mCorrectScore, mIncorrectScore, getFieldSize(), false);
        // The field size, target type and instructions preferences are stored as strings. They are
        // parsed with Integer.valueOf and used as array indices, so a non-numeric value throws
        // NumberFormatException.
        resultBuilder.addSettingsPart(
                mPlayActivity.getString(R.string.classify),
                PrefUtil.CATEGORY_TYPE_VALUES_EMAIL[PrefUtil.getCategoryType(mPlayActivity, getDifficulty())],
                PrefUtil.FIELD_SIZE_SMALL_VALUES[Integer.valueOf(PrefUtil.getValue(PrefUtil.DIFFICULTY_CLASSIFY))],
                trialLimit == 0 ? mPlayActivity.getString(R.string.settings_number_trials_all) : String.valueOf(trialLimit),
                PrefUtil.TARGET_TYPE_VALUES[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_CLASSIFY))],
                PrefUtil.INSTRUCTIONS_VALUES[Integer.valueOf(PrefUtil.getInstructions(mPlayActivity))],
                PrefUtil.isShowScore(mPlayActivity),
                PrefUtil.isAutoAdvance(mPlayActivity),
                PrefUtil.isChildMode(mPlayActivity)
        );
        resultBuilder.addErrorList(trials);
        resultBuilder.addSignature();
    }

    @Override
    protected List<Category> getSelectedCategories() {
        // The difficulty level is read through the application instance rather than the activity.
        return ChooseCategoryView.getSelectedCategoriesFull(getDatabase(), PrefUtil.getDifficultyLevel(CategoryApplication.getInstance(), PrefUtil.CAT_TYPE_CLASSIFY));
    }

    @Override
    protected String getTargetType() {
        // Parses the target-type preference into an index into the email label array.
        return PrefUtil.TARGET_TYPE_EMAIL[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_CLASSIFY))];
    }

    @Override
    public String getOverlayMode() {
        // A fixed string that names the overlay mode for this presenter.
        return "OVERLAY_MODE_CLASSIFY";
    }

    @Override
    public void onCategoryClick(View hintView, View hintButton, boolean isHintDisplayed) {

    }
}
