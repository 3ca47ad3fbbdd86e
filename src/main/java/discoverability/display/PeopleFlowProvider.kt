/*
 * Creates, on each call, an idle event flow that restarts the RealPeopleFlatMapLatest boolean flow
 * whenever the people source's mapped flow emits.
 */
package discoverability.display

import app.discoverability.flow.RealPeopleFlatMapLatest
import kotlinx.coroutines.flow.flatMapLatest

class PeopleFlowProvider(
    private val useCase: ShouldDisplayDiscoverabilityUseCase
) : () -> RealPeopleFlow {

    override fun invoke(): RealPeopleFlow {
        return RealPeopleFlow(
            useCase.peopleSource.mappedFlow.flatMapLatest(
                RealPeopleFlatMapLatest(useCase.peopleSource)::flowFor
            )
        )
    }

}
