uniform mat4 uMVPMatrix;
uniform mat4 uConstMatrix;
uniform vec2 uRenderSize;
uniform float uDrawableRatio;
attribute vec4 aPosition;
attribute float aVertexSize;

void main() {
    gl_Position = uMVPMatrix * uConstMatrix * aPosition;
    gl_PointSize = aVertexSize * uDrawableRatio * min(uRenderSize.x, uRenderSize.y);
}
