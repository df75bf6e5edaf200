/*
 * Shows a report as a non-cancelable dialog holding a title and a body of email text, both passed
 * to newInstance as arguments. The content view is inflated from a binding, and its two buttons
 * notify the host activity, which must implement ViewReportListener, and then dismiss the dialog.
 * onResume sizes the window to the display minus fixed padding each time the fragment resumes.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.StartFragmentBinding;
import com.zennedex.categorytherapy.ui.dialog.BaseImmersiveDialog;

public class ViewReportFragment extends BaseImmersiveDialog {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_EMAIL_TEXT = "ARG_EMAIL_TEXT";

    private ViewReportListener mListener;
    private boolean mIsLite = true;

    public interface ViewReportListener {
        void onPlayResultsDone();
        void onShare();
    }

    public static ViewReportFragment newInstance(String emailText, String title) {
        ViewReportFragment fragment = new ViewReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_EMAIL_TEXT, emailText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Size is the display less a dimension resource on each axis; for example, a
        // 1080-pixel-wide display with a 120-pixel horizontal offset gives a 960-pixel-wide
        // window.
        params.width = displaymetrics.widthPixels - this.getResources().getDimensionPixelOffset(R.dimen.view_report_horizontal_padding);
        params.height = displaymetrics.heightPixels - this.getResources().getDimensionPixelOffset(R.dimen.view_report_vertical_padding);
        getDialog().getWindow().setAttributes(params);
        setCancelable(false);
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A transparent background and no title leave only the inflated content visible;
        // cancelling by back press and by outside touch are both turned off.
        Dialog dialog = new Dialog(getActivity(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_advert);
        dialog.setCancelable(false);

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host must implement ViewReportListener; otherwise attaching throws a
            // ClassCastException with a fixed message.
            mListener = (ViewReportListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        StartFragmentBinding binding = StartFragmentBinding.inflate(inflater, container, false);
        final RelativeLayout rootView = binding.getRoot();

        // Expects the arguments set by newInstance; a fragment built without them has no arguments
        // and fails here.
        binding.emailText.setText(getArguments().getString(ARG_EMAIL_TEXT));
        binding.title.setText(getArguments().getString(ARG_TITLE));
        binding.btnDone.setOnClickListener(v -> onDone());
        binding.btnShare.setOnClickListener(v -> onShare());

        return rootView;
    }

    void onDone() {
        // The host is told first, then the dialog closes; onShare follows the same order.
        mListener.onPlayResultsDone();
        dismiss();
    }

    void onShare() {
        mListener.onShare();
        dismiss();
    }
}
