/*
 * Shows the help screen for the FAQ type held in the view model's state. The top-bar title is
 * chosen from that type, and the body switches on the state: a loader, an error view whose retry
 * reloads categories, or a list. The list starts with an optional incident article card, followed
 * by one chip per category. The card reports its click to the view model as an event, while each
 * chip navigates straight through the view model's navigator to that category's sections.
 */
package app.help

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.design.error.ErrorView
import app.navigation.routes.FaqRoute.FaqType as FaqQuestionType
import app.navigation.routes.FaqSectionsRoute
import app.ui2.LottieLoader
import app.theme.Spacing
import com.evraro.ft.R
import faq2.FaqEvent
import faq2.FaqState
import app.faq.article.FaqArticleCard
import app.chip.ClickableChip
import app.navigation.routes.FaqRoute
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel

@Composable
fun HelpScreen() {
    val viewModel: HelpViewModel = koinViewModel()
    // Collected with lifecycle awareness, so updates stop arriving while the screen is below the
    // started state; each new value recomposes the screen.
    val state: FaqState by viewModel.state.collectAsStateWithLifecycle()
    val spacing = Spacing
    // Only AskQuestion gets the ask-question title; every other faq type falls back to the
    // report-problem title.
    val screenTitle = stringResource(
        id = if (state.faqType == FaqQuestionType.AskQuestion)
            R.string.help_askQuestion_button
        else
            R.string.help_reportProblem_button
    )
    Scaffold(topBar = { TitleTopBar(title = screenTitle, onClickBack = { viewModel.onEvent(FaqEvent.NoOpEvent) }) }) { contentPadding ->
        when (state) {
            is FaqState.Success -> {
                // The explicit cast is needed because a delegated local property cannot be
                // smart-cast by the when branch.
                val successState = state as FaqState.Success
                // Horizontal insets come from the spacing scale, while top and bottom come from
                // the scaffold, so the list clears the top bar.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = spacing.medium,
                        top = contentPadding.calculateTopPadding(),
                        end = spacing.medium,
                        bottom = contentPadding.calculateBottomPadding(),
                    )
                ) {
                    // The card is emitted as its own first item only when an incident article
                    // exists; a null article adds nothing.
                    successState.faqIncidentArticle?.let { incidentArticle ->
                        item {
                            FaqArticleCard(
                                article = incidentArticle,
                                modifier = Modifier.padding(bottom = spacing.medium),
                                onClick = {
                                    viewModel.onEvent(
                                        FaqEvent.NavigateToIncidentArticle(
                                            incidentArticle = incidentArticle,
                                            faqType = successState.faqType
                                        )
                                    )
                                }
                            )
                        }
                    }
                    items(items = successState.categories) { category ->
                        ClickableChip(
                            text = category.name,
                            endIconRes = R.drawable.chevron_right,
                            onClick = {
                                viewModel.navigator.navigateRoute(
                                    FaqSectionsRoute(
                                        sectionId = category.id,
                                        title = category.name,
                                        faqType = state.faqType
                                    )
                                )
                            }
                        )
                        // Follows every chip, including the last, so all gaps are the same size.
                        Spacer(modifier = Modifier.height(spacing.medium))
                    }
                }
            }

            is FaqState.Loading -> Box(modifier = Modifier.fillMaxSize()) { LottieLoader(modifier = Modifier.align(Alignment.Center)) }
            is FaqState.Error -> ErrorView(onRetry = viewModel::fetchCategories)
            else -> Unit
        }
    }

}
