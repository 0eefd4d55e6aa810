/*
 * Exercises the overview's buttons after the literature polynomial path. type sets a text field by
 * its index and commits it, functions pulls the IFunctions objects behind the first table, and
 * tensor recomputes the expansion tensor from them with MathExpansionCoeff. Results shown in the
 * window, in dialogs, in the saved CSV and on the clipboard are compared with those direct
 * computations or with fixed numbers.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import com.jgoodies.binding.adapter.AbstractTableAdapter;

import myObjects.ExpansionParams;
import myObjects.eCrystalSystem;
import myObjects.functions.IFunctions;
import zenvoTo.CalcUVW_HKL;
import zenvoTo.MathExpansionCoeff;

/**
 * The overview's actions: Calculate TE, [uvw] and (hkl) amplitudes, the temperature series.
 */
public class OverviewTest {

	@After
	public void tearDown() throws Exception {
		Ui.closeAll();
	}

	/** The overview's text fields: temperature, start, target, increment, u, v, w, h, k, l. */
	static void type(CalcOverviewPresentationModel pOverview, int pField, String pText) throws Exception {
		Ui.edt(() -> {
			// Fields are addressed by their position in the order given in the doc comment above,
			// so a change to the overview's layout shifts every index.
			JTextField field = Ui.all(pOverview, JTextField.class).get(pField);
			field.setText(pText);
			// as when the focus leaves the field for a button
			if (field instanceof JFormattedTextField) ((JFormattedTextField) field).commitEdit();
			// Ui.edt takes a call that returns a value; null serves as the result here.
			return null;
		});
	}

	/** The lattice functions the overview lists, as the program built them. */
	static List<IFunctions> functions(CalcOverviewPresentationModel pOverview) throws Exception {
		return Ui.edt(() -> {
			// The table model's rows are the function objects themselves, so the checks use what
			// the program computes with rather than parsing the text column.
			AbstractTableAdapter<?> model = (AbstractTableAdapter<?>) Ui.all(pOverview, JTable.class).get(0).getModel();
			List<IFunctions> rv = new ArrayList<IFunctions>();
			for (int i = 0; i < model.getRowCount(); i++)
				rv.add((IFunctions) model.getRow(i));
			return rv;
		});
	}

	/** The tensor computed directly from the functions at a temperature. */
	static double[][] tensor(List<IFunctions> pFunctions, eCrystalSystem pSystem, double pTemp) {
		ExpansionParams params = new ExpansionParams();
		params.setCrystalSystem(pSystem);
		params.setLattParamFunc(pFunctions);
		// getEVCrystal gives the tensor as a 3x3 array, whose entry [0][0] is compared with the
		// overview's cell (0, 0).
		return new MathExpansionCoeff().returnCalcExpansionParams(pTemp, params).getEVCrystal();
	}

	@Test
	public void amplitudesAfterCalculateTEUseItsTemperature() throws Exception {
		Step1 frame = Ui.start();
		CalcOverviewPresentationModel overview = Step1Test.literaturePolynomial(frame, eCrystalSystem.Triclinic);
		type(overview, 0, "300.00");
		Ui.click(overview, "Calculate TE");
		List<IFunctions> functions = functions(overview);
		// Computed at 300, the temperature typed into field 0, so a match shows that Calculate TE
		// recalculated the table for that temperature.
		double[][] cte = tensor(functions, eCrystalSystem.Triclinic, 300);
		assertEquals(cte[0][0], (Double) Ui.cell(Ui.tables(overview).get(1), 0, 0), 0);

		type(overview, 4, "1");
		type(overview, 5, "1");
		type(overview, 6, "0");
		// Fields 4 to 6 are u, v and w = 1, 1, 0, which the message prints as [110]. The dialog's
		// text is returned and the dialog is closed with OK.
		String message = Ui.clickForDialog(overview, "Amplitude along [uvw]", Ui.option(JOptionPane.OK_OPTION));
		// The expected amplitude uses the same functions, temperature and tensor as the overview,
		// and the whole message is compared using Double's default string form.
		double amp = CalcUVW_HKL.returnObjUVW(new int[] { 1, 1, 0 }, 300, functions, eCrystalSystem.Triclinic, cte).getUVWAmp();
		assertEquals("Amplitude along direction [110]: " + amp, message);

		type(overview, 7, "1");
		type(overview, 8, "0");
		type(overview, 9, "1");
		message = Ui.clickForDialog(overview, "Amplitude along reciprocal lattice vector perpendicular to (hkl) plane", Ui.option(JOptionPane.OK_OPTION));
		amp = CalcUVW_HKL.returnObjHKL(new int[] { 1, 0, 1 }, 300, functions, eCrystalSystem.Triclinic, cte).getHKLAmp();
		// Only the ending is compared; with h, k, l = 1, 0, 1 the plane prints as (101).
		assertTrue(message, message.endsWith("(101) plane: " + amp));
	}

