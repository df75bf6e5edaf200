/*
 * Binds a toolbar's record and delete buttons to a RecordingController and mirrors the
 * controller's state back onto them. Taps go to the controller, which reports changes through the
 * RecordingStateListener callbacks here, and those callbacks swap the record icon and show or hide
 * the delete button. setupRecordings must run first to choose which recording the buttons act on,
 * and releaseRecorder and dispose stop work and cancel pending handler posts. Microphone
 * permission handling and archive and folder size helpers complete it.
 */
package com.zennedex.categorytherapy.util.recordings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.view.ImageButton;
import com.zennedex.categorytherapy.util.ManufacturerUtil;
import com.zennedex.categorytherapy.util.PermissionsUtils;
import com.zennedex.categorytherapy.util.PrefUtil;

import java.io.File;
import java.io.IOException;

public class RecordingPresenter implements RecordingStateListener {
    private static final String TAG = "RecordingPresenter";
    public static final String RECORDS_FOLDER = "/records";
    private static final float ALPHA_HALF = 0.5f;
    private static final float ALPHA_NONE = 1f;
    private RecordingController mRecordingController;
    /**
     * When true, a tap on a finished recording does not start playback; it changes only through
     * setTtsSpeaking.
     */
    private boolean isTtsSpeaking = false;

    private RecordingCompareListener mCompareListener;
    private View mToolbar;
    private AppCompatActivity mActivity;
    private ImageButton mRecordButton;
    private ImageButton mDeleteButton;
    private ImageButton mCompareButton;
    /**
     * Bound to the looper of the thread that builds the presenter; it carries only the delayed
     * start after a permission grant and is cleared by releaseRecorder and dispose.
     */
    private Handler mHandler = new Handler();
    private String mDialogTitle;

