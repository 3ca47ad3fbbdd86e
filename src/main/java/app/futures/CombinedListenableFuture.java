/*
 * Combines a list of input futures into one future whose result is a list of their values in input
 * order. The constructor builds a delegate future with FutureCallbacks.create, registers a
 * completion runnable on it, fills values with one null slot per input, and attaches a
 * FutureCompletionListener to each input on the given executor. Those listeners write into the
 * shared values list and count down remaining, and the one that reaches zero completes the result
 * through callback with a copy. The Future methods forward to the delegate, but cancel first
 * cancels every input and get first waits on the inputs.
 */
package app.futures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.FutureCallbacks;
import callbacks.FutureCallbacks.FutureCallback;
import concurrent.ListenableFuture;
import executors.MoreExecutors;
import listener.ListenerExecutor;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CombinedListenableFuture<V> implements ListenableFuture {
    // One slot per input, in input order; a slot stays null until its input succeeds.
    public ArrayList values;
    public final ListenableFuture<List<V>> delegate;
    // Starts at the input count, and each listener decrements it once when its input finishes.
    public final AtomicInteger remaining;
    public FutureCallback<List<V>> callback;
    // When true, a failed or cancelled input fails or cancels the whole result; when false, that
    // input's slot simply stays null.
    public final boolean allMustSucceed;
    public List<? extends ListenableFuture<? extends V>> futures;

    public CombinedListenableFuture(ArrayList futures, boolean allMustSucceed, ListenerExecutor timeoutScheduler) {
        this.futures = futures;
        this.values = new ArrayList(futures.size());
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(futures.size());
        this.delegate = FutureCallbacks.create(new CombinedFutureTask(this));
        addListener(new CombinedCompletionRunnable(this), MoreExecutors.defaultExecutor());
        List list = this.futures;
        // With no inputs there is nothing to wait for, so the result is completed at once with an
        // empty list and no listeners are attached.
        if (list.isEmpty()) {
            this.callback.set(new ArrayList(this.values));
            return;
        }
        // The capacity given at construction leaves the size at 0, so without these nulls the
        // listeners' values.set(index, ...) would throw IndexOutOfBoundsException.
        for (int i = 0; i < this.futures.size(); i++) {
            this.values.add(null);
        }
        Iterator it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            ListenableFuture future = (ListenableFuture) it.next();
            // The index fixes where this input's value lands: the third input, for example, writes
            // to values slot 2.
            future.addListener(new FutureCompletionListener(this, index, future), timeoutScheduler);
            index++;
        }
    }

    @Override // concurrent.ListenableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        ListenableFuture future;
        List list = this.futures;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                future = (ListenableFuture) it.next();
                future.cancel(mayInterruptIfRunning);
            }
        }
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (List) this.delegate.get(timeout, unit);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get() {
        Future toWaitOn;
        try {
            List list = this.futures;
            if (list != null && !isDone()) {
                Iterator it = list.iterator();
                // Wait on every input first; stop at the first failure when all must succeed
                waitLoop:
                while (it.hasNext()) {
                    toWaitOn = (ListenableFuture) it.next();
                    while (!toWaitOn.isDone()) {
                        try {
                            toWaitOn.get();
                        } catch (Error e) {
                            throw e;
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (Throwable t) {
                            if (this.allMustSucceed) {
                                break waitLoop;
                            }
                        }
                    }
                }
            }
            // This is reached only after the loop above, so a caller blocks until the inputs have
            // settled and not just until the delegate is done.
            return (List) this.delegate.get();
        } catch (Throwable t) {
            // The method declares no checked exceptions, so InterruptedException and
            // ExecutionException from the delegate leave it unchecked.
            throw rethrow(t);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and is erased, so a checked exception passes through
        // undeclared; the return type exists only so callers can write throw rethrow(t).
        throw (T) t;
    }
}
