// Stand-in for Google Play services' Task (play-services-tasks): a result that completes once and
// calls its listeners when it does (at once, on the calling thread, if it is already complete).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new IllegalStateException("Task is already canceled");
        // Play services throws RuntimeExecutionException here, wrapping the failure, where this
        // stub throws IllegalStateException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    /**
     * Play services runs such listeners on the main thread. Here a listener added before
     * completion runs on the thread that finishes the task, and a later one runs on the caller's
     * thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    boolean finish(TResult result, Exception exception, boolean canceled) {
        List<OnCompleteListener<TResult>> toCall;
        synchronized (this) {
            if (complete) return false;
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : toCall) listener.onComplete(this);
        return true;
    }
}
