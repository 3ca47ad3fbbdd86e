package model

import kotlinx.serialization.Serializable

/**
 * Stored choice whether the section is shown.
 */
@Serializable
data class Consent(val showSection: Boolean)
