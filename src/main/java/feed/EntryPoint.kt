/*
 * Lists seven entry points, with constant names kept in lowercase as written.
 */
package feed

enum class EntryPoint {
    suggestion,
    contact,
    profile,
    comment,
    search,
    onboarding,
    fofFeed
}
