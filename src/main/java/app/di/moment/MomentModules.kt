package app.di.moment

import app.moments.MomentFeed
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

object MomentModules {
	val momentModule: Module = module {
		single(definition = MomentFeedRepositoryFactory()).onOptions(SingleOfMomentRegistration)
		single(definition = MomentGatewayFactory()).onOptions(SingleOfMomentApiRegistration)
		single(definition = MomentCacheFactory()).onOptions(SingleOfMomentStoreRegistration)
		single(definition = MomentApiResolver)
		// The explicit type registers the adapter as MomentFeed, not as MomentFlowAdapter.
		single<MomentFeed>(definition = MomentFeedFactory)
	}
}
