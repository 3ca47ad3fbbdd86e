/*
 * Bean option that adds OAuthRedirectionHandler as a secondary type, so the definition also
 * resolves by that type.
 */
package braviro

import evraro.app.music.OAuthRedirectionHandler
import org.koin.core.definition.BeanDefinition

internal object FactoryOfMusic : (BeanDefinition<*>) -> Unit {
    override fun invoke(p1: BeanDefinition<*>) {
        p1.secondaryTypes = p1.secondaryTypes + OAuthRedirectionHandler::class
    }
}
