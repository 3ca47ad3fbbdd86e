// Stand-in for Google Play services' CancellationToken: tells whether its source was cancelled.
package com.google.android.gms.tasks;

public class CancellationToken {
    volatile boolean cancellationRequested;

    CancellationToken() {
    }

    public boolean isCancellationRequested() {
        return cancellationRequested;
    }
}
