/*
 * Combines the app.di6 app module and KoinModules.module into one Koin module.
 */
package app.di8

import app.music.di.KoinModules
import org.koin.dsl.module

object AppModules {
    val module =
        module {
            includes(app.di6.appModule, KoinModules.module)
        }
}
