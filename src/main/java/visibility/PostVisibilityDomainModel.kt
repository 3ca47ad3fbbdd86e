/*
 * Holds a post's current audience, whether it may change, and the audiences offered.
 */
package visibility

import app.entities.Audience

data class PostVisibilityDomainModel(
    val current: Audience,
    val isAllowedToChange: Boolean,
    val availables: List<Audience>
)
