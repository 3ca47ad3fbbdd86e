/*
 * Builds the two report choices for a post, inappropriate first and undesirable second, each with
 * a label from string resources and an action that reports its reason through the shared callback.
 */
package app.report

import app.alert.MultiChoiceItem
import app.collections.ReadOnlyList
import app.common.StringProvider
import com.evraro.ft.R
import app.moment.ReportPostReasonClicked
import com.google.android.gms.internal.firebase_auth_api.toImmutableList

class ReportOptionsProvider(private val resources: StringProvider) {

    /**
     * Each call builds new action objects bound to postId, so the returned items serve that one
     * post only.
     */
    fun buildOptions(
        postId: String,
        callback: (ReportPostReasonClicked) -> Unit,
    ): ReadOnlyList<MultiChoiceItem> = (
        listOf(
            MultiChoiceItem(
                resources.get(R.string.general_report_inappropriate),
                true,
                ReportInappropriateAction(postId, callback),
            ),
            MultiChoiceItem(
                resources.get(R.string.general_report_undesirable),
                true,
                ReportUndesirableAction(postId, callback),
            ),
        )
    ).toImmutableList()
}
