/*
 * Adapts a Koin scope to the AndroidX ViewModelProvider.Factory, so the provider obtains view
 * models by asking the scope for viewModelClass with the given qualifier and parameters. When that
 * class's first constructor takes a SavedStateHandle, create builds one from the creation extras
 * and adds it to the injected parameters.
 */
package app.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ScopedViewModelFactory(
    private val viewModelClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val parameters: Qualifier?,
    private val parametersProvider: ParametersDefinition?
) : ViewModelProvider.Factory {

    // True when the view model's first constructor takes a SavedStateHandle.
    private val hasSavedStateHandle: Boolean = viewModelClass.java.getConstructors()[0].parameterTypes.any { paramType ->
        paramType == SavedStateHandle::class.java
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var parametersFactory = parametersProvider
        if (hasSavedStateHandle) {
            val savedStateHandle = extras.createSavedStateHandle()
            val provider = parametersProvider
            // With a provider, the handle is appended after its parameters; without one, the
            // handle becomes the only parameter.
            parametersFactory = if (provider != null) {
                { provider().also { input -> input.add(savedStateHandle) } }
            } else {
                { parametersOf(savedStateHandle) }
            }
        }

        // The instance is looked up by viewModelClass, not by the requested modelClass.
        val land = scope.get<T>(viewModelClass, parameters, parametersFactory)
        return land
    }
}
