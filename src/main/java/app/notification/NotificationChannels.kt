/*
 * Registers one notification channel per ChannelKind entry when a NotificationChannels instance is
 * constructed. Each channel takes its id, name and importance from the kind, with a fixed fallback
 * name when the kind has no name resource.
 */
package app.notification

import android.app.NotificationChannel
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationManagerCompat

class NotificationChannels(context: Context) {

    init {
        ChannelKind.values().forEach { channelKind ->
            var channel = NotificationChannel(
                context.getString(channelKind.channelIdRes),
                channelKind.nameRes?.let(context::getString) ?: "Glimmer.",
                channelKind.importance
            )

            channel.description = "Glimmer."

            // Kinds with a sound resource get it as an android.resource URI built from the package
            // name and resource id, played with notification sonification attributes.
            channelKind.soundRes?.let { soundResLocal ->
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                channel.setSound(
                    Uri.parse("android.resource://${context.packageName}/${soundResLocal.toInt()}"),
                    audioAttributes
                )
            }

            NotificationManagerCompat.from(context)
                .createNotificationChannel(channel)
        }
    }

}
