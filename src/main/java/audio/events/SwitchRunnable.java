/*
 * Bundles a dispatch code with two loosely typed values so one Runnable class can carry many
 * unrelated deferred jobs. These include audio listener calls, future cancellation and chaining,
 * upload progress, text animation, event debouncing, NDK crash forwarding, job completion,
 * one-time provider setup, task completion, transport uploads and metric sampling. run() switches
 * on kind, casts target and argument to the types that branch expects, and does the job on
 * whichever thread calls it. The creator must pair each kind with matching object types, or run()
 * throws a ClassCastException. Kinds with no case of their own, such as 15, fall to the
 * memory-sampling default.
 */
package audio.events;

import android.app.job.JobParameters;
import android.database.SQLException;
import android.text.Layout;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import async.TaskFuture;

import audio.events.AudioEventListener.ListenerHolder;

import call.Call;

import collections.Maps;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import components.Realmojis;

import concurrent.ListenableFuture;

import content.Comments;

import debounce.Debouncer;

import decoder.DecoderCounters;

import events.Event;

import futures.Result;
import futures.SettableFuture;

import info.NetworkInfo;
import info.UserInfo;

import inject.Deferred;
import inject.Provider;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import metrics.FrameCollector;
import app.metrics.MemoryMetricsCollector;

import model.Birthday;

import ndk.CrashReport;
import ndk.NdkCrashReporter;
import ndk.ViewEventReader;

import rum.RumEvent;

import runtime.TransportContext;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import sampling.FrameSample;
import sampling.MemorySample;

import app.sdk.FeatureChannel;
import sdk.InternalLogger;
import app.sdk.SdkCore;

import sender.EventSender;

import tasks.Task;

import talbelio.AnimatedTextState;
import text.TextHost;

import timing.ElapsedTimer;

import transport.Priority;
import transport.Transport;

import tuples.Pair;
import tuples.Triple;

import app.upload2.UploadRequestBody;

