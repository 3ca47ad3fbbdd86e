/*
 * Koin definition for the ContextDialogDisplayer single: it takes the Context from the resolving
 * scope and ignores any passed parameters.
 */
package app.inject

import android.content.Context
import app.review.ContextDialogDisplayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider : (Scope, ParametersHolder) -> ContextDialogDisplayer {
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): ContextDialogDisplayer {
    val context: Context = p1.get()
    return ContextDialogDisplayer(context = context)
  }
}
