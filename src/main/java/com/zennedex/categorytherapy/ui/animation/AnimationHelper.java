/*
 * Builds one-second view animations. They move a view so its center lands on its parent's center,
 * scale the view or parts of it around their own centers, or fade it in. The move methods measure
 * positions at call time. Every animation method posts its start 500 ms later on a Handler for the
 * calling thread's Looper, so it must be called from a thread with a Looper, such as the main
 * thread. The animations keep their end state, which clearAnimation removes.
 */
package com.zennedex.categorytherapy.ui.animation;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

    private static final long DURATION_ONE_SECOND = 1000;

    /**
     * Removes the view's current animation and its kept end state, so the view redraws at its
     * layout position; a start still waiting in the 500 ms delay is not cancelled and runs later.
     */
    public void clearAnimation(View view) {
        view.clearAnimation();
    }

    public void doScaleAndMoveAnimation(final View view, View parent, float scaleRatio) {

        // A pivot of 0.5 relative to self scales around the view's center; e.g. ratio 0.5 halves
        // width and height while the center stays put.
        final Animation scaleAnimation = new ScaleAnimation(1.0f, scaleRatio, 1.0f, scaleRatio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(DURATION_ONE_SECOND);

        Rect child = new Rect();
        // Global visible rects put view and parent in screen coordinates, and the same Rect is
        // reused for the parent once the view's center is saved; e.g. view center (100, 200) and
        // parent center (300, 500) give a move of 200 right and 300 down.
        view.getGlobalVisibleRect(child);

        float vcx = child.centerX();
        float vcy = child.centerY();

        parent.getGlobalVisibleRect(child);

        float pcx = child.centerX();
        float pcy = child.centerY();

        final Animation translateAnimation = new TranslateAnimation(0.0f, pcx - vcx, 0.0f, pcy - vcy);
        translateAnimation.setDuration(DURATION_ONE_SECOND);

        final AnimationSet animationSet = new AnimationSet(true);
        // fillAfter keeps the final scale and offset once the set ends; fillEnabled only governs
        // fillBefore, so false here does not undo that. The view's layout bounds and touch area
        // stay at the original place.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(false);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        // Positions were measured above at call time; if layout changes in the 500 ms before the
        // start, the move still uses the old centers.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                view.startAnimation(animationSet);
            }
        }, 500);
    }

    /**
     * The container moves while only imageToBeScaled scales. Each uses its own set, so the move
     * and the scale are independent transforms on two views.
     */
    public void doScaleImageAndMoveAnimation(final View view, final View imageToBeScaled, View parent, float scaleRatio) {

        final Animation scaleAnimation = new ScaleAnimation(1.0f, scaleRatio, 1.0f, scaleRatio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(DURATION_ONE_SECOND);

        Rect child = new Rect();
        view.getGlobalVisibleRect(child);

        float vcx = child.centerX();
        float vcy = child.centerY();

        parent.getGlobalVisibleRect(child);

        float pcx = child.centerX();
        float pcy = child.centerY();

        final Animation translateAnimation = new TranslateAnimation(0.0f, pcx - vcx, 0.0f, pcy - vcy);
        translateAnimation.setDuration(DURATION_ONE_SECOND);

        final AnimationSet translateAnimationSet = new AnimationSet(true);
        translateAnimationSet.setFillAfter(true);
        translateAnimationSet.setFillEnabled(false);

        translateAnimationSet.addAnimation(translateAnimation);

        final AnimationSet scaleAnimationSet = new AnimationSet(true);
        scaleAnimationSet.setFillAfter(true);
        scaleAnimationSet.setFillEnabled(false);

        scaleAnimationSet.addAnimation(scaleAnimation);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                imageToBeScaled.startAnimation(scaleAnimationSet);
                view.startAnimation(translateAnimationSet);
            }
        }, 500);
    }

    public void doScaleTextAndMoveAnimation(final View view, final View imageToBeScaled, final View textToBeScaled, View parent, float scaleRatio) {

        final Animation scaleAnimation = new ScaleAnimation(1.0f, scaleRatio, 1.0f, scaleRatio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(DURATION_ONE_SECOND);

        // The text scales the opposite way by the same amount around 1; e.g. scaleRatio 1.5 gives
        // 0.5 for the text, and 0.8 gives 1.2.
        float textScaleRatio = 2.0f - scaleRatio;

        final Animation textScaleAnimation = new ScaleAnimation(1.0f, textScaleRatio, 1.0f, textScaleRatio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        textScaleAnimation.setDuration(DURATION_ONE_SECOND);

        Rect child = new Rect();
        view.getGlobalVisibleRect(child);

        float vcx = child.centerX();
        float vcy = child.centerY();

        parent.getGlobalVisibleRect(child);

        float pcx = child.centerX();
        float pcy = child.centerY();

        final Animation translateAnimation = new TranslateAnimation(0.0f, pcx - vcx, 0.0f, pcy - vcy);
        translateAnimation.setDuration(DURATION_ONE_SECOND);

        final AnimationSet translateAnimationSet = new AnimationSet(true);
        translateAnimationSet.setFillAfter(true);
        translateAnimationSet.setFillEnabled(false);

        translateAnimationSet.addAnimation(translateAnimation);

        final AnimationSet scaleAnimationSet = new AnimationSet(true);
        scaleAnimationSet.setFillAfter(true);
        scaleAnimationSet.setFillEnabled(false);

        scaleAnimationSet.addAnimation(scaleAnimation);

        final AnimationSet textScaleAnimationSet = new AnimationSet(true);
        textScaleAnimationSet.setFillAfter(true);
        textScaleAnimationSet.setFillEnabled(false);

        textScaleAnimationSet.addAnimation(textScaleAnimation);

        // All three starts run in one posted task, so the three animations begin together.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                textToBeScaled.startAnimation(textScaleAnimationSet);
                imageToBeScaled.startAnimation(scaleAnimationSet);
                view.startAnimation(translateAnimationSet);
            }
        }, 500);
    }

    /**
     * fillAfter keeps full opacity at the end. Until the delayed start, the view keeps whatever
     * alpha it is drawn with, then jumps to transparent as the fade begins.
     */
    public void doFadeUpAnimation(final View view) {

        final Animation fadeUpAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeUpAnimation.setFillAfter(true);
        fadeUpAnimation.setDuration(DURATION_ONE_SECOND);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                view.startAnimation(fadeUpAnimation);
            }
        }, 500);
    }


}
