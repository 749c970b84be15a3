/*
 * Draws a full-screen linear gradient between two colours. setGradient stores the colours and
 * orientation and notifies the attached video input. draw creates the shader program lazily, maps
 * the orientation to start and end points in clip space, uploads both colours as opaque normalised
 * RGBA and renders a quad.
 */
package app.selfupdate;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.opengl.GLES20;

public final class GradientRenderer {
    private final VertexData vertexData;
    private final ProgramFactory programFactory;
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
    private int startColor;
    private int endColor;
    /**
     * Null until the first draw, which creates it through initProgram.
     */
    private ShaderCache program;
    /**
     * Optional; when set, setGradient tells it to notify its listener that the gradient changed.
     */
    public WrappingVideoInput videoInput;

    public GradientRenderer(ProgramFactory programFactory) {
        this.programFactory = programFactory;
        VertexDataBuilder builder = new VertexDataBuilder(4);
        builder.drawMode = 5;
        builder.addAttribute("aPosition", new VertexAttribute(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f}, 2));
        this.vertexData = new VertexData(builder);
    }

    public void initProgram() {
        this.program = this.programFactory.createProgram(2132475970, 2132475969, true);
    }

    /**
     * Issues GL calls, so it must run with a current GL context.
     */
    public void draw() {
        if (this.program == null) {
            initProgram();
        }
        ProgramInstance instance = this.program.use();

        float f;
        float f2 = 1.0f;
        float f3 = 0.0f;
        Preconditions4.checkNotNull(this.orientation);
        // OrientationMap.indices turns the enum ordinal into a case number, and this switch picks
        // the start point's x. For every case the end point is the negation of the start point, so
        // the gradient always passes through the centre.
        switch (OrientationMap.indices[this.orientation.ordinal()]) {
            case 3:
            case 5:
            case 8:
                f = -1.0f;
                break;
            case 4:
            case 6:
            case 7:
                f = 1.0f;
                break;
            default:
                f = 0.0f;
                break;
        }
        Preconditions4.checkNotNull(this.orientation);
        // Start y is 1 for cases 2, 6 and 8, 0 for cases 3 and 4, and -1 otherwise. f3 already
        // starts at 0, so cases 3 and 4 only need to break.
        switch (OrientationMap.indices[this.orientation.ordinal()]) {
            case 2:
            case 6:
            case 8:
                f3 = 1.0f;
                break;
            case 3:
            case 4:
                break;
            default:
                f3 = -1.0f;
                break;
        }
        GLES20.glUniform2f(ProgramInstance.getUniformLocation(instance, "uGradientStartPoint"), f, f3);

        Preconditions4.checkNotNull(this.orientation);
        // Mirror of the first switch: end x is the negated start x, for example 1 in case 3, where
        // the start x was -1.
        switch (OrientationMap.indices[this.orientation.ordinal()]) {
            case 3:
            case 5:
            case 8:
                f = 1.0f;
                break;
            case 4:
            case 6:
            case 7:
                f = -1.0f;
                break;
            default:
                f = 0.0f;
                break;
        }
        Preconditions4.checkNotNull(this.orientation);
        // f2 starts at 1, so the default case keeps 1, and each branch is the negated start y.
        // Example: case 3 gives start (-1, 0) and end (1, 0).
        switch (OrientationMap.indices[this.orientation.ordinal()]) {
            case 2:
            case 6:
            case 8:
                f2 = -1.0f;
                break;
            case 3:
            case 4:
                f2 = 0.0f;
                break;
            default:
                break;
        }
        GLES20.glUniform2f(ProgramInstance.getUniformLocation(instance, "uGradientEndPoint"), f, f2);

        // Channels are divided by 255 into the 0–1 range and alpha is forced to 1, so the colours'
        // own alpha is ignored. For example, 0xFF808080 becomes (0.502, 0.502, 0.502, 1).
        GLES20.glUniform4f(ProgramInstance.getUniformLocation(instance, "uStartColor"), ((float) Color.red(this.startColor)) / 255.0f, ((float) Color.green(this.startColor)) / 255.0f, ((float) Color.blue(this.startColor)) / 255.0f, 1.0f); // RGBA
        GLES20.glUniform4f(ProgramInstance.getUniformLocation(instance, "uEndColor"), ((float) Color.red(this.endColor)) / 255.0f, ((float) Color.green(this.endColor)) / 255.0f, ((float) Color.blue(this.endColor)) / 255.0f, 1.0f); // RGBA
        instance.draw(this.vertexData);
    }

    public void setGradient(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.orientation = orientation;
        // The fields are assigned before the notification, so whatever the listener triggers sees
        // the new gradient.
        if (this.videoInput != null) {
            this.videoInput.notifyListener();
        }
    }
}
