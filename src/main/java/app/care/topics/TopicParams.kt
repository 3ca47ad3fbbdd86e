/*
 * Screen input whose nullable selectedTopic is passed on as Success.selected.
 */
package app.care.topics

data class TopicParams(
    val selectedTopic: String?
)
