package zalvonix

import analytics.AnalyticsApi
import app.error.ErrorMapper
import tracking2.RemoteTrackingDataSource

class RemoteTrackingDataSourceDefinition : (so0.d_2, po0.a_2) -> Any {
    override fun invoke(
        `$this$single`: so0.d_2,
        it: po0.a_2
    ): Any {
        // AnalyticsApi resolves to the single built through DispatcherHolder's api factory.
        return RemoteTrackingDataSource(
            `$this$single`.a(null, AnalyticsApi::class, null) as AnalyticsApi,
            `$this$single`.a(null, ErrorMapper::class, null) as ErrorMapper
        )
    }
}