    public RecordingPresenter(View toolbar, AppCompatActivity activity, String title) {
        mDialogTitle = title;
        mToolbar = toolbar;
        mActivity = activity;
        // getFolderSize reads this same records folder without the trailing slash, so both paths
        // must change together.
        mRecordingController = new RecordingControllerImpl(this,
                mActivity.getFilesDir().getAbsolutePath() + RECORDS_FOLDER + "/");
        mRecordButton = (com.zennedex.categorytherapy.ui.view.ImageButton) mToolbar.findViewById(R.id.record_button);
        mDeleteButton = (com.zennedex.categorytherapy.ui.view.ImageButton) mToolbar.findViewById(R.id.delete_record);
        if(mCompareButton == null) Log.d(TAG, "RecordingPresenter: no Compare");
        else Log.d(TAG, "RecordingPresenter: has Compare");
        // One button cycles through three states: with no recording it records, while recording it
        // stops, and with a finished recording it plays back unless text-to-speech is speaking.
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!mRecordingController.isRecordingExist()) {
                    try {
                        startRecording();
                    } catch (IllegalStateException e) {
                        Toast.makeText(mActivity, R.string.microphone_is_busy, Toast.LENGTH_LONG).show();
                        releaseRecorder();
                        deleteRecording();
                    }
                } else if (mRecordingController.isRecording()) {
                    stopRecording();
                } else if (!isTtsSpeaking) {
                    startRecordingPlayback();
                }
            }
        });
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                deleteRecording();
            }
        });
    }

    public void onResume(){
    }

    /**
     * Drops any pending delayed start first, so a permission-grant callback cannot begin recording
     * after release, then stops recording and playback.
     */
    public void releaseRecorder(){
        mHandler.removeCallbacksAndMessages(null);
        Log.d("RecordingPresenter", "stop()");
        stopAllActivities();
    }

    /**
     * Must be called before the buttons are used: it stops current work, selects the recording by
     * a 1-based position prefix, and sets the buttons to match whether that recording exists. For
     * position 0 and name apple the name becomes 1_apple.
     */
    public void setupRecordings(String recordingName, int recordingPos){

        stopAllActivities();

        mRecordingController.setRecordingName((recordingPos + 1) + "_" + recordingName);

        // Reuses the stopped and deleted callbacks so the toolbar shows play or record without the
        // controller reporting anything.
        if (mRecordingController.isRecordingExist()) {
            onRecordingExist();
        } else {
            onRecordDontExist();
        }
    }


    /**
     * Steps driven by LoadingTask: the pre and post methods run on the main thread and
     * doLoadRecords on a background thread.
     */
    public interface LoadingListener {
        void onPreLoadRecords();

        void doLoadRecords();

        void onPostLoadRecords(String str);
    }

    public void setupCompareListener(RecordingCompareListener listener){
        mCompareListener = listener;
        if(mCompareButton != null) {
            mCompareButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mCompareListener.onCompare();
                }
            });
        }
    }

    /**
     * Runs a LoadingListener's three steps on AsyncTask's threads and hands the post step the name
     * given at construction; the result is always true.
     */
    public static class LoadingTask extends AsyncTask<Void, Void, Boolean> {
        private LoadingListener mListener;
        private String appName;

        public LoadingTask(LoadingListener listener, String name) {
            mListener = listener;
            appName = name;
        }

        @Override
        protected void onPreExecute() {
            mListener.onPreLoadRecords();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            mListener.doLoadRecords();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mListener.onPostLoadRecords(appName);
            // Releasing the listener after the last step keeps a finished task from holding on to
            // it.
            mListener = null;
        }
    }

    /**
     * Stops recording before playback, each only when the controller reports that activity as
     * running.
     */
    public void stopAllActivities() {
        if (mRecordingController.isRecording()) {
            stopRecording();
        }
        if (mRecordingController.isPlayback()) {
            mRecordingController.stopRecordingPlayback();
        }
    }

    public void clearPreviousRecordings() {
        mRecordingController.clearAll();
    }


    /**
     * Afterwards the activity reference is null, so permission dialogs, the settings screen and
     * getFolderSize must not be used on this presenter again.
     */
    public void dispose() {
        stopAllActivities();
        mRecordingController.dispose();
        mActivity = null;

        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Checks run in order: a manufacturer-level microphone block shows a dialog; a missing
     * permission is requested once, then re-requested only while the system allows a rationale,
     * otherwise a popup points to settings; only with permission granted does the controller
     * start, and it may throw IllegalStateException for callers to handle.
     */
    private void startRecording() {

        //check if microphone permissions are granted
        if(ManufacturerUtil.isMicrophoneBlocked(mActivity)){
            showMicPermissionBlocked();
        } else if (!PermissionsUtils.isMicrophonePermissionGranted(CategoryApplication.getInstance())) {
            if (!PrefUtil.isPermissionsAsked()) {
                PermissionsUtils.requestMicrophonePermission(mActivity);
                // Marked after the first request so later taps take the rationale or settings path
                // instead.
                PrefUtil.setPermissionsAsked();
            } else {
                if (PermissionsUtils.isMicrophoneRequestShowRationale(mActivity)) {
                    PermissionsUtils.requestMicrophonePermission(mActivity);
                } else {
                    showPermissionDeniedPopup();
                }
            }
        } else {
            mRecordingController.startRecording();
        }
    }

    private void stopRecording() {
        mRecordingController.stopRecording();
    }

    private void deleteRecording() {
        stopAllActivities();
        mRecordingController.deleteRecording();
    }

    private void startRecordingPlayback() {
        mRecordingController.startRecordingPlayback(mToolbar.getContext());
    }

    private void onRecordingExist() {
        onRecordingStopped();
    }

    private void onRecordDontExist() {
        onRecordingDeleted();
    }



    /**
     * Treats the controller's result for the zipped recordings as bytes and returns megabytes; an
     * IOException surfaces as NoRecordingException.
     */
    public float zipFiles(String path) throws NoRecordingException {
        try {
            return convertToMegabytes(mRecordingController.zipFiles(path));
        } catch (IOException e) {
            e.printStackTrace();
            throw new NoRecordingException();
        }
    }

    public File getRecordingsArchive(String path){
        File zipFile = mRecordingController.getRecordingsArchive(path);
        Log.d(TAG, "getRecordingsArchive: path to archive = " + zipFile.getAbsolutePath() + " exist = " + zipFile.exists());
        return zipFile;
    }

    @Override
    public void onRecordingStarted() {
        mRecordButton.setImageResource(R.drawable.catstopbutton);
    }

    @Override
    public void onRecordingStopped() {
        mRecordButton.setImageResource(R.drawable.catplaybutton);
        mDeleteButton.setVisibility(View.VISIBLE);
        if(mCompareButton != null) mCompareButton.setVisibility(View.VISIBLE);
    }

    /**
     * Dims the record button to half opacity while playback runs; the finished callback restores
     * full opacity.
     */
    @Override public void onRecordingPlaybackStarted() {
        mRecordButton.setAlpha(ALPHA_HALF);
    }

    @Override public void onRecordingPlaybackFinished() {
        mRecordButton.setAlpha(ALPHA_NONE);
    }

    @Override
    public void onRecordingDeleted() {
        mRecordButton.setImageResource(R.drawable.catrecordbutton);
        // INVISIBLE rather than GONE keeps the delete button's space, so the toolbar layout does
        // not shift.
        mDeleteButton.setVisibility(View.INVISIBLE);
        if(mCompareButton != null) mCompareButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Acts only on the record-audio request code with a first result granted; the start is posted
     * 50 ms later through mHandler, so releaseRecorder or dispose in between cancels it, and it
     * re-checks that no recording exists.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionsUtils.MY_PERMISSIONS_REQUEST_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    if (!mRecordingController.isRecordingExist()) {
                        try {
                            startRecording();
                        } catch (IllegalStateException e) {
                            Toast.makeText(mActivity, R.string.microphone_is_busy, Toast.LENGTH_LONG).show();
                            releaseRecorder();
                            deleteRecording();
                        }
                    }
                }
            }, 50);
        }
    }

    public boolean isPlaying() {
        return mRecordingController.isPlayback();
    }

    public void setTtsSpeaking(boolean isTtsSpeaking) {
        this.isTtsSpeaking = isTtsSpeaking;
    }

    private String getAppAlias() {
        return "";
    }

    /**
     * Returns the records folder's size in megabytes, or -1 when the folder is missing or its
     * files total zero bytes; 3145728 bytes gives 3.0.
     */
    public float getFolderSize() {
        File directory = new File(mActivity.getFilesDir().getAbsolutePath() + RECORDS_FOLDER);
        if (!directory.exists()) {
            return -1;
        }
        long bytes = getDirectorySize(directory);
        if (bytes > 0) {
            return convertToMegabytes(bytes);
        } else {
            return -1;
        }
    }

    /**
     * Sums the lengths of regular files directly inside the directory; subfolders and their
     * contents are not counted.
     */
    public static long getDirectorySize(File directory) {
        long length = 0;
        for (File file : directory.listFiles()) {
            if (file.isFile())
                length += file.length();
        }
        return length;
    }

    public boolean isRecordingExist() {
        return mRecordingController.isRecordingExist();
    }

    private void showMicPermissionBlocked(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setTitle(mActivity.getString(R.string.permissions_denied))
                .setMessage(R.string.you_need_allow_microphone_access)
                .setPositiveButton(R.string.ok, null);
        AlertDialog permissionDialog = dialogBuilder.create();
        permissionDialog.show();
    }

    private void showPermissionDeniedPopup() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setTitle("Permission denied!")
                .setMessage(R.string.msg_mirophone_permission_denied)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        goToSettings();
                    }
                });
        AlertDialog permissionDialog = dialogBuilder.create();
        permissionDialog.show();
    }

    /**
     * Opens this app's system details screen in a new task that leaves no history entry and stays
     * out of recents.
     */
    private void goToSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mActivity.startActivity(i);
    }


    /**
     * The 1000 factors cancel, so this is bytes divided by 1048576: 524288 bytes gives 0.5.
     */
    private float convertToMegabytes(float bytes) {
        return (bytes * 1000f / 1024f) / 1024f / 1000;
    }

}
