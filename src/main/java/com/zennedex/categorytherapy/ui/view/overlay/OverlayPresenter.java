/*
 * Controls the help overlay. It attaches to an OverlayLayout, shows or hides it, turns target
 * descriptions into transparent rectangles, and positions instruction views relative to those
 * rectangles by tag. Below API 35, coordinates are corrected by mViewsOffset, which the
 * constructor computes from status bar and navigation bar sizes. From API 35 that offset stays
 * zero, and the system bar and cutout insets reported to the layout are subtracted from
 * instruction view margins instead. setOverlayLayout must come before any method that uses the
 * layout, and a target's rectangle must be added before any instruction that references its tag.
 */
package com.zennedex.categorytherapy.ui.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;

import java.util.HashMap;

public class OverlayPresenter {
    private static final String TAG = "OverlayPresenter";

    protected OverlayLayout mOverlayLayout;
    /**
     * Shift added to target rectangles; it stays (0, 0) from API 35 on, because calcViewsOffset
     * returns before setting it.
     */
    protected Point mViewsOffset = new Point(0, 0);
    protected int mInstructionOffset;

    /**
     * -1 means the status bar height has not been read yet.
     */
    private int mStatusBarHeight = -1;
    private HashMap<View, RelativeLayout.LayoutParams> mViews = new HashMap<>();
    private HideListener mHideListener;
    /**
     * Stays Insets.NONE until the insets listener first fires, so margins adjusted before then are
     * not shifted.
     */
    private Insets insets = Insets.NONE;
    private int mMainPadding;

    public OverlayPresenter(Activity activity) {
        mMainPadding = getContext().getResources().getDimensionPixelSize(R.dimen.main_button_padding);
        calcViewsOffset();
    }

    public Context getContext() {
        return CategoryApplication.getInstance();
    }

