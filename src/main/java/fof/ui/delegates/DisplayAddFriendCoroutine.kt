/*
 * Suspend callback that ignores its collector and asks the delegate's suggestions repository to
 * refresh with the IfEmpty policy.
 */
package fof.ui.delegates

import kotlinx.coroutines.flow.FlowCollector

class DisplayAddFriendCoroutine(private val delegate: DiscoveryFofDelegate) :
    suspend (FlowCollector<*>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<*>) {
    delegate.suggestionsRepository.refresh(FetchPolicy.IfEmpty)
  }
}
