/*
 * Shows a borderless advert dialog built from its arguments. The image at the ARG_IMAGE address is
 * loaded into the layout's image view, and tapping it opens the ARG_ADVERT_LINK address in a
 * browser. A second button opens the store page listing all apps, and a done button only closes.
 * Each of the three actions ends by dismissing the fragment.
 */
package com.zennedex.categorytherapy.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.categorytherapy.util.AppStoreUtil;
import com.zennedex.categorytherapy.util.AppUtil;

public class AdvertDialog extends BaseImmersiveDialog {

    public static final String ARG_IMAGE = "image";
    public static final String ARG_ADVERT_LINK = "ad_link";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // R here is the AppCompat library's resource class, so the dialog theme comes from there
        // and the app's own resources below are written with their full package.
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
        // A window feature must be requested before setContentView is called, so this order is
        // required.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(com.zennedex.categorytherapy.R.layout.dialog_advert);

        ImageView imageView = (ImageView) dialog.findViewById(com.zennedex.categorytherapy.R.id.image);
        // Arguments must be set before the dialog is shown, because both keys are read from
        // getArguments() directly.
        String imageUrl = getArguments().getString(ARG_IMAGE);
        ImageLoader.getInstance().displayImage(imageUrl, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.openBrowser(getArguments().getString(ARG_ADVERT_LINK), getActivity());

                dismiss();
            }
        });

        dialog.findViewById(com.zennedex.categorytherapy.R.id.otherAppsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStoreUtil.openStoreAllApps(getActivity());

                dismiss();
            }
        });

        dialog.findViewById(com.zennedex.categorytherapy.R.id.doneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }

}
