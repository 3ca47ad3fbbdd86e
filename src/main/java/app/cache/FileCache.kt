/*
 * Wraps LruCore as a Cache2 whose entries each hold two files, index 0 for metadata and index 1
 * for data. Editor and Snapshot wrap the core's editor and snapshot and lead to each other:
 * committing an editor yields a snapshot, and editing a snapshot yields an editor.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import zn0.f_2.a_2.c
import zn0.j_2
import zn0.t_2
import zn0.y_2

class FileCache(
    maxSize: Long,
    directory: y_2,
    fileSystem: t_2,
    dispatcher: CoroutineDispatcher,
) : Cache2 {

    override val fileSystem: j_2 = fileSystem

    private val core = LruCore(fileSystem, directory, dispatcher, maxSize)

    override fun open(key: String): Editor? {
        // get derives its core key by the same chain, so an entry written through open is found
        // again by the same string.
        val h = key.c().l("SHA-256").p()
        return core.edit(h)?.let(::Editor)
    }

    override fun clear() {
        core.clear()
    }

    override fun get(key: String): Snapshot? {
        val h = key.c().l("SHA-256").p()
        return core.get(h)?.let(::Snapshot)
    }

    class Snapshot(private val snapshot: LruCore.Snapshot) : Cache2.Snapshot {
        override fun edit() = snapshot.edit()?.let(::Editor)
        override fun close() = snapshot.close()
        override fun metadata() = snapshot.file(0)
        override fun data() = snapshot.file(1)
    }

    class Editor(private val editor: LruCore.Editor) {
        fun commit() = editor.commit()?.let(::Snapshot)
        fun abort() = editor.complete(false)
        fun metadataSink() = editor.file(0)
        fun dataSink() = editor.file(1)
    }
}
