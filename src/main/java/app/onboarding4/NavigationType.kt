package app.onboarding4

/**
 * How OnboardingNavEventCollector reaches a RoutePage: pushed on the back stack, replacing the
 * whole stack, or popping back to the route when it is already on the stack.
 */
enum class NavigationType {
    PUSH,
    REPLACE,
    REMOVE_HISTORY_UNTIL
}
