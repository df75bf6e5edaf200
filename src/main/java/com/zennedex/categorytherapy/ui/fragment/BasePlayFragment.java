/*
 * Holds the shared logic for one play screen of a trial. It loads the trial, builds each choice as
 * an image, a word or both, judges taps against the target position, and keeps the answered and
 * faded state across recreation. The host activity supplies the database and plays sounds through
 * PlayFragmentListener, and it is attached before onCreate uses it. Subclasses give the view ids
 * of choices, labels and sound icons through three getters indexed by choice, and may override the
 * hint, hiding, sizing and correct-answer hooks. A wrong pick is marked, then cleared and faded
 * 1500 ms later by a Handler message.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.ui.view.PlayItemLayout;
import com.zennedex.categorytherapy.util.PathUtil;
import com.zennedex.categorytherapy.util.play.Trial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BasePlayFragment extends Fragment {
    /**
     * Display modes; createItem builds text items for any other value.
     */
    protected static final int MODE_IMAGE = 1;
    protected static final int MODE_TEXT = 2;
    protected static final int MODE_IMAGE_TEXT = 3;

    protected static final String ATTR_CATEGORY_SOUND = "ATTR_CATEGORY_SOUND";
    protected static final String ATTR_MODE = "mode";
    protected static final String ATTR_ITEM_ARRAY = "item_array";
    protected static final String ATTR_WORD_ARRAY = "ATTR_WORD_ARRAY";
    protected static final String ATTR_TRIAL = "ATTR_TRIAL";

    /**
     * Saved by onSaveInstanceState; faded cells are saved under their index as the key.
     */
    protected static final String KEY_CORRECT_ANSWERED = "correct_answered";

    protected static final int MSG_CLEAR_SELECTION = 1;

    /**
     * Set by subclasses; this class never assigns it.
     */
    protected int mMode;
    protected String[] mWordArray;
    protected String[] mItemArray;
    /**
     * Index of the target among the choices, taken from Trial.getTargetPosition; every tap is
     * judged against it.
     */
    protected int mCorrectIndex;
    /**
     * Overwritten on each tap and restored from saved state on recreation.
     */
    protected boolean mCorrectAnswered;
    protected Handler mHandler;
    /**
     * Every word view built so far; bindTargetTextSize gives them one shared size.
     */
    protected ArrayList<TextView> mTextViews = new ArrayList<>();
    /**
     * Index and cell of the latest tap, carried by the delayed clear message.
     */
    protected int mSelectedIndex;
    protected PlayItemLayout mSelectedItemLayout;
    /**
     * Image bound of a quarter of the screen width by a third of its height, set in onCreate.
     */
    protected ImageSize mMaxImageSize;
    PlayFragmentListener mListener;

    protected Trial mTrial;

    public BasePlayFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mTrial = (Trial) args.getSerializable(ATTR_TRIAL);
        // Reloads the trial from the database through the listener, looking it up by the id minus
        // one; mListener must already have been set by onAttach.
        mTrial = TrialTable.load((int) mTrial.getId() - 1, mListener.getDatabase());
        mHandler = new PlayFragmentHandler(this);

        // Example: a 1080x1920 screen caps images at 270x640 px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels / 4;
        int maxHeight = metrics.heightPixels / 3;
        mMaxImageSize = new ImageSize(maxWidth, maxHeight);

        // On recreation only the answered flag comes back here; faded cells are restored per item
        // by onRestorePlayItemView.
        if (savedInstanceState != null) {
            mCorrectAnswered = savedInstanceState.getBoolean(KEY_CORRECT_ANSWERED);
        } else {
            mTrial = TrialTable.load((int) mTrial.getId() - 1, mListener.getDatabase());
        }

        // Image names, words and the target index all come from the loaded trial.
        mItemArray = mTrial.generateImageTrial();
        mWordArray = mTrial.generateTextTrial();
        mCorrectIndex = mTrial.getTargetPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the latest trial back into the arguments, so a fragment rebuilt from them starts
        // from that trial.
        getArguments().putSerializable(ATTR_TRIAL, mTrial);
    }

    /**
     * Ensures that the calling component implemented the PlayFragmentListener
     * interface and sets the listener field accordingly.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // onCreate reads the database through mListener, and the lifecycle calls onAttach
            // before onCreate.
            mListener = (PlayFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PlayFragmentListener");
        }

    }

    public void onDestroyView() {
        // Pending clear messages are dropped, so none runs after the view is gone.
        getView().clearAnimation();
        super.onDestroyView();
        mHandler.removeMessages(MSG_CLEAR_SELECTION);
    }

    /**
     * Binds the sound hint of every choice, not only one.
     */
    protected void showSoundHint(View rootView) {
        for (int i = 0; i < mItemArray.length; i++) {
            View hintView = rootView.findViewById(getSoundArray()[i]);
            bindHintView(hintView, i);
        }
    }

    protected void fadeOutItem(PlayItemLayout playItemLayout, int index) {
        // The tag marks a faded cell: a second call does nothing, and onSaveInstanceState saves
        // the mark.
        if (playItemLayout.getTag() != null) {
            return;
        }
        // Fades the cell's content to 30% over 500 ms; fill-after keeps it dimmed afterwards.
        Animation animation = new AlphaAnimation(1.0f, 0.3f);
        animation.setFillAfter(true);
        animation.setDuration(500);
        View view = playItemLayout.getChildAt(0);
        view.startAnimation(animation);
        playItemLayout.setTag(true);
    }

    protected void bindHintView(View hintView, final int i) {
        hintView.setVisibility(View.VISIBLE);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextClick(i);
            }
        });
    }

    protected void onTextClick(int i) {
        // Plays the word of choice i, not its image name.
        mListener.onSoundPlaying(mWordArray[i]);
    }

    protected abstract int[] getSoundArray();

    protected abstract int[] getTextArray();

    protected abstract int[] getItemArray();


    /**
     * Saves "i" = true for each faded cell while the view exists, plus whether the correct answer
     * was already chosen.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (int i = 0; i < mItemArray.length; i++) {
            // When there is no view, no faded cells are saved, only the answered flag.
            View item = getView() == null ? null : getView().findViewById(getItemArray()[i]);
            if (item != null && item.getTag() != null) {
                outState.putBoolean(Integer.toString(i), true);
            }
        }
        outState.putBoolean(KEY_CORRECT_ANSWERED, mCorrectAnswered);
    }

    protected void onCorrectItemClick(View selectedItemView) {
        // Uses getView, so this must run while the view exists.
        disableAllItems(getView());
    }

    protected void disableAllItems(View rootView) {
        for (int i = 0; i < mItemArray.length; i++) {
            View item = rootView.findViewById(getItemArray()[i]);
            item.setOnClickListener(null);
            item.setClickable(false);
        }
    }

    protected void onIncorrectItemClick() {
        clearAnswerResultDelayed();
    }

    protected void clearAnswerResultDelayed() {
        // A wrong selection is cleared and faded 1500 ms later; the message carries it, so a tap
        // in between does not change which item that is.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CLEAR_SELECTION, mSelectedIndex, 0, mSelectedItemLayout), 1500);
    }

    /**
     * Hook for the text shown on each choice; here it returns the trial's words.
     */
    protected String[] getDisplayedText() {
        return mWordArray;
    }


    /**
     * Interface implemented by the calling Activity. The methods in this interface
     * allow this fragment to communicate with the rest of the game, trigger sounds
     * for the answer, and update the calling Activity.
     */
    public interface PlayFragmentListener {

        /**
         * Gets the total number of items available in this game session.
         *
         * @return int representing the total number of items.
         */
        int getNumberItems();

        /**
         * Plays an individual text sound for the given string. This will be invoked when
         * the user taps the text or sound hint of an item.
         *
         * @param sound the text for which the sound should be played
         */
        void onSoundPlaying(String sound);

        /**
         * Notifies the calling activity that a play item has been selected.
         *
         * @param i     index of the play item selected
         * @param trial the current trial
         */
        void onPlayItemSelected(int i, Trial trial);

        /**
         * Supplies the database that every TrialTable.load in this class reads from.
         */
        SQLiteDatabase getDatabase();
    }

    /**
     * Adds the word for choice i and registers it in mTextViews for shared sizing.
     */
    protected TextView createTextItem(LayoutInflater inflater, ViewGroup playItemLayout, int i) {
        TextView textItem = (TextView) inflater.inflate(R.layout.list_item_play_text,
                playItemLayout, false);
        textItem.setText(getDisplayedText()[i]);
        playItemLayout.addView(textItem);
        mTextViews.add(textItem);
        return textItem;
    }

    /**
     * Loads mItemArray[i] asynchronously, capped at mMaxImageSize; the URI is stripped of runs of
     * whitespace, apostrophes and hyphens and then lowercased.
     */
    protected void createImageItem(LayoutInflater inflater, ViewGroup playItemLayout, int i) {
        ImageView imageItem = (ImageView) inflater.inflate(R.layout.list_item_play_image,
                playItemLayout, false);
        ImageViewAware imageViewAware = new ImageViewAware(imageItem);
        ImageSizeUtils.defineTargetSizeForView(imageViewAware, mMaxImageSize);
        String itemName = PathUtil.getImageUri(mItemArray[i]).replaceAll("[\\s\\'\\-]+", "").toLowerCase();
        ImageLoader.getInstance().displayImage(itemName, imageViewAware);
        playItemLayout.addView(imageItem);
    }

    /**
     * The label is an existing view in the layout found through getTextArray, not an inflated one;
     * it also serves as the tappable hint.
     */
    protected void createImageTextItem(LayoutInflater inflater, ViewGroup playItemLayout, int i,
                                       View rootView) {
        createImageItem(inflater, playItemLayout, i);
        TextView textItem = (TextView) rootView.findViewById((getTextArray())[i]);
        bindHintView(textItem, i);

        textItem.setText(getDisplayedText()[i]);
    }

    protected void createItem(LayoutInflater inflater, View rootView, int itemIndex, Bundle savedInstanceState) {
        // Returns quietly when the layout has no cell for this index.
        final PlayItemLayout playItemView = (PlayItemLayout)
                rootView.findViewById(getItemArray()[itemIndex]);

        if (playItemView == null) {
            return;
        }
        final int i = itemIndex;
        playItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View selectedItemView) {
                // Each tap reloads the trial and forces its target to mCorrectIndex, so the pick
                // is judged against the index this screen shows; a differing stored value is only
                // logged.
                mTrial = TrialTable.load((int) mTrial.getId() - 1, mListener.getDatabase());
                if (mTrial.getRawTargetPosition() != mCorrectIndex) {
                    Log.d("Change index", "mIndex = " + mCorrectIndex + " mTrial index=" + mTrial.getRawTargetPosition());
                }
                mTrial.setTargetPosition(mCorrectIndex);

                // Exactly one of the two hooks runs, and afterwards the listener is told of every
                // tap, right or wrong, along with the updated trial.
                mCorrectAnswered = (i == mTrial.getTargetPosition());
                mSelectedItemLayout = playItemView;
                mSelectedIndex = i;
                mSelectedItemLayout.setAnswerResult(mCorrectAnswered);

                if (!mCorrectAnswered) {
                    onIncorrectItemClick();
                }
                if (mCorrectAnswered) {
                    onCorrectItemClick(selectedItemView);
                }
                mListener.onPlayItemSelected(i, mTrial);
            }
        });
        switch (mMode) {
            case MODE_IMAGE:
                createImageItem(inflater, playItemView, itemIndex);
                break;
            case MODE_TEXT:
                createTextItem(inflater, playItemView, itemIndex);
                break;
            case MODE_IMAGE_TEXT:
                createImageTextItem(inflater, playItemView, itemIndex, rootView);
                break;
            default:
                createTextItem(inflater, playItemView, itemIndex);
                break;
        }
        showSoundHint(rootView);
        // This runs only on recreation, when the bundle carries the fade flags and the answered
        // flag.
        if (savedInstanceState != null) {
            onRestorePlayItemView(playItemView, itemIndex, savedInstanceState);
        }
    }

    /**
     * Restores the item view to the appearance it had before onSaveInstanceState:
     * faded out if it was answered wrongly, not clickable and marked once the
     * correct answer has been chosen.
     */
    protected void onRestorePlayItemView(PlayItemLayout playItemView, int index, Bundle savedInstanceState) {
        // A missing key means the cell was not faded.
        if (savedInstanceState.getBoolean(Integer.toString(index), false)) {
            fadeOutItem(playItemView, index);
        }
        if (mCorrectAnswered) {
            playItemView.setClickable(false);
        }
        if (mCorrectAnswered && index == mCorrectIndex) {
            playItemView.setAnswerResult(true);
        }
    }

    /**
     * Hides only the sound icon, using GONE so that it frees its space.
     */
    protected void hideItem(View rootView, int i) {
        View item = rootView.findViewById(getSoundArray()[i]);
        if (item == null) {
            return;
        }
        item.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizing waits for the first layout pass, when views have widths and text sizes; the
        // listener then removes itself, so sizing runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bindTargetTextSize();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    protected void bindTargetTextSize() {
        if (mTextViews.isEmpty()) {
            return;
        }
        // Gives every word view the smallest text size among them. Example: sizes of 30, 24 and 36
        // px all become 24 px; auto-size is switched off first so it cannot override the value.
        float smallest = mTextViews.get(0).getTextSize();

        for (int i = 1; i < mTextViews.size(); i++) {
            if (mTextViews.get(i).getTextSize() < smallest) {
                smallest = mTextViews.get(i).getTextSize();
            }
        }
        for (TextView textView : mTextViews) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallest);
        }
    }

    /**
     * The weak reference lets the fragment be collected while messages still wait in the queue.
     */
    private static class PlayFragmentHandler extends Handler {
        WeakReference<BasePlayFragment> mFragmentReference;

        /**
         * Allocate a new Handler with a weak reference to the given fragment.
         */
        public PlayFragmentHandler(BasePlayFragment fragment) {
            mFragmentReference = new WeakReference<BasePlayFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_CLEAR_SELECTION:
                    handleClearSelectionMessage(msg);
                    break;

                default:
                    super.handleMessage(msg);
            }
        }

        /**
         * msg.obj is the tapped cell and arg1 its index, as put by clearAnswerResultDelayed; the
         * answer mark is cleared and then the cell is faded.
         */
        private void handleClearSelectionMessage(Message msg) {
            BasePlayFragment fragment = mFragmentReference.get();
            ((PlayItemLayout) msg.obj).clearAnswerResult();
            fragment.fadeOutItem((PlayItemLayout) msg.obj, msg.arg1);
        }
    }
}
