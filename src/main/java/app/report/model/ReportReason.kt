package app.report.model

import androidx.annotation.StringRes
import com.evraro.ft.R

/**
 * Why a post is reported; value is the reason sent to the server. The two OLD_ reasons are the
 * quick choices of a post's menu; the report screen lists the others, four on its first page.
 */
enum class ReportReason(val value: String, @StringRes private val titleRes: Int) {
    OLD_INNAPROPRIATE("inappropriate", R.string.general_report_inappropriate),
    OLD_UNDESIRABLE("undesirable", R.string.general_report_undesirable),
    NUDITY("nudity", R.string.report_post_reason_nudity),
    VIOLENCE("violence", R.string.report_post_reason_violence),
    HARASSMENT("harassment", R.string.report_post_reason_harassment),
    HATE_SPEECH("hate-speech", R.string.report_post_reason_hate_speech),
    SELF_HARM("self-harm", R.string.report_post_reason_self_harm),
    SPAM("spam", R.string.report_post_reason_spam),
    FALSE_INFORMATION("false-information", R.string.report_post_reason_false_information),
    INTELLECTUAL_PROPERTY("intellectual-property", R.string.report_post_reason_intellectual_property),
    OTHER("other", R.string.report_post_reason_other);

    @StringRes
    fun getReasonTitleRes(): Int = titleRes
}
