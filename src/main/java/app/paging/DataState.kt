package app.paging

/** A paged list, as FriendsRequestState names it. */
typealias DataState<T> = PagedState<T>
