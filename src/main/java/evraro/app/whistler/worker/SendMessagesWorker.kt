/*
 * Sends every queued unsent chat message in the background, uploading image media first where a
 * message still lacks remote URLs. doWork gathers unsent messages from all chats, sorts them by
 * local id, groups them per chat and drops chats whose other member is not in the friends list. It
 * then drains each chat's queue concurrently on the IO dispatcher. Within one chat, messages go
 * out strictly in order, and the first failure stops that queue. sendMessage uploads media, sends
 * the message, then saves either the message with its server id or a copy flagged as failed, and
 * the per-chat results decide between retry, failure and success.
 */
package evraro.app.whistler.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import chatdata.ChatRepository
import chaterrors.SendMessageError
import chatmodel.Media
import chatmodel.Message
import chatmodel.MessageContent
import chatmodel.SentMessageReference
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.injection2.DispatcherProvider
import errors.AppError
import friends.FriendsRepository
import java.util.LinkedList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import localmedia.WhistlerLocalMediaStore
import mediaservice.MediaServiceError
import mediaservice.MediaServiceRepository
import mediaservice.UploadUrls
import model.MojiType
import model.UploadState
import myuser.MyUserRepository
import notification.SendMessagesNotificationBuilder
import app.common.util.Failure
import outcome.Outcome
import app.common.util.Success
import signedupload.UploadResult
import signedupload.UploadTargets
import callabex.CallaBexRepository

/**
 * Built through Hilt assisted injection: WorkManager supplies the context and parameters, and the
 * repositories and dispatcher come from the dependency graph.
 */
