/*
 * Checks that getDerivative agrees with a central-difference slope of getValue for nine function
 * objects at the temperatures 50 and 300, to a relative tolerance of 1e-4.
 */
package myObjects.functions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import myObjects.Polynom;
import myObjects.eLatticeName;

/**
 * The tensor is a'/a from getDerivative and getValue, so each function's derivative must be the
 * derivative of its value.
 */
public class DerivativeTest {

	private static void check(IFunctions pFunction) {
		for (double x : new double[] { 50, 300 }) {
			// The step scales with x, giving 0.0005 at 50 and 0.003 at 300. That keeps the h²
			// error of the central difference small without letting rounding in getValue dominate.
			double h = x * 1e-5;
			double quotient = (pFunction.getValue(x + h) - pFunction.getValue(x - h)) / (2 * h);
			// The ratio is compared with 1 rather than the two slopes with each other, so
			// functions whose slopes differ by orders of magnitude share one relative tolerance; a
			// zero quotient makes the ratio infinite or NaN, and the check fails.
			assertEquals(pFunction.getClass().getSimpleName() + " at " + x, 1, pFunction.getDerivative(x) / quotient, 1e-4);
		}
	}

	@Test
	public void derivativeIsTheDerivativeOfTheValue() {
		// the parameters of each class's own main
		check(new DebyeFct(5.51546, 200.0, 6E16, eLatticeName.a));
		check(new DebyeFct2Term(5.51546, 300, 800, 5e16, 2.5e16, eLatticeName.a));
		check(new DebyeEinsteinAnharmFctGruebl(10.327, 0.000339136, -0.0445914, -5.15142e-06, 796.669, 134.828, eLatticeName.a));
		check(new DebyeEinsteinAnharmFct(7.25497, 7.25497, -6.94748, 10.3235, 862.676, 120.973, eLatticeName.a));
		check(new EinsteinFct(7.08757, 120.697, 0.0186118, eLatticeName.a));
		check(new EinsteinFct2Term(5.51546, 229.982, 0.00773583, 731.333, 0.0220693, eLatticeName.a));
		check(new CosFct(118.5, 0.01, 0.015, eLatticeName.beta));
		check(new SatFct(107.562, 0.01, 0.01, 0.5, eLatticeName.beta));
		check(new Polynom(new double[] { 6.8003, -0.000061987, 0.00000012117, -0.00000000016016 }, eLatticeName.a));
	}
}
