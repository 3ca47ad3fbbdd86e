/*
 * Implements Logger2 by sending logs, user details and crash keys to a monitoring SDK, a crash
 * reporter and a MessageSink. The constructor works in a fixed order. It builds the SDK settings,
 * initializes the shared core once through TracingBootstrap, builds the LoggerContext from that
 * core, and then creates and registers the global monitor, so both later steps read
 * TracingBootstrap.tracer after it may have been set. setUserId and setUserInfo add attributes to
 * the same LoggerContext that log merges into every entry, and setUserInfo also grants tracking
 * consent.
 */
package rum.sdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.flags.StringListProvider
import app.permission.PermissionState
import app.sdk.SdkLog.Audience
import app.sdk.SdkLog.Level2
import app.tracing.TracingBootstrap
import binding.NodeBinder
import callables.ValueCallable
import collect.SingleSets
import components.AppComponents
import crashes.CrashReporting
import diagnostics.LogRegistry
import geometry.NoOpHandler
import handlers.CombinedHandler
import handlers.LogHandler
import handlers.LogcatHandler
import app.rum.HexByteFormatter
import headers.HeaderStyle
import hosts.HostFilter
import inject.Component
import inject.ScopedComponent
import logging.builder.LoggerContext
import metadata.KeyLimits
import monitor.GlobalMonitor
import monitor.Monitor
import monitor.NoOpMonitor
import monitoring.DefaultMonitor
import reporting.MessageSink
import sampling.RateSampler
import app.koin.scope.ScopeRegistry
import sdkcore.CoreInstance
import setup.SampleSessionsStep
import setup.SdkCredentials
import setup.SdkSettings
import setup.TrackInteractionsStep
import setup.TrackLongTasksStep
import setup.ViewTrackingStep
import sites.SiteNames
import tasks.IndexedTask
import telemetry.SampledTelemetry
import time.Moment
import rum.sdk.ActivityFilter
import tracking.FilteredViewTracking
import tracking.InteractionTarget
import treelog.TreeLog
import users.UserDetails
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class DatadogSdkLogger : Logger2 {

    /**
     * The class has no primary constructor, so the lazyLogger initializer runs before this body.
     * logAttributes has no initializer and is assigned only here, before any method on the
     * instance can run.
     */
    constructor(context: Context, stringListProvider: StringListProvider) {
        val x = NodeBinder.decode(-7416865637651476394L)

        val y = NodeBinder.decode(-7416865672011214762L)

        val settingsBuilder = SdkSettings.Builder()
        // Interaction tracking uses the default targets with no extra targets added.
        val interactionStrategy = SdkSettings.Defaults.interactionStrategy(
            SdkSettings.DEFAULT_TARGETS,
            emptyArray<InteractionTarget>(),
            NodeBinder()
        )
        settingsBuilder.applyStep("trackInteractions", TrackInteractionsStep(settingsBuilder, interactionStrategy))
        settingsBuilder.applyStep("trackLongTasks", TrackLongTasksStep(100L, settingsBuilder))
        settingsBuilder.applyStep("sampleRumSessions", SampleSessionsStep(settingsBuilder))
        // The last argument marks which values keep their defaults.
        settingsBuilder.core = SdkSettings.Core.copyWith(settingsBuilder.core, true, null, 0, 0, 1021)
        // NoActivityPredicate rejects every activity, so this view-tracking strategy is installed
        // but never matches an activity.
        val viewTracking = FilteredViewTracking(NoActivityPredicate())
        settingsBuilder.applyStep("useViewTrackingStrategy", ViewTrackingStep(settingsBuilder, viewTracking))

        val networkHosts = stringListProvider.getItems()
        val sanitizedHosts = HostFilter.sanitize("Network requests", networkHosts)
        val coreBeforeHosts = settingsBuilder.core
        // Each sanitized host maps to a set holding only HeaderStyle.DATADOG. An empty provider
        // list gives an empty map.
        val hostHeaders = sanitizedHosts.associateWith { SingleSets.of(HeaderStyle.DATADOG) }
        settingsBuilder.core = SdkSettings.Core.copyWith(coreBeforeHosts, false, hostHeaders, 0, 0, 1019)
        // Assembled only after all the steps and both core copies, so it sees the final core that
        // includes the hosts.
        val settings = SdkSettings(
            settingsBuilder.core,
            settingsBuilder.logsConfig,
            settingsBuilder.tracesConfig,
            settingsBuilder.crashConfig,
            settingsBuilder.rumConfig,
            settingsBuilder.extras
        )
        val firstKey = NodeBinder.decode(-7416865766500495274L)
        val secondKey = NodeBinder.decode(-7416865787975331754L)
        val credentials = SdkCredentials(sdkName, firstKey, secondKey, sdkVariant)

        // The flag is shared process-wide. A second construction only warns and keeps the existing
        // tracer instead of creating another core.
        val initialized = TracingBootstrap.initialized
        if (initialized.get()) {
            LogRegistry.logger.log(Level2.WARN, Audience.USER, "The Datadog library has already been initialized.", null)
        } else {
            // The ID depends only on the token and the site's name, so the same token and site
            // always give the same ID.
            val sdkSetup = credentials.token + SiteNames.nameOf(settings.core.site)
            val instanceId: String? = try {
                // SHA-256 yields 32 bytes. Each byte is turned into text by HexByteFormatter, and
                // the pieces are joined with no separator.
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(sdkSetup.toByteArray(Charsets.UTF_8))
                val hashBytes = digest.digest()
                hashBytes.joinToString(separator = "", transform = HexByteFormatter.INSTANCE)
            } catch (e: NoSuchAlgorithmException) {
                LogRegistry.logger.log(Level2.ERROR, Audience.USER, "Cannot generate SHA-256 hash.", e)
                null
            }
            // Without an ID, no core is created and the flag stays false. TracingBootstrap.tracer
            // keeps whatever it held before, so the later casts to CoreInstance may yield null.
            if (instanceId == null) {
                LogRegistry.logger.log(
                    Level2.ERROR,
                    Audience.USER,
                    "Cannot create SDK instance ID, stopping SDK initialization.",
                    null
                )
            } else {
                val instance = CoreInstance(context, credentials, settings, instanceId)
                TracingBootstrap.tracer = instance
                // Consent starts as PENDING, and setUserInfo later moves it to GRANTED.
                instance.setPermission(PermissionState.PENDING)
                // Set only after the tracer is stored and its consent set.
                initialized.set(true)
            }
        }

        // With networkInfoEnabled true and bundleWithRum false, the branch chain below takes the
        // second branch and uses the buildHandler result alone.
        val builder = LoggerContext.Builder()
        builder.bundleWithTraces = true
        builder.bundleWithRum = false
        builder.networkInfoEnabled = true
        builder.remoteLoggingEnabled = true
        builder.logcatEnabled = true
        builder.serviceName = NodeBinder.decode(-7416865835219972010L)

        val core = TracingBootstrap.tracer
        // If no core exists or it has another type, sdkCore, metadata and heartbeatProvider are
        // all null and are passed to buildHandler as null.
        val sdkCore = (core as? CoreInstance)

        val metadata = sdkCore?.metadata()
        val heartbeatProvider = sdkCore?.heartbeatProvider

        val logHandler: LogHandler = if (builder.networkInfoEnabled && builder.bundleWithRum) {
            CombinedHandler(
                arrayOf<LogHandler>(
                    builder.buildHandler(sdkCore, metadata, heartbeatProvider),
                    LogcatHandler(metadata?.serviceName ?: "unknown")
                )
            )
        } else if (builder.networkInfoEnabled) {
            builder.buildHandler(sdkCore, metadata, heartbeatProvider)
        } else if (builder.bundleWithRum) {
            LogcatHandler(metadata?.serviceName ?: "unknown")
        } else {
            NoOpHandler()
        }
        logAttributes = LoggerContext(logHandler)

        // This value is non-null, so the elvis below returns 2.0f and rumAccent.sampleRate is
        // never read.
        val sessionSampleRate: Float? = 2.0f
        val sdk = TracingBootstrap.tracer as? CoreInstance
        val rumMetadata = sdk?.metadata()
        val tracer = sdk?.tracer()
        val rumAccent = sdk?.rumSettings
        val appId = rumMetadata?.applicationId
        val monitor: Any
        // Settings, metadata and tracer must all be present. Otherwise the error below is logged
        // and a NoOpMonitor is used.
        if (rumAccent != null && rumMetadata != null && tracer != null) {
            // A null or blank application id, such as "  ", also results in a NoOpMonitor.
            if (appId == null || appId.isBlank()) {
                LogRegistry.logger.log(
                    Level2.ERROR,
                    Audience.USER,
                    "You're trying to create a RumMonitor instance, but the RUM application id was null or empty. No RUM data will be sent.",
                    null
                )
                monitor = NoOpMonitor()
            } else {
                val sampleRate = sessionSampleRate ?: rumAccent.sampleRate
                val writer = rumAccent.writer
                // The handler is bound to the main looper whatever thread runs the constructor.
                val handler = Handler(Looper.getMainLooper())
                // telemetryPercent is a percentage, so 20 becomes 0.2 when passed to RateSampler.
                val telemetrySampler = RateSampler((rumAccent.telemetryPercent / 100.0).toFloat())
                val telemetry = SampledTelemetry(sdk, telemetrySampler)
                monitor = DefaultMonitor(
                    appId,
                    sdk,
                    sampleRate,
                    rumAccent.trackBackground,
                    rumAccent.trackFrustrations,
                    writer,
                    handler,
                    telemetry,
                    rumMetadata.lifecycleTracker,
                    rumAccent.cpuVitals,
                    rumAccent.memoryVitals,
                    rumAccent.frameVitals,
                    tracer
                )
            }
        } else {
            LogRegistry.logger.log(
                Level2.ERROR,
                Audience.USER,
                "You're trying to create a RumMonitor instance, but the SDK was not initialized or RUM feature was disabled in your Configuration. No RUM data will be sent.\nPlease add the following code in your application's onCreate() method:\nval credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\nDatadog.initialize(context, credentials, configuration, trackingConsent);",
                null
            )
            monitor = NoOpMonitor()
        }

        // monitor is typed Any, so the value from provider.call() is cast to Monitor before it is
        // published.
        val provider = ValueCallable(1, monitor)
        // Guards single registration. A true flag only warns, compareAndSet lets exactly one
        // caller publish, and a caller that loses the race between get and compareAndSet warns
        // instead.
        val registered = GlobalMonitor.registered
        if (registered.get()) {
            LogRegistry.logger.log(Level2.WARN, Audience.USER, "RumMonitor has already been registered", null)
        } else if (registered.compareAndSet(false, true)) {
            GlobalMonitor.current = provider.call() as Monitor
        } else {
            LogRegistry.logger.log(Level2.WARN, Audience.USER, "Unable to register the RumMonitor", null)
        }
    }

    /**
     * Records the id and the default locale's language tag both as log attributes and as
     * crash-reporting keys. A missing crash-reporting component throws NullPointerException, which
     * the catch hands to TreeLog, so the log attributes added before it are kept.
     */
    override fun setUserId(value: String) {
        val languageTag = Locale.getDefault().toLanguageTag()

        val x = NodeBinder.decode(-7416865934004219818L)
        logAttributes.addAttribute(x, value)
        logAttributes.addAttribute(NodeBinder.decode(-7416865964068990890L), languageTag)

        try {
            val crashReporting = AppComponents.defaultApp().component(CrashReporting::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashReporting.putKey(NodeBinder.decode(-7416866011313631146L), value)
            crashReporting.putKey(NodeBinder.decode(-7416866041378402218L), languageTag)
        } catch (e: Throwable) {
            TreeLog.root.error(e)
        }
    }

    /**
     * A missing crash-reporting component makes this method throw before anything changes. Only
     * the crash reporter gets the trimmed id; the tracer and the log attributes get the full
     * userId. The method ends by moving consent from PENDING to GRANTED.
     */
    override fun setUserInfo(value: Long?, userId: String, name: String, region: String) {
        NodeBinder.decode(-7416866118687813546L)

        val crashReporting = AppComponents.defaultApp().component(CrashReporting::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val userMetadata = crashReporting.core.controller.userMetadata
        val trimmedId = KeyLimits.trim(1024, userId)
        val userIdRef = userMetadata.userIdRef
        // Stores the trimmed user id and persists it only when it changed.
        run {
            // Comparing and setting under the userIdRef lock keeps the check and the write
            // together. IndexedTask is submitted after the lock is released.
            synchronized(userIdRef) {
                val reference = userMetadata.userIdRef.reference
                if (trimmedId == reference) {
                    return@run
                }
                userMetadata.userIdRef.set(trimmedId, true)
            }
            userMetadata.worker.submit(IndexedTask(1, userMetadata))
        }

        // The tracer receives only the id, with no other user fields and empty extra attributes.
        TracingBootstrap.tracer.setUser(UserDetails(userId, null, null, emptyMap()))

        logAttributes.addAttribute(NodeBinder.decode(-7416866187407290282L), userId)

        // When value is present, it is read through Moment.fromMillis and stored in its string
        // form.
        if (value != null) {
            val moment = Moment.fromMillis(value)
            val x = NodeBinder.decode(-7416866217472061354L)
            logAttributes.addAttribute(x, moment.toString())
        }
        val y = NodeBinder.decode(-7416866290486505386L)
        logAttributes.addAttribute(y, name)
        val z = NodeBinder.decode(-7416866346321080234L)
        logAttributes.addAttribute(z, region)

        val consentValue = PermissionState.GRANTED
        TracingBootstrap.tracer.setPermission(consentValue)
    }

    /**
     * The message is the tag (empty when null), then a decoded separator, then the text. For
     * example, a null tag with text "x" gives the separator followed by "x".
     */
    override fun log(tag: String?, text: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        NodeBinder.decode(-7416866492349968298L)
        val x = NodeBinder.decode(-7416866393565720490L)
        val y = tag.orEmpty() + x + text
        val attrs = attributes
        val lct = logAttributes
        val map = mutableMapOf<String, Any?>()
        map.putAll(lct.attributes)
        // Call attributes are added after the context's attributes, so on a duplicate key the
        // value passed to log wins.
        map.putAll(attrs)
        // The core receives a fresh copy of the context's tags rather than the set itself.
        val tags = HashSet(lct.tags)
        lct.core.log(y, throwable, map, tags, null)
        // The same message also goes to the MessageSink. The first call resolves the sink through
        // the lazy, which locks by default.
        lazyLogger.value.logMessage(tag.orEmpty() + NodeBinder.decode(-7416866393565720490L) + text)
    }

    /**
     * Holds the attributes and tags that setUserId and setUserInfo add and that every log call
     * merges in.
     */
    private val logAttributes: LoggerContext
    /**
     * Resolved on the first log call rather than at construction, by creating a KoinHolder and
     * casting its rootKoin value to MessageSink.
     */
    private val lazyLogger = lazy {
        KoinHolder().rootKoin.value as MessageSink
    }

    companion object {
        /**
         * Passed into the SdkCredentials built in the constructor, together with sdkVariant.
         */
        @JvmField
        val sdkName: String = NodeBinder.decode(-7416866578249314218L)

        @JvmField
        val sdkVariant: String = NodeBinder.decode(-7416866732868136874L)
    }

    // Accepts no activity, so no activity is tracked as a view.
    class NoActivityPredicate : ActivityFilter<Activity> {
        /**
         * Deliberately does nothing, because rejected activities need no visit.
         */
        override fun visit(component: Activity) {
        }

        override fun accept(component: Activity): Boolean {
            return false
        }
    }

    /**
     * Looks up a MessageSink from the dependency container. It uses its own scope when it is a
     * ScopedComponent and the registry's root scope otherwise, and resolves the sink once under a
     * lock.
     */
    class KoinHolder : Component {
        val rootKoin: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: Component = this
            (if (component is ScopedComponent) component.scope() else (component.getKoin().registry as ScopeRegistry).rootScope)
                .get(null, MessageSink::class, null)
        }

        override fun getKoin() = super.getKoin()
    }
}
