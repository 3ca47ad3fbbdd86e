package contacts

/**
 * How a cached list is reloaded: Initial (first load, throttled by ThrottleJobsManager), Manual
 * and Background reload from the first page, More loads the next page, ForceRefresh always reloads
 * and IfEmpty loads only when nothing is cached yet.
 */
enum class ContactsRefreshMode {
    Initial,
    Manual,
    Background,
    More,
    ForceRefresh,
    IfEmpty
}
