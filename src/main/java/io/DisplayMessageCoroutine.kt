/*
 * Turns a Firebase modal in-app message into the app's modal state and publishes it to the
 * repository's shared message state. Messages that are not modals, and modals without an image
 * URL, are logged through the config's logger and dropped. Along the way it resolves an optional
 * tag into a caption from the request data. It keeps the action only when it is complete, and
 * wires the display, click and dismiss callbacks to Firebase metrics.
 */
package io

import app.ui.model.ActionUrlState
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks as MetricsEvents
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.MessageType
import com.google.firebase.inappmessaging.model.ModalMessage
import image.Image as ImageSource
import modal.DismissType
import modal.ModalCallbacks
import model.InAppMessage as ModalState
import screens.MessageScreenStyle
import tags.UrlDecoder

class DisplayMessageCoroutine(
  private val repository: InAppMessagingRepository,
  private val message: InAppMessage,
  private val logger: MetricsEvents,
) {

  operator fun invoke() {

    val config = repository.config

    val modalState = if (message.messageType != MessageType.MODAL) {
      config.logger.log("FirebaseInAppMessaging", "InAppMessage type not correct")
      null
    } else {
      val typedMessage = message as ModalMessage
      val imageUrl = typedMessage.imageData?.imageUrl
      if (imageUrl == null) {
        config.logger.log("FirebaseInAppMessaging", "No image provided")
        null
      } else {
        // Parses and reformats the tag, then looks it up in the request data; a missing entry
        // gives null, while any exception returns the raw tag unchanged.
        fun tryGetAudienceValue(key: String): String? {
          return try {
            val rawKey = UrlDecoder.parse(key)
            val formattedKey = UrlDecoder.format(rawKey)
            config.request[formattedKey]
          } catch (ignored: Exception) {
            // A tag that cannot be resolved is kept as it is
            key
          }
        }
        val audienceValue = typedMessage.data?.get("tag_name")?.let { tryGetAudienceValue(it) }

        // Both the button text and the URL must be non-empty, so the empty-string fallbacks below
        // never apply.
        val action = typedMessage.action
          ?.takeIf { a -> !(a.button?.text?.text).isNullOrEmpty() && !a.url.isNullOrEmpty() }
          ?.let {
            ActionUrlState(
              text = it.button?.text?.text ?: "",
              url = it.url ?: ""
            )
          }

        val callbacks = ModalCallbacks(
          onImageDisplay = {
            logger.recordImpression()
          },
          onActionClick = {
            message.primaryAction()?.let {
              // A click is recorded only when the message has a primary action.
              logger.recordClick(it)
            }
          },
          onDismiss = { swipe ->
            logger.recordDismiss(
              when (swipe) {
                DismissType.UNKNOWN -> MetricsEvents.DismissReason.UNKNOWN_DISMISS_TYPE
                DismissType.AUTO -> MetricsEvents.DismissReason.AUTO
                DismissType.CLICK -> MetricsEvents.DismissReason.CLICK
                DismissType.SWIPE -> MetricsEvents.DismissReason.SWIPE
              }
            )
          }
        )

        // Blocking is true only when the data value is exactly "true"; a missing value compares as
        // null and gives false.
        ModalState(
          title = typedMessage.title.text ?: "",
          body = typedMessage.body?.text ?: "",
          image = ImageSource.ImageUrl(imageUrl),
          caption = audienceValue,
          isBlocking = typedMessage.data?.get("blocking").equals("true"),
          screenStyle = typedMessage.data?.get("screen")?.let {
            // An absent or unknown screen key falls back to the first declared style.
            MessageScreenStyle.entries.asSequence().find { style ->
              style.key == it
            }
          } ?: MessageScreenStyle.entries.first(),
          action = action,
          callbacks = callbacks
        )
      }
    }

    // When conversion fails, any message already in the state is left as it is.
    if (modalState != null) {
      repository.messageState.value = modalState
    }
  }
}
