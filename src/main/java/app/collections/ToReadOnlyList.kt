package app.collections

import com.google.android.gms.internal.firebase_auth_api.toImmutableList

/**
 * Copies the elements into a ReadOnlyList; a ReadOnlyList is returned as it is.
 */
fun <E> Iterable<E>.toReadOnlyList(): ReadOnlyList<E> = toImmutableList()
