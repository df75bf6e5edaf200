/*
 * A popup anchored below a given view that lists five contact and social targets. loadPopup
 * inflates the layout and maps the vertical position of an ACTION_UP touch to a row number from 1
 * to 5. handleItemClick takes that number, opens the matching app, web page or store page, and
 * dismisses the popup. isShown becomes true when the popup is displayed and false in onCancel,
 * which runs 100 ms after any dismissal and asks the host activity to restore full screen.
 */
package com.zennedex.categorytherapy.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.activity.BaseTherapyActivity;
import com.zennedex.categorytherapy.util.AppStoreUtil;
import com.zennedex.categorytherapy.util.AppUtil;

public class ConnectSocialDialog {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    /**
     * True from showAsDropDown until the delayed onCancel, so it still reads true for about 100 ms
     * after the popup closes.
     */
    private Boolean isShown = false;
    private View mDropDown;

    /**
     * Row numbers counted from 1 at the top of the popup, which is what the touch handler
     * produces.
     */
    private static final int ID_FACEBOOK = 1;
    private static final int ID_INSTAGRAM = 2;
    private static final int ID_NEWS_LETTER = 3;
    private static final int ID_GOOGLE = 4;
    private static final int ID_CONTACT = 5;

    public ConnectSocialDialog(Activity activity, View dropDown) {
        mActivity = activity;
        mDropDown = dropDown;
    }

    public boolean isShown() {
        return isShown;
    }

    /**
     * The host activity must be a BaseTherapyActivity, or this cast throws ClassCastException.
     */
    public void onCancel() {
        isShown = false;
        ((BaseTherapyActivity) mActivity).restoreFullscreen();
    }

    private void handleItemClick(int position) {
        // Positions outside 1 to 5 match no case, but the popup is still dismissed below.
        switch (position) {
            case ID_FACEBOOK:
                handleFacebookClick();
                break;
            case ID_INSTAGRAM:
                handleInstagramClick();
                break;
            case ID_NEWS_LETTER:
                handleNewsLetterClick();
                break;
            case ID_CONTACT:
                handleContactClick();
                break;
            case ID_GOOGLE:
                handleAppStoreClick();
                break;
        }

        mPopupWindow.dismiss();
    }

    private void handleContactClick() {
        AppUtil.openBrowser("http://www.appmaker.example/contact", mActivity);
    }

    private void handleFacebookClick() {
        String packageName = "com.facebook.katana";

        // Opens the installed app when its package is present; otherwise it falls back to the web
        // page.
        if (AppUtil.isAppInstalled(packageName, mActivity)) {
            AppUtil.openFacebookApp(mActivity);
        } else {
            AppUtil.openBrowser("http://www.facebook.com/appmaker", mActivity);
        }
    }

    private void handleInstagramClick() {
        String packageName = "com.instagram.android";

        if (AppUtil.isAppInstalled(packageName, mActivity)) {
            AppUtil.openInstagramApp(mActivity);
        } else {
            AppUtil.openBrowser("https://instagram.com/appmaker", mActivity);
        }
    }

    private void handleNewsLetterClick() {
        AppUtil.openBrowser("http://appmaker.example/newsletter/", mActivity);
    }

    private void handleAppStoreClick() {
        AppStoreUtil.openStore(mActivity);
    }

    public void loadPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.popup_connect, null);

        popupView.findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift selects a row. Returning true for every event, ACTION_DOWN
                // included, keeps the rest of the gesture coming to this listener, so ACTION_UP
                // arrives here.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    float y = event.getY();

                    int popupHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.popup_height);
                    int padding = mActivity.getResources().getDimensionPixelOffset(R.dimen.popup_padding);
                    int remaining = popupHeight - padding;
                    // Rows are taken as five equal slices of the popup height minus the padding,
                    // with y measured from the root's top. For example, a height of 500 px and
                    // padding of 50 px give 90 px rows, so y = 200 gives 2.2. That is truncated to
                    // 2, giving row 3, the newsletter link.
                    int rowHeight = remaining / 5;
                    int position = (int) (y / rowHeight);

                    handleItemClick(position + 1);
                }

                return true;
            }
        });

        bindPopupWindow(popupView);
    }

    private void bindPopupWindow(View popupView) {
        // Each call builds a new PopupWindow and replaces the previous reference.
        mPopupWindow = new PopupWindow(mActivity);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setWidth(mActivity.getResources().getDimensionPixelSize(R.dimen
                .popup_width));
        mPopupWindow.setHeight(mActivity.getResources().getDimensionPixelSize(R.dimen
                .popup_height));
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mActivity,
                android.R.color.transparent));
        // isShown is set only after the popup has been placed under the anchor view.
        mPopupWindow.showAsDropDown(mDropDown);
        isShown = true;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The reset is posted with a 100 ms delay on the current thread's looper instead
                // of running inside the dismiss callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConnectSocialDialog.this.onCancel();
                    }
                }, 100);
            }
        });
    }
}
