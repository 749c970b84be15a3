uniform mat4 uProjectionMatrix;
uniform vec2 uRenderSize;
uniform float uDrawableRatio;
uniform float uGradientSpeed;
attribute vec4 aPosition;
attribute float aVertexSize;
attribute float aIndex;
varying float vGradientCoord;

void main() {
    gl_Position = uProjectionMatrix * aPosition;
    gl_PointSize = aVertexSize * uDrawableRatio * min(uRenderSize.x, uRenderSize.y);
    vGradientCoord = aIndex * uGradientSpeed / 256.0;
}
