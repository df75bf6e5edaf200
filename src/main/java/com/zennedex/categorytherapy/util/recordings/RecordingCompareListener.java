/*
 * Callback with a single no-argument compare event.
 */
package com.zennedex.categorytherapy.util.recordings;

public interface RecordingCompareListener {
    void onCompare();
}
