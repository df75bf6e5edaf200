// Stand-in for the TestFairy SDK (a remote session-recording service, not served by any registry
// here): it records nothing; begin and stop only mark whether a session is running.
package com.testfairy;

import android.content.Context;

public final class TestFairy {

    private static boolean sRunning;

    private TestFairy() {
    }

    public static void begin(Context context, String appToken) {
        sRunning = true;
    }

    public static void stop() {
        sRunning = false;
    }
}
