package com.google.android.gms.internal.firebase_auth_api

/** Kotlin's collection helpers the build merged into one class: [b] is maxOrNull. */
object ib_2 {
    /** The greatest of [values] (of a post's audiences, the widest), or null when there are none. */
    fun <T : Comparable<T>> b(values: Iterable<T>): T? = values.maxOrNull()
}
