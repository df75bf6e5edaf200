/*
 * Answer tile whose background look is driven by five custom drawable states. The flags set by
 * setAnswerResult, setAnswerHover and clearAnswerResult are turned into at most one of those
 * states in onCreateDrawableState, picked by priority, and refreshDrawableState makes the drawable
 * redraw. isActive reports whether any flag other than shadow is set, which
 * ClassifyContainerLayout uses to block new touches.
 */
package com.zennedex.categorytherapy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennedex.categorytherapy.R;

public class PlayItemLayout extends FrameLayout {

    private static final int[] STATE_CORRECT = { R.attr.state_answer_correct  };
    private static final int[] STATE_INCORRECT = { R.attr.state_answer_incorrect  };
    private static final int[] STATE_DELAY = { R.attr.state_answer_delay  };
    private static final int[] STATE_HOVER = { R.attr.state_answer_hover  };
    private static final int[] STATE_SHADOW = { R.attr.state_answer_incorrect_hover  };

    private boolean mAnswerCorrect;
    private boolean mAnswerIncorrect;
    private boolean mAnswerHover;
    private boolean mAnswerDelay;
    private boolean mShadow;

    public PlayItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is enough because at most one custom state is merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        // Order is important!
        if (mAnswerHover) {
            mergeDrawableStates(drawableState, STATE_HOVER);
        } else if (mAnswerDelay) {
            mergeDrawableStates(drawableState, STATE_DELAY);
        } else if (mAnswerCorrect) {
            mergeDrawableStates(drawableState, STATE_CORRECT);
        } else if (mAnswerIncorrect) {
            mergeDrawableStates(drawableState, STATE_INCORRECT);
        } else if (mShadow) {
            mergeDrawableStates(drawableState, STATE_SHADOW);
        }

        return drawableState;
    }

    public void setAnswerResult(boolean result) {
        mAnswerCorrect = result;
        mAnswerIncorrect = !result;
        // The delay flag outranks correct and incorrect, so for 500 ms the delay state shows
        // before the result state. Hover is dropped so that it does not hide the result.
        mAnswerDelay = true;
        mAnswerHover = false;
        refreshDrawableState();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnswerDelay = false;
                refreshDrawableState();
            }
        }, 500);
    }

    public void setAnswerHover(boolean hover) {
        // Skipping unchanged values avoids a drawable refresh on every move event from the
        // containers.
        if (mAnswerHover == hover) {
            return;
        }
        mAnswerHover = hover;
        refreshDrawableState();
    }

    public void clearAnswerResult() {
        mAnswerCorrect = false;
        // Shadow is set only if the cleared answer was incorrect. Since isActive ignores shadow, a
        // shadowed tile no longer blocks touches.
        mShadow = mAnswerIncorrect;
        mAnswerIncorrect = false;
        refreshDrawableState();
    }

    public boolean isActive() {
        return mAnswerHover || mAnswerDelay || mAnswerCorrect || mAnswerIncorrect;
    }
}
