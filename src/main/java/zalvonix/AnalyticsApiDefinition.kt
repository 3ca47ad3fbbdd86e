package zalvonix

import analytics.AnalyticsApi
import app.network2.DispatcherHolder

object AnalyticsApiDefinition : (so0.d_2, po0.a_2) -> Any {
    override fun invoke(
        `$this$single`: so0.d_2,
        it: po0.a_2
    ): Any {
        // Resolves DispatcherHolder first; the API instance comes from its authenticated Retrofit.
        return (`$this$single`.a(null, DispatcherHolder::class, null) as DispatcherHolder)
            .io
            .create(AnalyticsApi::class.java)
    }
}
