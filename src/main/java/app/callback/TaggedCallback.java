/*
 * Implements many single-method callback interfaces in one class, with the int tag stored at
 * construction choosing the branch inside apply, attachCompleter, invoke and j. The other methods
 * ignore the tag and use arg1 directly. Every method casts arg1 to the type its work needs, so an
 * instance built with a mismatched tag and object fails with ClassCastException when called. Tags
 * not listed in a switch fall to its default branch, so callers must pair each tag with the
 * matching object and interface method.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.internal.firebase_auth_api.l7_2;

import d6.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

/** Shared callback whose behaviour is chosen by the tag given at construction. */
public final class TaggedCallback
        implements
                CallbackToFutureAdapter.Resolver,
                m.a_2,
                w.i0_2.h_2.c_2,
                w.x0_2.e_2,
                x1.h_2,
                o5.l_2.a_2,
                v5.q_2.f_2,
                d6.e_2.d_2,
                fd0.b_2.a_2,
                ed0.m_2.c_2,
                n4.d_2,
                mh0.a_2,
                we0.a_2 {
    /**
     * Read only by the switching methods. For example, tag 13 makes apply treat arg1 as a Context.
     */
    public final int tag;
    /**
     * Set once by the constructor and cast afresh by each method to whatever its branch expects.
     */
    public final Object arg1;

    public TaggedCallback(int n, Object object) {
        this.tag = n;
        this.arg1 = object;
    }

    @Override
    public final long a(long l) {
        v_2 metadata = (v_2) this.arg1;
        // The product is taken in long arithmetic and then divided by 1,000,000, truncating. For
        // example, l = 2,500,000 and e = 44,100 give 110,250, which is passed to o5.x_2.h with
        // bounds 0 and j - 1.
        return o5.x_2.h(l * metadata.e / 1000000L, 0L, metadata.j - 1L);
    }

    @Override
    public final Object apply(Object object) {
        switch (this.tag) {
            case 2: {
                q.v1_2 session = (q.v1_2) this.arg1;
                q.z0_2 captureSession = session.d;
                int state = session.h;
                boolean started = state == 2;
                // Proceeds only when the session state is 2. The check message carries the state's
                // text form.
                uk0.x_2.j("Invalid state state:".concat(gb0.g.f(state)), started);
                List<y.f0_2> surfaces = session.g_3.b();
                ArrayList processorSurfaces = new ArrayList<>();
                for (y.f0_2 surface : surfaces) {
                    // Each surface is checked for the processor surface type before the cast
                    // below, so a foreign surface fails the check rather than the cast.
                    uk0.x_2.j("Surface must be SessionProcessorSurface", surface instanceof y.i1_2);
                    processorSurfaces.add((y.i1_2) surface);
                }
                q.k0_2 requestProcessor = new q.k0_2(captureSession, processorSurfaces);
                session.a.g(requestProcessor);
                // Moves the state from 2 to 3 only after the request processor is installed. Then
                // the stored config and any pending request are applied.
                session.h = 3;
                y.g1_2 sessionConfig = session.f;
                if (sessionConfig != null) {
                    session.d(sessionConfig);
                }
                if (session.i != null) {
                    List pending = Arrays.asList(new y.b0_2[]{session.i});
                    // The pending request is cleared before it is handed to f, so this path
                    // replays it at most once.
                    session.i = null;
                    session.f(pending);
                }
                return null;
            }
            case 9: {
                w.a1_2 output = (w.a1_2) this.arg1;
                return output.p;
            }
            case 13: {
                Context context = (Context) this.arg1;
                w.w_2 cameraInstance = (w.w_2) object;
                // Stores the incoming camera instance on the shared static provider, initialises
                // with the context, and returns that same provider.
                androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.f;
                provider.e = cameraInstance;
                z.d_2.a(context);
                return provider;
            }
            // Reached for every tag other than 2, 9 and 13. It reports the streaming state to the
            // observer and returns null.
            default: {
                i0.f_2 observer = (i0.f_2) this.arg1;
                observer.a(i0.i_2.f_2.STREAMING);
                return null;
            }
        }
    }

    public final void b(w.i0_2.g request) {
        c0.m_2 processor = (c0.m_2) this.arg1;
        w.i0_2.f_2 defaults = w.i0_2.F;
        int secondValue = request.b;
        // Writes c and d in separate locked sections on processor.b, from request.b and request.a
        // respectively.
        synchronized (processor.b) {
            processor.c = secondValue;
        }
        int firstValue = request.a;
        synchronized (processor.b) {
            processor.d = firstValue;
            return;
        }
    }

    @Override
    public final double c(double d) {
        x1.o_2 mapper = (x1.o_2) this.arg1;
        // coerceIn keeps d within e..f. For example, 1.2 with bounds 0 and 1 becomes 1.0. Kotlin
        // throws IllegalArgumentException if e exceeds f.
        double clamped = kotlin.ranges.RangesKt.coerceIn(d, mapper.e, mapper.f);
        return mapper.m.c(clamped);
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each branch stores the completer or hands it to a task, so the future is resolved later
        // elsewhere. The returned string serves as the future's label.
        switch (this.tag) {
            case 0: {
                q.m_2 control = (q.m_2) this.arg1;
                // The completer travels inside a q.i_2 task with mode 0 that runs on control.c.
                // Case 4 uses mode 7 on control.d.
                q.i_2 task = new q.i_2(control, 0, completer);
                control.c.execute(task);
                return "updateSessionConfigAsync";
            }
            case 1:
                ((q.b0_2.e_2) this.arg1).a = completer;
                return "waitFor3AResult";
            case 3: {
                u.m_2 waiter = (u.m_2) this.arg1;
                waiter.d = completer;
                return "WaitForRepeatingRequestStart[" + waiter + "]";
            }
            case 4: {
                v.b_2 control = (v.b_2) this.arg1;
                q.i_2 task = new q.i_2(control, 7, completer);
                control.d.execute(task);
                return "addCaptureRequestOptions";
            }
            case 5: {
                w.a0_2 pipeline = (w.a0_2) this.arg1;
                // The completer is stored under pipeline.h, the same lock as case 8 uses with
                // reader.a, so it is published together with other guarded state.
                synchronized (pipeline.h) {
                    pipeline.k = completer;
                    return "CaptureProcessorPipeline-close";
                }
            }
            case 8: {
                w.x0_2 reader = (w.x0_2) this.arg1;
                synchronized (reader.a) {
                    reader.k = completer;
                    return "ProcessingImageReader-close";
                }
            }
            case 10:
                ((x.g) this.arg1).a = completer;
                return "CaptureCompleteFuture";
            case 11: {
                hg0.d_2 future = (hg0.d_2) this.arg1;
                // Links the given future to this completer with a false flag and the executor from
                // yd0.a_2.G().
                b0.f_2.g(false, future, completer, yd0.a_2.G());
                return "nonCancellationPropagating[" + future + "]";
            }
            default:
                ((h0.c_2) this.arg1).a = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public final int e(Object object) {
        l5.n_2 node = (l5.n_2) this.arg1;
        v5.m_2 candidate = (v5.m_2) object;
        Pattern pattern = v5.q_2.a_5;
        // Yields 1 when candidate.c(node) is true, 0 when false, and -1 when the check throws
        // v5.q_2.b_2.
        int result = -1;
        try {
            result = candidate.c(node) ? 1 : 0;
        } catch (v5.q_2.b_2 matchFailure) {
            // a failed check leaves the result at -1
        }
        return result;
    }

    @Override
    public final Object execute() {
        return ((ed0.c_2) this.arg1).d();
    }

    @Override
    public final Object f() {
        return ((ed0.q_2) this.arg1).getWritableDatabase();
    }

    public final float g(float scale) {
        h3.w_2 screen = (h3.w_2) this.arg1;
        int n = h3.w_2.n;
        // The scale is multiplied by the display density. For example, density 2.0 and scale 16
        // give 32.0.
        return screen.l.getDensity() * scale;
    }

    @Override
    public final void h(Bundle bundle) {
        ((kh0.b_2) this.arg1).b.h(bundle);
    }

    @Override
    public final void invoke(Object object) {
        int tag = this.tag;
        Object target = this.arg1;
        switch (tag) {
            case 17: {
                l5.s_2 eventValue = (l5.s_2) target;
                l5.a0_2.c_2 listener = (l5.a0_2.c_2) object;
                int playerConstant = r5.y_2.l0;
                listener.Y(eventValue);
                return;
            }
            case 18: {
                r5.y_2.b_2 child = (r5.y_2.b_2) target;
                ((l5.a0_2.c_2) object).Y(child.this$0.O);
                return;
            }
            case 19: {
                l5.j_2 leaf = (l5.j_2) target;
                ((l5.a0_2.c_2) object).W(leaf);
                return;
            }
            default: {
                l5.j0_2 root = (l5.j0_2) target;
                ((l5.a0_2.c_2) object).c(root);
                return;
            }
        }
    }

    @Override
    public final Object j(we0.j_2 task) {
        int tag = this.tag;
        Object target = this.arg1;
        switch (tag) {
            case 27: {
                boolean enqueued;
                // On success, logs the report, tries to delete its file and returns true even if
                // the delete fails. On failure, logs the task's exception and returns false.
                if (task.m()) {
                    oh0.z_2 report = (oh0.z_2) task.i();
                    l7_2 logger = l7_2.A;
                    logger.j("Crashlytics report successfully enqueued to DataTransport: " + report.c());
                    File file = report.b();
                    if (file.delete()) {
                        logger.j("Deleted report file: " + file.getPath());
                    } else {
                        logger.Y("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.h());
                    enqueued = false;
                }
                return enqueued;
            }
            case 28: {
                CountDownLatch countDownLatch = (CountDownLatch) target;
                ExecutorService executor = oh0.n0_2.a;
                // Counts down whether the task succeeded or failed, so a thread awaiting the latch
                // is released in both cases.
                countDownLatch.countDown();
                return null;
            }
            default: {
                we0.k_2 completionSource = (we0.k_2) target;
                ExecutorService executor = oh0.n0_2.a;
                // Passes the task's result or exception on to the completion source. A failed task
                // with a null exception makes requireNonNull throw NullPointerException before c
                // is called.
                if (task.m()) {
                    completionSource.d(task.i());
                } else {
                    Exception exception = task.h();
                    Objects.requireNonNull(exception);
                    completionSource.c(exception);
                }
                return null;
            }
        }
    }
}
