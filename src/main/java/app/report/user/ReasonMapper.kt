package app.report.user

/**
 * Given to ReportUserViewModel; the reason labels are matched to report reasons where the report
 * is sent (onCommentsAddedCoroutine), so this holds no mapping of its own.
 */
class ReasonMapper
