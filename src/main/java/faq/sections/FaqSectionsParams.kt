/*
 * Holds the FAQ category id whose sections the sections screen loads.
 */
package faq.sections

data class FaqSectionsParams(
    val categoryId: Long,
)
