package app.camera.picture

import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import app.analytics.events.AnalyticsSink
import app.camera.state2.CameraPreviewViewState
import app.camera.controls.PrimaryAction
import app.camera.controls.RetryAction
import app.camera.controls.SecondaryAction
import app.friends.FriendsPostAvailability
import app.theme.Dimensions
import app.theme.LocalDimensions
import app.theme.InterFontDefaults.typography as appTypography
import app.theme.Spacing as spacing
import c1.b0_2
import c1.f7_2
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import layout2.p1_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Applier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

/**
 * Column content for the picture actions: an optional availability view, a row of three actions,
 * then an optional first-post hint.
 */
internal class PictureActionsContent(
    private val state: CameraPreviewViewState,
    private val picture: FriendsPostAvailability,
    private val flags: Int,
    private val onRetry: () -> Unit,
    private val alphaState: State<Float>,
    private val isEnabled: Boolean,
    private val tracker: AnalyticsSink,
    private val onSendClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val onRetakeClick: () -> Unit
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, index: Int) {
        // The body is skipped only when the 0x51 bits of index equal exactly 0x10; any other
        // combination always runs it.
        val shouldSkip = (index and 0x51) == 0x10
        // The early return also needs composer.skipping to hold, and happens before any layout group is
        // opened.
        if (shouldSkip && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val modifier = Modifier
        val columnModifier = modifier.fillMaxSize()

        // Column layout node holding the header, the action row and the hint text
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = t0.u_2.a(t0.g.c, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val localDensity = g1_2.e_4
        val density = composer.consume(localDensity) as Density
        val localLayoutDirection = g1_2.k_4
        val layoutDirection = composer.consume(localLayoutDirection) as LayoutDirection
        val localViewConfiguration = g1_2.o_4
        val viewConfiguration = composer.consume(localViewConfiguration) as f4_2
        val nodeFactory = l2.g.a_2.b_5
        val columnContent = j2.r_2.b(columnModifier)
        if (composer.applier !is Applier<*>) {
            js.c_2.v()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.useNode()
        val setMeasurePolicy = l2.g.a_2.e_4
        b0_2.R(composer, columnPolicy, setMeasurePolicy)
        val setDensity = l2.g.a_2.d_4
        b0_2.R(composer, density, setDensity)
        val setLayoutDirection = l2.g.a_2.f
        b0_2.R(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = l2.g.a_2.g_3
        startLayoutContent(
            0,
            columnContent,
            fg.c_2.c(composer, viewConfiguration, setViewConfiguration, composer),
            composer,
            2058660585,
            1191536985
        )
        // The availability view appears only while a preview is showing, and it receives only the
        // 0x70 bits of flags.
        if (state.isShowingPreview) {
            val previewModifier = modifier.fillMaxWidth(1.0f)
            val horizontalPadding = spacing.horizontal
            val verticalPadding = spacing.vertical
            val paddedModifier = previewModifier.padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding, bottom = verticalPadding)
            val centerHorizontally = Alignment.CenterHorizontally
            FriendsPostAvailabilityView(
                paddedModifier
                    .I(t0.c0_2(centerHorizontally)),
                picture,
                composer,
                flags and 0x70,
                0
            )
        }
        composer.endReplaceableGroup()

        // Row layout node holding the action buttons
        val footerModifier = modifier.fillMaxWidth(1.0f).height((composer.consume(LocalDimensions) as Dimensions).actionBarHeight)
        // The row height is fixed to actionBarHeight from LocalDimensions. Its padding is
        // horizontal only, with vertical passed as 0.
        val footerPadding = t0.w_2.a(
            footerModifier.padding(horizontal = spacing.horizontal),
            1.0f
        )
        val arrangement = t0.g.f
        val centerVertically = Alignment.CenterVertically
        composer.startReplaceableGroup(693286680)
        // The row reuses nodeFactory and the setters read for the column. Density, direction and
        // view configuration are read again here.
        val rowPolicy = p1_2.a(arrangement, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowDensity = composer.consume(localDensity) as Density
        val rowLayoutDirection = composer.consume(localLayoutDirection) as LayoutDirection
        val rowViewConfiguration = composer.consume(localViewConfiguration) as f4_2
        val rowContent = j2.r_2.b(footerPadding)
        if (composer.applier !is Applier<*>) {
            js.c_2.v()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        a1.r0_2.h(
            0,
            rowContent,
            androidx.activity.j_2.b(
                composer,
                composer,
                rowPolicy,
                setMeasurePolicy,
                composer,
                rowDensity,
                setDensity,
                composer,
                rowLayoutDirection,
                setLayoutDirection,
                composer,
                rowViewConfiguration,
                setViewConfiguration,
                composer
            ),
            composer,
            2058660585
        )
        // All three actions get a modifier built from the same alphaState.value, so they share one
        // alpha.
        val isFlashEnabled = state.isFlashEnabled
        val isPreviewVisible = state.isPreviewVisible
        val cameraInitialized = state.cameraInitialized
        PrimaryAction(
            isFlashEnabled,
            isPreviewVisible,
            cameraInitialized,
            modifier.alpha(alphaState.value),
            SendOptionSelectionAction(
                isEnabled,
                tracker,
                onSendClick,
                onDismissClick
            ),
            composer,
            0,
            0
        )
        // RetryAction and SecondaryAction take only the preview and camera flags from state.
        // PrimaryAction also receives isFlashEnabled.
        RetryAction(
            0,
            0,
            composer,
            modifier.alpha(alphaState.value),
            onRetry,
            state.isPreviewVisible,
            state.cameraInitialized
        )
        // The fallback wrapper routes onRetakeClick where PrimaryAction routes onSendClick. Both
        // share onDismissClick and isEnabled.
        SecondaryAction(
            0,
            0,
            composer,
            modifier.alpha(alphaState.value),
            SendOptionSelectionFallbackAction(
                isEnabled,
                tracker,
                onRetakeClick,
                onDismissClick
            ),
            state.isPreviewVisible,
            state.cameraInitialized
        )
        // Pairs with the row opened above. It must come before the hint so the hint lands in the
        // column, not the row.
        endLayout(composer)

        // Hint shown below the actions for the first post
        if (state.isFirstPost && state.isPreviewVisible) {
            val message = b0_2.S(com.evraro.ft.R.string.camera_firstEvraRo_message, composer)
            val textModifier = modifier.fillMaxWidth(1.0f)
            val paddedTextModifier = textModifier.padding(horizontal = spacing.horizontal, vertical = spacing.vertical)
            val style = appTypography.body.medium
            f7_2.c(
                message,
                paddedTextModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                c3.h_2(3),
                0L,
                0,
                false,
                0,
                null,
                style,
                composer,
                0,
                0,
                32252
            )
        }
        // Must stay last, matching the column opened at the top.
        endLayout(composer)
    }
}
