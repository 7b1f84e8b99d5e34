/*
 * Supplies a ShapeDrawable shader for any size. The shader is a LinearGradient from (0,0) to (0,0)
 * with the same color at both ends, so width and height are ignored.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    final int color;

    public GradientShaderFactory(int color) {
        this.color = color;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0, 0, 0, 0, color, color, Shader.TileMode.REPEAT);
    }
}
