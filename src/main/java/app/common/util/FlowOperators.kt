/*
 * Turns flows into StateFlows and joins several flows into one flow of pairs, triples or tuples.
 * The stateIn forms differ only in when sharing starts: at once and until the scope ends, or while
 * subscribed with a 5 s grace. The joins wrap the library's combine, which waits for every source
 * to emit once and then emits the latest value of each on every new value. Many names only forward
 * to one implementation. The unchecked casts cover the tuple results and mapStateIn.
 */
@file:Suppress("UNCHECKED_CAST")

package app.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/** Upstream stays collected while something subscribes, and 5 s after the last one leaves. */
@JvmName("flowStateInWhileSubscribed")
fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(5_000), initialValue)

/**
 * The call form of the extension above; the extension's JvmName keeps their identical JVM
 * signatures apart.
 */
fun <T> stateInWhileSubscribed(flow: Flow<T>, scope: CoroutineScope, initialValue: T): StateFlow<T> =
    flow.stateInWhileSubscribed(scope, initialValue)

/**
 * Collects at once and holds the latest value until scope is cancelled, even with no subscribers;
 * readers see initialValue before the first emission.
 */
fun <T> Flow<T>.stateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, initialValue)

/**
 * This function and stateInScope are other names for the eager stateIn.
 */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateIn(scope, initialValue)

