/*
 * Builds one classification round: a target shown as an image, as text or as both, above two to
 * four answer items taken from a Trial. The static factories pack the trial, the mode and the
 * item, sound and text arrays into the argument bundle. onCreate reads back the target word, mode,
 * real name and text array, and onCreateView picks a layout by item count, creates each item and
 * sets up the target for the mode. Tapping the target plays the real name's sound. A correct item
 * animates the target onto itself and turns off target taps until setMenuVisibility shows the page
 * again.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.animation.AnimationHelper;
import com.zennedex.categorytherapy.util.PathUtil;
import com.zennedex.categorytherapy.util.play.Trial;

public class ClassifyPlayFragment extends BasePlayFragment {

    private static final String ARG_REAL_NAME = "ARG_REAL_NAME";
    private static final String ARG_TARGET_WORD = "ARG_TARGET_WORD";
    private static final String ARG_TEXT = "ARG_TEXT";

    /**
     * The three id arrays run in parallel: entry i names the view, the text and the sound icon of
     * item i, so there are at most four items.
     */
    private static final int[] ITEM_VIEW_ID = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
    private static final int[] ITEM_TEXT_ID = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4};
    private static final int[] ITEM_SOUND_ID = {R.id.iv_item_1, R.id.iv_item_2, R.id.iv_item_3, R.id.iv_item_4};

    private AnimationHelper animationHelper;

    protected View mHintTarget;
    protected ImageView mImageTarget;
    protected TextView mTextTarget;
    protected TextView mTextMain;
    private String mTargetWord;
    private String mRealName;
    private String[] mText;

    // new instance methods
    public static Fragment newImageInstance(Trial trial, String targetWord, String targetReadableName) {
        // Image mode: items are the image trial.
        return newInstance(MODE_IMAGE, trial,
                trial.generateImageTrial(),
                trial.generateSoundTrial(),
                trial.generateTextTrial(),
                targetWord,
                targetReadableName);
    }

    /**
     * Image-and-text mode: the items come from the image trial, and the target shows both its
     * image and its real name.
     */
    public static Fragment newImageTextInstance(Trial trial, String targetWord, String targetRealName) {
        return newInstance(MODE_IMAGE_TEXT, trial,
                trial.generateImageTrial(),
                trial.generateSoundTrial(),
                trial.generateTextTrial(),
                targetWord, targetRealName);
    }

    public static Fragment newTextInstance(Trial trial, String targetWord, String targetRealName) {
        // Text mode: the text trial is passed both as the item array and as the text array.
        return newInstance(MODE_TEXT, trial,
                trial.generateTextTrial(),
                trial.generateSoundTrial(),
                trial.generateTextTrial(),
                targetWord, targetRealName);
    }

    /**
     * itemArray sets what the items show, and soundArray is stored under ATTR_WORD_ARRAY; the
     * trial itself is stored as a Serializable in the arguments.
     */
    private static ClassifyPlayFragment newInstance(int mode, Trial trial,
                                                    String[] itemArray, String[] soundArray, String[] textArray,
                                                    String targetWord, String targetRealName) {
        ClassifyPlayFragment fragment = new ClassifyPlayFragment();
        Bundle args = new Bundle();
        trial.generateImageTrial();
        args.putSerializable("ATTR_TRIAL", trial);
        args.putStringArray(ARG_TEXT, textArray);
        args.putString(ARG_REAL_NAME, targetRealName);

        args.putString(ARG_TARGET_WORD, targetWord);
        args.putInt("mode", mode);
        args.putStringArray("item_array", itemArray);
        args.putStringArray("ATTR_WORD_ARRAY", soundArray);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends any animation still running on the target image.
        mImageTarget.clearAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = 0;
        // The item count picks the layout: 2, 3 or 4 items use fragment_classify_2,
        // fragment_classify_3 or fragment_classify_4.
        switch (mItemArray.length) {
            case 2:
                layoutId = R.layout.fragment_classify_2;
                break;
            case 3:
                layoutId = R.layout.fragment_classify_3;
                break;
            case 4:
                layoutId = R.layout.fragment_classify_4;
                break;
        }

        View ret = inflater.inflate(layoutId, container, false);
        bindView(ret);
        // Item i is built from entry i of the parallel ITEM_VIEW_ID, ITEM_TEXT_ID and
        // ITEM_SOUND_ID arrays.
        for (int i = 0; i < mItemArray.length; i++) {
            createItem(inflater, ret, i, savedInstanceState);
        }

        bindView(ret);
        bindMode();
        return ret;
    }

    private void bindView(View parent) {
        mTextMain = parent.findViewById(R.id.text_target);
        mImageTarget = parent.findViewById(R.id.iv_target);
        mTextTarget = parent.findViewById(R.id.tv_target);
        mHintTarget = parent.findViewById(R.id.iv_target_hint);

        mTextTarget.setOnClickListener(view -> onTargetClick());
        mHintTarget.setOnClickListener(view -> onTargetClick());
    }

    private void bindMode() {
        ImageViewAware imageViewAware = new ImageViewAware(mImageTarget);
        // Sets the decode size to fit the view, capped by mMaxImageSize, before any image is
        // loaded into it.
        ImageSizeUtils.defineTargetSizeForView(imageViewAware, mMaxImageSize);

        // The URI loses every run of whitespace, apostrophes and hyphens and is then lowercased; a
        // URI ending in "Ice-Cream Cone" ends in "icecreamcone".
        String targetImageUri = PathUtil.getImageUri(mTargetWord)
                .replaceAll("[\\s\\'\\-]+", "").toLowerCase();

        switch (mMode) {
            case MODE_TEXT:
                // Text mode loads no image: the real name is the target, and its view is added to
                // mTextViews.
                mHintTarget.setVisibility(View.VISIBLE);
                mTextMain.setVisibility(View.VISIBLE);
                mTextMain.setText(mRealName);
                mTextViews.add(mTextMain);
                break;
            case MODE_IMAGE:
                mHintTarget.setVisibility(View.VISIBLE);
                // Image mode: the image and the hint icon form the target, and the text target is
                // made unclickable.
                mTextTarget.setClickable(false);
                ImageLoader.getInstance().displayImage(targetImageUri, imageViewAware);
                break;
            case MODE_IMAGE_TEXT:
                mTextTarget.setVisibility(View.VISIBLE);
                mTextTarget.setText(mRealName);
                ImageLoader.getInstance().displayImage(targetImageUri, imageViewAware);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        animationHelper = new AnimationHelper();
        Bundle args = getArguments();
        mTargetWord = args.getString(ARG_TARGET_WORD);
        mMode = args.getInt("mode");
        mRealName = args.getString(ARG_REAL_NAME);
        mText = args.getStringArray(ARG_TEXT);
    }

    protected void onTargetClick() {
        mListener.onSoundPlaying(mRealName);
    }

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

    @Override
    protected void onTextClick(int index) {
        // The sound name is "cat" plus the trial's sound entry at the tapped index, so an entry
        // "dog" plays "catdog".
        String soundName = "cat" + mTrial.generateSoundTrial()[index];
        mListener.onSoundPlaying(soundName);
    }

    @Override
    protected String[] getDisplayedText() {
        return mText;
    }

    @Override
    protected void onCorrectItemClick(View target) {
        super.onCorrectItemClick(target);
        // Moves the target's container toward the chosen item, then removes the target listeners
        // so that tapping the target no longer plays its sound.
        animationHelper.doScaleAndMoveAnimation((View) mImageTarget.getParent(), target, 0);
        mTextTarget.setOnClickListener(null);
        mHintTarget.setOnClickListener(null);

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // When the page is hidden, the target animation is cleared; when it is shown again, the
        // target listeners that onCorrectItemClick removed are put back. The null checks cover
        // calls made before onCreate or onCreateView have set these fields.
        if (!menuVisible) {
            if (animationHelper != null)
                animationHelper.clearAnimation((View) mImageTarget.getParent());
        } else {
            if (mTextTarget != null && mHintTarget != null) {
                mTextTarget.setOnClickListener(view -> onTargetClick());
                mHintTarget.setOnClickListener(view -> onTargetClick());
            }
        }
    }
}
