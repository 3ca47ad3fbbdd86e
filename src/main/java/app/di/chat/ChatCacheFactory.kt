/*
 * Koin definition that builds an ItemRepository from the Context and CoroutineScope it looks up in
 * the resolving scope.
 */
package app.di.chat

import android.content.Context
import app.items.ItemRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatCacheFactory : Function2<Scope, ParametersHolder, ItemRepository> {
	override fun invoke(p1: Scope, p2: ParametersHolder): ItemRepository {
		// ChatModules registers this as a single, so it runs once per Koin container.
		return ItemRepository(p1.get<Context>(), p1.get<CoroutineScope>())
	}
}