	/** Start, target and increment, "Calculate", and a new file chosen in the dialog. */
	static File series(CalcOverviewPresentationModel pOverview, String pStart, String pTarget, String pIncrement) throws Exception {
		type(pOverview, 1, pStart);
		type(pOverview, 2, pTarget);
		type(pOverview, 3, pIncrement);
		// The temporary file already exists when it is chosen, so the program writes over it;
		// deleteOnExit removes it when the JVM ends.
		File rv = File.createTempFile("series", ".csv");
		rv.deleteOnExit();
		// The dialog contains a JFileChooser; approveSelection acts like its approve button.
		Ui.clickForDialog(pOverview, "Calculate", d -> {
			JFileChooser chooser = Ui.find(d.getContentPane(), JFileChooser.class, c -> true);
			chooser.setSelectedFile(rv);
			chooser.approveSelection();
		});
		return rv;
	}

	@Test
	public void temperatureSeriesLeavesTheOverviewAtItsTemperature() throws Exception {
		Step1 frame = Ui.start();
		CalcOverviewPresentationModel overview = Step1Test.literaturePolynomial(frame, eCrystalSystem.Triclinic);
		File csv = series(overview, "0", "300", "100");
		assertEquals("File successfully saved!", Ui.dialog(Ui.option(JOptionPane.OK_OPTION)));

		List<String> rows = Files.readAllLines(csv.toPath());
		// Start 0, target 300 and step 100 give rows for 0, 100, 200 and 300, so four data rows
		// plus the header make five lines.
		assertEquals(5, rows.size());
		assertTrue(rows.get(0), rows.get(0).startsWith("Temp [\u00b0C];alpha_11;alpha_22;alpha_33;alpha_12;alpha_13;alpha_23;EV1;EV2;EV3;EV1<e1;"));
		List<IFunctions> functions = functions(overview);
		for (int i = 0; i < 4; i++) {
			String[] row = rows.get(i + 1).split(";");
			// Each data row has 28 semicolon-separated fields: field 0 is the temperature and
			// field 1 is alpha_11.
			assertEquals(28, row.length);
			assertEquals(100.0 * i, Double.parseDouble(row[0]), 0);
			assertEquals(tensor(functions, eCrystalSystem.Triclinic, 100 * i)[0][0], Double.parseDouble(row[1]), 0);
		}

		// Plot TE shows the tensor at 25, the temperature in the field
		Ui.click(overview, "Plot TE");
		DataVisualizationWindow window = Ui.window(DataVisualizationWindow.class);
		// A fixed value at 25 shows that the plot window uses the field's temperature and not the
		// last series temperature, 300.
		assertEquals(-7.5734E-6, window.CTE[0][0], 0);
		assertEquals("25.0", window.sTemp);
	}

	/**
	 * If a zero step were looped over, the timeout turns the hang into a failure.
	 */
	@Test(timeout = 20000)
	public void temperatureSeriesRefusesAZeroIncrement() throws Exception {
		Step1 frame = Ui.start();
		CalcOverviewPresentationModel overview = Step1Test.literaturePolynomial(frame, eCrystalSystem.Cubic);
		File csv = series(overview, "0", "300", "0");
		assertTrue(Ui.log(frame), Ui.log(frame).contains("Check values for start and target temperature and increment"));
		// createTempFile left the file empty, and a length of 0 shows that nothing was written to
		// it.
		assertEquals(0, csv.length());
	}

	@Test
	public void copyPutsTheTablesOnTheClipboard() throws Exception {
		Step1 frame = Ui.start();
		CalcOverviewPresentationModel overview = Step1Test.literaturePolynomial(frame, eCrystalSystem.Cubic);
		Ui.click(overview, "Copy to Clipboard");
		// Reads the system clipboard as a String, which needs a display.
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(text, text.startsWith("a\tf(T)=8.0 + 1.0E-4*T\n"));
		assertTrue(text, text.contains("Temp.: 25.00\u00b0C\n"));
		// 1.2496E-5 is 1e-4 / 8.0025 after rounding, the same diagonal value that Step1Test
		// checks; the off-diagonal entries are 0.0 for the cubic system.
		assertTrue(text, text.contains("CTE [1/\u00b0C]\n####################\n1.2496E-5\t0.0\t0.0\n0.0\t1.2496E-5\t0.0\n"));
		assertTrue(text, text.contains("EigenVectors\nEV1 \t EV2 \t EV3 \t\n####################\n1.0\t0.0\t0.0\n"));
	}
}
