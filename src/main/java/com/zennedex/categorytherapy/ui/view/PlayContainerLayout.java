/*
 * Handles touch for up to six answer items in a line, turning a drag across them into hover
 * feedback and a lift on one into its click. Unlike ClassifyContainerLayout, every single-finger
 * down starts tracking that pointer. A touch that lands on no item is handed on to normal
 * LinearLayout dispatch, so other children still get it. Item screen rects are computed on the
 * first hit test and cached in a list parallel to mItemList, which onFinishInflate fills.
 */
package com.zennedex.categorytherapy.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zennedex.categorytherapy.R;

import java.util.ArrayList;
import java.util.List;

public class PlayContainerLayout extends LinearLayout {

    private static final int [] ITEM_VIEW_ID = {
            R.id.item1,
            R.id.item2,
            R.id.item3,
            R.id.item4,
            R.id.item5,
            R.id.item6
    };

    /**
     * Parallel lists: entry i of the rect list is null until getItemRect stores the screen rect of
     * item i.
     */
    List<PlayItemLayout> mItemList = new ArrayList<>();
    List<Rect> mItemRectList = new ArrayList<>();

    /**
     * Id of the tracked pointer, or -1 when none; while it is -1, events are consumed unseen.
     */
    int mCurrentPointerId = -1;

    public PlayContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int id : ITEM_VIEW_ID) {
            View v = findViewById(id);
            if (v != null) {
                mItemList.add((PlayItemLayout)v);
                mItemRectList.add(null);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
            mCurrentPointerId = event.getPointerId(0);
        }
        if (mCurrentPointerId == -1) {
            return true;
        }
        // The tracked pointer is found by its id rather than assumed to be at index 0; actions
        // whose index belongs to another pointer are consumed.
        int pointerIndex = event.findPointerIndex(mCurrentPointerId);
        if (event.getActionIndex() != pointerIndex) {
            return true;
        }
        View touchView = getTouchView(event, pointerIndex);
        // Off every item, hover is cleared and the event goes to normal dispatch. An up here does
        // not reset mCurrentPointerId, which stays until the next single-finger down replaces it.
        if (touchView == null) {
            removeAnswerHover();
            return super.dispatchTouchEvent(event);
        }
        if (!touchView.isClickable()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchViewEvent(touchView);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchViewEvent(touchView);
                break;
            // Hover is not cleared on release; PlayItemLayout.setAnswerResult is one call that
            // clears it.
            case MotionEvent.ACTION_UP:
                mCurrentPointerId = -1;
                onReleaseViewEvent(touchView);
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrentPointerId = -1;
                removeAnswerHover();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mCurrentPointerId = -1;
                onReleaseViewEvent(touchView);
                break;
        }
        return true;
    }

    private void onTouchViewEvent(View touchView) {
        for (PlayItemLayout itemView : mItemList) {
            itemView.setAnswerHover(itemView == touchView);
        }
    }

    private void onReleaseViewEvent(View releaseView) {
        if (releaseView == null) {
            return;
        }
        releaseView.performClick();
    }

    private void removeAnswerHover() {
        for (PlayItemLayout itemView : mItemList) {
            itemView.setAnswerHover(false);
        }
    }

    /**
     * Adds this layout's screen position to the event point so it can be compared with the items'
     * screen rects. The first item whose rect contains the point wins, or null if none does.
     * index_i is advanced by hand to match the for-each position.
     */
    private View getTouchView(MotionEvent event, int index) {
        int[] screenPt = new int[2];
        screenPt[0] = 0;
        screenPt[1] = 0;
        getLocationOnScreen(screenPt);
        int eventX = (int) event.getX(index) + screenPt[0];
        int eventY = (int) event.getY(index) + screenPt[1];
        int index_i = 0;
        for (View child : mItemList) {
            Rect child_rc = getItemRect(index_i);
            if (child_rc.contains(eventX, eventY))
                return child;
            ++index_i;
        }
        return null;
    }

    /**
     * Built from screen position and size, so a view at (20, 300) sized 100 by 100 gives Rect(20,
     * 300, 120, 400). It is kept for later calls, since nothing here clears it.
     */
    private Rect getItemRect(int index){
        Rect item_rc = mItemRectList.get(index);
        if (item_rc != null) {
            return item_rc;
        }

        View item_view = mItemList.get(index);
        int[] item_pt = new int[2];
        item_view.getLocationOnScreen(item_pt);
        int item_x = item_pt[0];
        int item_y = item_pt[1];
        int item_rx = item_x + item_view.getWidth();
        int item_by = item_y + item_view.getHeight();
        item_rc = new Rect(item_x, item_y, item_rx, item_by);
        mItemRectList.set(index, item_rc);
        return item_rc;
    }
}
