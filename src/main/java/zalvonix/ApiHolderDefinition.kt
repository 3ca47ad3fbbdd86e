package zalvonix

import app.network.wrapper.ApiHolder
import app.time.EpochSource

class ApiHolderDefinition : (so0.d_2, po0.a_2) -> Any {
    override fun invoke(
        `$this$factory`: so0.d_2,
        it: po0.a_2
    ): Any {
        // Registered as a factory, so each lookup builds a new holder.
        return ApiHolder(
            `$this$factory`.a(null, EpochSource::class, null) as EpochSource
        )
    }
}
