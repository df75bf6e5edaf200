/*
 * Adjusts the field size from streaks of answers: after SEQUENCE_COUNT correct answers in a row,
 * the index into the given size array moves one step, and after as many incorrect ones it moves
 * the opposite way. Exclude categories reverse the direction. The listener is told only when the
 * index really changes, and then reads getFieldSize.
 */
package com.zennedex.categorytherapy.util.play;

import com.zennedex.categorytherapy.util.PrefUtil;

public class AutoFieldSizeController {
    public static final int[] FIELD_SIZE_ARRAY = {PrefUtil.FIELD_SIZE_SMALL,PrefUtil.FIELD_SIZE_MEDIUM,PrefUtil.FIELD_SIZE_LARGE};
    public static final int[] FIELD_SIZE_ARRAY_CLASSIFY = {2,3,4};
    public static final int SEQUENCE_COUNT = 3;
    /**
     * Starting at index 1 means getFieldSize needs an array with at least two entries.
     */
    public static final int FIELD_SIZE_INDEX_DEFAULT = 1;

    protected int[] FIELD_SIZE;
    private int mCorrectSequence = 0;
    private int mIncorrectSequence = 0;
    private int mCurrentFieldSizeIndex = FIELD_SIZE_INDEX_DEFAULT;
    private OnAutoFieldSizeChangeListener mListener;

    public AutoFieldSizeController(OnAutoFieldSizeChangeListener listener, int[] fieldSize) {
        FIELD_SIZE = fieldSize;
        mListener = listener;
    }

    /**
     * Example: an include category, index 1 and a three-entry array. Three correct answers move to
     * index 2; three more ask for index 3, which is ignored, but the streak still resets. An
     * incorrect answer clears the correct streak, and a correct one clears the incorrect streak.
     */
    public void notifyTrialAnswered(boolean answeredCorrectly, String categoryType) {
        //This is the direction of change (field size index)
        //increase field size on include or decrease field size on exclude.
        int direction = categoryType.equals(PrefUtil.CAT_TYPE_EXCLUDE) ? -1 : 1;

        if (answeredCorrectly) {
            ++mCorrectSequence;
            mIncorrectSequence = 0;
            if (mCorrectSequence >= SEQUENCE_COUNT) {
                setCurrentFieldSizeIndex(mCurrentFieldSizeIndex + direction);
                mCorrectSequence = 0;
            }
        } else {
            ++mIncorrectSequence;
            mCorrectSequence = 0;
            if (mIncorrectSequence >= SEQUENCE_COUNT) {
                setCurrentFieldSizeIndex(mCurrentFieldSizeIndex - direction);
                mIncorrectSequence = 0;
            }
        }
    }

    /**
     * Out-of-range or unchanged indices are dropped silently, so the size clamps at both ends of
     * the array.
     */
    private void setCurrentFieldSizeIndex(int fieldSizeIndex) {
        if (fieldSizeIndex >= 0 && fieldSizeIndex < FIELD_SIZE.length &&
                fieldSizeIndex != mCurrentFieldSizeIndex) {
            mCurrentFieldSizeIndex = fieldSizeIndex;
            mListener.onFieldSizeChanged();
        }
    }

    public int getFieldSize() {
        return FIELD_SIZE[mCurrentFieldSizeIndex];
    }

    public interface OnAutoFieldSizeChangeListener {
        void onFieldSizeChanged();
    }
}
