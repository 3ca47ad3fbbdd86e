/*
 * Function value that passes a Contact to h1_2.v and returns its result.
 */
package app.relationship

import app.entities.Contact
import androidx.datastore.preferences.protobuf.h1_2

internal val ProfileUserMapper = { user: Contact ->
    h1_2.v(user)
}
