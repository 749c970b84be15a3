package app.selfupdate;

import android.opengl.Matrix;

/**
 * The {@link HermiteMatrix} class precomputes the polynomials of a {@link CubicSegment}
 * so that it can be evaluated with {@link Matrix} operations.
 */
public final class HermiteMatrix {

  // Encodes the basis matrix for the describing the two hermite polynomials.
  public final float[] basisMatrix = new float[16];

  // Transpose of basisMatrix, used by evaluate.
  public final float[] transposedMatrix = new float[16];

  /**
   * The basisMatrix columns, in order, are the x polynomial, the y polynomial, the x derivative
   * and the y derivative. Each is stored as coefficients of 1, t, t², t³.
   */
  public HermiteMatrix(CubicSegment segment) {
    // Populate the polynomials used in the within-segment formulas.
    Matrix.multiplyMV(basisMatrix, 0, CubicSegment.HERMITE_BASIS, 0, segment.xCoeffs, 0);
    Matrix.multiplyMV(basisMatrix, 4, CubicSegment.HERMITE_BASIS, 0, segment.yCoeffs, 0);
    // Populate the derivative of the polynomials used in the within-segment formulas.
    Matrix.multiplyMV(basisMatrix, 8, CubicSegment.HERMITE_BASIS_DERIV, 0, segment.xCoeffs, 0);
    Matrix.multiplyMV(basisMatrix, 12, CubicSegment.HERMITE_BASIS_DERIV, 0, segment.yCoeffs, 0);

    // Transposing turns those columns into rows. One multiply by (1, t, t², t³) then yields x(t),
    // y(t), x'(t) and y'(t).
    Matrix.transposeM(transposedMatrix, 0, basisMatrix, 0);
  }

  public final void evaluate(float t, float[] outputMatrix) {
    // A new array is allocated on every call, including the 11 calls in each getLength.
    final float[] inputMatrix = new float[4];
    inputMatrix[0] = 1;
    inputMatrix[1] = t;
    inputMatrix[2] = t * t;
    inputMatrix[3] = inputMatrix[2] * t;
    Matrix.multiplyMV(outputMatrix, 0, transposedMatrix, 0, inputMatrix, 0);
  }
}