    public void setOverlayLayout(OverlayLayout overlayLayout) {
        this.mOverlayLayout = overlayLayout;
        mOverlayLayout.setOnClickListener(onOverlayClick);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Only records the latest system bar and display cutout insets and passes them on
            // unchanged; addCustomView reads them later.
            ViewCompat.setOnApplyWindowInsetsListener(this.mOverlayLayout, (v, windowInsets) -> {
                insets = windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
                );
                return windowInsets;
            });
        }
    }

    public void onDestroy() {
        // The layout's override also clears its rectangles. The layout must be set again before
        // any other call.
        mOverlayLayout.removeAllViews();
        mOverlayLayout = null;
    }

    View.OnClickListener onOverlayClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hideOverlay();
        }

    };

    public void hideOverlay() {
        mOverlayLayout.setVisibility(View.GONE);


        if (mHideListener != null) {
            mHideListener.onOverlayHide();
        }

    }

    public void show() {
        mOverlayLayout.setVisibility(View.VISIBLE);

    }

    public void addTargetsPosition(MessageAddTransparentView message) {
        // Each edge moves outward by delta and then by the view offset: left 100, right 200, top
        // 50, bottom 90, delta 10 and offset (-48, 0) give left 42, right 162, top 40, bottom 100.
        mOverlayLayout.addRectangle(new RectangleShape(
                        message.getPosLeft() - message.getDelta() + mViewsOffset.x,
                        message.getPosRight() + message.getDelta() + mViewsOffset.x,
                        message.getPosTop() + mViewsOffset.y - message.getDelta(),
                        message.getPosBottom() + mViewsOffset.y + message.getDelta()
                ),
                message.getTag());
    }

    protected int getStatusBarHeight() {
        // On non-tablet screens the cached field is returned as is, which is -1 until a tablet
        // call fills it. On tablets the system status_bar_height dimension is read once, or 0 is
        // stored if it is not found.
        if (!getContext().getResources().getBoolean(R.bool.tablet_screen)) {
            return mStatusBarHeight;
        }

        if (mStatusBarHeight == -1) {
            int statusBarHeightResId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightResId > 0) {
                mStatusBarHeight = getContext().getResources().getDimensionPixelOffset(statusBarHeightResId);
            } else {
                mStatusBarHeight = 0;
            }
        }

        return mStatusBarHeight;
    }

    public void addCustomView(View view, RelativeLayout.LayoutParams params) {
        // On API 35 and later the left and top insets are subtracted from the margins of the
        // params object passed in, changing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            params.leftMargin -= insets.left;
            params.topMargin -= insets.top;
        }
        mOverlayLayout.addCustomView(view, params);
    }

    public void setHideListener(HideListener hideListener) {
        mHideListener = hideListener;
    }

    public Typeface getFont() {
        // Loads a new Typeface from assets on every call.
        return Typeface.createFromAsset(getContext().getAssets(), "fonts/PTC75F.ttf");
    }

    public void calcViewsOffset() {
        mInstructionOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
        // From API 35 only the instruction offset is refreshed, and mViewsOffset keeps its current
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) return;

        mViewsOffset = new Point(0, 0);

        boolean isTablet = getContext().getResources().getBoolean(R.bool.tablet_screen);
        boolean hasPermanentMenuKey = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
        boolean deviceHasKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        float statusBarOffset = 0;

        // margin Y for smartphone is 0
        if (isTablet) {
            int statusBarHeightResId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (statusBarHeightResId > 0) {
                statusBarOffset = getContext().getResources().getDimensionPixelOffset(statusBarHeightResId);
            }
        }

        // Negative on tablets, moving rectangles up by the status bar height; 0 on phones.
        mViewsOffset.y = -(int) statusBarOffset;

        //margin X for smartphone is depend on navbar
        if (!isTablet) {
            // Phones get an x shift only when the system config shows a navigation bar (checked on
            // API 25 to 28 only) and there is neither a permanent menu key nor a hardware back
            // key.
            if (applyNavBarOffset(getContext()) && (!hasPermanentMenuKey && !deviceHasKey)) {
                float navbarOffset = getNavbarHeight();
                // getNavbarHeight returns 0 or a negative height, so x either stays 0 or shifts
                // rectangles left.
                mViewsOffset.x = (int) navbarOffset;
            }
        }
    }

    private boolean applyNavBarOffset(Context context) {
        // Outside API 25 through 28, or when the config resource is absent, no navigation bar
        // offset is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Resources resources = context.getResources();
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                return resources.getBoolean(id);
            }
        }

        return false;
    }

    private int getNavbarHeight() {
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        float navBarHeight = 0;

        // Only ROTATION_270 reads a height; the other rotations leave it at 0 and only log.
        switch (rotation) {
            case Surface.ROTATION_0:
                Log.d(TAG, "calcViewsOffset: ROTATION_0");
                break;
            case Surface.ROTATION_90:
                Log.d(TAG, "calcViewsOffset: ROTATION_90");
                break;
            case Surface.ROTATION_180:
                Log.d(TAG, "calcViewsOffset: ROTATION_180");
                break;
            case Surface.ROTATION_270:
                Log.d(TAG, "calcViewsOffset: ROTATION_270");
                int navigationBarHeightResId = getContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");

                if (navigationBarHeightResId > 0) {
                    navBarHeight += getContext().getResources().getDimensionPixelSize(navigationBarHeightResId);
                }

                break;

            default:
                Log.d(TAG, "calcViewsOffset: defauilt");
                break;
        }

        Log.d(TAG, "calcViewsOffset: " + navBarHeight);
        // Negated: a 48 px bar at ROTATION_270 returns -48.
        return -(int) navBarHeight;
    }

    /**
     * Calculate margins for instructions and add the instruction view to the overlay.
     */
    public void onInstructionsAdded(MessageAddInstructions message) {
        View view = message.getView();

        RelativeLayout.LayoutParams params = message.getParams();
        int marginTop = getMarginTop(message);
        int marginLeft = getMarginLeft(message);
        // The computed margins are added to any margins already in params, and the right and
        // bottom margins are reset to 0.
        params.setMargins(params.leftMargin + marginLeft, params.topMargin + marginTop, 0, 0);

        mViews.put(view, params);

        addCustomView(view, params);
    }

    protected int getMarginLeft(MessageAddInstructions message) {
        int marginLeft;
        String tag = message.getToView();

        // LEFT aligns left edges and RIGHT aligns right edges. TO_LEFT_OF and TO_RIGHT_OF sit
        // outside the rect with mMainPadding between. Any other code centers the view. With left
        // 100, right 300, width 120 and padding 16 these give 100, 180, -36, 316, or 140 when
        // centered.
        if (OverlayHelper.GRAVITY_LEFT == message.getGravityHorizontal()) {
            marginLeft = mOverlayLayout.getRectLeft(tag);
        } else if (OverlayHelper.GRAVITY_RIGHT == message.getGravityHorizontal()) {
            marginLeft = mOverlayLayout.getRectRight(tag) - message.getParams().width;
        } else if(OverlayHelper.GRAVITY_TO_LEFT_OF == message.getGravityHorizontal()) {
            marginLeft = mOverlayLayout.getRectLeft(tag) - message.getParams().width - mMainPadding;
        } else if(OverlayHelper.GRAVITY_TO_RIGHT_OF == message.getGravityHorizontal()) {
            marginLeft = mOverlayLayout.getRectRight(tag) + mMainPadding;
        }  else {
            marginLeft = (mOverlayLayout.getRectLeft(tag) + mOverlayLayout.getRectRight(tag) - message.getParams().width) / 2;
        }

        return marginLeft;
    }

    protected int getMarginTop(MessageAddInstructions message) {
        int marginTop;
        String tag = message.getToView();

        // Any code other than BELOW, CENTER (0) or TOP, including ABOVE, BOTTOM and NONE, places
        // the view above the rect with mMainPadding between: top 500, height 80 and padding 16
        // give 404.
        int bottom = mOverlayLayout.getRectBottom(message.getToView());

        // On below of the target rect
        if (OverlayHelper.GRAVITY_BELOW == message.getGravityVertical()) {
            marginTop = bottom + mMainPadding;
        } else if (OverlayHelper.GRAVITY_CENTER == message.getGravityVertical()) {
            marginTop =  (mOverlayLayout.getRectBottom(tag) + mOverlayLayout.getRectTop(tag) - message.getParams().height) / 2;
        } else if (OverlayHelper.GRAVITY_TOP == message.getGravityVertical()) {
            marginTop = mOverlayLayout.getRectTop(tag);
        } else {
            marginTop = mOverlayLayout.getRectTop(message.getToView()) - message.getParams().height - mMainPadding;
        }

        return marginTop;
    }

    public int getInstructionOffset() {
        return mInstructionOffset;
    }

    public interface HideListener {
        void onOverlayHide();
    }

    /**
     * Zero on phones and on API 35 and later; negative on tablets below API 35.
     */
    public int getTopOffset(){
        return mViewsOffset.y;
    }

    public int getLeftOffset(){
        return mViewsOffset.x;
    }

}
