package app.camera.store

import app.entities.Audience

internal class SourceNameMapper(
    private val source: Audience
) : Function1<String?, String?> {

    /**
     * Ignores the input and always returns the name of the audience, which FriendsModeFlow can
     * read back with valueOf.
     */
    override fun invoke(p1: String?): String {
        return source.name
    }
}
