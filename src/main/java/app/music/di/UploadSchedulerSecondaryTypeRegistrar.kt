/*
 * Appends Scheduler, imported here as UploadScheduler, to a definition's secondary types, so
 * get<Scheduler>() resolves to that instance.
 */
package app.music.di

import org.koin.core.definition.BeanDefinition
import app.scheduler.Scheduler as UploadScheduler

object UploadSchedulerSecondaryTypeRegistrar {

    val instance: (BeanDefinition<*>) -> Unit = { definition ->
        definition.secondaryTypes = definition.secondaryTypes + UploadScheduler::class
    }
}
