precision mediump float;
uniform sampler2D sTexture;
uniform vec4 vTextColor;
varying vec2 vTextureCoord;

void main() {
    gl_FragColor = vTextColor * texture2D(sTexture, vTextureCoord).a;
}
