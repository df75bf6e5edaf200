/*
 * Runs the exclude round of the category game on top of the find logic. It builds one item per
 * entry of mItemArray in a 3, 4 or 6 slot layout. Once the correct item is clicked, it animates
 * every item into a second set of animation slots. initIndexMap builds a swap between the correct
 * index and the last slot; onCreate, shuffleAll and enableAnimatedItems all rely on it, so the
 * correct item always ends in the last slot. mCorrectAnswered decides whether the id getters
 * return the original item ids or the animation ids, which lets a restored, answered trial be
 * rebuilt straight into its animated layout.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.animation.AnimationHelper;
import com.zennedex.categorytherapy.ui.view.PlayItemLayout;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.Trial;

import java.util.HashMap;

public class ExcludePlayFragment extends FindPlayFragment {

    /**
     * Slot ids the items move into after a correct answer, indexed by target position; the last
     * used slot, mItemArray.length - 1, receives the correct item.
     */
    protected static final int[] ANIMATION_VIEWS =
            {
                    R.id.exclude_animation1,
                    R.id.exclude_animation2,
                    R.id.exclude_animation3,
                    R.id.exclude_animation4,
                    R.id.exclude_animation5,
                    R.id.exclude_animation6
            };

    /**
     * Text view ids inside the animation slots, parallel to ANIMATION_VIEWS; getTextArray returns
     * them once the trial is answered.
     */
    protected static final int[] ANIMATION_TEXT =
            {
                    R.id.tv_item_animated_1,
                    R.id.tv_item_animated_2,
                    R.id.tv_item_animated_3,
                    R.id.tv_item_animated_4,
                    R.id.tv_item_animated_5,
                    R.id.tv_item_animated_6
            };

    /**
     * Sound icon ids in the animation slots; enableAnimatedItems puts the click listeners on their
     * parents.
     */
    private static final int[] ANIMATED_SOUND_ID = {R.id.iv_item_animated_1, R.id.iv_item_animated_2,
            R.id.iv_item_animated_3, R.id.iv_item_animated_4, R.id.iv_item_animated_5, R.id.iv_item_animated_6};
    private AnimationHelper animationHelper;
    /**
     * Copied from mCorrectAnswered in onCreateView and read by hint clicks in bindHintView.
     */
    boolean animated = false;
    /**
     * Maps an original item index to its animation slot; built as a swap of mCorrectIndex with the
     * last index, so it is its own inverse.
     */
    private HashMap<Integer, Integer> mIndexMap = new HashMap<>();

    public static BasePlayFragment newTextInstance(String catSound, Trial trial) {
        return newInstance(MODE_TEXT, catSound, trial);
    }

    public static BasePlayFragment newImageInstance(String catSound, Trial trial) {
        return newInstance(MODE_IMAGE, catSound, trial);
    }

    public static BasePlayFragment newImageTextInstance(String catSound, Trial trial) {
        return newInstance(MODE_IMAGE_TEXT, catSound, trial);
    }

    /**
     * The argument keys here match FindPlayFragment.newInstance; the image and word arrays are
     * generated fresh from the trial on each call.
     */
    protected static ExcludePlayFragment newInstance(int mode, String catSound, Trial trial) {
        ExcludePlayFragment fragment = new ExcludePlayFragment();
        Bundle args = new Bundle();
        args.putString("ATTR_CATEGORY_SOUND", catSound);
        args.putInt("mode", mode);
        args.putSerializable("ATTR_TRIAL", trial);

        args.putStringArray("item_array", trial.generateImageTrial());
        args.putStringArray("ATTR_WORD_ARRAY", trial.generateTextTrial());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate; it reads mItemArray and mCorrectIndex.
        initIndexMap();

        // When restoring an answered trial, the correct entry is moved into the last slot to match
        // the answered layout. Text mode leaves mWordArray in its original order.
        if (mCorrectAnswered) {
            swapTarget(mItemArray);

            if (mMode != MODE_TEXT) {
                swapTarget(mWordArray);
            }
        }
    }

    /* Switch correct item with last item */
    private void swapTarget(String[] array) {
        // Uses mItemArray.length as the last index for any array passed in, including mWordArray.
        String temp = array[mCorrectIndex];
        array[mCorrectIndex] = array[mItemArray.length - 1];
        array[mItemArray.length - 1] = temp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        animationHelper = new AnimationHelper();

        View rootView;

        // 3, 4 and 6 items each have their own exclude layout.
        int numberOfItems = mItemArray.length;
        switch (numberOfItems) {
            case 3:
                rootView = inflater.inflate(R.layout.fragment_exclude_3, container, false);
                break;
            case 4:
                rootView = inflater.inflate(R.layout.fragment_exclude_4, container, false);
                break;
            case 6:
                rootView = inflater.inflate(R.layout.fragment_exclude_6, container, false);
                break;
            default:
                rootView = inflater.inflate(0, container, false);
                break;
        }

        for (int i = 0; i < numberOfItems; i++) {
            createItem(inflater, rootView, i, savedInstanceState);
        }

        // Slots beyond the item count are hidden; with 3 items, ITEM_VIEW_ID slots 3 to 5 are
        // hidden.
        for (int i = numberOfItems; i < ITEM_VIEW_ID.length; i++) {
            hideItem(rootView, i);
        }

        animated = mCorrectAnswered;

        // A restored answered trial shows the final arrangement at once, without animation. It
        // marks the last animation slot as the correct answer, hides the original items'
        // containers and shows the animated sound icons.
        if (mCorrectAnswered) {
            rootView.findViewById(R.id.black_line).setVisibility(View.VISIBLE);
            ((PlayItemLayout) rootView.findViewById(ANIMATION_VIEWS[mItemArray.length - 1])).setAnswerResult(true);
            enableAnimatedItems(rootView);

            for (int i = 0; i < mItemArray.length; i++) {
                ((View) rootView.findViewById(ITEM_VIEW_ID[i]).getParent()).setVisibility(View.GONE);
                rootView.findViewById(ANIMATED_SOUND_ID[i]).setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }

    @Override
    protected void onRestorePlayItemView(PlayItemLayout view, int index, Bundle argsToRestore) {
        if (argsToRestore.getBoolean(Integer.toString(index), false)) {
            fadeOutItem(view, index);
        }

        if (mCorrectAnswered) {
            view.setClickable(false);
        }
    }

    @Override
    protected int[] getItemArray() {
        // After answering, items live in the animation slots, so the inherited code works on those
        // ids instead.
        return mCorrectAnswered ? ANIMATION_VIEWS : super.getItemArray();
    }

    @Override
    protected int[] getTextArray() {
        return mCorrectAnswered ? ANIMATION_TEXT : ITEM_TEXT_ID;
    }

    /* Animation scales differ based on the field size, this gets the correct scales */
    private float getScale() {

        // 6 items use animation_scale and 3 items animation_scale_3; any other count, such as 4,
        // keeps full size 1.
        if (mItemArray.length == 6) {
            final TypedValue value = new TypedValue();

            getResources().getValue(R.dimen.animation_scale, value, true);

            return value.getFloat();
        } else if (mItemArray.length == 3) {
            final TypedValue value = new TypedValue();

            getResources().getValue(R.dimen.animation_scale_3, value, true);

            return value.getFloat();
        } else {
            return 1f;
        }
    }

    @Override
    protected void onCorrectItemClick(View v) {
        super.onCorrectItemClick(v);

        // The last animation slot receives the correct item, matching mIndexMap.get(mCorrectIndex)
        // == length - 1.
        View correctItem = getView().findViewById(ANIMATION_VIEWS[mItemArray.length - 1]);
        correctItem.setVisibility(View.VISIBLE);
        animationHelper.doScaleAndMoveAnimation((View) v.getParent(), (View) correctItem.getParent(), getScale());
        animationHelper.doFadeUpAnimation(getView().findViewById(R.id.black_line));

        // shuffleAll moves the remaining items; it skips the correct item because that one was
        // moved above.
        shuffleAll();
        enableAnimatedItems(getView());
    }

    /**
     * Gives each animation slot a click that plays the text of the item shown there: slot i holds
     * item mIndexMap.get(i). With 4 items and correct index 1, slot 3 plays item 1 and slot 1
     * plays item 3.
     */
    private void enableAnimatedItems(View rootView) {
        for (int i = 0; i < mItemArray.length; i++) {
            View view = (View) rootView.findViewById(ANIMATED_SOUND_ID[i]).getParent();
            final int itemIndex = mIndexMap.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTextClick(itemIndex);
                }
            });
        }
    }

    @Override
    protected void bindHintView(View view, final int index) {
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checked at click time, so it sees the value onCreateView last gave animated.
                if (!mCorrectAnswered || animated) {
                    onTextClick(index);
                }
            }
        });
    }

    @Override
    protected void disableAllItems(View view) {
        for (int i = 0; i < mItemArray.length; i++) {
            view.findViewById(ITEM_VIEW_ID[i]).setOnClickListener(null);
            view.findViewById(ITEM_VIEW_ID[i]).setClickable(false);

            // Image-text mode disables the text views; other modes disable the sound icons.
            view.findViewById(mMode == MODE_IMAGE_TEXT ? ITEM_TEXT_ID[i] : ITEM_SOUND_ID[i]).setOnClickListener(null);
            view.findViewById(mMode == MODE_IMAGE_TEXT ? ITEM_TEXT_ID[i] : ITEM_SOUND_ID[i]).setClickable(false);
        }
    }

    /**
     * Worked example with 4 items and correct index 1: first 0 to 0, 1 to 1, 2 to 2, 3 to 2; since
     * 1 < 2, 3 to 1; finally 1 to 3, giving 0 to 0, 1 to 3, 2 to 2, 3 to 1. With correct index 3,
     * the last put replaces 3 to 2 with 3 to 3, leaving the identity.
     */
    private void initIndexMap() {
        for (int i = 0; i < mItemArray.length - 1; i++) {
            mIndexMap.put(i, i);
        }

        mIndexMap.put(mItemArray.length - 1, mItemArray.length - 2);

        // Only a correct index below length - 2 needs the last slot remapped; for correct index
        // length - 2, the default mapping of length - 1 to length - 2 already points at it.
        if (mCorrectIndex < mItemArray.length - 2) {
            mIndexMap.put(mItemArray.length - 1, mIndexMap.get(mCorrectIndex));
        }

        mIndexMap.put(mCorrectIndex, mItemArray.length - 1);
    }

    private void movingHints(View item, int initialIndex, int targetIndex) {
        //TODO LOGIC TO IMPLEMENT HINTS
    }

    private void shuffleAll() {
        for (int i = 0; i < mItemArray.length; i++) {
            if (i == mCorrectIndex) continue;
            View item = getView().findViewById(ITEM_VIEW_ID[i]);
            // Raised so it draws above the other items while it moves.
            item.bringToFront();
            View animatedItem = getView().findViewById(ANIMATION_VIEWS[mIndexMap.get(i)]);
            movingHints((View) item.getParent(), i, mIndexMap.get(i));

            animationHelper.doScaleAndMoveAnimation((View) item.getParent(), (View) animatedItem.getParent(), getScale());
        }
    }

    @Override
    protected TextView createTextItem(LayoutInflater inflater, ViewGroup root, int index) {
        TextView view = super.createTextItem(inflater, root, index);

        // Only answered trials at the large exclude field size use the text_item_animated size,
        // which is read as a float resource.
        if (mCorrectAnswered && PrefUtil.getFieldSize(getContext(), PrefUtil.DIFFICULTY_EXCLUDE) == PrefUtil.FIELD_SIZE_LARGE) {
            final TypedValue typedValue = new TypedValue();

            getResources().getValue(R.dimen.text_item_animated, typedValue, true);

            view.setTextSize(typedValue.getFloat());
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // getItemArray gives animation slot ids when answered and item ids otherwise; ids absent
        // from the current layout are skipped.
        for (int id : getItemArray()) {
            if (getView().findViewById(id) != null) {
                getView().findViewById(id).clearAnimation();
            }
        }

        super.onDestroyView();
    }

    @Override
    protected int[] getSoundArray() {
        return mCorrectAnswered ? ANIMATED_SOUND_ID : super.getSoundArray();
    }

    @Override
    protected void fadeOutItem(PlayItemLayout item, int index) {
        // A non-null tag marks a faded view; the animation slot with the same index is tagged
        // below, so passing that slot later returns here.
        if (item.getTag() != null) return; //already faded out

        super.fadeOutItem(item, index);

        if (getView() != null) {
            View anim = getView().findViewById(ANIMATION_VIEWS[index]);
            anim.setTag(true);
        }
    }
}
