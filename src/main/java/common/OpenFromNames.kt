package common

/** The values of the profile route's openFrom argument, by their code: 1 is a mention. */
object OpenFromNames {
    fun nameOf(code: Int): String = if (code == 1) "mention" else ""
}
