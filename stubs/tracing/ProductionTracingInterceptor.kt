// Stand-in for the tracing SDK's interceptor as the release build configures it (a sample rate in
// percent); like its base, it passes each request on unchanged.
package tracing

import app.tracing.TracingInterceptor

class ProductionTracingInterceptor(val traceSampleRate: Int) : TracingInterceptor()
