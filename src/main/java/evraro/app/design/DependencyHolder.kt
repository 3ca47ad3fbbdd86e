@file:OptIn(KoinInternalApi::class)

package evraro.app.design

import service.DesignService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Holds a dependency that is resolved lazily on first access.
 */
class DependencyHolder : KoinComponent {

    /**
     * Resolution runs once, on first read, and the result is cached; Kotlin's default lazy is
     * synchronized, so concurrent first reads share one result.
     */
    val lazyService by lazy { ServiceResolver(this).resolve() }

    /**
     * Resolves the dependency from the component's own scope when it has one, otherwise from the root scope.
     */
    class ServiceResolver(val injectorContext: KoinComponent) {

        fun resolve(): DesignService {

            val scope = if (injectorContext is KoinScopeComponent) {
                // The component has its own scope, reuse it
                injectorContext.scope
            } else {
                // The root scope
                injectorContext.getKoin().scopeRegistry.rootScope
            }

            return scope.get(DesignService::class)
        }
    }
}
