package app.network.compress

/** Moves the first element to the end, so the next reader starts with the one after it. */
internal fun <T> MutableList<T>.rotate() {
  if (size > 1) add(removeAt(0))
}