@HiltWorker
class SendMessagesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val sendMessagesNotificationBuilder: SendMessagesNotificationBuilder,
    private val chatRepository: ChatRepository,
    private val friendsRepository: FriendsRepository,
    private val myUserRepository: MyUserRepository,
    private val mediaServiceRepository: MediaServiceRepository,
    private val callaBexRepository: CallaBexRepository,
    private val whistlerLocalMediaStore: WhistlerLocalMediaStore,
    private val dispatcherProvider: DispatcherProvider,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        // Reads the user id once, from the first emission of myUser, and reuses it for every
        // friendship filter pass.
        val userId = myUserRepository.myUser().first().id()
        var previousUnsentMessages = groupUnsentMessages(userId)
        var sendNewMessagesResult: List<Result>

        // Keeps sending while unsent messages remain and the head of some chat queue has changed
        do {
            // Taken before sending because sendMessageGroup polls these same LinkedLists until
            // they are empty. The lists come from groupBy, so none is empty here and first cannot
            // throw.
            val previousFirstMessageIds = previousUnsentMessages.mapValues { it.value.first.localId }

            // Starts one async job per chat, so chats send in parallel while messages inside a
            // chat stay sequential.
            sendNewMessagesResult = previousUnsentMessages
                .map { (_, messages) ->
                    async(dispatcherProvider.io()) {
                        sendMessageGroup(messages)
                    }
                }
                .awaitAll()

            // Re-reads the stores rather than the polled queues, so messages queued during sending
            // and messages left unsent after a failure both appear here.
            val unsentMessages = groupUnsentMessages(userId)

            val unsentFirstMessageIds = unsentMessages.mapValues { it.value.first.localId }
            val hasUnsentMessages = unsentMessages.map { it.value }.flatten().isNotEmpty()
            // Example: before the pass, chat A's head is 5. If 5 fails, A's head is still 5
            // afterwards, nothing else changed, and the loop stops. If 5 went out and 6 then
            // failed, the head is now 6 and another pass runs. A chat that newly appears also
            // changes the map.
            val sendMoreMessages = hasUnsentMessages && previousFirstMessageIds != unsentFirstMessageIds

            previousUnsentMessages = unsentMessages
        } while (sendMoreMessages)

        return@coroutineScope when {
            // Only the last pass's results count. [Success, Retry] or [Failure, Retry] on attempt
            // 2 retries, while [Retry] on attempt 6 or [Failure, Failure] fails. An empty list,
            // meaning no chats were sent, makes all { Failure } true and isNotEmpty false, so it
            // ends in success.
            !sendNewMessagesResult.all { it is Result.Failure } &&
                    sendNewMessagesResult.any { it is Result.Retry } &&
                    runAttemptCount <= 5 -> Result.retry()
            sendNewMessagesResult.isNotEmpty() &&
                    !sendNewMessagesResult.all { it is Result.Success } -> Result.failure()
            else -> Result.success()
        }
    }

    override suspend fun getForegroundInfo(): e8.f_2 {
        // Wraps the notification from sendMessagesNotificationBuilder for when this work runs in
        // the foreground.
        return e8.f_2(9870, 0, sendMessagesNotificationBuilder.build())
    }

    private suspend fun groupUnsentMessages(myUserId: String): Map<String, LinkedList<Message>> {
        // groupBy keeps encounter order, so sorting first leaves each chat's list in local-id
        // order. The LinkedList lets sendMessageGroup consume it as a queue.
        return getUnsentMessages()
            .sortedBy { it.localId }
            .groupBy { it.content.chatId() }
            .mapValues { (_, messages) -> LinkedList(messages) }
            .let { filterUnsentMessages(it, myUserId) }
    }

    private suspend fun sendMessageGroup(messages: LinkedList<Message>): Result {
        while (messages.isNotEmpty()) {
            // poll returns null only on an empty queue, which the loop condition already rules
            // out.
            val message = messages.poll() ?: continue

            when (val result = sendMessage(message)) {
                is Success -> Unit
                is Failure -> {
                    // Returning here leaves the rest of the chat unsent, so no later message
                    // overtakes the failed one. Only an Unrecoverable send error maps to failure;
                    // any other error asks for a retry.
                    return when (result.error) {
                        is SendMessageError.Unrecoverable -> Result.failure()
                        else -> Result.retry()
                    }
                }
            }
        }

        // An empty queue also counts as success.
        return Result.success()
    }

    // Keeps a chat when its other member is still a friend or cannot be determined
    private suspend fun filterUnsentMessages(
        chatIdToMessages: Map<String, LinkedList<Message>>,
        myUserId: String,
    ) = chatIdToMessages
        .filter { (chatId, _) ->
            val chat = chatRepository.chats().first().firstOrNull {
                it.id == chatId
            }
            // Takes the first member id that is not the current user's. A missing chat, or one
            // whose only member is the current user, keeps the chat without consulting friends.
            val friend = chat?.memberIds?.filter {
                it != myUserId
            }?.firstOrNull() ?: return@filter true

            // A null friends list keeps the chat. Otherwise the chat survives only if the other
            // member's id is among the friends.
            friendsRepository.getFriends()?.any {
                it.id() == friend
            } ?: true
        }

    /**
     * Takes one snapshot of the chat list and of each chat's unsent-message flow. Order is not
     * guaranteed here; groupUnsentMessages sorts afterwards.
     */
    private suspend fun getUnsentMessages(): List<Message> {
        val unsentMessages = mutableListOf<Message>()

        chatRepository.chats().first().forEach { chat ->
            unsentMessages.addAll(chatRepository.unsentMessages(chat.id).first())
        }

        return unsentMessages
    }

    private suspend fun loadInstantMojiMessageMedia(message: MessageContent.Moji): Outcome<AppError, MessageContent.Moji> {
        // Only an instant moji without a URL needs an upload; every other moji passes through
        // unchanged.
        if (message.type != MojiType.Instant) return Success(message)

        val imageUri = message.media.url
        if (imageUri != null) return Success(message)

        // A failure to get upload URLs unwraps MediaServiceError.Wrapped to its inner AppError and
        // wraps any other error in AppError.Generic.
        return when (val result = mediaServiceRepository.getUploadUrls()) {
            is Success -> {
                val urls = result.value
                // originalName must be set for an instant moji that has no URL yet, or the !!
                // throws.
                uploadImage(urls, message.media.originalName!!)
            }
            is Failure -> return Failure(
                when (val mediaError = result.error) {
                    is MediaServiceError.Wrapped -> mediaError.error
                    else -> AppError.Generic(mediaError)
                }
            )
        }.let {
            // On success the uploaded Media, URL included, replaces the moji's media.
            when (it) {
                is Success -> {
                    Success(
                        message.copy(
                            media = it.value,
                        )
                    )
                }
                is Failure -> Failure(it.error)
            }
        }
    }

    private suspend fun sendMessage(message: Message): Outcome<SendMessageError, Long> {
        // Media is uploaded before sending, so the sent content carries remote URLs instead of
        // local names.
        when (val result = uploadMessageMediaIfNeeded(message)) {
            is Success -> {
                val messageWithMedia = result.value
                return when (val messageSentResult = chatRepository.sendMessage(messageWithMedia)) {
                    is Success -> {
                        val messageId = messageSentResult.value

                        // Saves the message with its content carrying the server-assigned id, then
                        // records a SentMessageReference for that id and chat.
                        messageWithMedia.run {
                            copy(
                                content = content.withId(messageId),
                            )
                        }.also { chatRepository.saveMessage(it) }

                        chatRepository.saveSentMessageReference(
                            SentMessageReference(
                                messageId = messageId,
                                chatId = message.content.chatId(),
                            )
                        )

                        Success(messageId)
                    }
                    is Failure -> {
                        // Persists the media-uploaded copy rather than the original, so the stored
                        // failed message keeps any URLs that were already uploaded.
                        messageWithMedia.copy(
                            failed = true,
                        ).also {
                            chatRepository.saveFailedMessage(it)
                        }

                        Failure(messageSentResult.error)
                    }
                }
            }
            is Failure -> {
                // Media errors are wrapped as SendMessageError.MediaUpload, and sendMessageGroup
                // maps the result to retry or failure.
                return Failure(SendMessageError.MediaUpload(result.error))
            }
        }
    }

    private suspend fun uploadEvraRoMessageMedia(message: MessageContent.DualImage): Outcome<AppError, MessageContent.DualImage> {
        val primaryImageName = message.primaryMedia.originalName
        val secondaryImageName = message.secondaryMedia.originalName

        // Both URLs present means nothing needs uploading. A message with only one URL falls
        // through to the local store or to a fresh upload of both images.
        if (message.primaryMedia.url != null && message.secondaryMedia.url != null) return Success(message)

        // Reuses media that was already uploaded and stored locally
        val primaryImageUri = whistlerLocalMediaStore.get(primaryImageName)
        val secondaryImageUri = whistlerLocalMediaStore.get(secondaryImageName)
        // Both names must be found locally; if only one is found, both images are uploaded again.
        if (primaryImageUri != null && secondaryImageUri != null) {
            return Success(
                message.copy(
                    primaryMedia = primaryImageUri,
                    secondaryMedia = secondaryImageUri,
                )
            )
        }

        return when (val result = mediaServiceRepository.getDualImageUploadUrls()) {
            is Success -> {
                val urls = result.value
                // The child scope runs the two uploads concurrently and returns only after both
                // outcomes are in.
                coroutineScope {
                    val primaryImage = async {
                        uploadImage(
                            urls.first,
                            message.primaryMedia.originalName!!
                        )
                    }
                    val secondaryImage = async {
                        uploadImage(
                            urls.second,
                            message.secondaryMedia.originalName!!
                        )
                    }

                    Pair(
                        primaryImage.await(),
                        secondaryImage.await()
                    )
                }
            }
            is Failure -> return Failure(
                when (val mediaError = result.error) {
                    is MediaServiceError.Wrapped -> mediaError.error
                    else -> AppError.Generic(mediaError)
                }
            )
        }.let {
            // Either image failing fails the whole message, and nothing is stored locally in that
            // case.
            val front = it.first.getOrNull()
                ?: return Failure(AppError.Generic("Error uploading Snapora images"))

            val back = it.second.getOrNull()
                ?: return Failure(AppError.Generic("Error uploading Snapora images"))

            // Caches each uploaded Media under its original name, so a later send of the same
            // message hits the local-store check above instead of uploading again.
            whistlerLocalMediaStore.put(message.primaryMedia.originalName!!, front)
            whistlerLocalMediaStore.put(message.secondaryMedia.originalName!!, back)

            Success(
                message.copy(
                    primaryMedia = front,
                    secondaryMedia = back,
                )
            )
        }
    }

    private suspend fun uploadImage(urls: UploadUrls, mediaName: String): Outcome<AppError, Media> {
        // Uploads as image/webp to the four targets in urls and waits for the first Done state. An
        // Error result throws inside runCatching, and fold turns that into
        // Failure(AppError.Generic). A flow that ends without a usable Done fails the same way,
        // because first throws.
        return runCatching {
            callaBexRepository.upload(
                contentType = "image/webp",
                mediaName = mediaName,
                urls = urls.run {
                    UploadTargets(
                        primary = primary,
                        secondary = secondary,
                        timeline = timeline,
                        chat = chat,
                    )
                }
            ).map {
                when (it) {
                    is UploadResult.Error -> throw Exception("Error uploading image")
                    is UploadResult.Success -> it.state
                }
            }.filter {
                // A Done whose url() is null is dropped by mapNotNull, so the wait continues for a
                // later Done with a URL.
                it is UploadState.Done
            }.mapNotNull {
                (it as? UploadState.Done)?.url()
            }.first()
        }.fold(
            onSuccess = {
                Success(
                    Media(
                        url = it,
                        bucketLocation = urls.bucketLocation,
                        belongsToApp = urls.belongsToApp,
                        originalName = mediaName,
                    )
                )
            },
            onFailure = {
                Failure(AppError.Generic(it))
            }
        )
    }

    private suspend fun uploadMessageMediaIfNeeded(message: Message): Outcome<AppError, Message> {
        // Because this when is used as a value, it must cover every MessageContent subtype. Text
        // goes through unchanged, dual-image and moji content get their media uploaded, and
        // Unsupported and Restricted content are refused before any network call.
        val messageWithMedia = when (val messageBody = message.content) {
            is MessageContent.DualImage -> {
                when (val result = uploadEvraRoMessageMedia(messageBody)) {
                    is Success -> {
                        message.copy(
                            content = result.value
                        )
                    }
                    is Failure -> {
                        return Failure(result.error)
                    }
                }
            }
            is MessageContent.Moji -> {
                when (val result = loadInstantMojiMessageMedia(messageBody)) {
                    is Success -> {
                        message.copy(
                            content = result.value
                        )
                    }
                    is Failure -> {
                        return Failure(result.error)
                    }
                }
            }
            is MessageContent.Text -> {
                message
            }
            is MessageContent.Unsupported,
            is MessageContent.Restricted -> {
                return Failure(AppError.Generic("Not allowed to send this type of message"))
            }
        }

        return Success(messageWithMedia)
    }
}
