/*
 * Serializable FAQ article with id, title, link and an optional description, stored under a fixed
 * serial name.
 */
package faq

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.care.faq.articles.ui.model.FaqArticle")
data class FaqArticle(
    val id: Long,
    val title: String,
    val description: String?,
    val url: String,
)
