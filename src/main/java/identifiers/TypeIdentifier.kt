/*
 * Identifies a Kotlin class by the full name Koin derives from it, using that name for value,
 * equality and hashing.
 */
package identifiers

import kotlin.reflect.KClass
import org.koin.ext.getFullName

class TypeIdentifier(val typeClass: KClass<*>) : Identifier {
	val name = typeClass.getFullName()

	override val value: String
		get() = name
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != this::class.java) return false

		other as TypeIdentifier

		if (name != other.name) return false

		return true
	}

	override fun hashCode(): Int {
		return name.hashCode()
	}

	override fun toString(): String {
		// Adds a prefix and quotes, so this text differs from value.
		return "q:'$name'"
	}
}
