/*
 * Builds a kb0.b_2 tracer from the current TracingBootstrap.tracer and the requested propagation
 * types. When that tracer is an sb0.a_2, it supplies the service name and the e and f fields used
 * as context provider and request listener. Otherwise a new sb0.d_2 core and an mb0.a_2(0) writer
 * are used, and errors are logged. Settings go into a Properties object layered over jc0.a_2.v0.
 */
package app.tracing

import java.security.SecureRandom
import java.util.Properties
import kb0.e_2
import app.sdk.f_2
import app.sdk.i_2

object TracerConfigFactory : (Set<e_2>) -> kb0.b_2 {

    override fun invoke(propagationTypes: Set<e_2>): kb0.b_2 {
        val logsHandler = c1.v_2(TracingBootstrap.tracer)
        hh0.a_2.G(e_2.DATADOG)

        // Null when the tracer is not an sb0.a_2 or the chain yields null, and service.name is
        // then left unset.
        val serviceName = (TracingBootstrap.tracer as? sb0.a_2)?.j()?.o
        val defaultRandom = SecureRandom()
        val partialFlushMinSpans = 5
        val globalTags = mutableMapOf<String, String>()

        val sdkCore = TracingBootstrap.tracer as? sb0.a_2
        val rumContextProvider = sdkCore?.e
        val tracedRequestListener = sdkCore?.f

        // A missing provider only logs, and building goes on with the fallbacks below.
        if (rumContextProvider == null) {
            ja0.b_2.a.b(
                f_2.a_2.ERROR,
                f_2.b_2.USER,
                "You're trying to create an AndroidTracer instance, but either the SDK was not initialized " +
                    "or the Tracing feature was disabled in your Configuration. No tracing data will be sent.\n" +
                    "Please add the following code in your application's onCreate() method:\n" +
                    "val credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\n" +
                    "Datadog.initialize(context, credentials, configuration, trackingConsent);",
                null
            )
        }

        val rumIntegrationEnabled: Boolean
        if (tracedRequestListener == null) {
            ja0.b_2.a.b(
                f_2.a_2.ERROR,
                f_2.b_2.USER,
                "You're trying to bundle the traces with a RUM context, but the RUM feature was disabled" +
                    " in your Configuration. No RUM context will be attached to your traces in this case.",
                null
            )
            // Only a missing listener turns RUM integration off; a missing provider alone leaves
            // it on.
            rumIntegrationEnabled = false
        } else {
            rumIntegrationEnabled = true
        }

        val core: i_2 = sdkCore ?: sb0.d_2()

        val properties = Properties()
        if (serviceName != null) {
            properties.setProperty("service.name", serviceName)
        }
        properties.setProperty("trace.partial.flush.min.spans", partialFlushMinSpans.toString())
        // globalTags is empty here, so tags is set to an empty string; a map of a=1 and b=2 would
        // give "a:1,b:2".
        properties.setProperty("tags", globalTags.map { "${it.key}:${it.value}" }.joinToString(","))
        // The elements' toString values are comma-joined and sent to both extract and inject, so a
        // one-element set gives that element's string with no comma.
        val propagationStyles = propagationTypes.joinToString(",")
        properties.setProperty("propagation.style.extract", propagationStyles)
        properties.setProperty("propagation.style.inject", propagationStyles)

        // Without any property the shared default configuration is used as is
        val config = if (properties.isEmpty()) jc0.a_2.v0 else jc0.a_2(properties, jc0.a_2.v0)

        // Falls back to mb0.a_2(0) when there is no provider or its b is null.
        val writer: mc0.a_2 = rumContextProvider?.b ?: mb0.a_2(0)

        return kb0.b_2(
            core,
            config,
            writer,
            defaultRandom,
            logsHandler,
            rumIntegrationEnabled
        )
    }
}
