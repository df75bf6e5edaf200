/*
 * Runs the find play mode on top of BasePlayPresenter. Tapping the hint area plays the category
 * sound, the hint button is hidden on resume, and onHintButton does nothing, so hints never change
 * trial state or score. bindTargetCursor fills the base class's target cursor and category maps
 * using the singular sound-print column. getTrialFragment loads a stored trial, generates its
 * foils and wraps it in a fragment chosen by the target-type preference. onBuildEmailResults
 * builds the results email, and sendOverlayViews adds one overlay region with its text.
 */
package com.zennedex.categorytherapy.ui.presenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.fragment.FindPlayFragment;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddInstructions;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddTransparentView;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayHelper;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayPresenter;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayUtil;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.FoilsBinder;
import com.zennedex.categorytherapy.util.play.PlayResultsMessageBuilder;
import com.zennedex.categorytherapy.util.play.Trial;

import java.util.ArrayList;
import java.util.List;

public class FindPlayPresenter extends BasePlayPresenter {

    private static final String TAG_HINT = "TAG_HINT";
    /**
     * Looked up once, in the constructor, and used only for its bounds in sendOverlayViews.
     */
    private View mHintContainer;

    public FindPlayPresenter(PlayActivity context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        mHintContainer = context.findViewById(R.id.hintContainer);
    }

    @Override
    public void onCategoryClick(View hintContainer, View hintButton, boolean showCategory) {
        playSoundCategory(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlayActivity.findViewById(R.id.hintContainer).setVisibility(View.VISIBLE);
        mPlayActivity.findViewById(R.id.hintButton).setVisibility(View.GONE);
    }

    @Override
    public Fragment getTrialFragment(int numberTrial) {
        // Reading the preference before or after loading the trial makes no difference, because
        // only the fragment choice uses it.
        final String targetType = PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_FIND);
        final Trial trial = TrialTable.load(numberTrial, mDatabase);
        generateFoilList(trial, numberTrial);

        if (PrefUtil.TARGET_TYPE_PICTURES.equals(targetType)) {
            return FindPlayFragment.newImageInstance(trial.getCategorySound(), trial);
        } else if (PrefUtil.TARGET_TYPE_WORDS_PICTURES.equals(targetType)) {
            return FindPlayFragment.newImageTextInstance(trial.getCategorySound(), trial);
        }
        return FindPlayFragment.newTextInstance(trial.getCategorySound(), trial);
    }

    @Override
    protected void bindTargetCursor() {
        targetCursor = bindTarget();
        targetCursor.moveToFirst();
        FoilsBinder.bindCategoriesMaps(targetCursor, numItemsInCategory, difficultySet, "Sound_Print_Singular", mDatabase, mIsLite);
    }

    @Override
    protected String getDifficulty() {
        return PrefUtil.CAT_TYPE_FIND;
    }

    @Override
    public String getOverlayMode() {
        return "OVERLAY_MODE_FIND";
    }

    @Override
    protected int getTrialCountLimit() {
        return PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_FIND);
    }

    @Override
    protected int getFieldSize() {
        return PrefUtil.getFieldSize(mPlayActivity, PrefUtil.DIFFICULTY_FIND);
    }

    @Override
    protected String getTitle() {
        return mPlayActivity.getString(R.string.find);
    }

    @Override
    public void onHintButton() {
    }

    @Override
    public void sendOverlayViews(OverlayPresenter displayer) {
        super.sendOverlayViews(displayer);
        Rect rectF = new Rect();
        mHintContainer.getGlobalVisibleRect(rectF);
        displayer.addTargetsPosition(new MessageAddTransparentView(rectF.right, rectF.bottom, rectF.left, rectF.top, 4, TAG_HINT));
        TextView overlayText = OverlayUtil.getTextView(R.string.overlay_find, mPlayActivity, R.dimen.tl_overlay_text_size_large);
        overlayText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        MessageAddInstructions message = new MessageAddInstructions(OverlayUtil.createParams(mPlayActivity, R.dimen.tl_overlay_text_width, R.dimen.tl_overlay_text_height),
                overlayText, TAG_HINT, OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_BELOW);
        displayer.onInstructionsAdded(message);
    }

    @Override
    protected void onBuildEmailResults(PlayResultsMessageBuilder builder) {
        super.onBuildEmailResults(builder);
        final int concreteLevel = PrefUtil.getCategoryType(mPlayActivity, PrefUtil.CAT_TYPE_FIND);
        String concreteLevelValue = null;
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
        builder.addDescriptionBeginPart(R.string.find_play_result_email_begin, concreteLevelValue, mStartTime, mActiveTime);
        builder.addStimuliPart(R.string.email_stimuli, getTargetType(), getSelectedCategories(), mDatabase, PrefUtil.getDifficultyLevel(mPlayActivity, getDifficulty()));
        builder.addFieldSize(getFieldSize(), PrefUtil.DIFFICULTY_FIND);
        builder.addResultsSummaryTotal(R.string.find_play_result_email_total, mCorrectScore, mCorrectScore + mIncorrectScore);
        final int numberTrials = PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_FIND);
        final ArrayList<Trial> trials = TrialTable.loadAll(mDatabase);
        builder.addChoicesPart(trials, mCorrectScore, mIncorrectScore, getFieldSize(), true);
        builder.addSettingsPart(
                        mPlayActivity.getString(R.string.find),
                        PrefUtil.CATEGORY_TYPE_VALUES_EMAIL[PrefUtil.getCategoryType(mPlayActivity, getDifficulty())],
                        PrefUtil.FIELD_SIZE_VALUES[Integer.valueOf(PrefUtil.getValue(PrefUtil.DIFFICULTY_FIND))],
                        (numberTrials == 0) ? mPlayActivity.getString(R.string.settings_number_trials_all) : String.valueOf(numberTrials),
                        PrefUtil.TARGET_TYPE_VALUES[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_FIND))],
                        PrefUtil.INSTRUCTIONS_VALUES[Integer.valueOf(PrefUtil.getInstructions(mPlayActivity))],
                        PrefUtil.isShowScore(mPlayActivity),
                        PrefUtil.isAutoAdvance(mPlayActivity),
                        PrefUtil.isChildMode(mPlayActivity));
        builder.addErrorList(trials);
        builder.addSignature();
    }

    @Override
    protected List<Category> getSelectedCategories() {
        return ChooseCategoryView.getSelectedCategoriesFull(getDatabase(), PrefUtil.getDifficultyLevel(mPlayActivity, PrefUtil.CAT_TYPE_FIND));
    }

    @Override
    protected String getTargetType() {
        return PrefUtil.TARGET_TYPE_EMAIL[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_FIND))];
    }
}
