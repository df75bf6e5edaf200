/*
 * Runs one play mode on top of BasePlayPresenter's hooks. bindCursor turns each category row into
 * a Trial whose target is picked from targetCursor through FoilsBinder. getTrialFragment reloads
 * one stored trial, generates its foils and wraps it in a text, image or image-and-text fragment.
 * The answer handlers play instruction or confirmation audio through the shared mMediaPlayer and
 * mHandler, and onHintButton changes hint state and the incorrect score. onBuildEmailResults fills
 * the results email from preferences and all stored trials, and sendOverlayViews registers overlay
 * regions and texts for the hint and recordings areas.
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
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.database.WordsTable;
import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.fragment.ExcludePlayFragment;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddInstructions;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddTransparentView;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayHelper;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayPresenter;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayUtil;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.FoilGenerator;
import com.zennedex.categorytherapy.util.play.FoilGeneratorExclude;
import com.zennedex.categorytherapy.util.play.FoilsBinder;
import com.zennedex.categorytherapy.util.play.PlayResultsMessageBuilder;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExcludePlayPresenter extends BasePlayPresenter {

    /**
     * In sendOverlayViews, TAG_HINT pairs the hint-container region with its instruction text, and
     * TAG_RECORDINGS does the same for the recordings container.
     */
    private static final String TAG_HINT = "TAG_HINT";
    private static final String TAG_TARGETS = "TAG_TARGETS";
    private static final String TAG_RECORDINGS = "TAG_RECORDINGS";
    /**
     * Both views are looked up once, in the constructor, and are read only for their on-screen
     * bounds in sendOverlayViews.
     */
    private View mHintContainer;
    private View mRecordingsContainer;

    /**
     * The lookups go through the activity, so its layout must already hold hintContainer and
     * records_layout when the presenter is built.
     */
    public ExcludePlayPresenter(PlayActivity context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        mHintContainer = context.findViewById(R.id.hintContainer);
        mRecordingsContainer = context.findViewById(R.id.records_layout);
    }

    @Override
    protected String getDifficulty() {
        return PrefUtil.CAT_TYPE_EXCLUDE;
    }

    @Override
    public Fragment getTrialFragment(int numberTrial) {
        // generateFoilList runs on the loaded trial before the fragment is built from it.
        Trial trial = TrialTable.load(numberTrial, mDatabase);
        generateFoilList(trial, numberTrial);
        // Any stored target type other than pictures or words-with-pictures falls through to the
        // text fragment.
        final String targetType = PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_EXCLUDE);
        if (PrefUtil.TARGET_TYPE_PICTURES.equals(targetType)) {
            return ExcludePlayFragment.newImageInstance(trial.getCategorySound(), trial);
        } else if (PrefUtil.TARGET_TYPE_WORDS_PICTURES.equals(targetType)) {
            return ExcludePlayFragment.newImageTextInstance(trial.getCategorySound(), trial);
        }
        return ExcludePlayFragment.newTextInstance(trial.getCategorySound(), trial);
    }

    @Override
    protected FoilGenerator createFoilGenerator() {
        return new FoilGeneratorExclude(mPlayActivity, mDatabase, getDifficulty());
    }

    @Override
    protected ArrayList<Trial> bindCursor(Cursor cursor) {
        Log.d("Wewewe", "bindCursor: begin");
        ArrayList<Trial> results = new ArrayList<>();
        int count = 0;
        // count is raised before use, so the first row passes 1 to setTargetWord, the second 2,
        // and so on.
        while (cursor.moveToNext()) {
            count++;
            String categoryName = cursor.getString(cursor.getColumnIndex("Sound_Print_Plural"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("words_categoriescategory_type"));
            final Trial trial = new Trial();
            trial.setParentCategory(cursor.getString(cursor.getColumnIndex("Parent_Category")));
            // The returned position is 1-based: a position of 3 moves targetCursor to row index 2
            // before the target is read from it.
            final int position = FoilsBinder.getPositionExcludeCategory(difficultySet, categoryType, categoryName, numItemsInCategory, targetCursor, trial.getParentCategory(), PrefUtil.isChildMode(mPlayActivity));
            targetCursor.moveToPosition(position - 1);
            final TrialItem target = WordsTable.fromCursor(targetCursor);
            target.setCategoryName(categoryName);
            trial.setTargetWord(target, count);
            // The target's place among the foils is bound with the same limit that foil generation
            // uses.
            trial.bindTargetPosition(getFoilCountLimit());
            results.add(trial);
        }
        Log.d("Wewewe", "bindCursor: end");
        return results;
    }

    /**
     * Plays only when playInstruction is true; onPlayWrongItemSelected passes its replay decision
     * through this flag. The asset is opened now, and the shared player is reset and prepared
     * after delay ms. An IOException when opening the asset is only logged.
     */
    @Override
    public void playFind(boolean playInstruction, int delay, final boolean lockScreen) {
        if (!playInstruction) {
            return;
        }
        // The requested lock state is applied at once, so it holds for the whole delay before the
        // sound is prepared.
        mPlayActivity.lockScreen(lockScreen);
        AssetFileDescriptor afd = null;
        try {
            afd = mPlayActivity.getAssets().openFd("sounds/ui/touch_the_one_that_doesnt_belong.m4a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // afd is copied into a final local so the posted Runnable can capture it.
        final AssetFileDescriptor finalAfd = afd;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // reset puts the shared player back in its idle state, so setDataSource is valid
                // whatever the player was doing before.
                mMediaPlayer.reset();
                try {
                    mMediaPlayer.setDataSource(finalAfd.getFileDescriptor(), finalAfd.getStartOffset(), finalAfd.getLength());
                    // The descriptor is closed once setDataSource has returned, and only prepare
                    // follows.
                    finalAfd.close();
                    mMediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    handleIllegalStateException(e, "sounds/ui/touch_the_one_that_doesnt_belong.m4a");
                }
                // The lock is applied again with the same lockScreen value once preparing has run.
                mPlayActivity.lockScreen(lockScreen);
            }
        }, delay);
    }

    @Override
    protected int getTrialCountLimit() {
        // The same NUMBER_TRIALS_EXCLUDE preference appears in the email settings, where a value
        // of 0 is written as all trials.
        return PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_EXCLUDE);
    }

    @Override
    protected int getFieldSize() {
        return PrefUtil.getFieldSize(mPlayActivity, PrefUtil.DIFFICULTY_EXCLUDE);
    }

    @Override
    protected String getTitle() {
        return mPlayActivity.getString(R.string.exclude);
    }

    /**
     * The replay is posted with delay 0 and lockScreen false, so lockScreen(false) is called both
     * before and after preparing.
     */
    @Override
    protected void onPlayWrongItemSelected(int selected) {
        // replay the instruction during the first trials or when instructions are not faded
        final boolean replayInstruction = mShownTrial < GUIDED_FLOW_SIZE || !PrefUtil.isInstructionsFaded(mPlayActivity);
        // The selected argument is ignored. Trials 0 and 1 always replay the instruction, and from
        // trial 2 on it replays only while instructions are not faded.
        playFind(replayInstruction, 0, false);
    }

    /**
     * Without category reinforcement no sound plays, and auto-advance moves on at once. Otherwise
     * the confirmation sound is prepared after a fixed 250 ms.
     */
    @Override
    protected void onPlayCorrectItemSelected(int selected) {
        if (!PrefUtil.isAudioReinforcementOfCategory(mPlayActivity, PrefUtil.REINFORCEMENT_OF_CATEGORY_EXCLUDE)) {
            if (PrefUtil.isAutoAdvance(mPlayActivity)) {
                onNextButton();
            }
            return;
        }
        AssetFileDescriptor afd = null;
        try {
            afd = mPlayActivity.getAssets().openFd("sounds/ui/right_these_are_all.m4a");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The completion binding is set up before the delayed reset and prepare are posted. Unlike
        // playFind, the screen lock is not touched.
        bindMediaPlayerCompletion();
        final AssetFileDescriptor finalAfd = afd;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMediaPlayer.reset();
                try {
                    mMediaPlayer.setDataSource(finalAfd.getFileDescriptor(), finalAfd.getStartOffset(), finalAfd.getLength());
                    finalAfd.close();
                    mMediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    handleIllegalStateException(e, "sounds/ui/right_these_are_all.m4a");
                }
            }
        }, 250);
    }

    @Override
    public void onHintButton() {
        super.onHintButton();
        if (!mTrial.isGotCorrectAnswer()) {
            mTrial.setHintUsed(true);
        }
        mPlayActivity.updateCategory(mTrial.getTargetWord().getCategoryName());
        onHintVisibleChanged(true);
        if (mTrial.isHintDisplayed()) { // the hint button have been already pushed in this trial
            return;
        }
        mTrial.setHintDisplayed();
        // The hint-displayed flag is saved by trial id before the dirty check, so it is persisted
        // even when no point is charged.
        TrialTable.update(mTrial, mDatabase, (int) mTrial.getId());
        // A hint taken after an answer was already selected is recorded but does not raise the
        // incorrect score.
        if (mTrial.isDirty()) { // if any answer has been already selected
            return;
        }
        mIncorrectScore++;
        mPlayActivity.setIncorrectScore(mIncorrectScore);
    }

    @Override
    protected void onBuildEmailResults(PlayResultsMessageBuilder builder) {
        super.onBuildEmailResults(builder);
        final ArrayList<Trial> trials = TrialTable.loadAll(mDatabase);
        final int concreteLevel = PrefUtil.getCategoryType(mPlayActivity, PrefUtil.CAT_TYPE_EXCLUDE);
        String concreteLevelValue = null;
        // Category types 0, 1 and 2 map to concrete, subcategory and abstract labels. Any other
        // value leaves concreteLevelValue null when it is passed on.
        switch (concreteLevel) {
            case 0:
                concreteLevelValue = mPlayActivity.getString(R.string.play_result_email_concrete);
                break;
            case 1:
                concreteLevelValue = mPlayActivity.getString(R.string.play_result_email_subcategory);
                break;
            case 2:
                concreteLevelValue = mPlayActivity.getString(R.string.play_result_email_abstract);
                break;
        }
        builder.addDescriptionBeginPart(R.string.exclude_play_result_email_begin, concreteLevelValue, mStartTime, mActiveTime);
        builder.addStimuliPart(R.string.email_stimuli, getTargetType(), getSelectedCategories(), mDatabase, PrefUtil.getDifficultyLevel(mPlayActivity, getDifficulty()));
        builder.addFieldSize(getFieldSize(), PrefUtil.DIFFICULTY_EXCLUDE);
        builder.addResultsSummaryTotal(R.string.exclude_play_result_email_total, mCorrectScore, mCorrectScore + mIncorrectScore);
        builder.addResultsWithHint(trials);

        final int numberTrials = PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_EXCLUDE);
        builder.addChoicesPart(trials, mCorrectScore, mIncorrectScore, getFieldSize(), true);
        // Each preference stored as a numeric string is parsed with Integer.valueOf to index its
        // label array, so a non-numeric value would throw NumberFormatException.
        builder.addSettingsPart(
                        mPlayActivity.getString(R.string.exclude),
                        PrefUtil.CATEGORY_TYPE_VALUES_EMAIL[PrefUtil.getCategoryType(mPlayActivity, getDifficulty())],
                        PrefUtil.FIELD_SIZE_EXCLUDE_VALUES[Integer.valueOf(PrefUtil.getValue(PrefUtil.DIFFICULTY_EXCLUDE))],
                        (numberTrials == 0) ? mPlayActivity.getString(R.string.settings_number_trials_all) : String.valueOf(numberTrials),
                        PrefUtil.TARGET_TYPE_VALUES[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_EXCLUDE))],
                        PrefUtil.INSTRUCTIONS_VALUES[Integer.valueOf(PrefUtil.getInstructions(mPlayActivity))],
                        PrefUtil.isShowScore(mPlayActivity),
                        PrefUtil.isAutoAdvance(mPlayActivity),
                        PrefUtil.isChildMode(mPlayActivity));
        // The hint and category-reinforcement flags are read directly from their preference keys
        // and added after the main settings block.
        builder.appendAdditionalSettings(PrefUtil.getBooleanValue(PrefUtil.HINT_EXCLUDE),
                        PrefUtil.getBooleanValue(PrefUtil.REINFORCEMENT_OF_CATEGORY_EXCLUDE));
        builder.addErrorList(trials);
        builder.addSignature();
    }

    @Override
    public void sendOverlayViews(OverlayPresenter displayer) {
        super.sendOverlayViews(displayer);
        Rect rectF = new Rect();
        mHintContainer.getGlobalVisibleRect(rectF);
        displayer.addTargetsPosition(new MessageAddTransparentView(rectF.right, rectF.bottom, rectF.left, rectF.top, 4, TAG_HINT));
        TextView overlayText = OverlayUtil.getTextView(R.string.see_the_category, mPlayActivity, R.dimen.tl_overlay_text_size_large);
        overlayText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        MessageAddInstructions message = new MessageAddInstructions(OverlayUtil.createParams(mPlayActivity, R.dimen.tl_overlay_text_width, R.dimen.tl_overlay_text_height),
                overlayText, TAG_HINT, OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_BELOW);
        displayer.onInstructionsAdded(message);

        mRecordingsContainer.getGlobalVisibleRect(rectF);
        displayer.addTargetsPosition(new MessageAddTransparentView(rectF.right, rectF.bottom, rectF.left, rectF.top, -5, TAG_RECORDINGS));
        overlayText = OverlayUtil.getTextView(R.string.record_yourself, mPlayActivity, R.dimen.tl_overlay_text_size_medium);
        overlayText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        message = new MessageAddInstructions(OverlayUtil.createParams(mPlayActivity, R.dimen.tl_overlay_text_width, R.dimen.tl_overlay_text_height),
                overlayText, TAG_RECORDINGS, OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_BELOW);
        displayer.onInstructionsAdded(message);

        overlayText = OverlayUtil.getTextView(R.string.overlay_exclude, mPlayActivity, R.dimen.tl_overlay_text_size_large);
        RelativeLayout.LayoutParams layoutParams = OverlayUtil.createParams(mPlayActivity, R.dimen.tl_overlay_text_width, R.dimen.tl_overlay_text_height);
        // The last text is centred on screen by hand. With a screen centre of 960 and a height of
        // 300, topMargin becomes 960 - 150 = 810, and leftMargin is worked out the same way on the
        // x axis.
        layoutParams.topMargin = OverlayUtil.getCenterScreenY(mPlayActivity) - layoutParams.height / 2;
        layoutParams.leftMargin = OverlayUtil.getCenterScreenX(mPlayActivity) - layoutParams.width / 2;
        displayer.addCustomView(overlayText, layoutParams);
    }

    @Override
    protected long getCorrectDuration() {
        long length = 3000;
        if (PrefUtil.isAudioReinforcementOfCategory(mPlayActivity, PrefUtil.REINFORCEMENT_OF_CATEGORY_EXCLUDE)) {
            length = 1000;
        }
        return length;
    }

    @Override
    public void applySettings() {
        super.applySettings();
        if (getHintPreference()) {
            onCategoryClick(mPlayActivity.findViewById(R.id.hintContainer),
                    mPlayActivity.findViewById(R.id.hintButton),
                    !mTrial.isHintVisible());
        } else {
            mPlayActivity.findViewById(R.id.hintContainer).setVisibility(View.INVISIBLE);
            mPlayActivity.findViewById(R.id.hintButton).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean getHintPreference() {
        return PrefUtil.getBooleanValue(PrefUtil.HINT_EXCLUDE);
    }

    @Override
    protected List<Category> getSelectedCategories() {
        return ChooseCategoryView.getSelectedCategoriesFull(getDatabase(), PrefUtil.getDifficultyLevel(CategoryApplication.getInstance(), PrefUtil.CAT_TYPE_EXCLUDE));
    }

    @Override
    protected String getTargetType() {
        return PrefUtil.TARGET_TYPE_EMAIL[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_EXCLUDE))];
    }

    @Override
    public String getOverlayMode() {
        return "OVERLAY_MODE_EXCLUDE";
    }
}
