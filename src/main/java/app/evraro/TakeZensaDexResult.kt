package app.evraro

import app.entities.EvraRoImage

/**
 * Carries only the resulting EvraRoImage, and equality depends on it alone.
 */
data class TakeZensaDexResult(
    val evraRoImage: EvraRoImage,
)
