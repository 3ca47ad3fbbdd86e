/*
 * Handles a report click on a profile. If the session's relation state says the user is not
 * reported yet, it shows a multi-choice dialog with an inappropriate option and an undesirable
 * option. Each option sends the chosen reason back to the view model as a report action. If the
 * user is already reported, it navigates to the report-user route instead.
 */
package app.profile.viewmodel

import analytics4.ScreenName
import app.action.ProfileAction
import app.alert.MultiChoiceItem
import app.entities.BasicUser
import app.navigation.routes.ReportUserRoute
import app.profile.InappropriateReportOption
import app.profile.UndesirableReportOption
import app.profile.actions.ReportRequest
import alert.dialog.AlertModel
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first

/**
 * Holds the view model, which provides the session store, dialogs, strings and router, and the
 * user being reported. Each invoke builds its dialog afresh.
 */
class ReportClickedLambda(
    private val viewModel: ProfileViewModel,
    private val user: BasicUser,
) {
    suspend operator fun invoke() {
        // first() suspends until relationState emits and then takes only that one value, so the
        // branch reflects the state at click time rather than any later change.
        val relationState = viewModel.sessionStore.relationState.first()
        // The dialog path and the navigation path exclusively cover the two outcomes, so each
        // click takes exactly one of them.
        if (!relationState.isReported) {
            // The title is formatted with the user's name, both options are enabled and dismissing
            // does nothing. Either checked option goes through onProfileAction as a
            // ReportReasonRequest carrying the option's reason, so the report itself is handled by
            // the view model, not here.
            viewModel.dialogs.show(
                AlertModel.MultiChoice(
                    title = viewModel.paramsFactory.stringProvider.getFormattedString(
                        R.string.profile_report_username,
                        user.userName
                    ),
                    message = viewModel.paramsFactory.stringProvider.getString(R.string.profile_report_user_description),
                    items = listOf(
                        MultiChoiceItem(
                            text = viewModel.paramsFactory.stringProvider.getString(R.string.general_report_inappropriate),
                            isEnabled = true,
                            onCheckedChange = InappropriateReportOption(onChecked = { reportReason2 ->
                                viewModel.onProfileAction(
                                    ProfileAction.OnReportAction(
                                        request = ReportRequest.ReportReasonRequest(
                                            reason = reportReason2
                                        )
                                    )
                                )
                            })
                        ),
                        MultiChoiceItem(
                            text = viewModel.paramsFactory.stringProvider.getString(R.string.general_report_undesirable),
                            isEnabled = true,
                            onCheckedChange = UndesirableReportOption(
                                onChecked = { reportReason2 ->
                                    viewModel.onProfileAction(
                                        ProfileAction.OnReportAction(
                                            request = ReportRequest.ReportReasonRequest(
                                                reason = reportReason2
                                            )
                                        )
                                    )
                                })
                        )
                    ).toImmutableList(),
                    onDismiss = {}
                ),
                true
            )
        } else {
            // Reached only when the user is already marked reported. The route carries the user's
            // uid plus the Profile screen's analytics name as context.
            viewModel.router.navigateRoute(
                ReportUserRoute(
                    uid = user.uid,
                    context = ScreenName.Profile.analyticsName()
                )
            )
        }
    }
}
