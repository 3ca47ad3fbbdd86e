package app.grpc.logging

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import app.util2.w_2
import app.logging.a_2

/**
 * Wraps every call so each outgoing request and incoming response message is logged with the
 * method's b value; what is sent is not changed.
 */
class GrpcLogInterceptor : ClientInterceptor {
    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, callOptions)

        return LoggingClientCall(method, call)
    }

    class LoggingClientCall<ReqT, RespT>(
        private val method: MethodDescriptor<ReqT, RespT>,
        delegate: ClientCall<ReqT, RespT>
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(delegate) {

        override fun sendMessage(message: ReqT) {
            // The message reaches the delegate before it is logged, so an exception from logging
            // comes after the send.
            super.sendMessage(message)
            with(a_2.a) {
                b("GrpcLog ->")
                b(method.b)
                b(message.toString())
            }
        }

        override fun start(
            responseListener: ClientCall.Listener<RespT>,
            headers: Metadata
        ) {
            // start is where the caller's listener is handed over, so wrapping it here is what
            // lets responses be logged.
            super.start(
                LoggingResponseListener(responseListener, method),
                headers
            )

        }

        class LoggingResponseListener<RespT>(
            private val responseListener: ClientCall.Listener<RespT>,
            private val method: MethodDescriptor<*, *>
        ) :
            w_2<RespT>() {

            override fun onMessage(message: RespT) {
                // The caller's listener gets the response first, and the log lines follow.
                responseListener.onMessage(message)

                with(a_2.a) {
                    b("GrpcLog <-")
                    b(method.b)
                    b(message.toString())
                }
            }
        }
    }

}
