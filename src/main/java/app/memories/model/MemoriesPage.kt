/*
 * Holds one page of memories along with nullable string cursors and limit; the memories are held
 * in a set, so equal entries collapse.
 */
package app.memories.model

import app.entities.Memories

data class MemoriesPage(
    val from: String?,
    val prev: String?,
    val next: String?,
    val limit: String?,
    val memories: Set<Memories>
)
