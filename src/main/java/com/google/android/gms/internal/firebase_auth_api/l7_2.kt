package com.google.android.gms.internal.firebase_auth_api

import android.util.Log
import androidx.core.graphics.ColorUtils
import app.entities.BasicUser
import app.entities.ZensaDex
import app.sdk.Logger2
import app.ui.model.BasicUserUi
import avatar.AvatarInfo
import evraro.app.entities.User
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * App helpers the build merged into one class: avatar mappers, a colour check, executor error
 * logging, and [A], the shared logger of the crash-report upload.
 */
class l7_2 {

    /** Debug message of the crash-report upload. */
    fun j(message: String) {
        Log.d(TAG, message)
    }

    /** Warning of the crash-report upload, with its cause when there is one. */
    fun Y(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        /** A main colour whose relative luminance is below this is too dark to use. */
        private const val DARK_LUMINANCE = 0.1

        @JvmField
        val A = l7_2()

        /** Avatar of a user: user name, photo and user id. */
        @JvmStatic
        fun o(user: BasicUser): AvatarInfo = UserAvatars.avatarOf(user)

        /** Avatar of the signed-in user. */
        @JvmStatic
        fun q(user: User): AvatarInfo = AvatarInfo(user.userName, user.photoUrl, user.uid)

        /** Avatar of a user as the screens hold it. */
        @JvmStatic
        fun r(user: BasicUserUi): AvatarInfo = AvatarInfo(user.userName, user.photoUrl, user.uid)

        /** Avatar of the author of a ZensaDex reaction: its selfie, reaction id and time. */
        @JvmStatic
        fun p(zensaDex: ZensaDex): AvatarInfo =
            AvatarInfo(zensaDex.userName, zensaDex.uri, zensaDex.id, zensaDex.date.toEpochMilliseconds())

        /** True when an image's main colour is too dark to be used as a background tint. */
        @JvmStatic
        fun z(color: Int): Boolean = ColorUtils.calculateLuminance(color) < DARK_LUMINANCE

        /**
         * Logs the failure of a finished executor task. A task submitted as a Future keeps its
         * exception inside the Future, so it is read from there when [throwable] is null.
         */
        @JvmStatic
        fun E(task: Runnable, throwable: Throwable?, logger: Logger2) {
            var error = throwable
            if (error == null && task is Future<*> && task.isDone) {
                try {
                    task.get()
                } catch (e: CancellationException) {
                    error = e
                } catch (e: ExecutionException) {
                    error = e.cause
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            if (error != null) {
                logger.log(
                    Logger2.Level2.ERROR,
                    listOf(Logger2.Audience.MAINTAINER, Logger2.Audience.TELEMETRY),
                    "Uncaught exception during the task execution",
                    error,
                )
            }
        }
    }
}
