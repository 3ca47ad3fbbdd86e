package semantics

/**
 * Receiver scope through which values for a [SemanticsPropertyKey] are set.
 */
interface SemanticsPropertyReceiver {
  /**
   * Stores a value under a key, which must carry the same type T.
   */
  operator fun <T> set(key: SemanticsPropertyKey<T>, value: T)
}
