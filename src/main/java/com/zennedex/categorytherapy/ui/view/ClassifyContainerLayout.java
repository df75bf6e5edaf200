/*
 * Takes over all touch handling for a screen of up to six answer items, their text labels and up
 * to nine sound views, and never passes events to children through normal dispatch. A gesture
 * follows the first pointer in the event. On down and move, the item under that finger is hovered;
 * on lift, the view under it gets performClick. Hit tests compare the touch, moved into screen
 * coordinates, with screen rects that are worked out on first use and cached in lists parallel to
 * the view lists. onFinishInflate must fill those lists before any touch arrives.
 */
package com.zennedex.categorytherapy.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennedex.categorytherapy.R;

import java.util.ArrayList;
import java.util.List;

public class ClassifyContainerLayout extends RelativeLayout {

    private static final int [] ITEM_VIEW_ID = {
            R.id.item1,
            R.id.item2,
            R.id.item3,
            R.id.item4,
            R.id.item5,
            R.id.item6
    };

    private static final int [] ITEM_TEXT_ID = {
            R.id.tv_item_1,
            R.id.tv_item_2,
            R.id.tv_item_3,
            R.id.tv_item_4,
            R.id.tv_item_5,
            R.id.tv_item_6
    };

    private static final int [] ITEM_SOUND_ID = {
        R.id.iv_item_1,
        R.id.iv_item_2,
        R.id.iv_item_3,
        R.id.iv_item_4,
        R.id.iv_item_5,
        R.id.iv_item_6,
        R.id.iv_item_7,
        R.id.iv_item_8,
        R.id.iv_target_hint
    };

    private int DELAY_TOUCH = 750;

    /**
     * Each rect list holds null per view until the matching get*Rect call computes and stores its
     * screen rect; once stored, nothing here resets it.
     */
    List<Rect> mItemSoundRectList = new ArrayList<>();
    List<android.view.View> mItemSoundList = new ArrayList<>();

    List<android.view.View> mItemTextList = new ArrayList<>();
    List<Rect> mItemTextRectList = new ArrayList<>();

    List<PlayItemLayout> mItemList = new ArrayList<>();
    List<Rect> mItemRectList = new ArrayList<>();

    /**
     * Id of the pointer that started the current gesture, or -1 when no gesture is live; while it
     * is -1, every event is consumed and ignored.
     */
    int mCurrentPointerId = -1;
    private long mPrevReleaseTime = 0;

