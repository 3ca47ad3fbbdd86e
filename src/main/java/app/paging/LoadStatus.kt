package app.paging

/**
 * The load a paged list is running: none (Idle), its first page, a pull-to-refresh or the next
 * page.
 */
enum class LoadStatus { Idle, Initial, Refresh, More }
