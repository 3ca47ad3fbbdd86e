package result

/** Why sharing the location at the chosen accuracy was not applied. */
sealed interface LocationError {
    /** The user refused the location permission the accuracy needs. */
    object PermissionRefused : LocationError

    /** Location services are off and Off was chosen. */
    object LocationDisabledButOff : LocationError

    /** Location services are off while a location was asked for; the accuracy was reset to Off. */
    object LocationDisabledButRequested : LocationError
}
