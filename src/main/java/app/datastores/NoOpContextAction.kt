package app.datastores

import android.content.Context

/**
 * Returns an empty list for any context.
 */
object NoOpContextAction : (Context) -> List<Nothing> {

    /**
     * List<Nothing> fits wherever a List of any element type is expected.
     */
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
