/*
 * Records, plays back, deletes and archives audio recordings kept in one sound folder.
 */
package com.zennedex.categorytherapy.util.recordings;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public interface RecordingController {

    void startRecording();

    void setRecordingName(String word);

    void deleteRecording();

    void stopRecording();

    void startRecordingPlayback(Context context);

    void stopRecordingPlayback();

    boolean isRecordingExist();

    boolean isRecording();

    boolean isPlayback();

    void clearAll();

    void dispose();

    /**
     * Zips the folder's recordings into an archive and returns its size; getRecordingsArchive
     * returns the same path.
     */
    float zipFiles(String conf_id_str) throws IOException;

    File getRecordingsArchive(String path);
}
