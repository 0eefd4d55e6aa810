package zenvoTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import Jama.Matrix;

/**
 * The two Jacobi decompositions behind the manual checks: EigenDec (rows of V are the
 * eigenvectors) and EigenDecomposition (columns of V).
 */
public class EigenDecompositionTest {

	/** AA is diagonal, holds the eigenvalues of M and equals M carried by the eigenvectors. */
	private static void check(double[][] pM, double[][] pAA, Matrix pCarried) {
		double[] expected = new Matrix(pM).eig().getRealEigenvalues();
		double[] diagonal = new double[pM.length];
		for (int i = 0; i < pM.length; i++) {
			diagonal[i] = pAA[i][i];
			for (int j = 0; j < pM.length; j++)
				if (i != j) assertEquals(0, pAA[i][j], 1e-9);
		}
		Arrays.sort(expected);
		Arrays.sort(diagonal);
		assertArrayEquals(expected, diagonal, 1e-9);
		assertEquals(0, pCarried.minus(new Matrix(pAA)).normF(), 1e-9);
	}

	@Test
	public void symmetricMatricesOfAnySizeAreDiagonalized() {
		// negative off-diagonal entries, and a 2x2 matrix
		for (double[][] m : new double[][][] { { { 4, -1, -2 }, { -1, 3, -0.5 }, { -2, -0.5, 5 } }, { { 2, -1 }, { -1, 2 } } }) {
			EigenDec.doDecomposition(m);
			Matrix v = new Matrix(EigenDec.V);
			check(m, EigenDec.AA, v.times(new Matrix(m)).times(v.transpose()));
			EigenDecomposition.doDecomposition(m);
			v = new Matrix(EigenDecomposition.V);
			check(m, EigenDecomposition.AA, v.transpose().times(new Matrix(m)).times(v));
		}
	}

	@Test
	public void aNonSymmetricMatrixLeavesNoResult() {
		double[][] m = { { 1, 2 }, { 3, 4 } };
		EigenDec.doDecomposition(new double[][] { { 2, 1 }, { 1, 2 } });
		EigenDec.doDecomposition(m);
		assertNull(EigenDec.AA);
		assertNull(EigenDec.V);
		EigenDecomposition.doDecomposition(new double[][] { { 2, 1 }, { 1, 2 } });
		EigenDecomposition.doDecomposition(m);
		assertNull(EigenDecomposition.AA);
		assertNull(EigenDecomposition.V);
	}
}
