/*
 * Holds one FAQ category's id, name and optional description as a value.
 */
package faq2

data class FaqCategory(
    val id: Long,
    val name: String,
    val description: String?,
)
