/*
 * Koin module whose definitions all come from ContactModuleDefinition when the module is built.
 */
package app.contact.di

import org.koin.dsl.module

val module = module {
    ContactModuleDefinition(this)
}
