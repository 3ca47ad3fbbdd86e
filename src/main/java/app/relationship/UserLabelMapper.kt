/*
 * Exposes as a function value a mapping of BasicUser through c_2.u.
 */
package app.relationship

import app.entities.BasicUser

object UserLabelMapper : (BasicUser) -> Any? {
	override fun invoke(user: BasicUser): Any? {
		return androidx.navigation.fragment.c_2.u(user)
	}
}
