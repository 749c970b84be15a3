precision mediump float;
uniform sampler2D sTexture;

void main() {
    gl_FragColor = vec4(texture2D(sTexture, gl_PointCoord).a);
}
