package com.google.android.gms.internal.firebase_auth_api

import app.collections.ReadOnlyList

/**
 * Copies the elements, in order, into a read-only list; a list that is already read-only is
 * returned as it is.
 */
fun <T> Iterable<T>.toImmutableList(): ReadOnlyList<T> =
    this as? ReadOnlyList<T> ?: ReadOnlyCopy(toList())

private class ReadOnlyCopy<T>(private val items: List<T>) : AbstractList<T>(), ReadOnlyList<T> {
    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]
}
