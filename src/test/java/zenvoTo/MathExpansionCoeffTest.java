package zenvoTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.function.BiFunction;

import org.junit.Test;

import myObjects.ExpansionParams;
import myObjects.Polynom;
import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.IFunctions;

/**
 * The crystal axes and transformation matrix that the tensor calculation hands to the plot.
 */
public class MathExpansionCoeffTest {

	private static ExpansionParams params(eCrystalSystem pSystem, IFunctions... pFunctions) {
		ExpansionParams rv = new ExpansionParams();
		rv.setCrystalSystem(pSystem);
		rv.setLattParamFunc(Arrays.asList(pFunctions));
		return rv;
	}

	private static void check(BiFunction<Double, ExpansionParams, ExpansionParams> pCalc) {
		ExpansionParams mono = params(eCrystalSystem.Monoclinic, new Polynom(new double[] { 5, 1e-4 }, eLatticeName.a),
				new Polynom(new double[] { 6, 2e-4 }, eLatticeName.b), new Polynom(new double[] { 7, 5e-5 }, eLatticeName.c),
				new Polynom(new double[] { 100, 0.01 }, eLatticeName.gamma));
		pCalc.apply(25.0, mono);
		// each crystal axis points along its row of the transformation matrix
		double[][] uvw = mono.getTransformationMatrix(), axes = mono.getCrystallographicAxesCoord();
		for (int i = 0; i < 3; i++) {
			double length = Math.sqrt(axes[i][0] * axes[i][0] + axes[i][1] * axes[i][1] + axes[i][2] * axes[i][2]);
			for (int j = 0; j < 3; j++)
				assertEquals("axis " + i, uvw[i][j], axes[i][j] / length, 1e-9);
		}
		// the same calculator on a cubic crystal brings none of it along
		ExpansionParams cubic = params(eCrystalSystem.Cubic, new Polynom(new double[] { 8, 1e-4 }, eLatticeName.a));
		pCalc.apply(25.0, cubic);
		assertNull(cubic.getTransformationMatrix());
		assertNull(cubic.getCrystallographicAxesCoord());
	}

	@Test
	public void monoclinicGammaAxesThenCubic() {
		check(new MathExpansionCoeff()::returnCalcExpansionParams);
		check(new MathExpansionCoeffBAKK()::returnCalcExpansionParams);
	}
}
