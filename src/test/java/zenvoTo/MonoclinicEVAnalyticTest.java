package zenvoTo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import Jama.Matrix;
import myObjects.ExpansionParams;

/**
 * The analytic eigen decomposition of the monoclinic tensor, beta and gamma setting.
 */
public class MonoclinicEVAnalyticTest {

	private static void checkOrthonormalRightHanded(double[][] pTensor, boolean pIsBeta) {
		ExpansionParams rv = new MonoclinicEVAnalytic().returnMonoclinicEVAnalytic(pTensor, pIsBeta);
		Matrix ev = new Matrix(rv.getEigenVector());
		// rows are unit vectors, pairwise orthogonal (to the 5 digits they are rounded to)
		Matrix gram = ev.times(ev.transpose());
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				assertEquals(i == j ? 1 : 0, gram.get(i, j), 1e-4);
		assertEquals(1, ev.det(), 1e-4);
		assertEquals(1, rv.getDeterminantEigenvector(), 1e-4);
		// each row is an eigenvector of the tensor with its eigenvalue
		Matrix t = new Matrix(pTensor);
		for (int i = 0; i < 3; i++) {
			Matrix v = ev.getMatrix(i, i, 0, 2).transpose();
			Matrix tv = t.times(v).minus(v.times(rv.getEigenValues()[i]));
			assertEquals(0, tv.normF(), 1e-3);
		}
	}

	@Test
	public void eigenvectorsAreOrthonormalAndRightHanded() {
		checkOrthonormalRightHanded(new double[][] { { 13.09, 0, -3.56 }, { 0, 11.97, 0 }, { -3.56, 0, 16.87 } }, true);
		checkOrthonormalRightHanded(new double[][] { { 13.09, 0, 3.56 }, { 0, 11.97, 0 }, { 3.56, 0, 16.87 } }, true);
		checkOrthonormalRightHanded(new double[][] { { 13.09, -3.56, 0 }, { -3.56, 16.87, 0 }, { 0, 0, 11.97 } }, false);
		checkOrthonormalRightHanded(new double[][] { { 13.09, 3.56, 0 }, { 3.56, 16.87, 0 }, { 0, 0, 11.97 } }, false);
		// no coupling: the axes are principal already
		checkOrthonormalRightHanded(new double[][] { { 13.09, 0, 0 }, { 0, 11.97, 0 }, { 0, 0, 16.87 } }, true);
		checkOrthonormalRightHanded(new double[][] { { 16.87, 0, 0 }, { 0, 11.97, 0 }, { 0, 0, 13.09 } }, true);
		checkOrthonormalRightHanded(new double[][] { { 13.09, 0, 0 }, { 0, 16.87, 0 }, { 0, 0, 11.97 } }, false);
		checkOrthonormalRightHanded(new double[][] { { 16.87, 0, 0 }, { 0, 13.09, 0 }, { 0, 0, 11.97 } }, false);
	}
}
