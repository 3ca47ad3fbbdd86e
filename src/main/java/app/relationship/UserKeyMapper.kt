/*
 * Exposes as a function value a mapping of Contact through h1_2.v.
 */
package app.relationship

import app.entities.Contact
import androidx.datastore.preferences.protobuf.h1_2

object UserKeyMapper : (Contact) -> Any? {
	override fun invoke(user: Contact): Any? {
		return h1_2.v(user)
	}
}
