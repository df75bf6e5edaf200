/*
 * Shows a titled message with one OK button and reports the button and a cancel to its host
 * activity. newInstance stores the title and message in the arguments, and onCreateDialog reads
 * them back to build the dialog. The host is cast to AlertDialogListener in onAttach and dropped
 * in onDetach, so the callbacks reach it only while the fragment is attached.
 */
package com.zennedex.categorytherapy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.zennedex.categorytherapy.R;

/**
 * A message with an OK button. The host activity implements AlertDialogListener and hears of the
 * button and of a cancel.
 */
public class AlertDialogFragment extends BaseImmersiveDialog {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    private AlertDialogListener mListener;

    public interface AlertDialogListener {
        void onDialogButtonClick(AlertDialogFragment fragment);

        void onDialogCancel(AlertDialogFragment fragment);
    }

    /**
     * The texts go into the arguments rather than fields because the arguments are restored when
     * the fragment is recreated.
     */
    public static AlertDialogFragment newInstance(String title, String message) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDialogButtonClick(AlertDialogFragment.this);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The base class handles the cancel first, and then the host hears of it.
        super.onCancel(dialog);
        mListener.onDialogCancel(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // AlertDialogListener.
        mListener = (AlertDialogListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
