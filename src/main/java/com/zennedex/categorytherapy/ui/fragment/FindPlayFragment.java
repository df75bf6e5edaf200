/*
 * Base game fragment for finding the target item. The static factories put the trial and its
 * generated image and word arrays into the arguments, and onCreate reads the display mode.
 * onCreateView inflates a 3, 4 or 6 item layout and builds one item per entry. The three id tables
 * are indexed by item position and returned by getters, which subclasses override to swap in other
 * ids.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.util.play.Trial;

public class FindPlayFragment extends BasePlayFragment {

    /**
     * View ids of the six item slots in layout order; entries past mItemArray.length are hidden.
     */
    protected static final int[] ITEM_VIEW_ID =
            {
                    R.id.item1,
                    R.id.item2,
                    R.id.item3,
                    R.id.item4,
                    R.id.item5,
                    R.id.item6
            };

    protected static final int[] ITEM_TEXT_ID =
            {
                    R.id.tv_item_1,
                    R.id.tv_item_2,
                    R.id.tv_item_3,
                    R.id.tv_item_4,
                    R.id.tv_item_5,
                    R.id.tv_item_6
            };

    /**
     * Sound icon ids, parallel to ITEM_VIEW_ID and ITEM_TEXT_ID.
     */
    protected static final int[] ITEM_SOUND_ID = {R.id.iv_item_1, R.id.iv_item_2,
            R.id.iv_item_3, R.id.iv_item_4, R.id.iv_item_5, R.id.iv_item_6};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value newInstance stored under "mode"; a fragment created without arguments
        // throws here, since getArguments() returns null.
        mMode = getArguments().getInt("mode");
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
     * The keys match ExcludePlayFragment.newInstance, so both fragments share one argument layout.
     */
    private static FindPlayFragment newInstance(int mode, String catSound, Trial trial) {
        FindPlayFragment fragment = new FindPlayFragment();
        Bundle args = new Bundle();
        args.putString("ATTR_CATEGORY_SOUND", catSound);
        args.putInt("mode", mode);
        trial.generateImageTrial();
        args.putSerializable("ATTR_TRIAL", trial);

        args.putStringArray("item_array", trial.generateImageTrial());
        args.putStringArray("ATTR_WORD_ARRAY", trial.generateTextTrial());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The item count from the listener no longer matches this trial. Reload the current trial
        // (load takes the index, one below the id) and rebuild both arrays from it.
        if (mListener.getNumberItems() != mItemArray.length) {
            mTrial = TrialTable.load((int)mTrial.getId() -1, mListener.getDatabase());
            mItemArray = mTrial.generateImageTrial();
            mWordArray = mTrial.generateTextTrial();
        }
        View rootView;

        int numberOfItems = mItemArray.length;
        switch (numberOfItems) {
            case 3:
                rootView = inflater.inflate(R.layout.fragment_find_3, container, false);
                break;
            case 4:
                rootView = inflater.inflate(R.layout.fragment_find_4, container, false);
                break;
            case 6:
                rootView = inflater.inflate(R.layout.fragment_find_6, container, false);
                break;
            default:
                rootView = inflater.inflate(0, container, false);
                break;
        }

        // Loops over mItemArray as it stands after any reload above, calling createItem once per
        // index.
        for (int i = 0; i < mItemArray.length; i++) {
            createItem(inflater, rootView, i, savedInstanceState);
        }

        for (int i = mItemArray.length; i < ITEM_VIEW_ID.length; i++) {
            hideItem(rootView, i);
        }

        return rootView;
    }
}
