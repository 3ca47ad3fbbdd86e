/*
 * Appends MyPostRepository to a definition's secondary types, so lookups by MyPostRepository
 * return that definition's instance.
 */
package app.music.di

import app.mypost.datastore.MyPostRepository
import org.koin.core.definition.BeanDefinition

object MusicSecondaryTypeRegistrar {

    val instance: (BeanDefinition<*>) -> Unit = { definition ->
        definition.secondaryTypes = definition.secondaryTypes + MyPostRepository::class
    }
}
