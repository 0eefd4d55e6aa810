/*
 * Checks FitUtilities.returnPolyStat against closed-form results: as the assertions read it,
 * stat[0] holds the coefficients from the constant term up and stat[1] their standard errors. Each
 * test builds one XYSeries through data, optionally with error bars as a
 * YIntervalSeriesCollection, and the R^2 helpers are checked alongside.
 */
package zenvoTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.xy.YIntervalSeries;
import org.jfree.data.xy.YIntervalSeriesCollection;
import org.junit.Test;

import myObjects.Polynom;
import myObjects.eLatticeName;

/**
 * The regression behind "Order 1".."Order 5": coefficients and standard errors, weighted by
 * 1/u^2 from the error bars.
 */
public class FitUtilitiesTest {

	private static XYSeriesCollection data(double[] x, double[] y) {
		XYSeries s = new XYSeries("a");
		for (int i = 0; i < x.length; i++)
			s.add(x[i], y[i]);
		return new XYSeriesCollection(s);
	}

	@Test
	public void standardErrorsOfAStraightLine() {
		double[] x = { 0, 1, 2, 3, 4 };
		double[] y = { 1, 3, 2, 5, 4 };
		// closed form: slope = Sxy/Sxx, s^2 = SSR/(n-2), SE(slope) = sqrt(s^2/Sxx),
		// SE(intercept) = sqrt(s^2 (1/n + mean^2/Sxx))
		double mean = 2, sxx = 10, sxy = 0;
		// With mean x 2 and mean y 3, Sxy = 4 + 0 + 0 + 2 + 2 = 8, giving slope 0.8 and intercept
		// 1.4.
		for (int i = 0; i < 5; i++)
			sxy += (x[i] - mean) * (y[i] - 3);
		double slope = sxy / sxx, intercept = 3 - slope * mean, ssr = 0;
		for (int i = 0; i < 5; i++)
			ssr += Math.pow(y[i] - intercept - slope * x[i], 2);
		// Residuals -0.4, 0.8, -1, 1.2 and -0.6 give SSR = 3.6, so s^2 = 1.2 over n - 2 = 3
		// degrees of freedom.
		double s2 = ssr / 3;
		double[][] stat = new FitUtilities().returnPolyStat(data(x, y), null, 1);
		assertArrayEquals(new double[] { intercept, slope }, stat[0], 1e-12);
		// 0.2 is 1/n for the five points.
		assertArrayEquals(new double[] { Math.sqrt(s2 * (0.2 + mean * mean / sxx)), Math.sqrt(s2 / sxx) }, stat[1], 1e-12);
	}

	@Test
	public void errorBarsWeightThePoints() {
		double[] x = { 0, 1, 2, 3, 4 };
		double[] y = { 1, 3, 5, 7, 100 };
		double[] u = { 0.01, 0.01, 0.01, 0.01, 1e4 };
		YIntervalSeries e = new YIntervalSeries("Error bar");
		for (int i = 0; i < x.length; i++)
			e.add(x[i], y[i], y[i] - u[i], y[i] + u[i]);
		YIntervalSeriesCollection errors = new YIntervalSeriesCollection();
		errors.addSeries(e);
		double[][] stat = new FitUtilities().returnPolyStat(data(x, y), errors, 1);
		// the last point, a million times less certain, hardly moves the line y = 1 + 2x
		assertEquals(1, stat[0][0], 1e-4);
		assertEquals(2, stat[0][1], 1e-4);
	}

	@Test
	public void coefficientOfDetermination() {
		// SSE = 0.1, SST = 5
		assertEquals(0.98, new FitUtilities().returnRSquareValue(new double[] { 1, 2, 3, 4 }, new double[] { 1.1, 1.9, 3.2, 3.8 }), 1e-12);
		// all y equal: R^2 is undefined, -1 marks it
		assertEquals(-1, GoF.returnR2(new double[] { 1, 2, 3 }, new double[] { 2, 2, 2 }, new Polynom(new double[] { 2, 0 }, eLatticeName.a)), 0);
	}

	@Test
	public void tooFewPointsGiveNoFit() {
		// Three points cannot fix a cubic's four coefficients, and identical x values leave the
		// slope undetermined; both must give null.
		assertNull(new FitUtilities().returnPolyStat(data(new double[] { 1, 2, 3 }, new double[] { 1, 4, 9 }), null, 3));
		assertNull(new FitUtilities().returnPolyStat(data(new double[] { 1, 1, 1 }, new double[] { 1, 2, 3 }), null, 1));
	}
}
