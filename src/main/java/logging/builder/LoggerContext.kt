/*
 * Keeps a logger's attributes and tags in thread-safe collections and provides a Builder that
 * creates Logger instances. The Builder makes a real logger only when an SDK core, a core config
 * and an SDK holder are all present. Otherwise it reports an error through the internal SDK logger
 * to the user target and returns a NoOpLogger, so the caller always gets a non-null Logger.
 */
package logging.builder

import app.util.Logger
import app.util.LoggerImpl
import geometry.NoOpLogger
import internallog.InternalLogger
import loghandler.ErrorLogHandler
import logsupport.NullAttribute
import logsupport.sdkLogger
import sdkconfig.CoreConfig
import sdkcore.SdkCore
import telemetry.events.SdkHolder
import util.sampling.RandomSampler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

internal class LoggerContext(val core: Logger) {
    /**
     * ConcurrentHashMap rejects null values, so entries added through addAttribute hold
     * NullAttribute instead of null even though the declared value type is nullable.
     */
    val attributes: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    /**
     * Duplicate tags are kept once, and because the set is copy-on-write, an iteration sees a
     * snapshot that is not affected by concurrent adds.
     */
    val tags: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun addAttribute(key: String, value: String?) {
        attributes[key] = value ?: NullAttribute
    }

    /**
     * Builder class to help you create a fully customized [Logger] based on your sdk configuration.
     */
    class Builder {
        private var serviceName: String? = null
        private var networkInfoEnabled: Boolean = true
        private var bundleWithRum: Boolean = false
        private var bundleWithTraces: Boolean = false
        private var logcatEnabled: Boolean = true
        private var remoteLoggingEnabled: Boolean = true
        /**
         * Builds a [Logger] based on current state of this Builder.
         */
        fun build(sdkCore: SdkCore?, coreConfig: CoreConfig?, sdkHolder: SdkHolder?): Logger {
            if(sdkCore != null && coreConfig != null && sdkHolder != null) {
                // A service name set on the Builder takes precedence; the config's serviceName is
                // used only when the Builder's is null.
                return LoggerImpl(
                    serviceName ?: coreConfig.serviceName,
                    ErrorLogHandler(coreConfig.errorLogConfig),
                    sdkCore,
                    sdkHolder.logsProvider,
                    bundleWithTraces,
                    logcatEnabled,
                    remoteLoggingEnabled,
                    RandomSampler(
                        1.0f,
                    )
                )
            } else {
                sdkLogger.log(
                    level = InternalLogger.Level.ERROR,
                    target = InternalLogger.Target.USER,
                    message = "You're trying to create a Logger instance, but the SDK was not yet initialized. " +
                        "This Logger will not be able to send any messages. Please initialize the Datadog SDK first before creating a new Logger instance.\n" +
                        "Please add the following code in your application's onCreate() method:\n" +
                        "val credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\n" +
                        "Datadog.initialize(context, credentials, configuration, trackingConsent);",
                    throwable = null,
                )
                return NoOpLogger()
            }
        }
    }
}
