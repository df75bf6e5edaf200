/*
 * A non-cancelable end-of-play dialog that lists the next actions. newInstance packs its options
 * into arguments, and onCreate reads them back. onCreateView builds two parallel lists in the same
 * order: display labels for the adapter and action ids in mItemIdArray. A tapped row's index
 * therefore selects its action in onClick, which reports it to the host activity through
 * PlayResultsDialogListener and then dismisses. Taps are ignored between onSaveInstanceState and
 * the next onResume.
 */
package com.zennedex.categorytherapy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayResultsDialog extends BaseImmersiveDialog {

    private static final String ARG_TITLE = "title";
    private static final String ARG_ALLOW_CONTINUE = "allow_continue";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_ICONS = "ARG_ICONS";
    private static final String ARG_LITE = "ARG_LITE";
    private static final String ARG_BOTTOM_TEXT = "ARG_BOTTOM_TEXT";
    private static final String ARG_ITEM_BG = "ARG_ITEM_BG";
    private static final String ARG_DIALOG_BG = "ARG_DIALOG_BG";
    private static final String ARG_RECORDING_SIZE = "ARG_RECORDING_SIZE";

    /**
     * Action ids stored in mItemIdArray. These are not row positions, because the optional rows
     * shift the positions.
     */
    private static final int ITEM_CONTINUE = 0;
    private static final int ITEM_VIEW_REPORT = 1;
    private static final int ITEM_EMAIL = 2;
    private static final int ITEM_EMAIL_RECORDINGS = 3;
    private static final int ITEM_TRY_AGAIN = 4;
    private static final int ITEM_GET_FULL= 5;
    private static final int ITEM_DONE = 6;
    /**
     * onClick reports the attachment as exceeded when the recording size argument is greater than
     * this value.
     */
    public static final float MAX_ALLOWED_ATTACHMENT_SIZE = 5.0f;

    private PlayResultsDialogListener mListener;
    private String mTitle;
    private boolean mAllowContinue;
    private String mMessage;
    /**
     * Parallel to the label list built in onCreateView: entry i is the action for row i.
     */
    private List<Integer> mItemIdArray = new ArrayList<>();
    private ArrayList<Integer> mIcons = new ArrayList<>();
    private int resId;
    private boolean isLite;

    /**
     * Holds a value only between onSaveInstanceState and the next onResume, while the fragment's
     * state is saved.
     */
    private Bundle mState = null;

    /**
     * A recordingSize of -1.0f replaces the email-recordings row with the plain email row. The
     * icons list must line up, index by index, with the rows that result.
     */
    public static PlayResultsDialog newInstance(String title, String message, boolean
            allowContinue, ArrayList<Integer> icons, boolean isLite, int resIdItem, int resIdDialog,
                                            float recordingSize, String bottomString) {
        PlayResultsDialog dialog = new PlayResultsDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_ALLOW_CONTINUE, allowContinue);
        args.putBoolean(ARG_LITE, isLite);
        args.putIntegerArrayList(ARG_ICONS, icons);
        args.putString(ARG_BOTTOM_TEXT, bottomString);
        args.putInt(ARG_ITEM_BG, resIdItem);
        args.putInt(ARG_DIALOG_BG, resIdDialog);
        args.putFloat(ARG_RECORDING_SIZE, recordingSize);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mState = outState;
    }

    @Override
    public void onResume() {
        super.onResume();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Only the width is replaced, using the dimension resource; the current height is passed
        // back unchanged.
        params.width = getResources().getDimensionPixelOffset(R.dimen.result_dialog_width);

        getDialog().getWindow().setLayout(params.width, params.height);

        mState = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMessage = getArguments().getString(ARG_MESSAGE);
            mAllowContinue = getArguments().getBoolean(ARG_ALLOW_CONTINUE);
            mIcons = getArguments().getIntegerArrayList(ARG_ICONS);
            isLite = getArguments().getBoolean(ARG_LITE);
            resId = getArguments().getInt(ARG_ITEM_BG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The base call runs BaseImmersiveDialog's window setup; its return value is ignored and
        // this layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.play_whats_next_dialog, container, false);
        final ListView listView = (ListView) view.findViewById(R.id.nt_dialog_list);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(mTitle);

        TextView messageView = (TextView) view.findViewById(R.id.message);
        // mMessage must be non-null here. The message is shown only when it is non-empty and the
        // score preference is on.
        if (!mMessage.isEmpty() && PrefUtil.isShowScore(CategoryApplication.getInstance())) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(mMessage);
        } else {
            messageView.setVisibility(View.GONE);
        }

        List<String> list = new ArrayList<>();

        if (mAllowContinue) {
            list.add(getResources().getString(R.string.result_dialog_continue));
            mItemIdArray.add(ITEM_CONTINUE);
        }

        list.add(getResources().getString(R.string.result_dialog_view_report));
        mItemIdArray.add(ITEM_VIEW_REPORT);

        // -1.0f means no recordings exist. When that is so, or when the attach preference is off,
        // plain email results are offered instead.
        if (getRecordingSize() != -1.0f && PrefUtil.isAttachRecordings(CategoryApplication.getInstance())) {
            list.add(getResources().getString(R.string.result_dialog_email_recordings));
            mItemIdArray.add(ITEM_EMAIL_RECORDINGS);
        } else {
            list.add(getResources().getString(R.string.result_dialog_email_results));
            mItemIdArray.add(ITEM_EMAIL);
        }

        list.add(getResources().getString(R.string.result_dialog_try_again));
        mItemIdArray.add(ITEM_TRY_AGAIN);

        if (isLite) {
            mItemIdArray.add(ITEM_GET_FULL);
            list.add(getResources().getString(R.string.play_results_get_full));
        }

        list.add(getResources().getString(R.string.result_dialog_done));
        mItemIdArray.add(ITEM_DONE);

        // Example: with continue allowed, a size of 2.0, attaching enabled and not lite, the rows
        // are Continue, View report, Email recordings, Try again, Done, and mItemIdArray is [0, 1,
        // 3, 4, 6].
        PlayResultsAdapter adapter = new PlayResultsAdapter(getActivity(), resId,
                android.R.id.text1, list, mIcons, getRecordingSize());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onClick(position);
            }
        });
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither the back key nor an outside touch closes the dialog; it closes only through the
        // dismiss in onClick.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement the listener; if it does not, attaching fails with
            // a ClassCastException carrying this message.
            mListener = (PlayResultsDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog keeps no reference to an activity it has left.
        mListener = null;
    }

    private float getRecordingSize() {
        return getArguments().getFloat(ARG_RECORDING_SIZE);
    }

    public void onClick(int position) {
        // The listener hears about every tap before the saved-state check, even when the action is
        // then skipped.
        mListener.beforeDismissPlayResults();

        // After onSaveInstanceState, dismiss would commit a fragment transaction after state loss
        // and throw IllegalStateException. The tap is therefore ignored until onResume clears
        // mState.
        if (mState != null) {
            return;
        }

        // Example: with ids [0, 1, 3, 4, 6], tapping position 2 gives id 3. A size of 7.5 then
        // reports exceeded as true, because it is above 5.0.
        switch (mItemIdArray.get(position)) {
            case ITEM_CONTINUE:
                mListener.onPlayResultsContinue();
                break;

            case ITEM_VIEW_REPORT:
                mListener.onViewReport();
                break;

            case ITEM_EMAIL:
                mListener.onPlayResultsSendEmail();
                break;

            case ITEM_EMAIL_RECORDINGS:
                mListener.onPlayResultsSendEmailRecordings(getRecordingSize() >
                        MAX_ALLOWED_ATTACHMENT_SIZE, getRecordingSize());
                break;

            case ITEM_TRY_AGAIN:
                mListener.onPlayResultsTryAgain();
                break;

            case ITEM_GET_FULL:
                if (isLite) {
                    mListener.onPlayResultsGetFull();
                }
                else {
                    mListener.onPlayResultsDone();
                }
                break;

            case ITEM_DONE:
                mListener.onPlayResultsDone();
                break;
        }

        dismiss();
    }

    /**
     * Callbacks the host activity implements. beforeDismissPlayResults comes first on each tap,
     * followed by at most one action callback.
     */
    public interface PlayResultsDialogListener {
        void onViewReport();

        void onPlayResultsSendEmail();

        void onPlayResultsSendEmailRecordings(boolean exceeded, float size);

        void onPlayResultsTryAgain();

        void onPlayResultsContinue();

        void onPlayResultsGetFull();

        void onPlayResultsDone();

        void beforeDismissPlayResults();
    }

}
