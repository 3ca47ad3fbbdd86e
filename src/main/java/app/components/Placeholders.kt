/*
 * Four composables take an explicit Composer, a changed bit mask and, for some, a defaultsFlags
 * mask. Each opens a restart group, builds a dirty mask from the caller's bits or from
 * composer.changed checks, and skips its body when every input reads as unchanged and the composer
 * is skipping. Otherwise it emits its layout and registers an updateScope lambda that calls it
 * again with the same arguments. StackedImages layers up to two RemoteImage calls, then a
 * ShimmerPlaceholder at its bottom, then the caller's content. UserNameColumn emits a
 * UserNameLabel followed by the content. Every start call must stay paired with its end call in
 * the same order.
 */
package app.components

import app.social.e_2
import androidx.compose.ui.platform.g1_2
import app.image.ImageLoader
import c1.b0_2
import common.RemoteImage
import common.UserNameLabel
import androidx.compose.runtime.Composer
import ui.subcompose.r_2
import app.node.g
import layout2.m_2
import androidx.compose.foundation.layout.BoxScope
import layout2.w_2
import layout2.x_2
import app.theme.Spacing as AppSpacing
import app.theme.LocalAppColors
import w1.p_2
import w1.u_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Applier
import androidx.compose.ui.Alignment

/**
 * Box filled with a gradient from transparent to the theme colour.
 */
fun ShimmerPlaceholder(
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultsFlags: Int
) {
    // Starts as the caller's value, becomes Modifier when the default bit is set, and is the value
    // captured for a restart.
    var currentModifier = modifier
    val startedComposer = composer.startRestartGroup(-78384072)
    // Bit 0 of defaultsFlags set means the caller left modifier at its default.
    val modifierDefault = defaultsFlags and 1
    // The modifier slot is bits 1 to 3. For example, with changed 0 and an unchanged modifier,
    // dirty is 2. A defaulted modifier forces 6.
    val dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (startedComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }

    // Dirty 2 gives 2 and 0xb equal to 2, so the body is skipped when the composer is skipping. A
    // changed modifier gives 4 and 0xb, which is 0, so the body runs.
    if ((dirty and 0xb) == 2 && startedComposer.skipping) {
        startedComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        val color = startedComposer.consume(LocalAppColors).background
        // The value is stored in this slot on the first pass and returned on every later pass. The
        // replaceable group must wrap exactly this read and write.
        startedComposer.startReplaceableGroup(-492369756)
        var cached = startedComposer.rememberedValue()
        if (cached === Composer.Empty) {
            // The transformed colour comes first and the plain colour second.
            // InvertedShimmerPlaceholder passes them the other way round.
            cached = il.b_2.a(u_2.b(color, 0.0f), color, 2)
            startedComposer.updateRememberedValue(cached)
        }
        startedComposer.endReplaceableGroup()
        // The elvis fallback covers a null modifier passed with the default bit clear.
        m_2.a((currentModifier ?: Modifier).background(cached as p_2), startedComposer, 0)
    }

    // A null scope means nothing needs a restart. Otherwise the lambda re-enters with changed or 1
    // and the same defaultsFlags.
    val scope = startedComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.updateScope { restartComposer: Composer, _: Int ->
            ShimmerPlaceholder(restartModifier, restartComposer, yd0.a_2.p0(changed or 1), defaultsFlags)
        }
    }
}

/**
 * Box filled with a gradient from the theme colour to transparent.
 */
fun InvertedShimmerPlaceholder(
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultsFlags: Int
) {
    var currentModifier = modifier
    // The body matches ShimmerPlaceholder except for its group key and the colour order below.
    val startedComposer = composer.startRestartGroup(1168105552)
    val modifierDefault = defaultsFlags and 1
    val dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (startedComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }

    if ((dirty and 0xb) == 2 && startedComposer.skipping) {
        startedComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        val color = startedComposer.consume(LocalAppColors).background
        startedComposer.startReplaceableGroup(-492369756)
        var cached = startedComposer.rememberedValue()
        if (cached === Composer.Empty) {
            // The plain colour comes first and the transformed colour second.
            cached = il.b_2.a(color, u_2.b(color, 0.0f), 1)
            startedComposer.updateRememberedValue(cached)
        }
        startedComposer.endReplaceableGroup()
        m_2.a((currentModifier ?: Modifier).background(cached as p_2), startedComposer, 0)
    }

    val scope = startedComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.updateScope { restartComposer: Composer, _: Int ->
            InvertedShimmerPlaceholder(restartModifier, restartComposer, yd0.a_2.p0(changed or 1), defaultsFlags)
        }
    }
}