/**
 * Runs one of several small tasks on a target and an argument, selected by kind.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 14, 16 and 17 have dedicated cases, and every other
     * value runs the default.
     */
    public final int kind;
    /**
     * Receiver of the selected job; its required type depends on kind, for example a
     * ListenerHolder for kinds 0 and 1.
     */
    public final Object target;
    /**
     * Second input, whose required type also depends on kind, such as the CountDownLatch released
     * by kind 14.
     */
    public final Object argument;

    /**
     * Parameters arrive as target, kind, argument, unlike the field order, so callers must keep
     * the integer in the middle.
     */
    public SwitchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 forward the enabled and disabled audio callbacks to the holder's
                // listener; the holder's Handler is not used here, so the callback runs on the
                // thread calling run().
                ListenerHolder listenerHolder = (ListenerHolder) target;
                DecoderCounters decoderCounters = (DecoderCounters) argument;
                listenerHolder.listener.onAudioEnabled(decoderCounters);
                break;
            }
            case 1: {
                ListenerHolder listenerHolder2 = (ListenerHolder) target;
                Birthday birthday = (Birthday) argument;
                listenerHolder2.listener.onAudioDisabled(birthday);
                break;
            }
            case 2: {
                // Always fails with a NullPointerException.
                throw null;
            }
            case 3: {
                Call call = (Call) target;
                ListenableFuture futureCall = (ListenableFuture) argument;
                // Cancels the future with interruption only when the call's result state is
                // Result.Cancelled; any other state leaves futureCall untouched, and the break and
                // return paths have the same effect.
                if (call.result.state instanceof Result.Cancelled) {
                    futureCall.cancel(true);
                    break;
                } else {
                    return;
                }
            }
            case 4: {
                Task task = (Task) target;
                SettableFuture resultFuture = (SettableFuture) argument;
                Object result = task.state.state;
                // A cancelled task cancels resultFuture; otherwise resultFuture is chained to the
                // future that task.clock.get() returns, so its outcome follows that one.
                if (result instanceof Result.Cancelled) {
                    resultFuture.cancel(true);
                    break;
                } else {
                    resultFuture.setFuture(task.clock.get());
                    return;
                }
            }
            case 5: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                ListenableFuture innerFuture = (ListenableFuture) argument;
                // The check and the write that follow happen inside one synchronized block on
                // worker.B, so other code locking the same object cannot run between them.
                synchronized (worker.B) {
                    // When C is true, D is set to a newly built b_2 and innerFuture is ignored;
                    // otherwise D follows innerFuture.
                    if (worker.C) {
                        SettableFuture<androidx.work.c_2.a_2> future = worker.D;
                        future.set(new androidx.work.c_2.a_2.b_2());
                    } else {
                        worker.D.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 6: {
                UploadRequestBody body = (UploadRequestBody) target;
                UploadRequestBody.ProgressSink sink = (UploadRequestBody.ProgressSink) argument;
                // Publishes a new Progress snapshot from the sink's bytesWritten and totalLength
                // each time this runs, for example 4096 of 16384 bytes.
                body.progress.setValue(new UploadRequestBody.Progress(sink.bytesWritten, sink.totalLength));
                return;
            }
            case 7: {
                AnimatedTextState state = (AnimatedTextState) target;
                CharSequence text = (CharSequence) argument;
                // Any Throwable from layout access or the animation is printed and swallowed, so a
                // failure here never propagates out of run().
                try {
                    TextHost _textView = state.textView;
                    // With no text view attached, the new text is dropped without effect.
                    if (_textView != null) {
                        Layout layout = _textView.getLayout();
                        // lineOffset is refreshed from the left edge of the current layout's first
                        // line before setTextWithAnimation is called.
                        state.lineOffset = layout.getLineLeft(0);
                        state.setTextWithAnimation(_textView, text);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                Debouncer debouncer = (Debouncer) target;
                RumEvent event = (RumEvent) argument;
                // The event is merged into the aggregator under that object's lock, so concurrent
                // adds cannot interleave; the flush is posted only after the lock is released.
                synchronized (debouncer.aggregator) {
                    debouncer.aggregator.add(event, debouncer.config);
                }
                // Every event posts flushRunnable with a Debouncer.DELAY_MS delay; nothing in this
                // case removes an earlier pending post.
                debouncer.handler.postDelayed(debouncer.flushRunnable, Debouncer.DELAY_MS);
                return;
            }
            case 9: {
                NdkCrashReporter reporter = (NdkCrashReporter) target;
                SdkCore sdkCore = (SdkCore) argument;
                // The pending strings are read once into locals, and each optional one is
                // deserialized only when non-null. Nothing is reported unless both the crash
                // string and its deserialized CrashReport are non-null.
                String viewEvent = reporter.pendingViewEvent;
                String userInfo = reporter.pendingUserInfo;
                String crash = reporter.pendingCrash;
                String networkInfo = reporter.pendingNetworkInfo;
                if (crash != null) {
                    CrashReport crashReport = reporter.crashReports.deserialize(crash);
                    Comments lastReport = viewEvent != null ? reporter.viewEvents.deserialize(viewEvent) : null;
                    UserInfo lastUserInfo = userInfo != null ? reporter.userInfos.deserialize(userInfo) : null;
                    NetworkInfo lastNetworkInfo = networkInfo != null ? reporter.networkInfos.deserialize(networkInfo) : null;
                    if (crashReport != null) {
                        String signalName = crashReport.signalName;
                        // Builds the message with Locale.US; for example, signal SIGSEGV yields
                        // "NDK crash detected with signal: SIGSEGV".
                        String format = String.format(Locale.US, "NDK crash detected with signal: %s", Arrays.copyOf(new Object[]{signalName}, 1));
                        Map attributes;
                        // Without a last view event, the RUM feature is not contacted and the log
                        // attributes carry only the stack trace.
                        if (lastReport != null) {
                            Triple<String, String, String> ids;
                            // Reading the three IDs may throw; a failure is logged for maintainers
                            // and treated as all three being missing.
                            try {
                                ViewEventReader reader = new ViewEventReader(lastReport);
                                ids = new Triple<>((String) reader.invoke("application"), (String) reader.invoke("session"), (String) reader.invoke("view"));
                            } catch (Exception e) {
                                reporter.logger.log(InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER, "Cannot read application, session, view IDs data from view event.", e);
                                ids = new Triple<>(null, null, null);
                            }
                            String applicationId = ids.first;
                            String sessionId = ids.second;
                            String viewId = ids.third;
                            // View context is attached only when all three IDs are present. A
                            // single missing ID, such as a null session, drops all three and keeps
                            // just error.stack.
                            if (applicationId == null || sessionId == null || viewId == null) {
                                attributes = androidx.emoji2.text.i_2.n(new Pair<>("error.stack", crashReport.stacktrace));
                            } else {
                                attributes = Maps.mapOf(new Pair<>("session_id", sessionId), new Pair<>("application_id", applicationId), new Pair<>("view.id", viewId), new Pair<>("error.stack", crashReport.stacktrace));
                            }
                            // The RUM message includes the raw deserialized view event; if no rum
                            // feature is registered, an INFO entry goes to the user log instead.
                            FeatureChannel rumChannel = sdkCore.getFeature("rum");
                            if (rumChannel != null) {
                                rumChannel.send(Maps.mapOf(new Pair<>("type", "ndk_crash"), new Pair<>("timestamp", Long.valueOf(crashReport.timestamp)), new Pair<>("signalName", signalName), new Pair<>("stacktrace", crashReport.stacktrace), new Pair<>("message", format), new Pair<>("lastViewEvent", lastReport)));
                            } else {
                                reporter.logger.log(InternalLogger.Level.INFO, InternalLogger.Target.USER, "RUM feature is not registered, won't report NDK crash info as RUM error.", null);
                            }
                        } else {
                            attributes = androidx.emoji2.text.i_2.n(new Pair<>("error.stack", crashReport.stacktrace));
                        }
                        // The log entry is sent whenever a CrashReport was read, with or without a
                        // view event, and carries the optional network and user info, which may be
                        // null.
                        FeatureChannel logsChannel = sdkCore.getFeature("logs");
                        if (logsChannel != null) {
                            logsChannel.send(Maps.mapOf(new Pair<>("loggerName", "ndk_crash"), new Pair<>("type", "ndk_crash"), new Pair<>("message", format), new Pair<>("attributes", attributes), new Pair<>("timestamp", Long.valueOf(crashReport.timestamp)), new Pair<>("networkInfo", lastNetworkInfo), new Pair<>("userInfo", lastUserInfo)));
                        } else {
                            reporter.logger.log(InternalLogger.Level.INFO, InternalLogger.Target.USER, "Logs feature is not registered, won't report NDK crash info as log.", null);
                        }
                    }
                }
                // The pending fields are cleared on every path through this case, including when
                // nothing was sent, so the same crash data is not processed again.
                reporter.pendingCrash = null;
                reporter.pendingNetworkInfo = null;
                reporter.pendingViewEvent = null;
                reporter.pendingUserInfo = null;
                return;
            }
            case 10: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                // Passing false to jobFinished tells the JobScheduler the job is complete and
                // should not be rescheduled.
                service.jobFinished(jobParameters, false);
                return;
            }
            case 11: {
                Realmojis deferredComponentProvider = (Realmojis) target;
                Provider provider = (Provider) argument;
                // A second call throws, because the Realmojis.UNSET sentinel marks a provider that
                // is not yet set; this check runs before the lock is taken.
                if (deferredComponentProvider.provider != Realmojis.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.Handler handler;
                // The pending handler is taken and cleared and the provider is stored in one
                // synchronized step; the handler is then invoked outside the lock with the new
                // provider.
                synchronized (deferredComponentProvider) {
                    handler = deferredComponentProvider.pendingHandler;
                    deferredComponentProvider.pendingHandler = null;
                    deferredComponentProvider.provider = provider;
                }
                handler.handle(provider);
                return;
            }
            case 12: {
                Callable callable = (Callable) target;
                TaskFuture.Completion completion = (TaskFuture.Completion) argument;
                try {
                    // The callable's result completes the owner, and an Exception from call()
                    // fails it instead; an Error is not caught and propagates out of run().
                    Object result = callable.call();
                    ((TaskFuture.CompletionImpl) completion).owner.complete(result);
                    return;
                } catch (Exception e2) {
                    ((TaskFuture.CompletionImpl) completion).owner.fail(e2);
                    return;
                }
            }
            case 13: {
                Runnable runnable = (Runnable) target;
                TaskFuture.Completion completion2 = (TaskFuture.Completion) argument;
                try {
                    // Same pattern for a Runnable, except the owner is completed with null on
                    // success.
                    runnable.run();
                    ((TaskFuture.CompletionImpl) completion2).owner.complete(null);
                    return;
                } catch (Exception e3) {
                    ((TaskFuture.CompletionImpl) completion2).owner.fail(e3);
                    return;
                }
            }
            case 14: {
                EventSender sender = (EventSender) target;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    // Requests an upload at HIGHEST priority through the shared TransportRuntime;
                    // only an SQLException is swallowed.
                    Transport<Event> transport = sender.transport;
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof TransportImpl) {
                        TransportContext context = ((TransportImpl) transport).context.withPriority(priority);
                        TransportRuntime.getInstance().uploader.upload(context, 1);
                    } else {
                        // This exception is not an SQLException, so it escapes run() before the
                        // latch is counted down.
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }
                } catch (SQLException unused) {
                }
                // Reached after a completed upload call or a swallowed SQLException, releasing any
                // thread waiting on the latch.
                latch.countDown();
                return;
            }
            case 16: {
                // Always fails with a NullPointerException.
                throw null;
            }
            case 17: {
                FrameCollector frameCollector = (FrameCollector) target;
                ElapsedTimer timer = (ElapsedTimer) argument;
                FrameSample sample = frameCollector.collect(timer);
                // A null sample means nothing was collected and the list stays unchanged;
                // otherwise the sample is appended to samples.
                if (sample != null) {
                    frameCollector.samples.add(sample);
                }
                return;
            }
            default: {
                // Reached for kind 15, any kind above 17 and any negative kind; the target must be
                // a MemoryMetricsCollector, and the sample is kept only when non-null.
                MemoryMetricsCollector memoryCollector = (MemoryMetricsCollector) target;
                ElapsedTimer timer2 = (ElapsedTimer) argument;
                MemorySample sample2 = memoryCollector.collect(timer2);
                if (sample2 != null) {
                    memoryCollector.samples.add(sample2);
                }
                return;
            }
        }
    }
}
