/*
 * Derives an image layout's metrics from a single width in dp. The fields are computed once, in
 * declaration order, because lineSpacing reads textSize and innerWidth reads gutter and
 * strokeWidth.
 */
package app.design.image

import androidx.compose.ui.unit.Dp
import imageview.ImageCornerRadius
import kotlin.math.pow

/**
 * For a width of 400: gutter is 120, so scaleStep is 2; strokeWidth is 12; innerWidth is 256;
 * heightDp is about 533.3; textSize is about 17.86.
 */
data class ImageDimensions(
    val primaryWidthDp: Float,
) {
    /** The corner radius of a post's image. */
    val cornerRadius: Dp get() = ImageCornerRadius

    // 计算字体大小：二次函数拟合，最小值为0
    val textSize: Float = maxOf(
        0f, 0.0639f * primaryWidthDp + primaryWidthDp * primaryWidthDp * -6.42f * 10f.pow(-5f) + 2.57f,
    )

    // 计算横向间隔：primaryWidthDp的30%
    val gutter: Float = primaryWidthDp * 0.3f

    // 计算行间距：二次函数拟合，最小值为0
    val lineSpacing: Float = maxOf(0f, (textSize * 0.5028f + textSize * textSize * 0.0211f - 0.2099f))

    // 计算笔画宽度：primaryWidthDp≥390时为3%，否则为3.5%
    val strokeWidth: Float = primaryWidthDp * (if (primaryWidthDp >= 390f) 0.03f else 0.035f)

    // 缩放倍数
    val scaleStep: Float = if (gutter < 58) 1f else if(gutter < 65) 1.25f else if(gutter < 75) 1.5f else if(gutter < 95) 1.75f else 2f

    // 内容区宽度
    val innerWidth: Float = primaryWidthDp - gutter - strokeWidth * 2

    // 按4:3长宽比计算高度
    val heightDp: Float = primaryWidthDp / 0.75f

    /**
     * Prints only the width, since the derived fields follow from it.
     */
    override fun toString(): String = "EvraRoImageProperties(primaryWidthDp=$primaryWidthDp)"
}
