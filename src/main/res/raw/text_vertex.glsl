uniform mat4 uSceneMatrix;
attribute vec4 aPosition;
attribute vec2 aTextureCoord;
varying vec2 vTextureCoord;

void main() {
    gl_Position = uSceneMatrix * aPosition;
    vTextureCoord = aTextureCoord;
}
