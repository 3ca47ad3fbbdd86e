/*
 * Logs gRPC client traffic at debug level through Timber. The interceptor wraps each new call, and
 * that wrapper logs outgoing messages. Its start installs a listener wrapper that logs incoming
 * messages.
 */
package app.grpc.logging

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import timber.log.Timber

/**
 * Wraps every call so each outgoing request and incoming response message is logged with the
 * method's full name; what is sent is not changed.
 */
class GrpcLogInterceptor : ClientInterceptor {
    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        // This is the real call from the next channel in the chain; the wrapper only observes its
        // messages.
        val call = next.newCall(method, callOptions)

        return LoggingClientCall(method, call)
    }

    class LoggingClientCall<ReqT, RespT>(
        private val method: MethodDescriptor<ReqT, RespT>,
        delegate: ClientCall<ReqT, RespT>
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(delegate) {

        override fun sendMessage(message: ReqT) {
            // The message is forwarded first, so it is logged only if the delegate's sendMessage
            // returns without throwing.
            super.sendMessage(message)
            with(Timber) {
                d("GrpcLog ->")
                d(method.fullMethodName)
                d(message.toString())
            }
        }

        override fun start(
            responseListener: ClientCall.Listener<RespT>,
            headers: Metadata
        ) {
            // Response logging works only because this listener replaces the caller's at start.
            super.start(
                LoggingResponseListener(responseListener, method),
                headers
            )

        }

        class LoggingResponseListener<RespT>(
            private val responseListener: ClientCall.Listener<RespT>,
            private val method: MethodDescriptor<*, *>
        ) :
            ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {

            override fun onMessage(message: RespT) {
                // The message reaches the caller's listener before it is logged, so a throw there
                // skips the log. The superclass forwards headers, close and readiness callbacks
                // unchanged.
                responseListener.onMessage(message)

                with(Timber) {
                    d("GrpcLog <-")
                    d(method.fullMethodName)
                    d(message.toString())
                }
            }
        }
    }

}
