/*
 * Serializable pairing of an FAQ article with a flag that tells whether its incident is ongoing.
 */
package faq

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.care.faq.articles.ui.model.FaqIncidentArticle")
data class FaqIncidentArticle(val faqArticle: FaqArticle, val ongoing: Boolean)
