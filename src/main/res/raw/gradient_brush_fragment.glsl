precision mediump float;
uniform sampler2D sTexture;
uniform sampler2D uTexGradient;
varying float vGradientCoord;

void main() {
    vec4 color = texture2D(uTexGradient, vec2(vGradientCoord, 0.5));
    gl_FragColor = color * texture2D(sTexture, gl_PointCoord).a;
}
