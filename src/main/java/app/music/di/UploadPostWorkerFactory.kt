/*
 * Builds an UploadPostWorker for Koin's worker definition. The first entry in the parameter holder
 * must be the WorkerParameters, and destructuring fails if it is absent or of another type. The
 * remaining dependencies come from the scope, and MomentRepository resolves to the
 * MyPostRepositoryImpl single through its secondary type.
 */
package app.music.di

import android.content.Context
import androidx.work.WorkerParameters
import app.injection2.DispatcherProvider
import app.notification2.NotificationFactory
import app.repository.MomentRepository
import evraro.app.data.post.repository.mypost.worker.UploadPostWorker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UploadPostWorkerFactory {

    val instance: (Scope, ParametersHolder) -> UploadPostWorker = { scope, (parameters: WorkerParameters) ->
        UploadPostWorker(
            context = scope.get<Context>(),
            workerParams = parameters,
            dispatcherProvider = scope.get<DispatcherProvider>(),
            momentRepository = scope.get<MomentRepository>(),
            notificationFactory = scope.get<NotificationFactory>(),
        )
    }
}
