/*
 * Builds a row node around the content, padded by contentPadding. A measure policy comes from
 * p1_2.a using arrangement t0.g.e and vertical centring, and density, layout direction and a
 * configuration value come from composition locals. The node is created when first inserted and
 * reused afterwards, and then the content runs with s1_2.a as its row scope.
 */
package app.ui.button

import a1.r0_2
import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues
import layout2.p1_2
import androidx.compose.foundation.layout.RowScope
import layout2.s1_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

/** Lays out the content in a padded row; this is the expanded form of a row layout call. */
class ButtonRowContent(
    val contentPadding: PaddingValues,
    val content: (RowScope, Composer, Int) -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The whole layout call is skipped when the flags masked with 0xb equal 2 and the composer
        // may skip.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(contentPadding)
            val horizontalArrangement = t0.g.e
            val verticalAlignment = Alignment.CenterVertically
            // Moves bits 28 to 30 of changed down into 0x1c00 and always adds 0x1b0, so changed
            // 0x10000000 gives 0x5b0.
            val rowFlags = ((changed shr 18) and 0x1c00) or 0x1b0
            composer.startReplaceableGroup(693286680)
            val measurePolicy = p1_2.a(horizontalArrangement, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(g1_2.e_4) as Density
            val layoutDirection = composer.consume(g1_2.k_4) as LayoutDirection
            val viewConfiguration = composer.consume(g1_2.o_4) as f4_2
            val nodeFactory = l2.g.a_2.b_5
            val skippableUpdate = j2.r_2.b(modifier)
            // rowFlags never holds bits in 0xe, so the shifted and masked part is 0 and
            // contentFlags always works out to 6.
            val contentFlags = ((((rowFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
            // Node creation below needs an applier, so without one js.c_2.v() is called and a
            // NullPointerException ends the call.
            if (composer.applier !is Applier<*>) {
                js.c_2.v()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // While inserting, a new node comes from nodeFactory; on later passes the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            c1.b0_2.R(composer, measurePolicy, l2.g.a_2.e_4)
            c1.b0_2.R(composer, density, l2.g.a_2.d_4)
            c1.b0_2.R(composer, layoutDirection, l2.g.a_2.f)
            r0_2.h(
                (contentFlags shr 3) and 0x70,
                skippableUpdate,
                fg.c_2.c(composer, viewConfiguration, l2.g.a_2.g_3, composer),
                composer,
                2058660585,
            )
            composer.startReplaceableGroup(-678309503)
            if (((contentFlags shr 9) and 0xe and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // With rowFlags 0x5b0 the flags become 0x10 or 6, that is 0x16, carrying bits 28
                // to 30 of changed into the content's 0x70 bits.
                content(
                    s1_2.a,
                    composer,
                    ((rowFlags shr 6) and 0x70) or 6,
                )
            }
            android.support.v4.media.session.a_2.c(composer)
        }
    }
}
