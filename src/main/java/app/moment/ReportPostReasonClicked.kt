/*
 * Pairs a post id with a report reason; comment defaults to null.
 */
package app.moment

import app.report.model.ReportReason

data class ReportPostReasonClicked(
	val postId: String,
	val reason: ReportReason,
	val comment: String? = null,
)