/**
 * Square box with up to two stacked images, a bottom gradient and the given content on top.
 */
fun StackedImages(
    firstImage: String?,
    secondImage: String?,
    imageLoader: ImageLoader,
    content: (BoxScope, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    // Each parameter has a 3-bit slot: firstImage 0xe, secondImage 0x70, imageLoader 0x380 and
    // content 0x1c00. A slot is only computed when the caller left it zero.
    var dirty = changed
    val startedComposer = composer.startRestartGroup(-1141021800)
    if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.changed(firstImage)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (startedComposer.changed(secondImage)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (startedComposer.changed(imageLoader)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (startedComposer.changedInstance(content)) 2048 else 1024
    }

    // 1170 is 2 + 16 + 128 + 1024, the "unchanged" value in all four slots, so skipping needs
    // every input unchanged.
    if ((dirty and 0x16db) == 1170 && startedComposer.skipping) {
        startedComposer.skipToGroupEnd()
    } else {
        val emptyModifier = Modifier
        val boxModifier = e_2.l(emptyModifier.fillMaxWidth(1.0f), 1.0f, false)
        startedComposer.startReplaceableGroup(733328855)
        // The measure policy uses Alignment.TopStart, so children without their own alignment
        // stack from the top start corner.
        val measurePolicy = m_2.c(Alignment.TopStart, false, startedComposer)
        startedComposer.startReplaceableGroup(-1323940314)
        val density = startedComposer.consume(g1_2.e_4)
        val layoutDirection = startedComposer.consume(g1_2.k_4)
        val viewConfiguration = startedComposer.consume(g1_2.o_4)
        val constructor = g.a_2.b_5
        val skippableUpdate = r_2.b(boxModifier)
        if (startedComposer.applier !is Applier<*>) {
            js.c_2.v()
            throw NullPointerException()
        }
        // A new node is created while inserting. On recomposition the existing node is reused.
        startedComposer.startReusableNode()
        if (startedComposer.inserting) {
            startedComposer.createNode(constructor)
        } else {
            startedComposer.useNode()
        }
        b0_2.R(startedComposer, measurePolicy, g.a_2.e_4)
        b0_2.R(startedComposer, density, g.a_2.d_4)
        b0_2.R(startedComposer, layoutDirection, g.a_2.f)
        d00.a_2.e(
            0,
            skippableUpdate,
            fj0.a_2.e(startedComposer, viewConfiguration, g.a_2.g_3, startedComposer),
            startedComposer,
            2058660585
        )
        val boxScope = t0.p_2.a

        startedComposer.startReplaceableGroup(2143926658)
        // The group is opened even when the image is null, so the slot layout stays the same
        // whether or not the image is present.
        if (firstImage != null) {
            RemoteImage(
                e_2.l(emptyModifier.fillMaxWidth(1.0f), 1.0f, false),
                imageLoader,
                firstImage,
                false,
                startedComposer,
                ((dirty shr 3) and 0x70) or 0xc06 or ((dirty shl 6) and 0x380),
                0
            )
        }
        startedComposer.endReplaceableGroup()

        startedComposer.startReplaceableGroup(2143927001)
        if (secondImage != null) {
            RemoteImage(
                e_2.l(emptyModifier.fillMaxWidth(1.0f), 1.0f, false),
                imageLoader,
                secondImage,
                true,
                startedComposer,
                ((dirty shr 3) and 0x70) or 0xc06 or ((dirty shl 3) and 0x380),
                0
            )
        }
        startedComposer.endReplaceableGroup()

        // It is emitted after both images, so it is placed over them: 125 dp tall at the bottom
        // start. Passing changed 0 makes it run its own composer.changed check on this modifier.
        ShimmerPlaceholder(
            boxScope.c(emptyModifier, Alignment.BottomStart).height(125.dp).fillMaxWidth(),
            startedComposer,
            0,
            0
        )
        // Shifting right by 6 moves the content slot from 0x1c00 into 0x70. The 6 fills the scope
        // slot.
        content(boxScope, startedComposer, ((dirty shr 6) and 0x70) or 6)
        // These closing calls must stay balanced with the groups opened for the box above.
        startedComposer.endReplaceableGroup()
        startedComposer.V(true)
        startedComposer.endReplaceableGroup()
        startedComposer.endReplaceableGroup()
    }

    // The restart lambda passes back the same image URLs, loader and content.
    val scope = startedComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer: Composer, _: Int ->
            StackedImages(
                firstImage,
                secondImage,
                imageLoader,
                content,
                restartComposer,
                yd0.a_2.p0(changed or 1)
            )
        }
    }
}

