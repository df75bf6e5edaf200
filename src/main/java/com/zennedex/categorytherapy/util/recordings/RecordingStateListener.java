/*
 * Callbacks a recording controller uses to report recording, playback and deletion changes.
 */
package com.zennedex.categorytherapy.util.recordings;

public interface RecordingStateListener {
    void onRecordingStarted();
    void onRecordingStopped();
    void onRecordingPlaybackStarted();
    void onRecordingPlaybackFinished();
    void onRecordingDeleted();
}
