/*
 * Suspend lambda base with fixed arity built on ResumableContinuation, so its context comes from
 * the completion; toString renders a lambda only without completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class RestrictedFunctionLambda(
    final override val arity: Int,
    completion: Continuation<Any?>?,
) : ResumableContinuation(completion), FunctionBase<Any?> {

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()

}
