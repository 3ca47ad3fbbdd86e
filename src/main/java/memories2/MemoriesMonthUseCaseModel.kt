/*
 * Pairs a month key with a read-only list of memory days, comparing, hashing and printing by both
 * fields.
 */
package memories2

import app.collections.ReadOnlyList

class MemoriesMonthUseCaseModel(val monthKey: String, memoriesSorted: ReadOnlyList<MemoryDay>)
{
	/**
	 * Stored as given; no copy or sort happens here.
	 */
	val memoriesSorted: ReadOnlyList<MemoryDay> = memoriesSorted

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is MemoriesMonthUseCaseModel) return false

		if (monthKey != other.monthKey) return false
		if (memoriesSorted != other.memoriesSorted) return false

		return true
	}

	override fun hashCode(): Int
	{
		var result = monthKey.hashCode()
		// Standard 31-multiplier combine, so equal models yield equal hashes as equals requires.
		result = 31 * result + memoriesSorted.hashCode()
		return result
	}

	override fun toString(): String
	{
		return "MemoriesMonthUseCaseModel(monthKey=$monthKey, memoriesSorted=$memoriesSorted)"
	}
}
