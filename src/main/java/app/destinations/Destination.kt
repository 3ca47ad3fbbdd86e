package app.destinations

/**
 * Where the pending-deletion choice was offered: from the main graph (EmptyDestination, the screen
 * is popped afterwards) or during onboarding (LoadingDestination, the onboarding goes on).
 */
enum class Destination {
    EmptyDestination,
    LoadingDestination,
}
