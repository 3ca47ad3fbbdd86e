/*
 * Exposes MomentsRepositoryImpl.observeContacts() as a MomentFeed; the flow is fetched once at
 * construction and each collect call forwards to it.
 */
package app.di.moment

import app.moments.MomentFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.entities.Moment
import moments.MomentsRepositoryImpl

class MomentFlowAdapter(moments: MomentsRepositoryImpl) : MomentFeed, Flow<Moment?> {
	private val source: Flow<Moment?> = moments.observeContacts()

	override suspend fun collect(collector: FlowCollector<Moment?>) {
		this.source.collect(collector)
	}
}
