/*
 * A title-less hint dialog with a transparent window that shows a title and body text passed
 * through newInstance. Tapping its content closes it. The window height is set from a dimension
 * resource each time the dialog resumes.
 */
package com.zennedex.categorytherapy.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.WtSettingsHintDialogBinding;

public class SettingHintDialog extends BaseImmersiveDialog {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MAIN_TEXT = "ARG_MAIN_TEXT";

    private String mTitle;
    private String mMainString;
    private WtSettingsHintDialogBinding binding;

    public static SettingHintDialog newInstance(String title, String main) {
        SettingHintDialog dialog = new SettingHintDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MAIN_TEXT, main);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both strings stay null, and setText(null) leaves the text views empty.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMainString = getArguments().getString(ARG_MAIN_TEXT);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested on the fresh window before any content is set, which
        // window features require.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                             savedInstanceState) {
        // Called for BaseImmersiveDialog's window setup; the binding's root view is returned in
        // place of the base result.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = WtSettingsHintDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        binding.mainText.setText(mMainString);

        binding.tvTitle.setText(mTitle);

        // The listener sits on the root only, so children that handle their own clicks do not
        // close the dialog.
        view.setOnClickListener(listener);

        return view;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Sets a fixed pixel height from setting_dialog_max_height and keeps the window's other
        // attributes as they are.
        params.height = getResources().getDimensionPixelSize(R.dimen.setting_dialog_max_height);
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }




}
