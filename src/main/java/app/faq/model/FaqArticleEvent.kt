package app.faq.model

/**
 * What the FAQ article page reports: the web page starting and showing, the back button and the
 * still-need-help button.
 */
sealed interface FaqArticleEvent {
    object ArticleShown : FaqArticleEvent

    object ArticleDismissed : FaqArticleEvent

    object EmailSupportClick : FaqArticleEvent

    object HelpRequested : FaqArticleEvent
}
