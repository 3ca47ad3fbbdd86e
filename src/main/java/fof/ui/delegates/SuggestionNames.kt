package fof.ui.delegates

import app.entities.BasicUser
import app.paging.PagedState
import app.paging.Pager
import avatar.AvatarInfo
import com.google.android.gms.internal.firebase_auth_api.l7_2

/*
 * The names that FofSuggestionsMapper and DisplayAddFriendCoroutine give to built types: the
 * suggestions as their pager holds them, its load status and fetch policy, and the label mapper.
 */
typealias SuggestionsResult = PagedState<BasicUser>
typealias LoadStatus = app.paging.LoadStatus
typealias FetchPolicy = contacts.ContactsRefreshMode
typealias AudienceRepository = friends2.FriendsLabelMapper

val SuggestionsResult.users: List<BasicUser> get() = items

fun BasicUser.toAvatarInfo(): AvatarInfo = l7_2.o(this)

/** Loads the suggestions as [policy] says (IfEmpty: only while none are held). */
suspend fun Pager<*, *>.refresh(policy: FetchPolicy) = load(policy)
