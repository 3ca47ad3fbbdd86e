package app.rum.events

/**
 * The surfaces an app-scheme link opens, named by the link's host (lowercase).
 */
enum class EventEnumNames(val surfaceName: String) {
    App("profile"),
    Camera("memories"),
    Reactions("reactions"),
    Relationship("relationship"),
    Timeline("timeline"),
    You("fof"),
    Onboarding("missingbirthdate"),
    OnboardingThumbprint("edit-birthday"),
    AlreBex("edit-birthday-visibility"),
}
