/*
 * Carries either a value or an error. Each transform runs only on its own side and passes the
 * other side through unchanged, so steps chain without checks. The getters end the chain with a
 * value, null or a fallback.
 */
package app.common.util

/**
 * Outcome of an operation: [Success] with a value of type T, or [Failure] with an error of type E.
 * The error type comes first.
 */
sealed class Result<out E, out T> {

    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val value: E) : Result<E, Nothing>() {
        /**
         * Reads the same field as value.
         */
        val error: E get() = value
    }

    /**
     * A Failure is returned as it is: by covariance, a Result<E, Nothing> is a Result<E, R>.
     */
    inline fun <R> map(transform: (T) -> R): Result<E, R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    inline fun <F> mapError(transform: (E) -> F): Result<F, T> = when (this) {
        is Success -> this
        is Failure -> Failure(transform(value))
    }

    inline fun <F> mapFailure(transform: (E) -> F): Result<F, T> = mapError(transform)

    inline fun <R> flatMap(transform: (T) -> Result<@UnsafeVariance E, R>): Result<E, R> = when (this) {
        is Success -> transform(value)
        is Failure -> this
    }

    inline fun <R> then(transform: (T) -> Result<@UnsafeVariance E, R>): Result<E, R> = flatMap(transform)

    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(value)
    }

    /**
     * Returns this, so that calls chain; onFailure below does the same.
     */
    inline fun onSuccess(action: (T) -> Unit): Result<E, T> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (E) -> Unit): Result<E, T> {
        if (this is Failure) action(value)
        return this
    }

    /**
     * Null both for a failure and for a success that holds null.
     */
    fun getOrNull(): T? = (this as? Success)?.value

    fun successOrNull(): T? = getOrNull()

    fun failureOrNull(): E? = (this as? Failure)?.value

    fun getOrDefault(defaultValue: @UnsafeVariance T): T = if (this is Success) value else defaultValue

    inline fun getOrElse(onFailure: (E) -> @UnsafeVariance T): T = when (this) {
        is Success -> value
        is Failure -> onFailure(value)
    }

    companion object {
        /** Runs [block]: its value as Success, or what it throws, mapped by [errorAs], as Failure. */
        inline fun <E, T> of(errorAs: (Throwable) -> E, block: () -> T): Result<E, T> = try {
            // Anything block throws, of any Throwable type, becomes a Failure through errorAs.
            Success(block())
        } catch (t: Throwable) {
            Failure(errorAs(t))
        }
    }
}

/**
 * These aliases let Success(…) and Failure(…) be written without the Result prefix.
 */
typealias Success<T> = Result.Success<T>

typealias Failure<E> = Result.Failure<E>