fun <T> Flow<T>.stateInScope(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateIn(scope, initialValue)

/** Maps a state flow to another one, starting from the mapped current value. */
fun <T, R> StateFlow<T>.mapStateIn(scope: CoroutineScope, transform: (T) -> R): StateFlow<R> =
    (MapToStateFlow(this) { transform(it as T) } as Flow<R>).stateIn(scope, transform(value))

/**
 * An alias of onEach: action runs on each value before it goes downstream.
 */
fun <T> Flow<T>.onEvent(action: suspend (T) -> Unit): Flow<T> = onEach(action)

/** Runs [block], or returns what [onTimeout] gives when it takes longer than [timeMillis]. */
suspend fun <T> withTimeout(timeMillis: Long, onTimeout: suspend () -> T, block: suspend CoroutineScope.() -> T): T =
    try {
        // Qualified so that the call reaches the library's withTimeout, not this function of the
        // same name.
        kotlinx.coroutines.withTimeout(timeMillis, block)
    } catch (e: TimeoutCancellationException) {
        // The library cancels block once timeMillis passes; the value of onTimeout is returned in
        // its place.
        onTimeout()
    }

/**
 * Emits a Pair of the latest values once both flows have emitted, with PairFactory as the
 * transform.
 */
fun <A, B> combineTwo(flow1: Flow<A>, flow2: Flow<B>): Flow<Pair<A, B>> =
    combine(flow1, flow2, PairFactory) as Flow<Pair<A, B>>

/**
 * The JvmName keeps this from clashing on the JVM with the two-flow function of the same name;
 * flowZipTwo and flowZip3 do the same.
 */
@JvmName("flowCombineTwo")
fun <A, B> Flow<A>.combineTwo(other: Flow<B>): Flow<Pair<A, B>> = combineTwo(this, other)

/**
 * Pairs the latest values through combineTwo.
 */
fun <A, B> zipTwo(flow1: Flow<A>, flow2: Flow<B>): Flow<Pair<A, B>> = combineTwo(flow1, flow2)

@JvmName("flowZipTwo")
fun <A, B> Flow<A>.zipTwo(other: Flow<B>): Flow<Pair<A, B>> = combineTwo(this, other)

/**
 * This function and the next two forward to combineTwo.
 */
fun <A, B> combinePair(flow1: Flow<A>, flow2: Flow<B>): Flow<Pair<A, B>> = combineTwo(flow1, flow2)

fun <A, B> combineToPair(flow1: Flow<A>, flow2: Flow<B>): Flow<Pair<A, B>> = combineTwo(flow1, flow2)

fun <A, B> combineFlows(flow1: Flow<A>, flow2: Flow<B>): Flow<Pair<A, B>> = combineTwo(flow1, flow2)

/**
 * The three-flow form, with TripleFactory building each Triple.
 */
fun <A, B, C> zip3(flow1: Flow<A>, flow2: Flow<B>, flow3: Flow<C>): Flow<Triple<A, B, C>> =
    combine(flow1, flow2, flow3, TripleFactory) as Flow<Triple<A, B, C>>

@JvmName("flowZip3")
fun <A, B, C> Flow<A>.zip3(flow2: Flow<B>, flow3: Flow<C>): Flow<Triple<A, B, C>> = zip3(this, flow2, flow3)

fun <A, B, C> combineToTriple(flow1: Flow<A>, flow2: Flow<B>, flow3: Flow<C>): Flow<Triple<A, B, C>> =
    zip3(flow1, flow2, flow3)

fun <A, B, C> combineThree(flow1: Flow<A>, flow2: Flow<B>, flow3: Flow<C>): Flow<Triple<A, B, C>> =
    zip3(flow1, flow2, flow3)

/**
 * The four-flow implementation, with QuadrupleFactory; the other four-flow names call it.
 */
fun <A, B, C, D> combineFlowsOf4(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
): Flow<Tuple4<A, B, C, D>> = combine(flow1, flow2, flow3, flow4, QuadrupleFactory) as Flow<Tuple4<A, B, C, D>>

fun <A, B, C, D> zipFlowsOf4(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
): Flow<Tuple4<A, B, C, D>> = combineFlowsOf4(flow1, flow2, flow3, flow4)

/**
 * The five-flow implementation; combineFive, combine5 and zip5 forward here.
 */
fun <A, B, C, D, E> combineToTuple5(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
): Flow<Tuple5<A, B, C, D, E>> = combine(flow1, flow2, flow3, flow4, flow5, QuintupleFactory) as Flow<Tuple5<A, B, C, D, E>>

fun <A, B, C, D, E> combineFive(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
): Flow<Tuple5<A, B, C, D, E>> = combineToTuple5(flow1, flow2, flow3, flow4, flow5)

fun <A, B, C, D, E> combine5(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
): Flow<Tuple5<A, B, C, D, E>> = combineToTuple5(flow1, flow2, flow3, flow4, flow5)

fun <A, B, C, D, E> zip5(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
): Flow<Tuple5<A, B, C, D, E>> = combineToTuple5(flow1, flow2, flow3, flow4, flow5)

/**
 * The library's typed combine overloads stop at five flows; six flows go through Combine6Flow.
 */
fun <A, B, C, D, E, F> combineToTuple6(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
    flow6: Flow<F>,
): Flow<Tuple6<A, B, C, D, E, F>> = Combine6Flow(flow1, flow2, flow3, flow4, flow5, flow6)

fun <A, B, C, D, E, F> mergeSix(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
    flow6: Flow<F>,
): Flow<Tuple6<A, B, C, D, E, F>> = combineToTuple6(flow1, flow2, flow3, flow4, flow5, flow6)

/**
 * Seven flows go through Combine7Flow.
 */
fun <A, B, C, D, E, F, G> mergeSeven(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
    flow6: Flow<F>,
    flow7: Flow<G>,
): Flow<Tuple7<A, B, C, D, E, F, G>> = Combine7Flow(flow1, flow2, flow3, flow4, flow5, flow6, flow7)

/**
 * The nine-flow overload, through Combine9Flow; the two-flow overload returns a Pair.
 */
fun <A, B, C, D, E, F, G, H, I> combineFlows(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
    flow5: Flow<E>,
    flow6: Flow<F>,
    flow7: Flow<G>,
    flow8: Flow<H>,
    flow9: Flow<I>,
): Flow<Tuple9<A, B, C, D, E, F, G, H, I>> = Combine9Flow(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9)

/**
 * With no transform argument, a four-flow call of combine resolves here and yields a Tuple4; a
 * call that passes a transform still reaches the library.
 */
fun <A, B, C, D> combine(
    flow1: Flow<A>,
    flow2: Flow<B>,
    flow3: Flow<C>,
    flow4: Flow<D>,
): Flow<Tuple4<A, B, C, D>> = combineFlowsOf4(flow1, flow2, flow3, flow4)
