// Stand-in for Google Play services' CancellationTokenSource.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    private final CancellationToken token = new CancellationToken();

    public CancellationToken getToken() {
        return token;
    }

    /**
     * Only sets the flag; in Play services, cancel() also runs the listeners registered on the
     * token.
     */
    public void cancel() {
        token.cancellationRequested = true;
    }
}
