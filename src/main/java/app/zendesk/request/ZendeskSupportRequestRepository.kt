/*
 * Uses the Zendesk Support SDK to create support requests, read the topic options of one ticket
 * form and upload files. Each SDK call reports through a callback, so the code suspends the
 * coroutine and a callback class resumes it with a Result, logging through this class's logger on
 * error. When the SDK has no provider, each Result-returning call fails at once with "Request
 * provider not available" and does not suspend. The same form id 8358747223453 is used both to
 * file requests and to look up their topics.
 */
package app.zendesk.request

import app.common.util.Failure
import app.common.util.Result
import app.support.AttachmentRepository
import app.support.CustomerCareAttachmentResponse as AttachmentResponse
import app.injection2.DispatcherProvider
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import rum.sdk.Logger2 as Logger
import ticket.SupportRequest
import ticket.TicketOrigin
import ticket.Topic
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Support
import java.io.File
import java.text.Format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The logger is public because the callback classes log through repository.logger.
 */
internal class ZendeskSupportRequestRepository(
    val logger: Logger,
    private val settings: DispatcherProvider,
) : AttachmentRepository {

    /**
     * Builds a CreateRequest from the message, the attachment strings and the SupportRequest
     * fields. It then suspends until CreateRequestCallback resumes with Success(Unit) or a
     * Failure.
     */
    override suspend fun createRequest(
        message: String,
        attachments: List<String>,
        request: SupportRequest,
    ): Result<Throwable, Unit> =
        Support.INSTANCE.provider()?.requestProvider()?.run {
            suspendCoroutine { continuation ->
                val createRequest = CreateRequest().apply {
                    ticketFormId = 8358747223453L
                    // The subject is the topic name, or null when the request has no topic.
                    subject = request.topic?.name
                    description = message
                    // An empty attachment list is replaced by null, and a non-empty list is passed
                    // as it is.
                    this.attachments = attachments.takeIf { it.isNotEmpty() }
                    // Formats dates as year-month-day with zero-padded parts, using a fixed locale
                    // so digits stay ASCII.
                    val dateFormat: Format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    // Each CustomField pairs a form field id with a value. Origin,
                    // hasCurrentEvraRo and postSentToDiscovery are mapped to fixed option strings,
                    // while email, isSubscribed, isPremium, appVersion, userId and friendCount are
                    // passed without conversion.
                    customFields = ArrayList<CustomField>().apply {
                        add(
                            CustomField(
                                8386024593949L,
                                when (request.origin) {
                                    TicketOrigin.QUESTION -> "ticket_origin_question"
                                    TicketOrigin.IDEA_FEEDBACK -> "ticket_origin_idea_feedback"
                                    TicketOrigin.PROBLEM -> "ticket_origin_problem"
                                },
                            ),
                        )
                        add(
                            CustomField(
                                8358811956125L,
                                request.email,
                            ),
                        )
                        // Post date, retake date, premium flag and topic each add their field only
                        // when non-null, so the number of fields varies from one request to
                        // another.
                        request.postDate?.let {
                            add(
                                CustomField(
                                    8385633429021L,
                                    dateFormat.format(it),
                                ),
                            )
                        }
                        request.retakeDate?.let {
                            add(
                                CustomField(
                                    8385965439901L,
                                    dateFormat.format(it),
                                ),
                            )
                        }
                        add(
                            CustomField(
                                8385671734301L,
                                if (request.hasCurrentEvraRo) "current_evraro_yes" else "current_evraro_no",
                            ),
                        )
                        add(
                            CustomField(
                                8581503096477L,
                                request.isSubscribed,
                            ),
                        )
                        request.isPremium?.let {
                            add(
                                CustomField(
                                    8581438595869L,
                                    it,
                                ),
                            )
                        }
                        add(
                            CustomField(
                                8599351208989L,
                                request.appVersion,
                            ),
                        )
                        add(
                            CustomField(
                                7638175754525L,
                                "deviceos_android",
                            ),
                        )
                        add(
                            CustomField(
                                8385953618333L,
                                request.userId,
                            ),
                        )
                        add(
                            CustomField(
                                8385806716317L,
                                request.friendCount,
                            ),
                        )
                        add(
                            CustomField(
                                8385949623709L,
                                if (request.postSentToDiscovery) {
                                    "active_post_sent_to_discovery_yes"
                                } else {
                                    "active_post_sent_to_discovery_no"
                                },
                            ),
                        )
                        // The topic value goes under id 8358410888861, the same field whose
                        // options getAttachments returns as topics.
                        request.topic?.let {
                            add(
                                CustomField(
                                    8358410888861L,
                                    it.value,
                                ),
                            )
                        }
                    }
                }

                createRequest(createRequest, CreateRequestCallback(continuation, this@ZendeskSupportRequestRepository))
            }
        } ?: Failure(
            Throwable("Request provider not available"),
        )

    /**
     * Fetches form 8358747223453 and resumes with the topic options that GetTicketFormsCallback
     * extracts from it, or with a Failure.
     */
    override suspend fun getAttachments(): Result<Throwable, List<Topic>> =
        Support.INSTANCE.provider()?.requestProvider()?.run {
            suspendCoroutine { continuation ->
                getTicketFormsById(listOf(8358747223453L), GetTicketFormsCallback(continuation, this@ZendeskSupportRequestRepository))
            }
        } ?: Failure(
            Throwable("Request provider not available"),
        )

    /**
     * Starts every upload with async on the io dispatcher from settings before awaiting any of
     * them. It then awaits them in input order and pairs each file with its own Result. A failed
     * upload gives a Failure entry and does not fail the whole batch. With no upload provider,
     * every entry is "Request provider not available", and an empty input gives an empty list.
     */
    override suspend fun uploadAttachments(files: ArrayList<File>): List<AttachmentResponse> =
        withContext(settings.io()) {
            // The upload provider is looked up once and shared by every upload.
            val provider = Support.INSTANCE.provider()?.uploadProvider()

            val uploadAttachmentsDeferred = files.map {
                it to async { uploadAttachment(provider, it) }
            }
            uploadAttachmentsDeferred.map {
                AttachmentResponse(it.first, it.second.await())
            }
        }
}
