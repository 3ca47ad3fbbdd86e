/*
 * A Runnable that runs one of many unrelated jobs, chosen by the integer in w, against the object
 * in x. Both fields are fixed when the object is built, so an instance always runs the same job.
 * Most jobs cast x and call one or two of its methods. The longer jobs do three things: recreate
 * an Activity through reflection below API 28; look up, constraint-check and start a delegate
 * worker, then settle its result future; and load NDK crash files into a crash handler before
 * cleaning up.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.s1_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import c8.WorkManager;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.lang.reflect.Method;

import callback.Callbacks;
import callback.Dispatcher;
import callback.Registry;
import callback.Session;
import callback.Tracker;

import actions.Task;
import capture.DeferredTask;
import capture.Device;
import capture.SurfaceEntry;
import compat.ActivityHelper;
import compat.CaptureTask;
import compat.Location2;
import compat.UnregisterTask;
import config.Configuration;
import constraints.Trackers;
import diagnostics.InternalLogger;
import events.Event;
import executors.TaskExecutor;
import features.FeatureFlags;
import futures.ListenableTask;
import futures.SettableTask;
import holder.Handle;
import imaging.PendingRequest;
import intrinsics.Intrinsics;
import invalidation.InvalidationClient;
import invalidation.InvalidationService;
import invalidation.InvalidationTracker;
import invalidation.Request;
import logging.Logger;
import model.WorkSpec;
import model.WorkSpecDao;
import monitor.ConfigurableMonitor;
import monitor.EventMonitor;
import ndk.CrashReportHandler;
import pipeline.Releasable;
import playback.Controller;
import registry.GlobalRegistry;
import registry.Monitor;
import replay.Recorder;
import requests.Completion;
import requests.Listener;
import requests.RequestQueue;
import runnables.DelegateTask;
import screens.Navigator;
import screens.Screen;
import storage.ByteReader;
import storage.FileUtils;
import storage.Filters;
import tasks.CountdownTask;
import text.Charsets;
import tracking.ConstraintsTracker;
import workers.ConstraintTags;

/**
 * Runs one of several small tasks, selected by {@code w}, against the object {@code x}.
 */
public final class i_2 implements Runnable {
    /**
     * Set once in the constructor. run() switches on it: values 0 through 28 each have a case, and
     * every other value, negatives included, takes the default Recorder branch.
     */
    public final int w;
    /**
     * Not checked here. Each branch that uses it casts it to its own type, so pairing an id with a
     * target of another type fails with ClassCastException only when run() executes.
     */
    public final Object x;

    public i_2(int taskId, Object target) {
        this.w = taskId;
        this.x = target;
    }

