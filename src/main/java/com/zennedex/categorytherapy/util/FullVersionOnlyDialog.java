/*
 * Dialog fragment that tells the user a feature needs the full version and can offer a button that
 * opens the full build's store page. newInstance stores the message and flag in the fragment
 * arguments so they survive recreation, and onCreate reads them back. onCreateDialog then passes
 * them to the static createDialog, which can also build the same dialog without a fragment.
 */
package com.zennedex.categorytherapy.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.dialog.BaseImmersiveDialog;

public class FullVersionOnlyDialog extends BaseImmersiveDialog {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_BUY_LINK = "buy_link";

    private String mMessage;
    /**
     * Whether to add the buy button; stays false when arguments are missing.
     */
    private boolean mBuyLink;

    public static FullVersionOnlyDialog newInstance(String message, boolean buyLink) {
        FullVersionOnlyDialog fragment = new FullVersionOnlyDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_BUY_LINK, buyLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMessage = getArguments().getString(ARG_MESSAGE);
            mBuyLink = getArguments().getBoolean(ARG_BUY_LINK);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs after onCreate, so the fields are already filled from the arguments.
        return createDialog(getActivity(), mMessage, mBuyLink);
    }

    public static Dialog createDialog(final Context context, String message, boolean buyLink) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.full_version_dialog_title);
        builder.setMessage(message);
        // A null listener just dismisses the dialog.
        builder.setPositiveButton(R.string.ok, null);

        // Without the flag the dialog has only the OK button.
        if (buyLink) {
            builder.setNegativeButton(R.string.full_version_dialog_buy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the context captured at build time to open the full build's listing,
                    // with the lite suffix stripped.
                    AppStoreUtil.openStoreForFull(context);
                }
            });
        }
        return builder.create();
    }
}
