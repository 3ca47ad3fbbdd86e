/*
 * Koin definition returning a fresh ContactHasher on every lookup, since ChatModules registers it
 * as a factory.
 */
package app.di.chat

import app.contacts.hash.ContactHasher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatStoreFactory : Function2<Scope, ParametersHolder, ContactHasher> {
	override fun invoke(p1: Scope, p2: ParametersHolder): ContactHasher {
		return ContactHasher()
	}
}
