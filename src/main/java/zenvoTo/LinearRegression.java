package zenvoTo;

import Jama.Matrix;
import Jama.QRDecomposition;

import org.apache.log4j.Logger;

/**
 * Weighted least-squares fit of a polynomial y = C[0] + C[1]*x + ... + C[order]*x^order.
 */
public class LinearRegression {

	static Logger logger = Logger.getLogger(LinearRegression.class);

	/**
	 * Coefficients, lowest power first.
	 */
	public double[] C;
	/**
	 * Standard errors of C: sqrt of the diagonal of (X^T W X)^-1, scaled by the weighted sum of
	 * squared residuals over the degrees of freedom.
	 */
	public double[] SEC;

	/**
	 * Fits the points XY[i] = {x, y} with the given weights (1/u^2, or 1). Returns false when
	 * there are fewer points than order + 1 or the normal matrix is singular.
	 */
	public boolean Regress(double[][] XY, double[] weight, int order) {
		int n = XY.length;
		int p = order + 1;
		if (order < 0 || n < p) return false;
		// Rows scaled by sqrt(weight), so the least-squares solution of A*c = b is the weighted fit.
		Matrix A = new Matrix(n, p);
		Matrix b = new Matrix(n, 1);
		for (int i = 0; i < n; i++) {
			double w = Math.sqrt(weight[i]);
			for (int j = 0; j < p; j++) {
				A.set(i, j, w * Math.pow(XY[i][0], j));
			}
			b.set(i, 0, w * XY[i][1]);
		}
		QRDecomposition qr = new QRDecomposition(A);
		if (!qr.isFullRank()) {
			logger.error("Regression: singular normal matrix");
			return false;
		}
		Matrix coef = qr.solve(b);
		double chi2 = 0;
		for (int i = 0; i < n; i++) {
			double r = b.get(i, 0) - A.getMatrix(i, i, 0, p - 1).times(coef).get(0, 0);
			chi2 += r * r;
		}
		// An exact fit (n = p) leaves no degrees of freedom and no scatter to scale by.
		double dVariance = n > p ? chi2 / (n - p) : 0;
		// (X^T W X)^-1 = R^-1 * R^-T
		Matrix Rinv = qr.getR().inverse();
		Matrix cov = Rinv.times(Rinv.transpose());
		C = new double[p];
		SEC = new double[p];
		for (int j = 0; j < p; j++) {
			C[j] = coef.get(j, 0);
			SEC[j] = Math.sqrt(cov.get(j, j) * dVariance);
		}
		return true;
	}
}
