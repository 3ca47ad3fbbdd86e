/*
 * Turns a stream of Unit signals into a stream of ContentResolver query results. Collecting this
 * flow collects source, and every Unit that source emits runs the same query again and passes the
 * resulting cursor, possibly null, downstream. Nothing is queried until source emits. The cursors
 * are handed on without being closed here, so the downstream collector owns them.
 */
package app.contacts2

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactQueryFlow(
    private val source: Flow<Unit>,
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?,
) : Flow<Cursor?> {

    override suspend fun collect(collector: FlowCollector<Cursor?>) {
        source.collect(
            QueryCollector(
                collector = collector,
                contentResolver = contentResolver,
                uri = uri,
                projection = projection,
                selection = selection,
                selectionArgs = selectionArgs,
                sortOrder = sortOrder,
            )
        )
    }

    private class QueryCollector(
        private val collector: FlowCollector<Cursor?>,
        private val contentResolver: ContentResolver,
        private val uri: Uri,
        private val projection: Array<String>?,
        private val selection: String?,
        private val selectionArgs: Array<String>?,
        private val sortOrder: String?,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The query blocks inside whatever coroutine context collect runs in.
            val cursor = contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            collector.emit(cursor)
        }
    }
}
