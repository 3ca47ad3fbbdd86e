package app.report.model

import androidx.annotation.StringRes
import com.evraro.ft.R

/**
 * Why a post is reported; value is the reason sent to the server. The two OLD_ reasons are the
 * quick choices of a post's menu; the report screen lists the others, four on its first page and
 * the rest on the second (so it needs at least five).
 */
enum class ReportReason(val value: String, @StringRes private val titleRes: Int) {
    OLD_INNAPROPRIATE("inappropriate", R.string.general_report_inappropriate),
    OLD_UNDESIRABLE("undesirable", R.string.general_report_undesirable),
    NUDITY("nudity", R.string.report_post_reason_nudity),
    VIOLENCE("violence", R.string.report_post_reason_violence),
    HARASSMENT("harassment", R.string.report_post_reason_harassment),
    SPAM("spam", R.string.general_report_profile_spam),
    OTHER("other", R.string.general_report_profile_other);

    @StringRes
    fun getReasonTitleRes(): Int = titleRes
}
