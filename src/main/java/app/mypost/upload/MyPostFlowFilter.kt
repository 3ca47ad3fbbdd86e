/*
 * Decorates an upstream running-state flow so that each collection subscribes upstream through a
 * fresh FilterCollector, and filtering happens per collector.
 */
package app.mypost.upload

import app.data.upload.SignedUrlState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyPostFlowFilter(private val upstream: Flow<SignedUrlState.Running>) :
    Flow<SignedUrlState.Running> {
    override suspend fun collect(collector: FlowCollector<SignedUrlState.Running>) =
        upstream.collect(FilterCollector(collector))
}
