/*
 * Turns each upstream pair of friends-of-friends sharing and real-people flags into the list of
 * audiences a post may use, emitting one new list per pair.
 */
package app.timeline.reactions2

import app.entities.Audience
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailableVisibilitiesFlow(private val upstream: Flow<Pair<Boolean, Boolean>>) : Flow<List<Audience>> {
    override suspend fun collect(collector: FlowCollector<List<Audience>>) {
        upstream.collect(AvailableVisibilitiesCollector(collector))
    }

    class AvailableVisibilitiesCollector(private val downstream: FlowCollector<List<Audience>>) : FlowCollector<Pair<Boolean, Boolean>> {
        override suspend fun emit(value: Pair<Boolean, Boolean>) {
            val (fof, isRp) = value
            // Friends are always available; RP replaces the wider audiences
            downstream.emit(buildList {
                add(Audience.Friends)
                // Example: (true, false) gives Friends, FriendOfFriends, Global, while (true,
                // true) gives Friends, RP, because the fof flag is read only outside the RP
                // branch.
                if (isRp) {
                    add(Audience.RP)
                } else {
                    if (fof) {
                        add(Audience.FriendOfFriends)
                    }
                    add(Audience.Global)
                }
            })
        }
    }
}
