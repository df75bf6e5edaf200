/*
 * Wraps a MediaRecorder and a MediaPlayer around one current recording file, named by
 * setRecordingName inside the sound folder. Recording is stopped automatically after DELAY_STOP by
 * a Handler, and stopRecording cancels that pending stop. Every start, stop, delete and playback
 * change is reported to a RecordingStateListener. The folder can be zipped into a .zip archive or
 * cleared of recordings and archives.
 */
package com.zennedex.categorytherapy.util.recordings;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RecordingControllerImpl implements RecordingController {
    /**
     * In milliseconds for Handler.postDelayed, so 180000 stops a recording after 3 minutes.
     */
    public static final long DELAY_STOP = 180000;

    public static String RECORD_FILE_EXTENSION = ".mp4";
    public static String RECORDS_ARCHIVE_EXTENSION = ".zip";

    private MediaRecorder mRecorder = null;
    private MediaPlayer mMediaPlayer;

    private Handler mStopHandler;

    private String mCurrentRecord;
    private String mSoundDir;

    /**
     * Guards stopRecording, so stopping twice or without a recording does nothing.
     */
    private boolean isRecording = false;

    private RecordingStateListener mStateListener;

    private static final String TAG = "RecordingControllerImpl";

    public RecordingControllerImpl(RecordingStateListener stateListener, String soundDir) {
        // A no-argument Handler binds to the calling thread's Looper, so the constructor must run
        // on such a thread.
        mStopHandler = new Handler();
        mStateListener = stateListener;

        initFileName(soundDir);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onPlayComplete();
            }
        });
    }

    @Override
    public void setRecordingName(String name) {
        // Plain concatenation, so soundDir must end with a separator: "/x/rec/" and "cat" give
        // "/x/rec/cat.mp4".
        mCurrentRecord = mSoundDir + name + RECORD_FILE_EXTENSION;
        Log.d(TAG, "setRecordingName: name = " + mCurrentRecord);
    }

    @Override
    public void startRecording() {
        Log.d(TAG, "startRecording: recordingFile = " + mCurrentRecord);
        // Ends any recording in progress first, so mRecorder is null and a new recorder is built.
        stopRecording();

        if (mRecorder == null) {
            Log.d(TAG, "startRecording: mRecorder == null");
            File file = new File(mCurrentRecord);
            // mkdirs creates the parent folders; if an earlier recording exists at the path, the
            // delete removes it, so the recorder starts a new file.
            file.mkdirs();
            if (file.exists()) {
                file.delete();
            }

            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            mRecorder.setOutputFile(mCurrentRecord);

            try {
                mRecorder.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(TAG, "startRecording: mRecorder.prepare()", e);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "startRecording: mRecorder.prepare()", e);
            }

            isRecording = true;
            // The listener is told before start() is called.
            mStateListener.onRecordingStarted();
            mRecorder.start();
            // Schedules the automatic stop; stopRecording clears it with
            // removeCallbacksAndMessages.
            mStopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRecording();
                }
            }, getStopOffset());
        }
    }

    @Override
    public void deleteRecording() {
        File file = new File(mCurrentRecord);
        if (file.exists()) {
            file.delete();
            // Notifies the listener only when a file was actually removed.
            mStateListener.onRecordingDeleted();
        }
    }

    @Override
    public void stopRecording() {
        if (!isRecording) {
            return;
        }

        mStopHandler.removeCallbacksAndMessages(null);
        Log.d(RecordingControllerImpl.TAG, "stop()");
        if (mRecorder != null) {
            // Releases the recorder and clears the field, so the next startRecording creates a new
            // one.
            if (isRecording) {
                mRecorder.stop();
            }

            mStateListener.onRecordingStopped();

            mRecorder.release();
            mRecorder = null;
            isRecording = false;
        }
    }

    @Override
    public void startRecordingPlayback(Context context) {
        try {
            // reset() returns the shared player to idle so a new data source can be set on each
            // call.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, Uri.fromFile(new File(mCurrentRecord)));
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // On an IOException, playback does not start and the listener is not notified.
            e.printStackTrace();
            return;
        }

        mMediaPlayer.start();
        mStateListener.onRecordingPlaybackStarted();
    }

    @Override
    public void stopRecordingPlayback() {
        // Notifies only if the player was playing; natural completion is reported through
        // onPlayComplete instead.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mStateListener.onRecordingPlaybackFinished();
        }
    }

    @Override
    public boolean isRecordingExist() {
        // False until setRecordingName has been called.
        if (mCurrentRecord == null) {
            return false;
        } else {
            File file = new File(mCurrentRecord);
            Log.d(TAG, "isCurrentRecordExist: file.getName() = " + file.getName() + ", is exist = " + file.exists());
            return file.exists();
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isPlayback() {
        try {
            return mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            Log.d(TAG, "isPlayback: IllegalStateException");
            return false;
        } catch (NullPointerException e) {
            Log.d(TAG, "isPlayback: NullPointerException");
            return false;
        }
    }

    @Override
    public void clearAll() {
        clearFolder();
    }

    @Override
    public void dispose() {
        stopRecording();

        // Stops any recording and releases the player and handler; the Handler field is null
        // afterwards.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;

        mStopHandler.removeCallbacksAndMessages(null);
        mStopHandler = null;
    }

    private long getStopOffset() {
        return DELAY_STOP;
    }

    private void onPlayComplete() {
        mStateListener.onRecordingPlaybackFinished();
    }

    private void initFileName(String soundDir) {
        mSoundDir = soundDir;
        new File(mSoundDir).mkdir();
    }

    public float zipFiles(String name) throws IOException {
        // The archive is written inside the sound folder, beside the recordings.
        File archiveFile = new File(mSoundDir, name + RECORDS_ARCHIVE_EXTENSION);
        // Any earlier archive with this name is removed, so the output is built from scratch.
        if (archiveFile.exists()) {
            Log.d(TAG, "zipFile: delete file =" + archiveFile.getName());
            archiveFile.delete();
        }

        FileOutputStream fos = new FileOutputStream(archiveFile);
        ZipOutputStream zos = new ZipOutputStream(fos);

        try {
            addFilesToArchive(zos, archiveFile);
            // closing the zip file
            zos.close();
        } catch (IOException e) {
            Log.d(TAG, "Add file to archive exception, may cause email exception");
            e.printStackTrace();
            // Closes the file, removes the partial archive and rethrows as a new IOException
            // without the cause.
            fos.close();
            // On failure the partial archive is removed and a new IOException without the cause is
            // thrown.
            archiveFile.delete();
            throw new IOException();
        }

        // Size in bytes; if the archive was deleted because the folder was empty, File.length
        // gives 0.
        return archiveFile.length();
    }

    private void addFilesToArchive(ZipOutputStream zos, File archiveFile) throws IOException {
        File folderSource = new File(mSoundDir);
        String[] fileList = folderSource.list();

        // if the folder is empty, then delete the empty zip file
        if (fileList.length == 0) {
            // Closes the stream and deletes the empty archive before zipFiles calls close again.
            zos.close();
            archiveFile.delete();
            return;
        }
        // traversing the folder and zipping the files usingFile input stream
        for (String fileName : fileList) {
            // Only .mp4 files are added, so the .zip being written is never added to itself.
            if (fileName.endsWith(".mp4") && !fileName.endsWith(".m4a")) {
                Log.d(TAG, "Adding file to archive: "+mSoundDir + "/"+fileName);

                byte[] buffer = new byte[1024];
                File source = new File(mSoundDir + "/" + fileName);
                FileInputStream fis = new FileInputStream(source);
                // Entries use the bare file name, so the archive has no folder structure.
                ZipEntry zipEntry = new ZipEntry(source.getName());
                try {
                    zos.putNextEntry(zipEntry);
                    int length;
                    while ((length = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, length);
                    }
                    zos.closeEntry();
                } finally {
                    fis.close();
                }
            }
        }
    }

    public void clearFolder(){
        File folder = new File(mSoundDir);
        Log.d(TAG, "clearFolder: folder = " + folder.getName());
        File[] files = folder.listFiles();

        if(files == null || files.length == 0) return;

        for(File file: files){
            String name = file.getName();
            // Removes recordings and archives; any other file in the folder is kept.
            if(name.endsWith(".mp4") || 
               name.endsWith(".m4a") || 
               name.endsWith(RECORDS_ARCHIVE_EXTENSION)
               ) {
                file.delete();
            }
        }

    }

    // debug
    public void logAllRecords(){
        // Logs the name of each file in the sound folder.
        File folder = new File(mSoundDir);
        Log.d(TAG, "logAllRecords: Recording folder = " + mSoundDir);
        File[] files = folder.listFiles();
        for(File item: files) {
            Log.d(TAG, "logAllRecords: " + item.getName());
        }
    }

    public File getRecordingsArchive(String conf_id_str) {
        // Builds the path only and does not check that the archive exists.
        return new File(mSoundDir, conf_id_str + RECORDS_ARCHIVE_EXTENSION);
    }
}
