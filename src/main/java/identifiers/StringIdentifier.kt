/*
 * Wraps a plain string as an identifier whose equality, hash and text form all come from that
 * string.
 */
package identifiers

class StringIdentifier(override val value: String): Identifier
{
	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is StringIdentifier) return false

		if (value != other.value) return false

		return true
	}

	override fun hashCode(): Int
	{
		return value.hashCode()
	}

	override fun toString(): String
	{
		return value
	}
}
