package app.care.request.model

/**
 * What the support request form's user does besides typing: go back or open the topic list.
 */
sealed interface CustomerCareAction {
    object Back : CustomerCareAction

    data class OpenTopics(val selectedTopic: String?) : CustomerCareAction
}
