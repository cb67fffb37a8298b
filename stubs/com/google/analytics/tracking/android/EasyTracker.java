// Stand-in for Google Analytics v3's EasyTracker, which no registry here serves: it only logs
// which activity starts or stops being tracked; nothing is sent or counted.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

    private static final String TAG = "EasyTracker";

    public static EasyTracker getInstance(Context context) {
        return new EasyTracker();
    }

    public void activityStart(Activity activity) {
        Log.i(TAG, "start tracking " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i(TAG, "stop tracking " + activity.getClass().getSimpleName());
    }
}
