/*
 * A text span that sets the paint's alpha and a shader that shaderFactory builds for the current
 * size. No shader is set while size equals g.c, its initial value, and a shader is rebuilt only
 * when the size differs from the cached one.
 */
package span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import geometry.g
import w1.l0

class ShaderSpan(val shaderFactory: l0, val alpha: Float) :
    CharacterStyle(), UpdateAppearance {

    var size: Long = g.c
    var shaderCache: Pair<g, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        val alpha = this.alpha
        if (!alpha.isNaN()) {
            // A NaN alpha leaves the paint alpha alone. Otherwise alpha is clamped to 0–1 and
            // scaled, so 0.4 gives 102 before yi0.b_2.u.
            textPaint.alpha = yi0.b_2.u(255 * alpha.coerceIn(0.0f, 1.0f))
        }

        val size = this.size
        if (size == g.c) {
            return
        }

        // Reuse the last shader while the size is unchanged.
        val shaderCache = this.shaderCache
        val shader = if (shaderCache == null || !g.a(shaderCache.first.a, size)) {
            shaderFactory.b(this.size)
        } else {
            shaderCache.second
        }
        textPaint.shader = shader
        // The cache is rewritten even when the shader was reused, always keyed to the current
        // size.
        this.shaderCache = Pair(g(this.size), shader)
    }
}
