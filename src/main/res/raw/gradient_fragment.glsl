precision mediump float;
uniform vec2 uGradientStartPoint;
uniform vec2 uGradientEndPoint;
uniform vec4 uStartColor;
uniform vec4 uEndColor;
varying vec2 vPosition;

void main() {
    vec2 direction = uGradientEndPoint - uGradientStartPoint;
    float t = clamp(dot(vPosition - uGradientStartPoint, direction) / dot(direction, direction), 0.0, 1.0);
    gl_FragColor = mix(uStartColor, uEndColor, t);
}
