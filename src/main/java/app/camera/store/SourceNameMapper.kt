package app.camera.store

import app.entities.LocationAccuracy

internal class SourceNameMapper(
    private val source: LocationAccuracy
) : Function1<String?, String?> {

    /**
     * Ignores the input and always returns the name of the captured mode, which CaptureModeFlow
     * can read back with valueOf.
     */
    override fun invoke(p1: String?): String {
        return source.name
    }
}
