package discoverability.display

import app.bonus.DiscoverabilityEvent
import app.bonus.DisplayBonusEvraroDiscoverability
import app.bonus.LoggingState
import app.discoverability.flow.BonusDiscoverabilityFlow
import app.discoverability.flow.MusicDiscoverabilityFlatMapLatest
import app.discoverability.flow.RealPeopleFlatMapLatest
import app.entities.MyPosts
import app.repository.MomentRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

// The display flows read each step of app.discoverability.flow as the flow of its value.

/**
 * The discoverability card's event for the timeline: none once a card was dismissed in this session
 * (the settings' shared state), otherwise the one DisplayFlatMapFlow chooses. [showLogged] lets the
 * music card show a connected account.
 */
@OptIn(ExperimentalCoroutinesApi::class)
operator fun ShouldDisplayDiscoverabilityUseCase.invoke(showLogged: Flow<Boolean>): Flow<DiscoverabilityEvent?> =
    flagsSource.getSharedState()
        .transformLatest(DisplayFlatMapFlow(this, showLogged)::transform)
        .map { it as DiscoverabilityEvent? }

fun MusicDiscoverabilityFlatMapLatest.flowFor(value: Boolean): Flow<LoggingState?> = flow { this@flowFor.invoke(this, value) }

fun RealPeopleFlatMapLatest.flowFor(value: Boolean): Flow<Boolean> = flow { this@flowFor.invoke(this, value) }

fun BonusDiscoverabilityFlow.flowFor(hasPosts: Boolean): Flow<DisplayBonusEvraroDiscoverability?> = invoke(hasPosts)

/** My posts of the moment. */
fun MomentRepository.observePosts(): Flow<MyPosts?> = observeMoments()
