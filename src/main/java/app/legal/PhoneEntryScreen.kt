/*
 * Builds the phone-number entry screen. Inside a continue-button scaffold it shows a title, the
 * phone field, an optional error and, at the bottom, a legal notice whose tappable links go
 * through LegalLinkHandler. The view state and callbacks come from the caller, and the number
 * field reports edits through StringCallbackAdapter. LegalNotice gets its analytics sink from Koin
 * unless one is passed in.
 */
package app.legal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.analytics.events.AnalyticsSink
import app.ui.skip.ContinueContent
import ui.phone.input.phoneField
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
import evraro.app.design.applyLinkStyle
import com.evraro.ft.R
import org.koin.androidx.compose.get
import phone.PhoneViewState
import phone.number.PhoneAndRegion
import phoneinput.PhoneInputViewState

@Composable
fun PhoneEntryContent(
    isLoading: Boolean,
    viewState: PhoneViewState,
    phoneNumberViewState: PhoneAndRegion,
    onPhoneChanged: (String) -> Unit,
    onContinue: () -> Unit,
    onRegionClicked: () -> Unit,
    pickerViewState: PhoneInputViewState,
    focusRequester: FocusRequester
) {
    // Both the enabled and visible flags follow isContinueEnabled, so the button is hidden
    // whenever it could not be pressed.
    ContinueContent(
        onContinue = onContinue,
        continueString = stringResource(R.string.general_continue),
        isEnabled = viewState.isContinueEnabled,
        isVisible = viewState.isContinueEnabled,
        isLoading = isLoading
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(spacing.m),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column {
                Text(
                    text = stringResource(R.string.onboarding_phone_title),
                    modifier = Modifier
                        .padding(bottom = spacing.m)
                        .padding(horizontal = spacing.m),
                    color = LocalEvraRoColors.current.onSurface,
                    textAlign = TextAlign.Center,
                    style = typography.headline.regular
                )

                // Remembered with onPhoneChanged as its key, so recompositions reuse the same
                // adapter until a different callback arrives.
                val phoneNumberChanged = remember(onPhoneChanged) { StringCallbackAdapter(onPhoneChanged) }
                phoneField(
                    modifier = Modifier.fillMaxWidth(),
                    pickerViewState = pickerViewState,
                    onDoneClicked = onContinue,
                    onRegionClicked = onRegionClicked,
                    phoneNumber = phoneNumberViewState.phone,
                    focusRequester = focusRequester,
                    onPhoneNumberChanged = phoneNumberChanged
                )

                // The error text is composed only when errorMessage is non-null.
                viewState.errorMessage?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = spacing.m),
                        color = LocalEvraRoColors.current.error,
                        textAlign = TextAlign.Center,
                        style = typography.footnote.bold
                    )
                }
            }

            // SpaceBetween in the outer Column keeps the notice at the bottom, below the input
            // group.
            LegalNotice()
        }
    }
}

@Composable
fun LegalNotice(
    sink: AnalyticsSink = get()
) {
    val termsSuffix = stringResource(R.string.general_termsOfService)
    val privacySuffix = stringResource(R.string.general_privacyPolicy)
    val linkColor = LocalEvraRoColors.current.grayScale.gray500
    // The format arguments go privacy first, terms second, so the notice string's placeholders
    // must follow that order.
    val notice = stringResource(
        R.string.onboarding_phone_legalNotice,
        privacySuffix,
        termsSuffix
    )
    val styledNotice = buildAnnotatedString {
        // The whole notice, link text included, gets the link colour as its base span style.
        withStyle(typography.subHeadline.regular.toSpanStyle().copy(color = linkColor)) {
            append(notice)
        }
        applyLinkStyle(
            termsSuffix,
            String.format("https://app.example/%s/terms", if (Locale.current.language.startsWith("fr")) "fr" else "en"),
            linkColor
        )
        applyLinkStyle(
            privacySuffix,
            String.format("https://app.example/%s/privacy", if (!Locale.current.language.startsWith("fr")) "en" else "fr"),
            linkColor
        )
    }
    val context = LocalContext.current
    // The handler reads the same annotated string it was given here, so the annotations it finds
    // on a tap are those added above.
    val onClick = LegalLinkHandler(
        text = styledNotice,
        eventSink = sink,
        context = context
    )
    ClickableText(
        text = styledNotice,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.m),
        style = typography.subHeadline.regular.copy(textAlign = TextAlign.Center),
        onClick = onClick
    )
}
