/*
 * Koin definition that ignores its parameters, resolves five contact holders and use cases from
 * the scope and passes them positionally to ContactsDelegate.
 */
package app.pelnolia

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.relationship.delegates.ContactsDelegate
import org.koin.core.scope.Scope
import contact.ContactsHolder
import contact.ContactsRepositoryHolder
import contact.ContactsRepositoryHolder2
import contact.ContactsUseCaseHolder
import contact.RefreshContactsUseCase

/**
 * The local names do not match the resolved types, so argument order alone decides which
 * constructor parameter receives each value.
 */
internal val JalvitixFactoryA: (Scope, DefinitionParameters) -> ContactsDelegate = { scope, _ ->

	val friends = scope.get<ContactsRepositoryHolder>()
	
	val contacts = scope.get<RefreshContactsUseCase>()
	
	val checkContacts = scope.get<ContactsRepositoryHolder2>()
	
	val contactsSource = scope.get<ContactsHolder>()
	
	val contactState = scope.get<ContactsUseCaseHolder>()
	
	ContactsDelegate(
		friends,
		contacts,
		checkContacts,
		contactsSource,
		contactState
	)
}
