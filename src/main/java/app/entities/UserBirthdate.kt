/*
 * Models a birthdate as set, not set or unknown, each exposing an optional date.
 */
package app.entities

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate

@Serializable
sealed interface UserBirthdate {
    /**
     * Null for NotSet and Unknown alike, so only the type tells them apart.
     */
    val date: LocalDate?

    @Serializable
    object NotSet : UserBirthdate {
        override val date: LocalDate? get() = null
    }

    @Serializable
    data class Set(val value: LocalDate) : UserBirthdate {
        override val date: LocalDate get() = value
    }

    @Serializable
    object Unknown : UserBirthdate {
        override val date: LocalDate? get() = null
    }
}
