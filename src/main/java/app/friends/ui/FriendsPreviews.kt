/*
 * Holds composable lambdas around the friends list: an item that shows Comments with bottom
 * spacing, a loading item with a 24 dp loader in a 200 dp box, an empty content lambda, and an
 * init-block lambda that calls FriendsListContent.FriendsList in the Suggestions.Empty state. Each
 * lambda is built by n1.b_2.c with a fixed key and checks its changed flags before doing any work.
 * In that call emptyContent is the header, and every callback is one of the do-nothing handler
 * objects.
 */
package app.friends.ui

import a1.r0_2
import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import fof.ui.state.FofFeedState
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import app.ui2.LottieLoader
import ui.nestedscroll.NestedScrollConnectionWrapper
import app.theme.Spacing
import titlebar.currentPressTitleEvents
import v0.b0_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

object FriendsPreviews {
    // List item showing Comments with spacing below.
    @JvmField
    val emptyItemContent: n1.a_2 = n1.b_2.c(-1269753845, { scope: b0_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // This runs only when the changed flags show nothing new and composer.skipping allows
            // skipping.
            composer.skipToGroupEnd()
        } else {
            Comments(Modifier.padding(bottom = Spacing.medium), composer, 0, 0)
        }
    }, false)

    // List item: a full-width box, 200 high, with a 24 sized loader centered at its top.
    @JvmField
    val loadingItemContent: n1.a_2 = n1.b_2.c(1653633532, { scope: b0_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val boxModifier = Modifier.fillMaxWidth(1.0f).height(200f.dp)
            composer.startReplaceableGroup(733328855)
            // The policy is built with Alignment.TopStart. The loader is positioned by its own
            // modifier below, not by this policy.
            val measurePolicy = t0.m_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and the f4_2 value are read from composition locals before
            // the node opens, and are written to the node further down.
            val density = composer.consume(g1_2.e_4) as Density
            val layoutDirection = composer.consume(g1_2.k_4) as LayoutDirection
            val viewConfiguration = composer.consume(g1_2.o_4) as f4_2
            val nodeFactory = l2.g.a_2.b_5
            val skippableUpdate = j2.r_2.b(boxModifier)
            if (composer.applier !is Applier<*>) {
                js.c_2.v()
            }
            // This pairs with endNode below. A pass that is inserting creates the node from
            // nodeFactory, and later passes reuse the existing node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            c1.b0_2.R(composer, measurePolicy, l2.g.a_2.e_4)
            c1.b0_2.R(composer, density, l2.g.a_2.d_4)
            c1.b0_2.R(composer, layoutDirection, l2.g.a_2.f)
            r0_2.h(0, skippableUpdate, fg.c_2.c(composer, viewConfiguration, l2.g.a_2.g_3, composer), composer, 2058660585)
            val center = Alignment.Center
            LottieLoader(
                t0.l_2(center, false).padding(top = Spacing.large).size(24f.dp),
                null,
                composer,
                0,
                2
            )
            // Closing mirrors opening: the innermost group first, then the node from
            // startReusableNode, then the outer groups. Reordering these calls would leave the
            // composer's groups unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }, false)

    init {
        n1.b_2.c(-747116061, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }, false)
    }

    // Composable with no content.
    @JvmField
    val emptyContent: n1.a_2 = n1.b_2.c(-80377024, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }, false)

    init {
        // The friends list with no-op callbacks.
        n1.b_2.c(446287766, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Suggestions.Empty is not WithData, so FriendsList attaches no loadMore callback
                // to the list bottom here.
                val viewState = FofFeedState.Suggestions.Empty
                val contentPadding = PaddingValues(0.dp)
                // A new wrapper is built only when composer.rememberedValue() returns Composer.Empty. Any other
                // value read back is used as is.
                composer.startReplaceableGroup(-492369756)
                var connection: Any? = composer.rememberedValue()
                if (connection === Composer.Empty) {
                    // The wrapper holds an EmptyCallback, whose nested-scroll callbacks are all
                    // interface defaults.
                    connection = NestedScrollConnectionWrapper(EmptyCallback())
                    composer.updateRememberedValue(connection)
                }
                composer.endReplaceableGroup()
                val nestedScrollConnection = connection as NestedScrollConnectionWrapper
                val pressTitleEvents = currentPressTitleEvents(composer)
                val imageLoaders = composer.consume(LocalImageLoaders) as ImageLoaders
                // The last three numbers are the two flag words and the defaults mask. Its bit
                // 0x40 makes the null modifier be replaced by Modifier.
                FriendsListContent.FriendsList(
                    false,
                    NoOpAction,
                    NoOpRetry,
                    viewState,
                    contentPadding,
                    nestedScrollConnection,
                    null,
                    pressTitleEvents,
                    emptyContent as (Composer, Int) -> Unit,
                    IgnoredFriendEventHandler,
                    IgnoredStringPairHandler,
                    IgnoredFriendHandler,
                    imageLoaders,
                    composer,
                    906194358,
                    54,
                    64
                )
            }
        }, false)
    }
}
