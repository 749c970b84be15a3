/*
 * GL effect that fills the whole viewport with one flat colour. The constructor builds a
 * full-screen quad. init must run before draw, because it creates the shader program that draw
 * uses. draw uploads the four stored channels as the vColor uniform and renders the quad.
 */
package app.selfupdate;

import android.graphics.Color;
import android.opengl.GLES20;

public final class ColorEffect extends BaseEffect implements GlEffect {
    private final VertexData vertexData;
    private ShaderCache program;
    /**
     * Channels hold the raw 0–255 values from Color.red and its siblings, not normalised ones, and
     * alpha defaults to 255.
     */
    public float red = 0.0f;
    public float green = 0.0f;
    public float blue = 0.0f;
    public float alpha = 255.0f;

    public ColorEffect() {
        // Clip-space corners, two floats each. Draw mode 5 is GL_TRIANGLE_STRIP, so these four
        // vertices form two triangles covering the screen.
        VertexAttribute positions = new VertexAttribute(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f}, 2);
        VertexDataBuilder builder = new VertexDataBuilder(4);
        builder.drawMode = 5;
        builder.addAttribute("aPosition", positions);
        this.vertexData = new VertexData(builder);
    }

    public ColorEffect(ColorData colorData) {
        this();
        // Rejects null before the colour is unpacked into its four channels.
        Preconditions4.checkArgument(colorData != null, "Must provide non null colorData");
        int color = colorData.mColor;
        this.red = (float) Color.red(color);
        this.green = (float) Color.green(color);
        this.blue = (float) Color.blue(color);
        this.alpha = (float) Color.alpha(color);
    }

    @Override
    public Integer getType() {
        return AbrState.COLOR;
    }

    @Override
    public boolean draw(DrawContext drawContext, long timestamp) {
        // Relies on init having already set program.
        ProgramInstance instance = this.program.use();
        GLES20.glUniform4f(ProgramInstance.getUniformLocation(instance, "vColor"), this.red, this.green, this.blue, this.alpha);
        instance.draw(this.vertexData);
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(ProgramFactory programFactory) {
        this.program = programFactory.createBasicProgram(2132475965, 2132475964);
    }

    @Override
    public void onFrameInfo(ErrorSink errorSink) {
    }

    @Override
    public void release() {
    }
}
