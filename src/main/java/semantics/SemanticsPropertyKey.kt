package semantics

import kotlin.reflect.KProperty

/**
 * Holds information about a semantics property with the given [name] and the [mergePolicy]
 * used to merge its values.
 */
class SemanticsPropertyKey<T>(
  val name: String,
  val mergePolicy: (T, T) -> T
) {

  /**
   * Lets a property delegated to this key store its value through the receiver's indexed set.
   */
  operator fun setValue(thisRef: SemanticsPropertyReceiver, property: KProperty<*>, value: T) {
    thisRef[this] = value
  }

  override fun toString(): String = "SemanticsPropertyKey: $name"
}
