package app.sync

/** A plain object to lock on, as Compose and kotlinx.coroutines name it on the JVM. */
typealias SynchronizedObject = Any
