/*
 * Character span that, on each draw-state update, sets a shader from the provider on the paint
 * when the shader field is non-null. It then passes the paint and alpha to k_2.a.
 */
package text.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.activity.k_2
import gradients.GradientProvider
import shading.ShaderSource

class ShaderAlphaSpan(val shaderProvider: GradientProvider,
                      val alpha: Float): CharacterStyle(), UpdateAppearance {
    var shader: ShaderSource? = null

    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            if (shader != null) {
                paint.setShader(shaderProvider.createShader())
            }

            k_2.a(paint, alpha)
        }
    }

}
