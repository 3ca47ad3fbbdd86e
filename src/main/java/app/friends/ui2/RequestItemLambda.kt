/*
 * Maps a list index to whatever itemContent returns for that request. The screen passes it as
 * contentType and gets null for every row.
 */
package app.friends.ui2

import app.collections.ReadOnlyList
import app.ui.model.BasicUserUi

internal class RequestItemLambda(
    private val requests: ReadOnlyList<BasicUserUi>,
    private val itemContent: (BasicUserUi) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(requests[index])
}
