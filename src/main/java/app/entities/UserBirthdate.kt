package app.entities

import kotlinx.serialization.Serializable
import nn0.i_2

@Serializable
sealed interface UserBirthdate {
    /**
     * Null for both NotSet and Unknown; check the subtype to tell them apart.
     */
    val date: i_2?

    @Serializable
    object NotSet : UserBirthdate {
        override val date: i_2? get() = null
    }

    @Serializable
    data class Set(val value: i_2) : UserBirthdate {
        override val date: i_2 get() = value
    }

    @Serializable
    object Unknown : UserBirthdate {
        override val date: i_2? get() = null
    }
}
