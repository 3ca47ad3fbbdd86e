/*
 * Registers contextFactory, unqualified, as a factory, so each resolution builds a new
 * CacheFileProvider.
 */
package di.module

import org.koin.dsl.module

val module = module {
    factory(null, contextFactory)
}
