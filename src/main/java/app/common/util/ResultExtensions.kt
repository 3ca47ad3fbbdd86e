package app.common.util

fun <T> T.asSuccess(): Result<Nothing, T> = Success(this)

fun <E> E.asFailure(): Result<E, Nothing> = Failure(this)

/** Runs [block] and returns its value as a [Success], or what it threw as a [Failure]. */
inline fun <T> runCatching(block: () -> T): Result<Throwable, T> = try {
    Success(block())
} catch (e: Throwable) {
    Failure(e)
}

inline fun <R, T> R.runCatching(block: R.() -> T): Result<Throwable, T> = try {
    Success(block())
} catch (e: Throwable) {
    Failure(e)
}

inline fun <E, T, R> Result<E, T>.mapSuccess(transform: (T) -> R): Result<E, R> = map(transform)

inline fun <E, T, F> Result<E, T>.mapException(transform: (E) -> F): Result<F, T> = mapError(transform)

inline fun <E, T, R> Result<E, T>.flatMapSuccess(transform: (T) -> Result<E, R>): Result<E, R> = flatMap(transform)

inline fun <E, T, F> Result<E, T>.flatMapException(transform: (E) -> Result<F, T>): Result<F, T> = when (this) {
    is Success -> this
    is Failure -> transform(value)
}

/** Runs [block] on the error of a failure (inline, so [block] may return from the caller). */
inline fun <E, T> Result<E, T>.doIfError(block: (E) -> Unit): Result<E, T> = onFailure(block)

/** The value of a success; a failure here is a programming error. */
fun <E, T> Result<E, T>.unwrapValue(): T = when (this) {
    is Success -> value
    is Failure -> throw IllegalStateException("unwrapValue on a failure: $value")
}

/** [flatMap] whose error type may widen to what both steps fail with. */
inline fun <E, T, R> Result<E, T>.delegateFlatMap(transform: (T) -> Result<E, R>): Result<E, R> = flatMap(transform)

/** This value as a [Success], or [error] as a [Failure] when it is null. */
fun <E, T : Any> T?.toRightNotNull(error: E): Result<E, T> = if (this != null) Success(this) else Failure(error)
