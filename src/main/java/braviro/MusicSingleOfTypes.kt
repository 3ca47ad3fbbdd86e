/*
 * Bean option that binds MusicPlayer as an extra secondary type, so requests for MusicPlayer get
 * this definition's instance.
 */
package braviro

import evraro.app.music.MusicPlayer
import org.koin.core.definition.BeanDefinition

internal object MusicSingleOfTypes : (BeanDefinition<*>) -> Unit {
    override fun invoke(p1: BeanDefinition<*>) {
        p1.secondaryTypes = p1.secondaryTypes + MusicPlayer::class
    }
}
