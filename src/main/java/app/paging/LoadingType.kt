package app.paging

/**
 * Why a paged list is loading: its first page, a pull-to-refresh, or the next page.
 */
enum class LoadingType { Initial, Refresh, More }
