/*
 * Koin definition option that also binds SystemDateOrderProvider as DateOrderProvider, so a
 * request for either type resolves it.
 */
package app.signin.di

import birthdate.DateOrderProvider
import birthdate.SystemDateOrderProvider
import org.koin.core.definition.BeanDefinition

val SignModuleInitializer: BeanDefinition<SystemDateOrderProvider>.() -> Unit = {
    secondaryTypes += DateOrderProvider::class
}
