/*
 * Packs two untyped slots, first and second, behind an integer type code that fixes what each slot
 * holds. Each constructor sets type and fills the slots to match. Each method then casts the slots
 * to the layout it expects, so calling a method on a holder built for another layout fails with a
 * cast error. Only drain, e, h and cancelPending branch on type; the other methods assume a single
 * layout. acquireLock builds a type 20 holder from a locked file channel, and releaseLock undoes
 * it.
 */
package app.node

import adapters.CallbackAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import api.Api
import authcredentials.PendingCredential
import authstatus.StatusParser
import checks.Preconditions
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.a4_2
import com.google.android.gms.internal.firebase_auth_api.af_2
import com.google.android.gms.internal.firebase_auth_api.bg_2
import com.google.android.gms.internal.firebase_auth_api.kf_2
import com.google.android.gms.internal.firebase_auth_api.l7_2
import com.google.android.gms.internal.firebase_auth_api.lf_2
import com.google.android.gms.internal.firebase_auth_api.z3_2
import com.google.android.gms.internal.firebase_auth_api.zg_2
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w3
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.location.LocationRequest
import contacts.Contact
import contacts.ContactColumn
import app.di4.DiContainer
import gestures.GestureTracker
import interactions.Reporters
import locationapi.CurrentLocationParams
import locationapi.LocationFeatures
import locationclient.CompletionListener
import locationclient.CurrentLocationCallback
import locationclient.ListenerEntry
import locationclient.LocationApi
import locationclient.LocationClient
import locationclient.LocationListener
import locationclient.LocationRequestInternal
import locationclient.LocationService
import locationclient.RegistrationCallback
import locationclient.RegistrationRequest
import locationclient.StatusCallback
import locationclient.UpdateRequest
import messaging.MessengerCompat
import monitoring.Components
import monitoring.PendingTask
import monitoring.SessionMonitor
import org.json.JSONException
import org.json.JSONObject
import pairs.HandlerPair
import reflection.NamedProperty
import remote.ListenerHolder
import remote.RemoteCall
import scopes.Scope
import tasks.Task
import tasks.TaskExecutors
import tasks.TaskSource
import tasksupport.DispatchTask
import text.Strings
import touch.TouchDetector
import vectors.ObjectVector
import java.io.ByteArrayOutputStream
import java.io.CharConversionException
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import com.google.crypto.tink.subtle.Hex

/**
 * Holds two values whose meaning depends on [type].
 */
class MultiTypeHolder : bg_2, kf_2, RemoteCall, a0_2 {

    /**
     * Layout selector read by the branching methods; the constructors below set it, for example 6
     * for touch tracking, 12 for a refresh-token grant, 14 for a listener registration, 18 for a
     * keyset store and 20 for a file lock.
     */
    @JvmField
    var type: Int = 0
    /**
     * First slot; its runtime class depends on type and is cast without checks by every method.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second slot; for types 7 and 8 exactly one of first and second is non-null, and that is how
     * the two variants are told apart.
     */
    @JvmField
    var second: Any? = null

    /**
     * Creates the detector from the same tracker and delegates to the type 6 constructor, so both
     * slots refer to one tracker.
     */
    constructor(context: Context, tracker: GestureTracker) : this(tracker, TouchDetector(context, tracker))

    /**
     * Type 7: wraps the binder by its interface descriptor, storing a Messenger in first or a
     * MessengerCompat in second; any other descriptor is logged and rejected with RemoteException,
     * leaving no half-built holder.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        type = 7
        val interfaceDescriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == interfaceDescriptor) {
            this.first = Messenger(binder)
            this.second = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                // A null descriptor becomes the text "null" here through Kotlin's nullable
                // toString.
                val i = interfaceDescriptor.toString()
                Log.w("MessengerIpcClient", if (i.isNotEmpty()) "Invalid interface descriptor: ".plus(i) else "Invalid interface descriptor: ")
                throw RemoteException()
            }
            this.second = MessengerCompat(binder)
            this.first = null
        }
    }

    /**
     * Type 8 with the value in first; the a4_2 variant below uses second instead.
     */
    constructor(value: z3_2) {
        type = 8
        first = value
        second = null
    }

    constructor(value: a4_2) {
        type = 8
        first = null
        second = value
    }

