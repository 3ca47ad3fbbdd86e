package app.pelnolia

/**
 * The friends screen's pages, in pager order: the ordinal is the page index.
 */
enum class JalvitixTab {
    Suggestions,
    Friends,
    Requests;

    /** Position counted from 1. */
    val index: Int get() = ordinal + 1

    companion object {
        fun fromIndex(index: Int): JalvitixTab = values()[index]
    }
}
