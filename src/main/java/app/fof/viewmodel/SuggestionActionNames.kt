package app.fof.viewmodel

import app.entities.BasicUser
import app.jalvitix.FriendRepository

/*
 * The names HideFriendSuggestionAction and DismissFriendSuggestionDialogAction give to built
 * members.
 */

/** Hides [user] from my suggestions. */
suspend fun FriendRepository.hideSuggestion(user: BasicUser) = removeSuggestions(user)

fun BasicUser.getUserName(): String = userName
