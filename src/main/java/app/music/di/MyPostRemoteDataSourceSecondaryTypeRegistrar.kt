/*
 * Appends MyPostRemoteDataSource to a definition's secondary types, so lookups by that interface
 * return the definition's own instance.
 */
package app.music.di

import app.mypost.remote.MyPostRemoteDataSource
import org.koin.core.definition.BeanDefinition

object MyPostRemoteDataSourceSecondaryTypeRegistrar {

    val instance: (BeanDefinition<*>) -> Unit = { definition ->
        definition.secondaryTypes = definition.secondaryTypes + MyPostRemoteDataSource::class
    }
}
