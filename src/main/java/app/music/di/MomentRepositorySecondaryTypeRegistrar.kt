/*
 * Appends MomentRepository to a definition's secondary types, keeping existing ones, so
 * get<MomentRepository>() returns its instance.
 */
package app.music.di

import app.repository.MomentRepository
import org.koin.core.definition.BeanDefinition

object MomentRepositorySecondaryTypeRegistrar {

    val instance: (BeanDefinition<*>) -> Unit = { definition ->
        definition.secondaryTypes = definition.secondaryTypes + MomentRepository::class
    }
}
