/*
 * Turns a support form into a request in two steps through AttachmentRepository. Each upload
 * result is unwrapped to a token, then a SupportRequest built from the form is created with the
 * message and the tokens.
 */
package app.faq.nav

import app.care.request.model.SupportRequestInfo
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.navigation.routes.FaqRoute.FaqType
import app.support.AttachmentRepository
import java.io.File
import ticket.SupportRequest
import ticket.TicketOrigin

/**
 * Sends a support request: uploads the attached files, then creates the request with their tokens.
 * The first failed upload stops it before any request is made.
 */
class SubmitRequestUseCase(private val repository: AttachmentRepository) {

    suspend operator fun invoke(info: SupportRequestInfo, message: String, files: List<File>): Result<Throwable, Unit> {
        // return inside the inline map leaves invoke itself, so a failed upload's Failure becomes
        // the result. With no files, tokens is empty and the request is still made.
        val tokens = repository.uploadAttachments(ArrayList(files)).map {
            when (val result = it.result) {
                is Success -> result.value
                is Failure -> return result
            }
        }
        // The when over faqType has no else, so a new FaqType will not compile until it is given a
        // TicketOrigin.
        val request = SupportRequest(
            origin = when (info.faqType) {
                FaqType.AskQuestion -> TicketOrigin.QUESTION
                FaqType.ShareFeedback -> TicketOrigin.IDEA_FEEDBACK
                FaqType.ReportProblem -> TicketOrigin.PROBLEM
            },
            topic = info.selectedTopic,
            userId = info.userId,
            appVersion = info.appVersion,
            hasCurrentEvraRo = info.isPinned,
            postSentToDiscovery = info.isPinnedByUser,
        )
        return repository.createRequest(message, tokens, request)
    }
}