    public ClassifyContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only item and text views present in the layout are kept. getTouchView reads the text
        // rect at the same index as each item, so the layout must give each present item a text
        // view, in the same order.
        for (int id : ITEM_VIEW_ID) {
            View v = findViewById(id);
            if (v != null) {
                mItemList.add((PlayItemLayout) v);
                mItemRectList.add(null);
            }
        }
        for (int id : ITEM_TEXT_ID) {
            View v = findViewById(id);
            if (v != null) {
                mItemTextList.add(v);
                mItemTextRectList.add(null);
            }
        }
        // Unlike the item and text lists, the sound lists get an entry for every id, null when the
        // view is missing, so index i in them always matches entry i of ITEM_SOUND_ID.
        for (int id : ITEM_SOUND_ID) {
            View v = findViewById(id);
            mItemSoundList.add(v);
            mItemSoundRectList.add(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Looking up the id of pointer 0 gives back index 0, so all hit tests follow the first
        // pointer in the event.
        int firstPointerIndex = event.findPointerIndex(event.getPointerId(0));
        // A gesture starts only on a single-finger down that isTouchBlocked lets through. A down on
        // a sound view is always let through; otherwise it is blocked while any item is active.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
            if (!isTouchBlocked(event, firstPointerIndex)) {
                mCurrentPointerId = event.getPointerId(0);
            }
        }
        if (mCurrentPointerId == -1) {
            return true;
        }
        // Actions belonging to another pointer, such as a second finger going down, are consumed
        // without effect; move events carry action index 0 and pass.
        if (event.getActionIndex() != firstPointerIndex) {
            return true;
        }
        // A lift or cancel ends the gesture wherever the finger is.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            mCurrentPointerId = -1;
        }
        // getTouchView checks items before sound views, so where they overlap the item wins.
        View touchView = getTouchView(event, firstPointerIndex);
        // Over no target, hover is cleared; lifting here clicks nothing.
        if (touchView == null) {
            removeAnswerHover();
            return true;
        }
        // A target that is not clickable swallows the event without changing hover.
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
            case MotionEvent.ACTION_UP:
                // The pointer id was already cleared above; the release still clicks the view
                // under the finger.
                mCurrentPointerId = -1;
                onReleaseViewEvent(touchView);
                mPrevReleaseTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrentPointerId = -1;
                removeAnswerHover();
                mPrevReleaseTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mCurrentPointerId = -1;
                onReleaseViewEvent(touchView);
                mPrevReleaseTime = System.currentTimeMillis();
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
     * Converts the event point, which is relative to this layout, to screen coordinates by adding
     * the layout's own screen position: a layout at (0, 200) and a touch at (50, 30) give (50,
     * 230). That point is tested first against each item and its label, then against the non-null
     * sound rects, in list order, returning the first hit or null.
     */
    private View getTouchView(MotionEvent event, int index) {
        int[] screenPt = new int[2];
        screenPt[0] = 0;
        screenPt[1] = 0;
        getLocationOnScreen(screenPt);
        int eventX = (int) event.getX(index) + screenPt[0];
        int eventY = (int) event.getY(index) + screenPt[1];
        int index_i = 0;
        for (index_i = 0; index_i < mItemList.size(); ++index_i) {
            View child = mItemList.get(index_i);
            Rect child_rc = getItemRect(index_i);
            Rect text_rc = getTextRect(index_i);
            if (child_rc.contains(eventX, eventY) || text_rc.contains(eventX, eventY)) {
                return child;
            }
        }
        for (index_i = 0; index_i < ITEM_SOUND_ID.length; ++index_i) {
            Rect cell_rc = getSoundRect(index_i);
            if (cell_rc != null) {
                if (cell_rc.contains(eventX, eventY)) {
                    return mItemSoundList.get(index_i);
                }
            }
        }
        return null;
    }

    /**
     * Builds a screen rect from the view's position and size: a view at (100, 40) sized 80 by 60
     * gives Rect(100, 40, 180, 100). Rect.contains excludes the right and bottom edges, so x 180
     * misses. A missing sound view yields null and nothing is cached, so the lookup repeats on
     * each call.
     */
    private Rect getSoundRect(int index){
        Rect sound_rc = mItemSoundRectList.get(index);
        if (sound_rc != null) {
            return sound_rc;
        }

        View sound_view = mItemSoundList.get(index);
        if (sound_view == null) return null;
        int[] sound_pt = new int[2];
        sound_view.getLocationOnScreen(sound_pt);
        int sound_x = sound_pt[0];
        int sound_y = sound_pt[1];
        int sound_rx = sound_x + sound_view.getWidth();
        int sound_by = sound_y + sound_view.getHeight();
        sound_rc = new Rect(sound_x, sound_y, sound_rx, sound_by);
        mItemSoundRectList.set(index, sound_rc);
        return sound_rc;
    }

    /**
     * Same caching scheme as getSoundRect but with no null check, so the index must refer to a
     * text view that exists.
     */
    private Rect getTextRect(int index){
        Rect text_rc = mItemTextRectList.get(index);
        if (text_rc != null) {
            return text_rc;
        }

        View text_view = mItemTextList.get(index);
        int[] text_pt = new int[2];
        text_view.getLocationOnScreen(text_pt);
        int text_x = text_pt[0];
        int text_y = text_pt[1];
        int text_rx = text_x + text_view.getWidth();
        int text_by = text_y + text_view.getHeight();
        text_rc = new Rect(text_x, text_y, text_rx, text_by);
        mItemTextRectList.set(index, text_rc);
        return text_rc;
    }

    /**
     * Same caching scheme for the item frame; the index follows mItemList.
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

    /**
     * Uses the same screen-coordinate conversion as getTouchView. Active means hover, the
     * post-answer delay, or a shown correct or incorrect result, as reported by
     * PlayItemLayout.isActive; a shadowed item does not count.
     */
    private boolean isTouchBlocked(MotionEvent event, int index){
        int[] screenPt = new int[2];
        screenPt[0] = 0;
        screenPt[1] = 0;
        getLocationOnScreen(screenPt);
        int eventX = (int) event.getX(index) + screenPt[0];
        int eventY = (int) event.getY(index) + screenPt[1];
        for (int index_i = 0; index_i < ITEM_SOUND_ID.length; ++index_i) {
            Rect cell_rc = getSoundRect(index_i);
            if (cell_rc != null) {
                if (cell_rc.contains(eventX, eventY)) {
                    return false;
                }
            }
        }
        for (PlayItemLayout itemView : mItemList) {
            if (itemView.isActive()) {
                return true;
            }
        }
        return false;
    }
}
