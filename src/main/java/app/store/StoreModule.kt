/*
 * Registers factories for GetOpenMusicUrlUseCase and UrlSuffixes, rerun on each lookup.
 */
package app.store

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    factory(definition = StoreSaveFactory())
    factory(definition = DefaultStoreFactory())
}