    /**
     * The two generic constructors differ only in parameter order; Kotlin picks one by where the
     * Int argument sits, so MultiTypeHolder(channel, lock, 20) in acquireLock uses the next one
     * and gives first = channel, second = lock, type = 20.
     */
    constructor(second: Any?, type: Int, first: Any?) {
        this.type = type
        this.second = second
        this.first = first
    }

    constructor(first: Any?, second: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Type 14: the registration handed to the location service in requestLocation; cancelPending
     * completes the task source.
     */
    constructor(holder: ListenerHolder<*>, taskSource: TaskSource<*>) {
        type = 14
        first = holder
        second = taskSource
    }

    /**
     * Type 17: first stays null until something stores a PendingTask there, which cancelPending
     * reads as optional.
     */
    constructor(monitor: SessionMonitor) {
        type = 17
        second = monitor
    }

    /**
     * Type 5: getValue returns second only when the contact has this column.
     */
    constructor(column: ContactColumn, value: Any?) {
        type = 5
        first = column
        second = value
    }

    constructor(container: DiContainer) {
        type = 21
        first = container
        second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Type 12: first is the fixed grant-type text and second the token, and R0 serializes both;
     * the token is checked by Preconditions.checkNotEmpty before it is stored.
     */
    constructor(refreshToken: String) {
        type = 12
        first = "refresh_token"
        Preconditions.checkNotEmpty(refreshToken)
        second = refreshToken
    }

    constructor(tracker: GestureTracker, detector: TouchDetector) {
        type = 6
        first = tracker
        second = detector
    }

    /**
     * Type 0: drain clears the vector and then invokes second as a no-argument function.
     */
    constructor(vector: ObjectVector<*>, callback: PendingCallback) {
        type = 0
        first = vector
        second = callback
    }

    /**
     * Builds slot contents from the code alone: 2 gets a map, 3 leaves both slots null, 4 a byte
     * stream, 15 a message dispatcher, 19 two counters, and any other code a 16-slot reference
     * vector paired with a ReferenceQueue for drainReferences.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> {
                first = HashMap<Any, Any>()
            }
            3 -> {
            }
            4 -> {
                // DataOutputStream writes into the 512-byte-initial buffer held in first, so
                // everything written through second can be read back from first.
                first = ByteArrayOutputStream(512)
                second = DataOutputStream(first as ByteArrayOutputStream)
            }
            15 -> {
                // first must hold the map before the registerMapping calls, which write into it;
                // second is the fallback handler resolveMessage uses for unknown names.
                first = HashMap<Any, Any>()
                second = w_2(3)
                registerMapping(com.google.android.gms.internal.measurement.u_2(0))
                registerMapping(com.google.android.gms.internal.measurement.u_2(1))
                registerMapping(w_2(0))
                registerMapping(w_2(1))
                registerMapping(w_2(2))
                registerMapping(com.google.android.gms.internal.measurement.u_2(2))
                registerMapping(com.google.android.gms.internal.measurement.u_2(3))
            }
            19 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            else -> {
                first = ObjectVector(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
        }
    }

    /**
     * Type 18: mode 0 is private mode, and the preferences come from the application context;
     * second is the key readKeyset looks up.
     */
    constructor(context: Context, key: String, name: String) {
        type = 18
        second = key
        first = context.applicationContext.getSharedPreferences(name, 0)
    }

    @Throws(JSONException::class)
    override fun R0(): String {
        val jSONObject = JSONObject()
        jSONObject.put("grantType", first as String)
        jSONObject.put("refreshToken", second as String)
        return jSONObject.toString()
    }

    /**
     * Puts value under the key held in second into the result of copy(), not into first itself,
     * and returns that result.
     */
    override fun a(value: o_2): Scope {
        val copy = (first as Scope).copy()
        copy.put(second as String, value)
        return copy
    }

    /**
     * Type 0 clears the vector and fires the callback; every other type just drops both slot
     * references.
     */
    fun drain() {
        when (type) {
            0 -> {
                (this.first as ObjectVector<*>).clear()
                (this.second as Function0<*>).invoke()
            }
            else -> {
                first = null
                second = null
            }
        }
    }

    /**
     * Polls until the queue is empty, removing each reference the queue hands back from the
     * vector, so only references registered with this queue are removed.
     */
    fun drainReferences() {
        var ref: Reference<out Any?>?
        while (true) {
            ref = (this.second as ReferenceQueue<*>).poll()
            if (ref == null) break
            @Suppress("UNCHECKED_CAST")
            (this.first as ObjectVector<Any?>).remove(ref)
        }
    }

    /**
     * Type 9 passes a Bearer token to the CallbackAdapter in second. Type 10 first checks response
     * field A: if it is present, it reports a failure Status with code 17025 and a
     * PendingCredential; if not, it passes the token tagged "phone". All other types handle a user
     * response.
     */
    override fun e(response: lf_2) {
        when (type) {
            9 -> {
                val tokenResponse = response as com.google.android.gms.internal.firebase_auth_api.z_2
                val token = zg_2(tokenResponse.y, tokenResponse.x, tokenResponse.w, "Bearer")
                CallbackAdapter.handleTokenResponse(second as CallbackAdapter, first as af_2, this, token, tokenResponse.z, null)
            }
            10 -> {
                val tokenResponse = response as com.google.android.gms.internal.firebase_auth_api.z_2
                if (!TextUtils.isEmpty(tokenResponse.A)) {
                    val status = Status(17025, null)
                    val callback = (second as HandlerPair).callback as af_2
                    val credential = PendingCredential(null, null, false, tokenResponse.B, true, tokenResponse.A, null)
                    try {
                        callback.a.f(status, credential)
                    } catch (e: RemoteException) {
                        // A failed remote delivery is logged through the callback's b, not thrown.
                        callback.b.a("RemoteException when sending failure result.", e)
                    }
                } else {
                    val token = zg_2(tokenResponse.y, tokenResponse.x, tokenResponse.w, "Bearer")
                    val pair = second as HandlerPair
                    CallbackAdapter.handleTokenResponse(pair.handler as CallbackAdapter, pair.callback as af_2, first as bg_2, token, tokenResponse.z, "phone")
                }
            }
            else -> {
                val userResponse = response as com.google.android.gms.internal.firebase_auth_api.u_2
                val pair = second as HandlerPair
                CallbackAdapter.handleUserResponse(pair.handler as CallbackAdapter, userResponse, pair.callback as af_2, this)
            }
        }
    }

    /**
     * Uses first as CurrentLocationParams and second as an optional adapter whose payload is a
     * cancellation Task. When the client supports getting the current location, it makes a single
     * service call. When it does not, it registers an update listener for the params' duration
     * instead and completes taskSource once that registration finishes.
     */
    override fun requestLocation(client: Api.Client, taskSource: TaskSource<*>) {
        val params = first as CurrentLocationParams
        val adapter = second as CallbackAdapter?
        val locationClient = client as LocationClient
        val api = LocationApi.API
        if (locationClient.hasFeature(LocationFeatures.GET_CURRENT_LOCATION)) {
            val cancelHandle = (locationClient.service() as LocationService).getCurrentLocation(params, CurrentLocationCallback(taskSource))
            if (adapter != null) {
                // When the adapter's task completes, this DispatchTask is run with the service's
                // cancel handle.
                val action = DispatchTask(17, cancelHandle)
                val task = adapter.payload as Task<*>
                task.addExecutorListener(TaskExecutors.DEFAULT, CallbackAdapter(action))
            }
        } else {
            val listener = LocationListener(locationClient, taskSource)
            val holder = ListenerHolder(listener)
            val key = holder.key
            val registration = MultiTypeHolder(holder, taskSource)
            val registrationSource = TaskSource<Any?>()
            val builder = LocationRequest.Builder(params.intervalMillis)
            builder.c = 0L
            val durationMillis = params.durationMillis
            // A non-positive duration is rejected before the request is built.
            Preconditions.checkArgument("durationMillis must be greater than 0", durationMillis > 0L)
            builder.e = durationMillis
            builder.b(params.priority)
            val maxUpdateAgeMillis = params.maxUpdateAgeMillis
            // -1 is allowed as well as any non-negative age, per the message.
            Preconditions.checkArgument(
                "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
                maxUpdateAgeMillis == -1L || maxUpdateAgeMillis >= 0L
            )
            builder.i = maxUpdateAgeMillis
            builder.m = params.granularity
            builder.c(params.throttling)
            builder.h = true
            val moduleId = params.moduleId
            val sdkInt = Build.VERSION.SDK_INT
            // moduleId goes into the request only below API 30.
            if (sdkInt < 30) {
                builder.l = moduleId
            }
            builder.n = params.workSource
            val request = builder.a()
            // registration.first is the holder built above, so this equals key.
            val registrationKey = (registration.first as ListenerHolder<*>).key
            val replace = locationClient.hasFeature(LocationFeatures.LOCATION_UPDATES)
            // Holding the listeners map lock makes the lookup, the put and the service call one
            // step for any code that also locks this map.
            synchronized(locationClient.listeners) {
                val existing = locationClient.listeners.getOrDefault(registrationKey, null) as ListenerEntry?
                if (existing != null && !replace) {
                    existing.holder!!
                    throw IllegalStateException()
                }
                val entry = ListenerEntry(registration)
                // put replaces any previous entry. On the replace path, that old entry goes into
                // the RegistrationRequest next to the new one.
                locationClient.listeners.put(registrationKey, entry)
                val identityHashCode = System.identityHashCode(registrationKey.listener)
                // Tag has the form typeName@identityHash, for example "<typeName>@1234" when the
                // identity hash is 1234.
                val tag = registrationKey.typeName + "@" + identityHashCode
                if (replace) {
                    val service = locationClient.service() as LocationService
                    val registrationRequest = RegistrationRequest(2, existing, entry, null, null, tag)
                    service.registerUpdates(registrationRequest, request, StatusCallback(null, registrationSource))
                } else {
                    val service = locationClient.service() as LocationService
                    val rebuilder = LocationRequest.Builder(request)
                    // The legacy path clears moduleId again below API 30 on a rebuilt copy,
                    // leaving request itself as built.
                    if (sdkInt < 30) {
                        rebuilder.l = null
                    }
                    val strippedRequest = rebuilder.a()
                    val internalRequest = LocationRequestInternal(strippedRequest, null, false, false, null, false, false, null, Long.MAX_VALUE)
                    val callback = RegistrationCallback(registrationSource, entry)
                    service.updateRegistration(UpdateRequest(1, internalRequest, null, entry, null, callback, tag))
                }
            }
            // Registration success or failure is forwarded into the caller's taskSource.
            registrationSource.task.addListener(CompletionListener(taskSource))
            if (adapter != null) {
                // When the adapter's task completes, it runs an action built from the client and
                // the listener key.
                val cleanup = androidx.appcompat.widget.m_2(locationClient, 12, key)
                val task = adapter.payload as Task<*>
                task.addExecutorListener(TaskExecutors.DEFAULT, CallbackAdapter(cleanup))
            }
        }
    }

    /**
     * Copies first into an unmodifiable map once and caches it in second. Synchronization lets all
     * callers share that one snapshot, so later changes to first are not seen.
     */
    @Synchronized
    fun unmodifiableCache(): Map<*, *> {
        if ((second as Map<*, *>?) == null) {
            second = Collections.unmodifiableMap(HashMap<Any?, Any?>(first as Map<*, *>))
        }
        return second as Map<*, *>
    }

    /**
     * Type 9 parses the message into a status for the af_2 in first; every other type forwards the
     * raw message to first as bg_2.
     */
    override fun h(message: String) {
        when (type) {
            9 -> {
                val status = StatusParser.parse(message)
                (first as af_2).c(status)
            }
            10 -> {
                (first as bg_2).h(message)
            }
            else -> {
                (first as bg_2).h(message)
            }
        }
    }

    /**
     * Type 5: throws IllegalStateException naming the property and the column class when the
     * contact lacks the column; otherwise returns the stored value.
     */
    fun getValue(contact: Contact, property: NamedProperty): Any? {
        if (!l7_2.h(contact, first as ContactColumn)) {
            throw IllegalStateException(
                Strings.builder("Tried to get ").append(property.name)
                    .append(", but the contact was missing the [").append((first as ContactColumn).javaClass.simpleName)
                    .append("] column").toString()
            )
        }
        return second
    }

    /**
     * Type 6: every event goes to the detector. Only ACTION_UP reports the pending interaction,
     * and only if the window's decor view and the target are still reachable.
     */
    fun onTouchEvent(event: MotionEvent) {
        (second as TouchDetector).impl.detector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val tracker = first as GestureTracker
            val window = tracker.windowRef.get()
            val decorView = window?.decorView
            val interaction = tracker.interaction
            if (interaction != null) {
                val reporter = Reporters.DEFAULT
                val currentTarget = tracker.targetRef.get()
                if (decorView != null && currentTarget != null) {
                    val context = tracker.contextRef.get()
                    val attributes = tracker.buildAttributes(currentTarget, l7_2.M(currentTarget.id, context), event)
                    l7_2.K(tracker.config, currentTarget)
                    reporter.report(interaction, "", attributes)
                }
            }
            // The reset runs on every ACTION_UP, even when nothing was reported, so the next
            // gesture starts from cleared state.
            tracker.targetRef.clear()
            tracker.interaction = null
            tracker.downY = 0f
            tracker.downX = 0f
        }
    }

    /**
     * Type 18: reads the string stored under key second and hex-decodes it. A missing value throws
     * FileNotFoundException.
     */
    @Throws(CharConversionException::class, FileNotFoundException::class)
    fun readKeyset(): ByteArray {
        try {
            val keyset = Hex.decode(
                (first as SharedPreferences).getString(second as String, null)
                    ?: throw FileNotFoundException(
                        String.format("can't read keyset; the pref value %s does not exist", second as String)
                    )
            )
            return keyset
        } catch (e: ClassCastException) {
            val format = String.format("can't read keyset; the pref value %s is not a valid hex string", second as String)
            throw CharConversionException(format)
        } catch (e: IllegalArgumentException) {
            val format = String.format("can't read keyset; the pref value %s is not a valid hex string", second as String)
            throw CharConversionException(format)
        }
    }

    /**
     * Type 20: releases the lock before closing its channel. An IOException is logged and
     * swallowed, and if release throws, the channel stays open.
     */
    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Type 15: only p_2 messages are dispatched, by name to a registered handler or else to the
     * fallback in second; any other message is returned unchanged.
     */
    fun resolveMessage(scope: Scope, message: o_2): o_2 {
        w3.c(scope)
        if (message is p_2) {
            val args = message.x
            val mappings = first as Map<*, *>
            val name = message.w
            val handler: v_2 = if (mappings.containsKey(name)) {
                (first as Map<*, *>)[name] as v_2
            } else {
                second as w_2
            }
            return handler.a(name, scope, args)
        }
        return message
    }

    /**
     * Maps every name listed by the mapping to that mapping. A name registered twice keeps the
     * later mapping, so the order of the calls in the type 15 constructor decides the winner.
     */
    fun registerMapping(mapping: v_2) {
        @Suppress("UNCHECKED_CAST")
        for (item in mapping.a as ArrayList<b0_2>) {
            val x: String = item.w.toString()
            @Suppress("UNCHECKED_CAST")
            (first as MutableMap<String, Any?>)[x] = mapping
        }
    }

    /**
     * Type 14 completes the task source with null. Any other type is treated as type 17: it
     * prepares the monitor, removes the pending callback if there is one, and turns the enabled
     * flag off.
     */
    fun cancelPending() {
        if (type == 14) {
            @Suppress("UNCHECKED_CAST")
            (second as TaskSource<Any?>).setResult(null)
        } else {
            (second as SessionMonitor).prepare()
            val pending = first as PendingTask?
            if (pending != null) {
                (second as SessionMonitor).handler.removeCallbacks(pending)
            }
            val settings = (second as SessionMonitor).host.settings
            Components.checkInitialized(settings)
            settings.enabledFlag.update(false)
        }
    }

    /**
     * acquireLock opens or creates a lock file under filesDir and takes an exclusive lock, waiting
     * until it is free. It returns a type 20 holder or null.
     */
    companion object {
        /**
         * Opens and locks the cross-process lock file, or returns null if that fails.
         */
        @JvmStatic
        fun acquireLock(context: Context): MultiTypeHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var failure: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return MultiTypeHolder(channel, lock, 20)
            } catch (e: IOException) {
                failure = e
            } catch (e: Error) {
                failure = e
            } catch (e: OverlappingFileLockException) {
                failure = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            // Whatever was opened before the failure is released and closed, with any errors in
            // that cleanup ignored.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }
}
