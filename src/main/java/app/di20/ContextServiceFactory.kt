/*
 * Builds a KeystoreCipher from the Android Context found in the Koin scope, serving as the
 * definition function for the single in FofModules.
 */
package app.di20

import android.content.Context
import app.crypto.KeystoreCipher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceFactory : (Scope, ParametersHolder) -> KeystoreCipher {
  override fun invoke(scope: Scope, parameters: ParametersHolder): KeystoreCipher {
    val context = scope.get<Context>()
    return KeystoreCipher(context)
  }
}
