package codesource

/**
 * Names of the code sources PhoneCodeViewState.source holds: 1 the SMS retriever, 2 the keyboard,
 * 3 the empty start.
 */
object CodeSourceNames {
    fun nameOf(source: Int): String = when (source) {
        1 -> "SmsRetriever"
        2 -> "Keyboard"
        3 -> "Initial"
        else -> "Unknown"
    }
}
