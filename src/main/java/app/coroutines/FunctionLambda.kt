/*
 * Base for suspend lambdas with a fixed arity on a restricted continuation; toString renders a
 * lambda only when completion is null, otherwise the superclass decides.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class FunctionLambda(final override val arity: Int, completion: Continuation<Any?>?) :
        RestrictedContinuation(completion), FunctionBase<Any?> {
                final override fun toString(): String =
                        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
