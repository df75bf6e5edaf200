/*
 * Keeps full-screen system UI in place when a dialog fragment appears on API 26 and above. The
 * window is made unfocusable while it is added and is given the activity's system UI visibility
 * flags. Once it is shown, the window becomes focusable again. Below API 26 it behaves as a plain
 * DialogFragment.
 */
package com.zennedex.categorytherapy.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class BaseImmersiveDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // While this flag is set, adding the dialog window does not take focus from the activity's
        // immersive window.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Copies the activity's current system UI visibility flags, such as hidden bars, onto the
        // dialog's own decor view.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Once shown, the flag is cleared so the dialog can take focus and key input.
                // updateViewLayout then applies the changed attributes to the window already on
                // screen.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
