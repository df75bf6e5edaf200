/*
 * Shows one play screen in which the user picks the target from 2 to 4 choices, and a correct pick
 * moves up into a row of fixed top foils. The factory methods pack the mode, trial and top foils
 * into the arguments. onCreate reads the mode and the foils after the base class has loaded the
 * trial. onCreateView then inflates the layout for the choice count, builds the choices and top
 * foils with their sound hints, and redraws the answered state when the correct choice was already
 * picked. Top slot 3 is the answer slot: its sound icon and label double as mTargetSound and
 * mTargetText, and onCorrectItemClick animates the chosen cell into it.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.animation.AnimationHelper;
import com.zennedex.categorytherapy.ui.view.PlayItemLayout;
import com.zennedex.categorytherapy.util.PathUtil;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import java.util.ArrayList;

public class AddOnePlayFragment extends BasePlayFragment {

    /**
     * Argument key under which newInstance stores the top foil list and onCreate reads it back.
     */
    private static final String ATTR_TOP_FOILS = "ATTR_TOP_FOILS";

    /**
     * Index i of TOP_FOILS, TOP_FOILS_SOUND and TOP_FOILS_TEXT refers to the same top slot, and
     * slot 3 receives the correct choice.
     */
    private static final int[] TOP_FOILS = {R.id.item5, R.id.item6, R.id.item7, R.id.item8};
    private static final int[] TOP_FOILS_SOUND = {R.id.iv_item_5, R.id.iv_item_6, R.id.iv_item_7, R.id.iv_item_8};
    private static final int[] TOP_FOILS_TEXT = {R.id.tv_item_5, R.id.tv_item_6, R.id.tv_item_7, R.id.tv_item_8};
    /**
     * Choice cells, their labels and their sound icons; the base class reaches these through the
     * three getters below, so index i of each array is one choice.
     */
    private static final int[] ITEM_VIEW_ID = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
    private static final int[] ITEM_TEXT_ID = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4};
    private static final int[] ITEM_SOUND_ID = {R.id.iv_item_1, R.id.iv_item_2, R.id.iv_item_3, R.id.iv_item_4};

    /**
     * Bound to the view with id target; its drawable is cleared 500 ms after a correct pick, and
     * at once when an answered screen is rebuilt.
     */
    ImageView mTargetImage;

    /**
     * The same view as top slot 3's sound icon, found by bindView.
     */
    ImageView mTargetSound;

    TextView mTargetText;

    /**
     * Fixed items shown in top slots from 0 upward, each with its own sound hint.
     */
    private ArrayList<TrialItem> mTopFoils;

    private AnimationHelper animationHelper;

    @Override
    protected int[] getSoundArray() {
        return ITEM_SOUND_ID;
    }

    @Override
    protected int[] getTextArray() {
        return ITEM_TEXT_ID;
    }

    @Override
    protected int[] getItemArray() {
        return ITEM_VIEW_ID;
    }

    /**
     * The three factories differ only in the mode they pass to newInstance.
     */
    public static BasePlayFragment newTextInstance(String categorySound, Trial trial,
                                                   ArrayList<TrialItem> topFoils) {
        return newInstance(MODE_TEXT, categorySound, trial, topFoils);
    }

    public static BasePlayFragment newImageInstance(String categorySound, Trial trial,
                                                    ArrayList<TrialItem> topFoils) {
        return newInstance(MODE_IMAGE, categorySound, trial, topFoils);
    }

    public static BasePlayFragment newImageTextInstance(String categorySound, Trial trial,
                                                        ArrayList<TrialItem> topFoils) {
        return newInstance(MODE_IMAGE_TEXT, categorySound, trial, topFoils);
    }

    /**
     * trial must be non-null, because its image and text arrays are generated here; topFoils is
     * stored as a Serializable and cast back to ArrayList<TrialItem> in onCreate.
     */
    protected static AddOnePlayFragment newInstance(int mode, String categorySound, Trial trial,
                                                    ArrayList<TrialItem> topFoils) {
        AddOnePlayFragment addOnePlayFragment = new AddOnePlayFragment();
        Bundle args = new Bundle();
        args.putString(ATTR_CATEGORY_SOUND, categorySound);
        args.putInt(ATTR_MODE, mode);
        args.putSerializable(ATTR_TRIAL, trial);
        args.putStringArray(ATTR_ITEM_ARRAY, trial.generateImageTrial());
        args.putStringArray(ATTR_WORD_ARRAY, trial.generateTextTrial());
        args.putSerializable(ATTR_TOP_FOILS, topFoils);
        addOnePlayFragment.setArguments(args);
        return addOnePlayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, since it loads mTrial and fills mItemArray, mWordArray,
        // mCorrectIndex and mCorrectAnswered; mMode is set here because the base class never
        // assigns it.
        super.onCreate(savedInstanceState);
        animationHelper = new AnimationHelper();
        Bundle args = getArguments();
        mMode = args.getInt(ATTR_MODE);
        mTopFoils = (ArrayList<TrialItem>) args.getSerializable(ATTR_TOP_FOILS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        animationHelper = new AnimationHelper();
        View rootView = null;
        // Layouts exist for 2, 3 and 4 choices only; the count comes from the trial loaded in
        // onCreate.
        switch (mItemArray.length) {
            case 2:
                rootView = inflater.inflate(R.layout.fragment_add_one_2, container, false);
                break;
            case 3:
                rootView = inflater.inflate(R.layout.fragment_add_one_3, container, false);
                break;
            case 4:
                rootView = inflater.inflate(R.layout.fragment_add_one_4, container, false);
                break;
        }
        bindView(rootView);
        for (int i = 0; i < mItemArray.length; i++) {
            // On a restore after the answer was given, the correct choice already sits in top slot
            // 3, so its own cell is hidden instead of built.
            if (mCorrectAnswered && i == mCorrectIndex) {
                hideItem(rootView, i);
            } else
                createItem(inflater, rootView, i, savedInstanceState);
        }
        // Cells beyond the choice count are hidden; hideItem returns quietly where a smaller
        // layout lacks the id.
        for (int i = mItemArray.length; i < ITEM_VIEW_ID.length; i++) {
            hideItem(rootView, i);
        }
        // Top foils fill slots 0 up to mTopFoils.size() - 1, each with its picture or word and a
        // sound hint that plays the foil's sound.
        for (int j = 0; j < mTopFoils.size(); j++) {
            createTopFoil(j, rootView, inflater);
            View topHintView = getHintTop(rootView, j);
            // A top foil is no choice, so its sound stays on whichever choice was answered.
            bindHintFoil(topHintView, mTopFoils.get(j).getSound(), -1);
        }

        // The slot 3 label always holds the correct word but starts invisible; in image+text mode
        // getHintTarget or onCorrectItemClick reveal this same view.
        mTargetText.setText(mWordArray[mCorrectIndex]);
        mTargetText.setVisibility(View.INVISIBLE);

        // Before the correct answer is in, a tap on slot 3's sound icon plays nothing.
        mTargetSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCorrectAnswered) {
                    onTopTextClick(mWordArray[mCorrectIndex]);
                }
            }
        });

        // In the restored answered state, this rebuilds the correct item in slot 3 (its word in
        // text mode, its picture otherwise) and marks it right; its hint is shown with no tap
        // listener, because bindHintFoil drops the listener for the correct index.
        if (mCorrectAnswered) {
            mTargetImage.setImageDrawable(null);
            rootView.findViewById(TOP_FOILS[3]).setVisibility(View.VISIBLE);
            rootView.findViewById(TOP_FOILS_SOUND[3]).setVisibility(View.VISIBLE);
            bindHintFoil(getHintTarget(rootView), mWordArray[mCorrectIndex], mCorrectIndex);
            if (mMode == MODE_TEXT) {
                createTextTopFoil((PlayItemLayout) rootView.findViewById(TOP_FOILS[3]),
                        inflater, mWordArray[mCorrectIndex]);
            } else {
                createImageTopFoil((PlayItemLayout) rootView.findViewById(TOP_FOILS[3]),
                        inflater, mItemArray[mCorrectIndex]);
            }
            ((PlayItemLayout) rootView.findViewById(TOP_FOILS[3])).setAnswerResult(true);
        } else {
            // Slot 3 stays hidden until the correct pick; INVISIBLE still reserves its space.
            rootView.findViewById(TOP_FOILS[3]).setVisibility(View.INVISIBLE);
            rootView.findViewById(TOP_FOILS_SOUND[3]).setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * Both the target sound and the target text are views of top slot 3.
     */
    private void bindView(View rootView) {
        mTargetImage = (ImageView) rootView.findViewById(R.id.target);
        mTargetSound = (ImageView) rootView.findViewById(R.id.iv_item_8);
        mTargetText = (TextView) rootView.findViewById(R.id.tv_item_8);
    }

    /**
     * Returns the sound icon of the given top slot; in image+text mode it also writes the foil's
     * word into that slot's label.
     */
    private View getHintTop(View rootView, int position) {
        if (mMode == MODE_IMAGE_TEXT) {
            TextView textView = (TextView) rootView.findViewById(TOP_FOILS_TEXT[position]);
            textView.setText(mTopFoils.get(position).getWord());
        }
        return rootView.findViewById(TOP_FOILS_SOUND[position]);
    }

    /**
     * In image+text mode the hint is slot 3's label, filled with the correct word; in the other
     * modes it is the slot's sound icon.
     */
    private View getHintTarget(View rootView) {
        if (mMode == MODE_IMAGE_TEXT) {
            TextView textView = (TextView) rootView.findViewById(TOP_FOILS_TEXT[3]);
            textView.setText(mWordArray[mCorrectIndex]);
            return textView;
        } else {
            return rootView.findViewById(TOP_FOILS_SOUND[3]);
        }
    }

    /**
     * Makes the hint visible and plays sound on tap, except for the already answered correct
     * index, where the listener is removed. For example, with the answer given and mCorrectIndex
     * 2, i = 2 sets null while i = 1 keeps the listener.
     */
    private void bindHintFoil(View hintTop, final String sound, final int i) {
        hintTop.setVisibility(View.VISIBLE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopTextClick(sound);
            }
        };
        hintTop.setOnClickListener((!mCorrectAnswered || i != mCorrectIndex) ? listener : null);
    }

    private void onTopTextClick(String sound) {
        mListener.onSoundPlaying(sound);
    }

    /**
     * Text mode shows the foil's word, while image and image+text modes both show its picture.
     */
    private void createTopFoil(int position, View rootView, LayoutInflater inflater) {
        if (mMode == MODE_TEXT) {
            createTextTopFoil((PlayItemLayout) rootView.findViewById(TOP_FOILS[position]),
                    inflater, mTopFoils.get(position).getWord());
        } else {
            createImageTopFoil((PlayItemLayout) rootView.findViewById(TOP_FOILS[position]),
                    inflater, mTopFoils.get(position).getImage());
        }
    }

    /**
     * Loads the picture asynchronously through ImageLoader, sized no larger than mMaxImageSize.
     * The URI from PathUtil.getImageUri has runs of whitespace, apostrophes and hyphens removed
     * and is then lowercased, so a part like "Ice-Cream Cone" becomes "icecreamcone".
     */
    private void createImageTopFoil(PlayItemLayout playItemLayout, LayoutInflater inflater,
                                    String filename) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.list_item_play_image,
                playItemLayout, false);
        ImageViewAware imageViewAware = new ImageViewAware(imageView);
        ImageSizeUtils.defineTargetSizeForView(imageViewAware, mMaxImageSize);
        String itemName = PathUtil.getImageUri(filename).replaceAll("[\\s\\'\\-]+", "").toLowerCase();
        ImageLoader.getInstance().displayImage(itemName, imageViewAware);
        playItemLayout.addView(imageView);
    }

    @Override
    protected void bindTargetTextSize() {
        if (mTextViews.isEmpty()) {
            return;
        }
        float smallest = mTextViews.get(0).getWidth();
        for (int i = 1; i < mTextViews.size(); i++) {
            float width = mTextViews.get(i).getWidth();
            if (smallest > width) {
                smallest = width;
            }
        }

        float equivalentTextSize = equivalentTextSize(mTextViews.get(0), smallest, 0);
        for (int i = 1; i < mTextViews.size(); i++) {
            float temp = equivalentTextSize(mTextViews.get(i), smallest, i);
            if (temp < equivalentTextSize)
                equivalentTextSize = temp;
        }
        for (TextView textView : mTextViews) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, equivalentTextSize);
        }
    }

    /**
     * Proportional scaling: a view twice as wide as threshold yields half its current text size.
     */
    private float equivalentTextSize(TextView textView, float threshold, int index) {
        float w = textView.getWidth();
        return textView.getTextSize() * (threshold / w);
    }

    @Override
    protected void onCorrectItemClick(final View selectedItemView) {
        // The super call disables every choice before the hint and the animation are set up.
        super.onCorrectItemClick(selectedItemView);
        // Stops the correct choice's own hint from replaying; in image+text mode that hint is the
        // label, otherwise the sound icon.
        getView().findViewById((mMode == MODE_IMAGE_TEXT ? getTextArray() : getSoundArray())[mCorrectIndex]).setOnClickListener(null);
        // Slot 3's hint (the label in image+text mode, the sound icon otherwise) now plays the
        // correct word on tap; in the other modes the icon's drawable is cleared first.
        View nextHint = getView().findViewById((mMode == MODE_IMAGE_TEXT ? TOP_FOILS_TEXT : TOP_FOILS_SOUND)[3]);
        if (mMode != MODE_IMAGE_TEXT) {
            ((ImageView) nextHint).setImageDrawable(null);
        }
        nextHint.setVisibility(View.VISIBLE);
        nextHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hint for next play
                onTextClick(mCorrectIndex);
            }
        });
        // The delay runs through mHandler, so the target image is cleared on the main thread half
        // a second after the pick.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTargetImage.setImageDrawable(null);
            }
        }, 500);

        // Scale that fits the chosen cell into slot 3's cell is the smaller of the width and
        // height ratios, so both dimensions fit. Example: a 400x400 cell moving into 200x100 gives
        // min(0.5, 0.25) = 0.25.
        View nextPlace = ((View) getView().findViewById(TOP_FOILS[3]).getParent());
        float ratioX = (float) nextPlace.getWidth() / (float) ((View) selectedItemView.getParent()).getWidth();
        float ratioY = (float) nextPlace.getHeight() / (float) ((View) selectedItemView.getParent()).getHeight();
        float ratio = Math.min(ratioX, ratioY);

        // Text mode also passes the cell's first child, which is the TextView added by
        // createTextItem.
        if (mMode == MODE_TEXT) {
            animationHelper.doScaleTextAndMoveAnimation(((View) selectedItemView.getParent()),
                    selectedItemView, (((ViewGroup) selectedItemView).getChildAt(0)),
                    nextPlace, ratio);
        } else {
            animationHelper.doScaleImageAndMoveAnimation(((View) selectedItemView.getParent()),
                    selectedItemView,
                    nextPlace, ratio);
        }
        // In image+text mode the label is slot 3's hint, just shown, so it stays visible.
        if (mMode != MODE_IMAGE_TEXT) {
            mTargetText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void bindHintView(View hintView, final int i) {
        hintView.setVisibility(View.VISIBLE);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(mCorrectAnswered && i == mCorrectIndex)) {
                    onTextClick(i);
                }
            }
        });
    }

    /**
     * The word view joins mTextViews, so top foil words share the text size chosen after layout.
     */
    private void createTextTopFoil(PlayItemLayout playItemLayout, LayoutInflater inflater,
                                   String word) {
        TextView textView = (TextView) inflater.inflate(R.layout.list_item_play_text,
                playItemLayout, false);
        textView.setText(word);
        playItemLayout.addView(textView);
        mTextViews.add(textView);
    }

    @Override
    public void onDestroyView() {
        // Item animations are cleared while getView is still set, before the base class tears the
        // view down.
        for (int id : getItemArray()) {
            if (getView().findViewById(id) != null) {
                getView().findViewById(id).clearAnimation();
            }
        }
        super.onDestroyView();
    }

    @Override
    protected void hideItem(View rootView, int i) {
        View item = rootView.findViewById(getItemArray()[i]);
        if (item == null) {
            return;
        }
        ((View) item.getParent()).setVisibility(View.INVISIBLE);
    }
}
