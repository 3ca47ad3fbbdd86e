package app.pelnolia.search

import app.common.StringProvider
import app.ui.model.BasicUserUi
import evraro.app.entities.User

/**
 * The texts of the search results, and how their rows are built.
 */
class SearchStateMapper(val resources: StringProvider) {
    companion object {
        /** The usernames already shown in the sections. */
        fun collectUsernames(sections: List<SearchSection>): Set<String> =
            sections.flatMap { section -> section.users.map { it.user.userName } }.toSet()

        fun toSearchUser(user: BasicUserUi, viewer: User?): SearchUser = SearchUser(user, user.uid == viewer?.uid)
    }
}
