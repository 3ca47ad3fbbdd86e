/*
 * Defines composable lambdas held in top-level values: a question-mark icon and a memories title
 * for a top bar, plus three previews that feed fixed sample texts into StatusActionButton and
 * MemoriesContent. Every callback these previews pass is a separate empty NoOpAction object, so
 * clicks in a preview trigger callbacks that do nothing.
 */
package memories3

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import com.evraro.ft.R
import androidx.compose.foundation.layout.BoxScope
import memories3.SettingsMemoriesViewModel.MemoriesActivationCard as CardContent
import memories3.SettingsMemoriesViewModel.ViewState

/**
 * contentDescription is null, so accessibility services treat the icon as decorative. Its size is
 * fixed at 24dp and its tint at the current onSurface color.
 */
internal val questionIconLambda: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(id = R.drawable.question_mark),
             contentDescription = null,
             modifier = Modifier.size(24.dp),
             tint = EvraRoColorsHolder.evraRoColors.current.onSurface
        )
    }

/**
 * The BoxScope receiver lets this lambda be passed to a slot typed as BoxScope content. The body
 * itself never uses the scope.
 */
internal val topBarTitleLambda: @Composable BoxScope.() -> Unit =
    @Composable {
        Text(
             text = stringResource(id = R.string.memories_title),
             color = EvraRoColorsHolder.evraRoColors.current.onBackground,
             style = InterFontDefaults.typography.headline.regular
        )
    }

/**
 * Renders StatusActionButton with isEnabled set to true, using fixed sample texts and callbacks
 * that do nothing.
 */
internal val CardPreviewLambda: @Composable () -> Unit =
    @Composable {
        // Uses the same enable-card texts as the MemoriesContent previews below, so the button on
        // its own can be compared with its place in the full screen.
        StatusActionButton(
            card = CardContent(
                 cardTitle = "enable cardTitle",
                 cardText = "enable cardText",
                 buttonText = "enable buttonText"
            ),
            isEnabled = true,
            onDisable = NoOpActionOne,
            onEnable = NoOpActionTwo
        )
    }

/**
 * This preview and DisabledCardPreviewLambda differ only in disabledCard. Here it is null, which
 * shows the state with no disabled-card content.
 */
internal val TitleSubtitleCardPreviewLambda: @Composable () -> Unit =
    @Composable {
        // ViewState.Loaded is built directly, so the screen is shown with its content already
        // present and no view model is involved.
        MemoriesContent(
            onDisable = NoOpActionThree,
            state = ViewState.Loaded(
                 title = "enable title",
                 subtitle = "enable subtitle",
                 enabledCard = CardContent(
                      cardTitle = "enable cardTitle",
                      cardText = "enable cardText",
                      buttonText = "enable buttonText"
                 ),
                 disabledCard = null
            ),
            onEnable = NoOpActionFour,
            onBack = NoOpActionFive
        )
    }

/**
 * With disabledCard set, the same screen receives both the enable and the disabled card texts, so
 * each branch can be checked side by side.
 */
internal val DisabledCardPreviewLambda: @Composable () -> Unit =
    @Composable {
        MemoriesContent(
            onDisable = NoOpActionSix,
            state = ViewState.Loaded(
                 title = "enable title",
                 subtitle = "enable subtitle",
                 enabledCard = CardContent(
                      cardTitle = "enable cardTitle",
                      cardText = "enable cardText",
                      buttonText = "enable buttonText"
                 ),
                 disabledCard = CardContent(
                      cardTitle = "disabled cardTitle",
                      cardText = "disabled cardText",
                      buttonText = "disabled buttonText"
                 )
            ),
            onEnable = NoOpActionSeven,
            onBack = NoOpActionEight
        )
    }
