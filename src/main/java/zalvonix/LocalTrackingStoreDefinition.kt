package zalvonix

import android.content.Context
import app.network.wrapper.ApiHolder
import app.tracking2.LocalTrackingStore

class LocalTrackingStoreDefinition : (so0.d_2, po0.a_2) -> Any {
    override fun invoke(
        `$this$single`: so0.d_2,
        it: po0.a_2
    ): Any {
        // A single, so the factory-made ApiHolder it takes is created once here.
        return LocalTrackingStore(
            `$this$single`.a(null, Context::class, null) as Context,
            `$this$single`.a(null, ApiHolder::class, null) as ApiHolder
        )
    }
}