    /**
     * Every case ends in its own return or throw, so no case falls through into the next. A job's
     * effect is seen only through what it changes on its target.
     */
    @Override public final void run() {
        switch (this.w) {
            case 0:
                l_2.a((l_2)x);
                return;
            case 1:
                ((Toolbar)x).l();
                return;
            case 2:
                ((s1_2)x).a();
                throw null;
            case 3:
                Dispatcher dispatcher = (Dispatcher)x;
                // The dispatcher gets the id of its own current request, so a null request field
                // makes the field read throw before dispatch is reached.
                dispatcher.dispatch(dispatcher.request.id);
                return;
            case 4:
                ((DeferredTask)x).execute();
                return;
            case 5:
                ((Callbacks.Retry)x).attempt();
                return;
            case 6:
                SurfaceEntry surfaceEntry = (SurfaceEntry)x;
                // The entry itself is not changed; this removes it from the static listener
                // collection held by Registry.
                Registry.listeners.remove(surfaceEntry);
                return;
            case 7:
                Tracker tracker = (Tracker)x;
                // The tracker passes itself as the argument to its own complete method.
                tracker.complete(tracker);
                return;
            case 8:
                ((HandlerThread)x).quitSafely();
                return;
            case 9:
                ((PendingRequest)x).future.cancel(true);
                return;
            case 10:
                ((Surface)x).release();
                return;
            case 11:
                ((Releasable)x).release();
                return;
            case 12:
                Session.DeviceListener deviceListener = (Session.DeviceListener)(Device.Listener)x;
                // The release runs only while the owning session's state field equals 2; in any
                // other state this branch does nothing.
                if (deviceListener.this$0.state == 2) {
                    deviceListener.this$0.release(false);
                }
                return;
            case 13:
                ((Handle)x).getClass();
                return;
            case 14:
                Activity activity = (Activity)x;
                int helperFlags = ActivityHelper.flags;
                // A finishing activity is left alone. Otherwise each path below ends by
                // relaunching the activity in some form.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    // From API 28 the plain recreate is used, and no reflective handle in
                    // Location2 is read.
                    if (sdkInt >= 28) {
                        Class<?> threadClass = Location2.threadClass;
                        activity.recreate();
                        return;
                    }
                    Class<?> legacyThreadClass = Location2.threadClass;
                    // On API 26 and 27 the reflective relaunch method must exist. On every level
                    // below 28, at least one of the two stop handles must also exist.
                    boolean isOreo = sdkInt == 26 || sdkInt == 27;
                    Method relaunchMethod = Location2.relaunchMethod;
                    // Without the needed reflective handles the activity is simply recreated below.
                    if (!(isOreo && relaunchMethod == null) && !(Location2.stopMethod == null && Location2.legacyStopMethod == null)) {
                        try {
                            // The token and the main-thread object are both read reflectively. If
                            // either is null, or any reflective step throws, recreated stays false
                            // and the plain recreate at the end runs instead.
                            Object token = Location2.tokenField.get(activity);
                            if (token != null) {
                                Object mainThread = Location2.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered before the relaunch starts, so
                                    // they are in place while it runs. The CaptureTask posted to
                                    // the main handler receives them together with the token.
                                    Location2.ActivityCallbacks activityCallbacks = new Location2.ActivityCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(activityCallbacks);
                                    Handler handler = Location2.mainHandler;
                                    handler.post(new CaptureTask(activityCallbacks, token));
                                    boolean relaunchDirectly = sdkInt == 26 || sdkInt == 27;
                                    try {
                                        if (relaunchDirectly) {
                                            // On API 26 and 27 the relaunch goes through the
                                            // reflective method on the main-thread object, using
                                            // the token and fixed null, zero and false arguments,
                                            // instead of recreate().
                                            relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in finally, so unregistration is queued even if
                                        // the relaunch throws. It goes to the same handler as the
                                        // CaptureTask and is queued after it.
                                        handler.post(new UnregisterTask(application, activityCallbacks));
                                    }
                                    // Reached only when the relaunch returned normally. An
                                    // exception skips this line, is swallowed by the catch, and
                                    // leaves the fallback recreate to run.
                                    recreated = true;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                ((androidx.emoji2.text.l_2.b_2)x).c();
                return;
            case 16:
                Controller controller = (Controller)x;
                int controllerMode = Controller.Config.mode;
                controller.update();
                return;
            case 17:
                RequestQueue.Entry entry = (RequestQueue.Entry)x;
                // The finished flag stops a second delivery. The first run notifies the listener,
                // removes the entry from its queue's pending collection and sets the flag, so
                // later runs of the same entry do nothing. A null listener still gets the entry
                // removed and marked finished.
                if (!entry.finished) {
                    Listener listener = entry.listener;
                    if (listener != null) {
                        listener.onResult(entry.value);
                    }
                    entry.this$0.pending.remove(entry);
                    entry.finished = true;
                    return;
                }
                return;
            case 18:
                ((Completion)x).complete(null);
                return;
            case 19:
                CountdownTask countdownTask = (CountdownTask)x;
                // The decrement, the zero test and finish all happen under the task's lock, and a
                // cancelled task is never decremented. Example: with remaining at 2, the second
                // run brings it to 0 and calls finish; a third run brings it to -1 and records an
                // IllegalStateException instead of finishing again.
                synchronized (countdownTask.lock) {
                    if (!countdownTask.cancelled) {
                        long remaining = countdownTask.remaining - 1;
                        countdownTask.remaining = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException failure = new IllegalStateException();
                                // This re-enters the lock already held by the outer block; Java
                                // monitors are reentrant, so it cannot block against it.
                                synchronized (countdownTask.lock) {
                                    countdownTask.failure = failure;
                                }
                                return;
                            }
                            countdownTask.finish();
                        }
                    }
                }
                return;
            case 20:
                Screen screen = (Screen)x;
                // A destroyed screen is skipped. Otherwise getClass null-checks the host, so a
                // missing host fails before attach is called.
                if (!screen.destroyed) {
                    Navigator.Host host = screen.host;
                    host.getClass();
                    host.attach(screen);
                    return;
                }
                return;
            case 21:
                androidx.profileinstaller.c_2.b((Context)x, new TaskExecutor(3), androidx.profileinstaller.c_2.a, false);
                return;
            case 22:
                // k_2.c throws ClassCastException for any non-null argument, so only a null x gets
                // past this call.
                k_2.c(x);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 23:
                InvalidationClient client = (InvalidationClient)x;
                Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    // With no bound service, nothing is registered and the branch returns quietly.
                    InvalidationService service = client.service;
                    if (service != null) {
                        // The id returned by the service is stored on the client before the
                        // observer is added to the tracker. A null observer is reported as an
                        // uninitialized property named observer.
                        client.clientId = service.registerCallback(client.callback, client.name);
                        InvalidationTracker invalidationTracker = client.tracker;
                        InvalidationTracker.Observer observer = client.observer;
                        if (observer != null) {
                            invalidationTracker.addObserver(observer);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                    }
                    return;
                } catch (RemoteException e) {
                    // A RemoteException from registerCallback is logged as a warning and
                    // swallowed. The client id is then not updated and the observer is not added.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 24:
                Intrinsics.checkNotNullParameter((Request)x, "this$0");
                throw null;
            case 25:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker)x;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // A result future that is already cancelled ends the job before any name lookup or
                // delegate creation.
                if (worker.D.value instanceof ListenableTask.Cancelled) {
                    return;
                }
                // The delegate's class name is read from the worker's input data under this key. A
                // value that is not a String is treated the same as a missing one.
                Object className = worker.x.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String workerClassName = className instanceof String ? (String)className : null;
                Logger logger = Logger.get();
                Intrinsics.checkNotNullExpressionValue(logger, "get()");
                // A null name and an empty name are both rejected: each is logged at error level
                // and the future is set to the a_3 result.
                boolean noClassName = workerClassName == null || workerClassName.length() == 0;
                String tag = ConstraintTags.TAG;
                if (noClassName) {
                    logger.error(tag, "No worker to delegate to.");
                    SettableTask<androidx.work.c_2.a_2> noNameFuture = worker.D;
                    Intrinsics.checkNotNullExpressionValue(noNameFuture, "future");
                    noNameFuture.set(new androidx.work.c_2.a_2.a_3());
                    return;
                }
                // A null delegate is logged only at debug level, unlike the missing-name case,
                // before the a_3 result is set.
                worker.E = worker.x.f.d(worker.w, workerClassName, worker.A);
                if (worker.E == null) {
                    logger.debug(tag, "No worker to delegate to.");
                    SettableTask<androidx.work.c_2.a_2> noDelegateFuture = worker.D;
                    Intrinsics.checkNotNullExpressionValue(noDelegateFuture, "future");
                    noDelegateFuture.set(new androidx.work.c_2.a_2.a_3());
                    return;
                }
                WorkManager workManager = WorkManager.getInstance(worker.w);
                Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(applicationContext)");
                WorkSpecDao workSpecDao = workManager.database.workSpecDao();
                String workId = worker.x.a.toString();
                Intrinsics.checkNotNullExpressionValue(workId, "id.toString()");
                // The WorkSpec is looked up by this worker's id string. If no spec is found, the
                // future gets a_3 without any constraint check.
                WorkSpec workSpec = workSpecDao.getWorkSpec(workId);
                if (workSpec == null) {
                    SettableTask<androidx.work.c_2.a_2> noSpecFuture = worker.D;
                    Intrinsics.checkNotNullExpressionValue(noSpecFuture, "future");
                    noSpecFuture.set(new androidx.work.c_2.a_2.a_3());
                    return;
                }
                Trackers trackers = workManager.trackers;
                Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                // A ConstraintsTracker built over the WorkManager trackers, with the worker as its
                // second argument, is given just this one spec and then asked whether that spec's
                // constraints are met.
                ConstraintsTracker constraintsTracker = new ConstraintsTracker(trackers, worker);
                constraintsTracker.track((Iterable)CollectionsKt.listOf(workSpec));
                String currentWorkId = worker.x.a.toString();
                Intrinsics.checkNotNullExpressionValue(currentWorkId, "id.toString()");
                if (constraintsTracker.constraintsMet(currentWorkId)) {
                    logger.debug(tag, "Constraints met for delegate " + workerClassName);
                    try {
                        androidx.work.c_2 delegate = worker.E;
                        Intrinsics.checkNotNull(delegate);
                        ListenableTask<androidx.work.c_2.a_2> startWork = delegate.c();
                        Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                        // A DelegateTask of kind 5 is attached to the delegate's future, running
                        // on the executor taken from the worker's parameters. This path returns
                        // without setting the worker's own future.
                        startWork.addListener(new DelegateTask(worker, 5, startWork), worker.x.d);
                        return;
                    } catch (Throwable throwable) {
                        String message = j_2.d("Delegated worker ", workerClassName, " threw exception in startWork.");
                        // The stack trace is written only when the logger's minimum level is 3 or
                        // lower. The cast assumes Logger.get() returned a Logger.Default.
                        if (((Logger.Default)logger).minLevel <= 3) {
                            Log.d(tag, message, throwable);
                        }
                        // Under the worker's lock the flag decides the outcome: true logs that
                        // constraints were unmet and sets b_2, false sets a_3.
                        synchronized (worker.B) {
                            if (worker.C) {
                                logger.debug(tag, "Constraints were unmet, Retrying.");
                                SettableTask<androidx.work.c_2.a_2> retryFuture = worker.D;
                                Intrinsics.checkNotNullExpressionValue(retryFuture, "future");
                                retryFuture.set(new androidx.work.c_2.a_2.b_2());
                            } else {
                                SettableTask<androidx.work.c_2.a_2> failedFuture = worker.D;
                                Intrinsics.checkNotNullExpressionValue(failedFuture, "future");
                                failedFuture.set(new androidx.work.c_2.a_2.a_3());
                            }
                            return;
                        }
                    }
                }
                // Reached only when constraintsMet returned false. The future gets the b_2 result,
                // the same one used for the retry case in the catch block.
                logger.debug(tag, "Constraints not met for delegate " + workerClassName + ". Requesting retry.");
                SettableTask<androidx.work.c_2.a_2> notMetFuture = worker.D;
                Intrinsics.checkNotNullExpressionValue(notMetFuture, "future");
                notMetFuture.set(new androidx.work.c_2.a_2.b_2());
                return;
            case 26:
                EventMonitor eventMonitor = (EventMonitor)x;
                int monitorCounter = EventMonitor.counter;
                Intrinsics.checkNotNullParameter(eventMonitor, "this$0");
                // Passes one Event.Signal built with 0 to the monitor's event handler.
                eventMonitor.handleEvent(new Event.Signal(0));
                return;
            case 27:
                CrashReportHandler crashHandler = (CrashReportHandler)x;
                Intrinsics.checkNotNullParameter(crashHandler, "this$0");
                File crashDirectory = crashHandler.crashDirectory;
                // A missing crash directory returns before the try, so cleanup does not run in
                // that case.
                if (!FileUtils.exists(crashDirectory)) {
                    return;
                }
                try {
                    try {
                        // A null listing is skipped without error. Files whose names are not among
                        // the four handled ones fall out of the switch unread.
                        File[] files = FileUtils.listFiles(crashDirectory, null, Filters.DEFAULT);
                        if (files != null) {
                            for (File file : files) {
                                String name = file.getName();
                                if (name != null) {
                                    // The hash code selects a candidate branch, and the equals
                                    // test inside it rejects any other name that happens to share
                                    // the hash.
                                    switch (name.hashCode()) {
                                        case -528983909:
                                            if (!name.equals("network_information")) {
                                                break;
                                            }
                                            ByteReader networkReader = crashHandler.reader;
                                            byte[] networkBytes = networkReader.readBytes(file);
                                            // An empty file is stored as null rather than as an
                                            // empty string; otherwise the bytes are decoded with
                                            // Charsets.DEFAULT. User information below follows the
                                            // same rule.
                                            crashHandler.networkInformation = networkBytes.length == 0 ? null : new String(networkBytes, Charsets.DEFAULT);
                                            break;
                                        case 75377097:
                                            if (!name.equals("last_view_event")) {
                                                break;
                                            }
                                            // The last view event is parsed by a static helper
                                            // using the handler's own event reader.
                                            crashHandler.lastViewEvent = CrashReportHandler.readLastViewEvent(file, crashHandler.eventReader);
                                            break;
                                        case 408381112:
                                            if (!name.equals("user_information")) {
                                                break;
                                            }
                                            ByteReader userReader = crashHandler.reader;
                                            byte[] userBytes = userReader.readBytes(file);
                                            crashHandler.userInformation = userBytes.length == 0 ? null : new String(userBytes, Charsets.DEFAULT);
                                            break;
                                        case 1847397036:
                                            if (!name.equals("crash_log")) {
                                                break;
                                            }
                                            // The crash log is read as text through FileUtils,
                                            // without the empty-to-null rule used for the
                                            // byte-read files.
                                            crashHandler.crashLog = FileUtils.readText(file);
                                            break;
                                    }
                                }
                            }
                        }
                    } catch (SecurityException securityException) {
                        // A SecurityException from listing or reading is logged at ERROR for both
                        // the maintainer and telemetry targets and is not rethrown. Other
                        // exceptions propagate, but only after the finally block.
                        crashHandler.logger.log(InternalLogger.Level.ERROR, CollectionsKt.listOf(new InternalLogger.Target[]{InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY}), "Error while trying to read the NDK crash directory", securityException);
                    }
                    return;
                } finally {
                    // Runs whenever the directory existed: after a clean read, after a logged
                    // SecurityException, or while another exception is propagating.
                    crashHandler.cleanup();
                }
            case 28:
                Configuration configuration = (Configuration)x;
                int featureLevel = FeatureFlags.level;
                Intrinsics.checkNotNullParameter(configuration, "$configuration");
                Monitor currentMonitor = GlobalRegistry.monitor;
                // Only a ConfigurableMonitor receives the configuration. Any other registered
                // monitor, or none at all, makes this a no-op.
                ConfigurableMonitor configurableMonitor = currentMonitor instanceof ConfigurableMonitor ? (ConfigurableMonitor)currentMonitor : null;
                if (configurableMonitor != null) {
                    configurableMonitor.configure(configuration);
                    return;
                }
                return;
            default:
                Recorder recorder = (Recorder)x;
                recorder.getClass();
                // Every id without its own case lands here. getClass null-checks the recorder,
                // then a Task of kind 24 wrapping it is handed to the recorder's executor rather
                // than run on this thread.
                recorder.executor.execute(new Task(24, recorder));
                return;
        }
    }
}
