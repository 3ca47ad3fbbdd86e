package app.phonecode

import codesource.CodeSourceNames

/**
 * Equality and hashing still compare the raw int source, not its printed name.
 */
data class PhoneCodeViewState(
    val code: String,
    val source: Int,
) {
    // source holds an enum constant as an int; it is printed by its name
    override fun toString(): String =
        "PhoneCodeViewState(code=$code, source=${CodeSourceNames.nameOf(source)})"
}
