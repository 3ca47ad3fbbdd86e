/*
 * Shows the FAQ sections of one category inside a scaffold whose top bar sends a dismiss action
 * when back is pressed. The view model comes from Koin, and its uiState is collected in a
 * lifecycle-aware way, so each new state recomposes the body. The body shows an error view with
 * retry, a centred loader, or a list on success. On success an optional incident article card
 * comes first, followed by one chip per section. Tapping the card goes through handleAction, while
 * tapping a chip navigates directly through the view model's router, and both pass faqType along.
 */
package faq.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chip.ClickableChip
import app.faq.article.FaqArticleCard as FaqArticle
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.routes.FaqArticlesRoute
import app.navigation.routes.FaqRoute
import app.theme.Spacing
import app.ui2.LottieLoader
import com.evraro.ft.R
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.design.error.ErrorView as ErrorState
import faq.sections.FaqSectionsViewModel
import faq3.FaqAction
import faq3.FaqState
import app.navigation.routes.FaqRoute.FaqType
import org.koin.androidx.compose.koinViewModel

@Composable
fun FaqCategoryScreen(
    categoryName: String,
    faqType: FaqType,
) {
    val viewModel: FaqSectionsViewModel = koinViewModel()

    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TitleTopBar(
                title = categoryName,
                onClickBack = { viewModel.handleAction(FaqAction.Dismiss) },
            )
        },
    ) { contentPadding ->
        when (val currentState = state) {
            is FaqState.Error -> {
                // Retry calls fetchSections on the same view model; the screen leaves the error
                // view only when uiState emits a different state.
                ErrorState(onRetry = viewModel::fetchSections)
            }

            // Loading is matched as an object, not with is, so it is compared by equality with
            // that single value.
            FaqState.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                LottieLoader(modifier = Modifier.align(Alignment.Center))
            }

            is FaqState.Success -> {
                // Horizontal padding is fixed at Spacing.standard, while top and bottom come from
                // the scaffold so the first and last rows are not drawn under its bars; the
                // scaffold's start and end padding are not used.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = Spacing.standard,
                        top = contentPadding.calculateTopPadding(),
                        end = Spacing.standard,
                        bottom = contentPadding.calculateBottomPadding(),
                    ),
                ) {
                    val successState: FaqState.Success = (currentState as FaqState.Success)
                    // When the success state has no incident article, no card is added and the
                    // list starts directly with the sections.
                    successState.incidentArticle?.let { incidentArticle ->
                        item {
                            FaqArticle(
                                modifier = Modifier.padding(bottom = Spacing.standard),
                                article = incidentArticle
                            ) {
                                viewModel.handleAction(
                                    FaqAction.NavigateToIncidentArticle(incidentArticle, faqType)
                                )
                            }
                        }
                    }
                    // Each section gets one chip, in the order of the sections list.
                    items(successState.sections) { section ->
                        ClickableChip(
                            text = section.name,
                            endIconRes = R.drawable.chevron_right,
                        ) {
                            // Unlike the article card, this bypasses handleAction and pushes the
                            // route itself, using the section's id as categoryId and its name as
                            // the next screen's title.
                            viewModel.router.navigateRoute(
                                FaqArticlesRoute(
                                    categoryId = section.id,
                                    title = section.name,
                                    faqType = faqType,
                                ),
                            )
                        }
                        // The spacer is inside every item, so a gap also follows the last chip and
                        // adds to the bottom content padding.
                        Spacer(Modifier.height(Spacing.standard))
                    }
                }
            }
        }
    }
}

