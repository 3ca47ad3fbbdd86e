/*
 * Holds the FAQ section id whose articles the view model loads.
 */
package app.faq2

data class FaqArticlesParams(val sectionId: Long)
