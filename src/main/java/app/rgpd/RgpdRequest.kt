package app.rgpd

/**
 * Which updated documents the user must accept again: the terms of service, the privacy policy,
 * or both.
 */
data class RgpdRequest(
    val acceptTerms: Boolean,
    val acceptPrivacy: Boolean,
)
