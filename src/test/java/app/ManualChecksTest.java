/*
 * Calls the static main of each listed class through reflection while System.out is captured, and
 * fails for any class that prints nothing; for view.Test it also looks for one given function text
 * in the output. The second test runs Visualize's main on the Swing event thread, finds the
 * showing FrameView, checks that it holds one plot, and then disposes it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.math.plot.FrameView;
import org.math.plot.Plot2DPanel;

/**
 * The main methods of the model, function and math classes run and print.
 */
public class ManualChecksTest {

	@Test
	public void mainsRunAndPrint() throws Exception {
		Class<?>[] classes = { myObjects.Polynom.class, myObjects.functions.CosFct.class,
				myObjects.functions.DebyeEinsteinAnharmFct.class, myObjects.functions.DebyeEinsteinAnharmFctGruebl.class,
				myObjects.functions.DebyeFct.class, myObjects.functions.DebyeFct2Term.class,
				myObjects.functions.EinsteinFct.class, myObjects.functions.EinsteinFct2Term.class,
				myObjects.functions.SatFct.class, view.Test.class, zenvoTo.CalcUVW_HKL.class, zenvoTo.EigenDec.class,
				zenvoTo.EigenDecomposition.class, zenvoTo.MathExpansionCoeff.class };
		PrintStream out = System.out;
		try {
			for (Class<?> c : classes) {
				ByteArrayOutputStream printed = new ByteArrayOutputStream();
				// Each class gets a fresh buffer, so the size check counts only that class's
				// output; autoflush pushes printed lines into the buffer before the check reads
				// it.
				System.setOut(new PrintStream(printed, true));
				// The cast to Object passes the empty array as main's single argument instead of
				// spreading it as the varargs of invoke.
				c.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				assertTrue(c.getName() + " prints nothing", printed.size() > 0);
				if (c == view.Test.class) assertTrue(printed.toString().contains("toString: f(T)=88.0+(12.0 * (1 - exp(-2.0 * T))^3.0)"));
			}
		} finally {
			// Restores the console even when a main or an assertion throws, so output from later
			// tests is not swallowed.
			System.setOut(out);
		}
	}

	@Test
	public void visualizeMainShowsItsPlot() throws Exception {
		SwingUtilities.invokeAndWait(() -> zenvoTo.Visualize.main(new String[0]));
		FrameView[] frame = new FrameView[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof FrameView && w.isShowing()) frame[0] = (FrameView) w;
		});
		Plot2DPanel plot = (Plot2DPanel) frame[0].getContentPane();
		assertEquals(1, plot.getPlots().size());
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}
}
