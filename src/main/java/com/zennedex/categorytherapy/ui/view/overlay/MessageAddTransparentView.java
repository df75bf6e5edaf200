/*
 * Describes one see-through rectangle for the overlay: its edge positions, an outward padding, and
 * the tag under which OverlayPresenter.addTargetsPosition stores it.
 */
package com.zennedex.categorytherapy.ui.view.overlay;

public class MessageAddTransparentView {

    private int posRight;
    private int posBottom;
    private int posLeft;
    private int posTop;
    /**
     * Added on every side, so a 100 px wide target with delta 10 becomes a 120 px wide hole.
     */
    private int delta;
    /**
     * Key in OverlayLayout's rectangle map; reusing a tag replaces the earlier rectangle.
     */
    private String tag;

    public MessageAddTransparentView (int posRight, int posBottom, int posLeft, int posTop, int delta, String tag) {
        this.posRight = posRight;
        this.posBottom = posBottom;
        this.posLeft = posLeft;
        this.posTop = posTop;
        this.delta = delta;
        this.tag = tag;
    }

    public int getPosRight() {
        return posRight;
    }

    public int getPosBottom() {
        return posBottom;
    }

    public int getPosLeft() {
        return posLeft;
    }

    public int getPosTop() {
        return posTop;
    }

    public int getDelta() {
        return delta;
    }

    public String getTag() {
        return tag;
    }
}
