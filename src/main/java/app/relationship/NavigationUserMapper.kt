/*
 * Function value that passes a BasicUser to c_2.u and returns its result.
 */
package app.relationship

import androidx.navigation.fragment.c_2
import app.entities.BasicUser

internal val NavigationUserMapper = { user: BasicUser ->
    c_2.u(user)
}
