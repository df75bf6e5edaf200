/*
 * Carries one request to place an instruction view on the overlay. It holds the view, its layout
 * params, the tag of the target rectangle to place it against, and horizontal and vertical gravity
 * codes from OverlayHelper; OverlayPresenter.onInstructionsAdded reads these to compute margins.
 */
package com.zennedex.categorytherapy.ui.view.overlay;

import android.view.View;
import android.widget.RelativeLayout;

public class MessageAddInstructions {

    /**
     * OverlayPresenter.onInstructionsAdded adds its computed margins into this object in place, so
     * the caller's params are changed.
     */
    private RelativeLayout.LayoutParams params;
    private View view;
    private String toView;
    private int gravityHorizontal;
    private int gravityVertical;

    public MessageAddInstructions(RelativeLayout.LayoutParams params, View view, String toView,
                                  int gravityHorizontal, int gravityVertical) {
        this.params = params;
        this.view = view;
        this.toView = toView;
        this.gravityHorizontal = gravityHorizontal;
        this.gravityVertical = gravityVertical;
    }

    public RelativeLayout.LayoutParams getParams() {
        return params;
    }

    public View getView() {
        return view;
    }

    public String getToView() {
        return toView;
    }

    public int getGravityHorizontal() {
        return gravityHorizontal;
    }

    public int getGravityVertical() {
        return gravityVertical;
    }
}
