/*
 * Shows a full-screen notice that the terms or privacy policy changed, with links to whichever
 * documents the dialog state flags and a button to accept them. RgpdScreen gets a RgpdViewModel
 * from Koin, passing the dialog state as its parameter. It collects the view model's ViewState and
 * hands it, with the accept callback, to RgpdContent. RgpdContent builds the link callbacks from
 * the current context and language, and RgpdBody lays out the UI. Each link is hidden when its
 * flag is false and disabled while acceptance is loading.
 */
package rgpd

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import evraro.app.design.openUrl
import com.evraro.ft.R
import androidx.compose.ui.text.intl.Locale as AppLocale
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.systemBarsPadding
import app.ui.button.TextButton as EvraRoButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import rgpd.RgpdViewModel.ViewState
import app.rgpd2.RGPDDialog as RgpdDialogState
import app.ui.util.rememberClickAction

@Composable
internal fun RgpdScreen(state: RgpdDialogState) {
  // The dialog state is handed over as a Koin parameter so the view model can read which documents
  // need acceptance and which callback to run once accepted.
  val viewModel = koinViewModel<RgpdViewModel>(
    parameters = { parametersOf(state) }
  )
  // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
  // new ViewState recomposes the content below.
  val viewState by viewModel.state.collectAsStateWithLifecycle()
  RgpdContent(
    viewState = viewState,
    onAcceptNewTerms = viewModel::onAcceptNewTerms
  )
}

@Composable
private fun RgpdContent(
  viewState: ViewState,
  onAcceptNewTerms: () -> Unit
) {
  val context = LocalContext.current
  // Each link callback calls getLanguage when it is clicked, so the locale in effect at that
  // moment picks the language segment of the page address.
  RgpdBody(
    onOpenPrivacy = {
      val language = getLanguage()
      val url = "https://app.example/%s/privacy".format(language)
      openUrl(context, url, true)
    },
    onOpenTerms = {
      val language = getLanguage()
      val url = "https://app.example/%s/terms".format(language)
      openUrl(context, url, true)
    },
    onAcceptNewTerms = { onAcceptNewTerms() },
    viewState = viewState
  )
}

/**
 * Preview with both links shown and nothing loading, so every element of the body is rendered.
 */
@Preview
@Composable
private fun RgpdContentPreview() {
  RgpdContent(
    viewState = ViewState(displayTerms = true, displayPrivacy = true, isLoading = false),
    onAcceptNewTerms = {}
  )
}

/**
 * Maps the current Compose locale's language to a path segment: "fr" gives "fr" and "de" gives
 * "en". Because the check uses contains, any language code containing "fr" also yields "fr".
 */
private fun getLanguage(): String {
  return if (!AppLocale.current.language.contains("fr")) "en" else "fr"
}

@Composable
private fun RgpdBody(
  onOpenPrivacy: () -> Unit,
  onOpenTerms: () -> Unit,
  onAcceptNewTerms: () -> Unit,
  viewState: ViewState
) {
  Scaffold { padding ->
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(padding)
        .systemBarsPadding()
        .background(LocalEvraRoColors.current.background)
        .padding(Spacing.m),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        text = stringResource(id = R.string.rgpd_update_title),
        modifier = Modifier.padding(Spacing.m),
        color = LocalEvraRoColors.current.onBackground,
        textAlign = TextAlign.Center,
        style = EvraRoTypography.title1.regular
      )
      Text(
        text = stringResource(id = R.string.rgpd_update_description),
        modifier = Modifier
          .padding(top = Spacing.m)
          .padding(horizontal = Spacing.m),
        color = LocalEvraRoColors.current.grayScale.medium,
        textAlign = TextAlign.Center,
        style = EvraRoTypography.body.regular
      )
      // The terms link is only composed when the request asks for terms acceptance. It is disabled
      // through isNotLoading so it can't be opened while acceptance is running.
      if (viewState.displayTerms) TextButton(
        onClick = rememberClickAction(onOpenTerms),
        modifier = Modifier.padding(top = Spacing.s),
        enabled = viewState.isNotLoading
      ) {
        Text(
          text = stringResource(id = R.string.general_termsOfService),
          style = EvraRoTypography.button.regular
        )
      }
      // Same rule as the terms link, driven by the privacy flag instead.
      if (viewState.displayPrivacy) TextButton(
        onClick = rememberClickAction(onOpenPrivacy),
        modifier = Modifier.padding(top = Spacing.s),
        enabled = viewState.isNotLoading
      ) {
        Text(
          text = stringResource(id = R.string.general_privacyPolicy),
          style = EvraRoTypography.button.regular
        )
      }
      // Pushes the accept button to the bottom of the screen
      Spacer(modifier = Modifier.weight(1f))
      // The accept button gets the raw loading flag, while the links above use its negation to set
      // enabled.
      EvraRoButton(
        text = stringResource(id = R.string.rgpd_agree),
        buttonSize = ButtonSize.Large,
        buttonStyle = ButtonVariant.Primary,
        onClick = onAcceptNewTerms,
        isLoading = viewState.isLoading
      )
    }
  }
}
