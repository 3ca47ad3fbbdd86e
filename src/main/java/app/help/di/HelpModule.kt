/*
 * Koin module filled entirely by HelpModuleDefinition, which also pulls in further modules.
 */
package app.help.di

import org.koin.dsl.module

val module = module {
    HelpModuleDefinition(this)
}
