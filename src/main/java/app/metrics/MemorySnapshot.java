/*
 * Gets the runtime handle and a system memory report once, when the object is built. The activity
 * manager fills a fresh memory-info object at that moment, and nothing here updates it afterwards.
 */
package app.metrics;

import android.app.ActivityManager;
import android.content.Context;

import yi0.AppLogger;

public final class MemorySnapshot {
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Runtime runtime;

    static {
        // Makes sure the shared logger instance exists.
        AppLogger.getInstance();
    }

    public MemorySnapshot(Context appContext) {
        runtime = Runtime.getRuntime();
        activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
    }
}
