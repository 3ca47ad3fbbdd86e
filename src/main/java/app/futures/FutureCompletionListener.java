/*
 * Runs when one input of a CombinedListenableFuture finishes. It copies that input's value into
 * the owner's values slot at index and applies the owner's failure policy. It then decrements the
 * owner's remaining count. The listener that brings the count to zero completes the owner's
 * callback with a copy of all values.
 */
package app.futures;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.FutureCallbacks.FutureCallback;
import concurrent.ListenableFuture;
import app.util2.SharedUtils;

public final class FutureCompletionListener implements Runnable {
    public final CombinedListenableFuture owner;
    public final int index;
    public final ListenableFuture future;

    public FutureCompletionListener(CombinedListenableFuture owner, int index, ListenableFuture future) {
        this.owner = owner;
        this.index = index;
        this.future = future;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CombinedListenableFuture owner = this.owner;
        int index = this.index;
        ListenableFuture future = this.future;
        AtomicInteger remainingCounterLocal = owner.remaining;
        ArrayList combinedValuesLocal = owner.values;
        boolean isDone = owner.isDone();
        boolean allMustSucceed = owner.allMustSucceed;
        // An owner that is already finished, for example after being cancelled or failed by an
        // earlier input, takes no further values, and the check ties that early finish to
        // allMustSucceed mode.
        if (isDone || combinedValuesLocal == null) {
            SharedUtils.checkStateWithMessage("Future was done before all dependencies completed", allMustSucceed);
            return;
        }
        boolean nonNegative = true;
        try {
            try {
                SharedUtils.checkStateWithMessage("Tried to set value from future which is not done", future.isDone());
                combinedValuesLocal.set(index, Futures.getDone(future));
            } catch (CancellationException e) {
                // Only in all-must-succeed mode does one cancelled input cancel the whole result;
                // otherwise its slot stays null.
                if (allMustSucceed) {
                    owner.cancel(false);
                }
            } catch (ExecutionException e) {
                if (allMustSucceed) {
                    // The wrapped cause is reported, not the ExecutionException itself.
                    owner.callback.setException(e.getCause());
                }
            } catch (RuntimeException e) {
                if (allMustSucceed) {
                    FutureCallback callback = owner.callback;
                    callback.setException(e);
                }
            } catch (Error e) {
                // An Error fails the result in either mode, unlike the other failures.
                FutureCallback callback = owner.callback;
                callback.setException(e);
            }
        } catch (Throwable t) {
            // This input still counts as finished before the failure propagates
            int remainingCount = remainingCounterLocal.decrementAndGet();
            if (remainingCount < 0) {
                nonNegative = false;
            }
            SharedUtils.checkStateWithMessage("Less than 0 remaining futures", nonNegative);
            if (remainingCount == 0) {
                ArrayList combinedValues = owner.values;
                if (combinedValues != null) {
                    FutureCallback callback = owner.callback;
                    callback.set(new ArrayList<>(combinedValues));
                } else {
                    SharedUtils.checkStateWithMessage(null, owner.isDone());
                }
            }
            throw t;
        }
        // Normal path: with three inputs, the third listener to finish sees 2 become 0 here and
        // publishes the list.
        int remainingCount = remainingCounterLocal.decrementAndGet();
        SharedUtils.checkStateWithMessage("Less than 0 remaining futures", remainingCount >= 0);
        if (remainingCount == 0) {
            ArrayList combinedValuesLocal2 = owner.values;
            if (combinedValuesLocal2 != null) {
                // A copy is published, so later changes to the shared list cannot alter the
                // delivered result.
                owner.callback.set(new ArrayList<>(combinedValuesLocal2));
            } else {
                SharedUtils.checkStateWithMessage(null, owner.isDone());
            }
        }
    }
}