/**
 * Column that shows the user name followed by the given content.
 */
fun UserNameColumn(
    modifier: Modifier?,
    horizontalAlignment: r1.a_2.b_2,
    userName: String,
    content: (w_2, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultsFlags: Int
) {
    // defaultsFlags bits 1 to 3 stand for horizontalAlignment, userName and content. A set bit
    // forces that slot to both bits and skips its changed check.
    var dirty = changed
    val startedComposer = composer.startRestartGroup(-1634096773)
    val modifierDefault = defaultsFlags and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.changed(modifier)) 4 else 2) or changed
    }
    if ((defaultsFlags and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (startedComposer.changed(horizontalAlignment)) 32 else 16
    }
    if ((defaultsFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (startedComposer.changed(userName)) 256 else 128
    }
    if ((defaultsFlags and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (startedComposer.changedInstance(content)) 2048 else 1024
    }

    // As in StackedImages, 1170 means all four slots read as unchanged.
    if ((dirty and 0x16db) == 1170 && startedComposer.skipping) {
        startedComposer.skipToGroupEnd()
    } else {
        val emptyModifier = Modifier
        if (modifierDefault != 0) {
            currentModifier = emptyModifier
        }
        // The modifier slot is kept. The horizontalAlignment slot moves from 0x70 to 0x380.
        val columnFlags = (dirty and 0xe) or ((dirty shl 3) and 0x380)
        startedComposer.startReplaceableGroup(-483455358)
        val measurePolicy = t0.u_2.a(t0.g.c, horizontalAlignment, startedComposer)
        startedComposer.startReplaceableGroup(-1323940314)
        val density = startedComposer.consume(g1_2.e_4)
        val layoutDirection = startedComposer.consume(g1_2.k_4)
        val viewConfiguration = startedComposer.consume(g1_2.o_4)
        val constructor = g.a_2.b_5
        val skippableUpdate = r_2.b(currentModifier)
        // The masks clear the shifted modifier bits, since 0x70 shifted left by 9 is 0xe000 and
        // that lies outside 0x1c00. So contentFlags is always 6 and the first argument passed
        // below is 0.
        val contentFlags = (((((columnFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6)
        if (startedComposer.applier !is Applier<*>) {
            js.c_2.v()
            throw NullPointerException()
        }
        startedComposer.startReusableNode()
        if (startedComposer.inserting) {
            startedComposer.createNode(constructor)
        } else {
            startedComposer.useNode()
        }
        b0_2.R(startedComposer, measurePolicy, g.a_2.e_4)
        b0_2.R(startedComposer, density, g.a_2.d_4)
        b0_2.R(startedComposer, layoutDirection, g.a_2.f)
        d00.a_2.e(
            (contentFlags shr 3) and 0x70,
            skippableUpdate,
            fj0.a_2.e(startedComposer, viewConfiguration, g.a_2.g_3, startedComposer),
            startedComposer,
            2058660585
        )
        val columnScope = x_2.a
        // The flags move the userName slot from 0x380 into 0x70. The label is indented by large
        // spacing at its start.
        UserNameLabel(
            (dirty shr 3) and 0x70,
            0,
            startedComposer,
            emptyModifier.padding(start = AppSpacing.large),
            userName
        )
        // columnFlags shifted right by 6 and masked with 0x70 is 0, so the scope slot is 6,
        // combined with the content slot moved from 0x1c00 into 0x70.
        content(
            columnScope,
            startedComposer,
            ((((columnFlags shr 6) and 0x70) or 6) and 0xe) or ((dirty shr 6) and 0x70)
        )
        startedComposer.endReplaceableGroup()
        startedComposer.V(true)
        startedComposer.endReplaceableGroup()
        startedComposer.endReplaceableGroup()
    }

    // Captures the resolved modifier, so a restart with the default bit clear reuses it.
    val restartModifier = currentModifier
    val scope = startedComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer: Composer, _: Int ->
            UserNameColumn(
                restartModifier,
                horizontalAlignment,
                userName,
                content,
                restartComposer,
                yd0.a_2.p0(changed or 1),
                defaultsFlags
            )
        }
    }
}
