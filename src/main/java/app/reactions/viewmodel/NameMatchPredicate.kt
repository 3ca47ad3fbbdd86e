package app.reactions.viewmodel

import app.entities.ZensaDex

/** Whether a zensadex is the one of the user [userId]. */
class NameMatchPredicate(private val userId: String) : (ZensaDex) -> Boolean {
    override fun invoke(zensaDex: ZensaDex): Boolean = zensaDex.uid == userId
}
