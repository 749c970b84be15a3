/*
 * apply finds the curve parameter t whose x equals p by bisection, then evaluates y at that t;
 * both coordinates use the same cubic, with fixed endpoints 0 and 1.
 */
package app.selfupdate;

/**
 * The easing of one keyframe segment: a cubic Bezier curve from (0, 0) to (1, 1) with control
 * points (x1, y1) and (x2, y2), mapping linear progress to eased progress.
 */
public final class Easing {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public Easing(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /** The eased progress at linear progress p (0 to 1): y of the curve where x is p. */
    public float apply(float p) {
        float low = 0.0f;
        float high = 1.0f;
        float t = p;
        // At most 24 halvings, ending early once x is within 1e-5 of p; bisection relies on x
        // rising with t. For (0.25, 0.1, 0.75, 0.9) and p of 0.5, the first t of 0.5 already gives
        // an x of 0.5, so y is 0.5.
        for (int i = 0; i < 24; i++) {
            float x = bezier(t, x1, x2);
            if (Math.abs(x - p) < 1.0e-5f) {
                break;
            }
            if (x < p) {
                low = t;
            } else {
                high = t;
            }
            t = (low + high) / 2.0f;
        }
        return bezier(t, y1, y2);
    }

    private static float bezier(float t, float c1, float c2) {
        float u = 1.0f - t;
        // With endpoints 0 and 1, the start term vanishes; t of 0.5 gives 0.375 c1 + 0.375 c2 +
        // 0.125.
        return 3.0f * u * u * t * c1 + 3.0f * u * t * t * c2 + t * t * t;
    }
}
