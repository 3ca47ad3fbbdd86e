/*
 * Defines a tree-based logging API and a companion object that fans each call out to every
 * registered tree. Tree declares the abstract logging methods plus short helpers that fill a
 * missing throwable with null or route a bare throwable to logThrowable. The companion implements
 * each abstract method by looping over the trees array and passing the same arguments on,
 * spreading varargs with *. Callers log through the companion or rootTree, and can set a
 * per-thread tag with tag or setTag before logging.
 */
package app.logging

import logs.LogEntry

class Logger2 {

    abstract class Tree {

        /**
         * Each tree keeps its own tag per thread, so a tag set on one thread is not seen on
         * another.
         */
        internal val explicitTag = ThreadLocal<String?>()

        abstract fun wtf(message: String?, t: Throwable?, vararg args: Any)

        abstract fun error(message: String?, t: Exception?, vararg args: Any)

        abstract fun verbose(message: String?, vararg args: Any)

        abstract fun info(message: String?, vararg args: Any)

        abstract fun debug(message: String?, vararg args: Any)

        abstract fun warn(message: String?, t: Exception?, vararg args: Any)

        abstract fun log(message: String?, vararg args: Any)

        abstract fun logEntry(entry: LogEntry?)

        abstract fun logThrowable(t: Throwable?)

        fun d(message: String?) = debug(message)

        /**
         * d, e, error and log given a Throwable all go to logThrowable, so no message or
         * level-specific method is used.
         */
        fun d(t: Throwable?) = logThrowable(t)

        fun e(t: Throwable?) = logThrowable(t)

        /**
         * w, warn and logError with only a message pass a null exception to the three-argument
         * form.
         */
        fun w(message: String?) = warn(message, null)

        fun warn(message: String?) = warn(message, null)

        fun error(message: String?) = error(message, null)

        fun logError(message: String?) = error(message, null)

        fun error(t: Throwable?) = logThrowable(t)

        fun log(t: Throwable?) = logThrowable(t)

    }

    /** Forwards every call to each tree in [trees]. */
    companion object ForwardingTree : Tree() {

        private val treeList = ArrayList<Tree>()

        /** The tree that forwards to all others. */
        val rootTree: Tree get() = this

        fun tag(tag: String?) = setTag(tag)

        /**
         * Volatile, so every forwarder sees the latest array reference; each loop reads the field
         * once and walks that array.
         */
        @Volatile
        private var trees = emptyArray<Tree>()

        /**
         * Only the registered trees get the tag, for the calling thread; the companion's own
         * explicitTag stays unset.
         */
        fun setTag(tag: String?) {
            for (tree in trees) {
                tree.explicitTag.set(tag)
            }
        }

        override fun warn(message: String?, t: Exception?, vararg args: Any) {
            for (tree in trees) {
                // The spread operator passes args on as separate varargs, not as one nested array.
                tree.warn(message, t, *args)
            }
        }

        override fun verbose(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.verbose(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.debug(message, *args)
            }
        }

        override fun logThrowable(t: Throwable?) {
            for (tree in trees) {
                tree.logThrowable(t)
            }
        }

        override fun error(message: String?, t: Exception?, vararg args: Any) {
            for (tree in trees) {
                tree.error(message, t, *args)
            }
        }

        override fun info(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.info(message, *args)
            }
        }

        override fun logEntry(entry: LogEntry?) {
            for (tree in trees) {
                tree.logEntry(entry)
            }
        }

        override fun wtf(message: String?, t: Throwable?, vararg args: Any) {
            for (tree in trees) {
                tree.wtf(message, t, *args)
            }
        }

        override fun log(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.log(message, *args)
            }
        }
    }
}
