package app.notification.model

/**
 * Sender of a comment; decides which notification title is shown.
 */
sealed class Sender(val name: String) {
    /**
     * AnonymousSender's name goes into the title, while NamedSender uses its label.
     */
    class AnonymousSender(
        name: String,
    ) : Sender(name)

    class NamedSender(
        name: String,
        val label: String,
    ) : Sender(name)

    class UnknownSender(
        name: String,
    ) : Sender(name)
}
