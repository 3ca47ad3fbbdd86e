/*
 * Maps each emitted Post to its reaction list; a null post (or null list) becomes an empty list,
 * so downstream always gets a list.
 */
package app.zensadex.myuser

import app.entities.Post
import app.entities.ZensaDex
import kotlinx.coroutines.flow.FlowCollector

internal class SentRealmojisMapCollector(private val downstream: FlowCollector<List<ZensaDex>>) : FlowCollector<Post?> {
    override suspend fun emit(value: Post?) {
        val realMojis = value?.realMojis.orEmpty()

        downstream.emit(realMojis)
    }
}
