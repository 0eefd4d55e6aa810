package zenvoTo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The geometry of the plots: a section rotated into its plane, and the rows of the 3D surface.
 */
public class SectionPlotUtilsTest {

	@Test
	public void pointsOfTheSectionKeepTheirLengthInThePlane() {
		// the section spanned by [100] and [011], normal (0, -1, 1)
		double[] normal = { 0, -1, 1 };
		double[][] points = { { 1, 0, 0, 7 }, { 0, 1, 1, 8 }, { 2, 3, 3, 9 } };
		double[][] rotated = SectionPlotUtils.rotateIntoSection(points, normal);
		for (int i = 0; i < points.length; i++) {
			double[] p = points[i];
			assertEquals(Math.sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]), Math.hypot(rotated[i][0], rotated[i][1]), 1e-12);
			assertEquals(p[3], rotated[i][2], 0);
		}
	}

	@Test
	public void surfaceRowsTurnByEqualSteps() {
		// nine points from +z over +x (point 4) to -z; rows 4 and 8 are turned by 90 and 180 degrees
		double[][] vertical = Visualize.fVertPlane(4, null);
		assertEquals(0, vertical[4][2], 0);
		double[][] iso = { { 1e-7, 0, 0 }, { 0, 1e-7, 0 }, { 0, 0, 1e-7 } };
		double[][][] rows = Visualize.generateVertLineArrays(vertical, iso);
		for (int j = 0; j < 9; j++) {
			assertEquals(0, rows[4][j][0], 1e-9);
			assertEquals(0, rows[8][j][1], 1e-9);
		}
	}
}
