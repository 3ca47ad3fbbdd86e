package evraro.app.design

import service.DesignService

/**
 * Holds a dependency that is resolved lazily on first access.
 */
class DependencyHolder : io0.a_2 {

    /**
     * Resolution runs once, on first read, and the result is cached; Kotlin's default lazy is
     * synchronized, so concurrent first reads share one result.
     */
    val lazyService by lazy { ServiceResolver(this).resolve() }

    /**
     * Resolves the dependency from the component's own scope when it has one, otherwise from the root scope.
     */
    class ServiceResolver(val injectorContext: io0.a_2) {

        fun resolve(): DesignService {

            val scope = if (injectorContext is io0.b_2) {
                // The component has its own scope, reuse it
                injectorContext.a()
            } else {
                // The root scope
                (injectorContext.b().w as ro0.a_2).b
            }

            return scope.a(null, DesignService::class, null)
        }
    }
}
