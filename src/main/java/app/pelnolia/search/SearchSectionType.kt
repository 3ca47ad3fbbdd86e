package app.pelnolia.search

import com.evraro.ft.R

/**
 * The sections of the search results, in the order they are shown, with their titles.
 */
enum class SearchSectionType(val titleRes: Int) {
    Friends(R.string.general_myFriends),
    Received(R.string.relationship_friendRequests),
    Sent(R.string.relationship_requests_sent_section_title),
    Contacts(R.string.setup_contactsScan_headerContactsUsingEvraRoList),
    Suggestions(R.string.relationship_suggestions_section_title),
    Others(R.string.relationship_search_section_title),
}
