/*
 * Drives the main window Step1 through the Ui helpers. choose sets the crystal system combo and
 * clicks a data-type button, and literaturePolynomial continues with the prefilled polynomial to
 * the overview that OverviewTest and PlotTest also use. The tests cover the start page, the
 * literature path and the CSV import-and-fit path to the overview, and error bars built from the
 * CSV's uncertainty notation. They also cover import errors in the log pane, the Help menu and
 * Restart.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.YIntervalSeriesCollection;
import org.junit.After;
import org.junit.Test;

import myObjects.eCrystalSystem;

/**
 * The main window's jobs, driven as a user does: start, literature polynomials, import and fit,
 * and the import errors that go to the log pane.
 */
public class Step1Test {

	@After
	public void tearDown() throws Exception {
		Ui.closeAll();
	}

	static void choose(Step1 pFrame, eCrystalSystem pSystem, String pDataType) throws Exception {
		// The first JComboBox found is taken as the crystal-system selector; the data-type click
		// follows outside the lambda.
		Ui.run(() -> Ui.find(pFrame, JComboBox.class, c -> true).setSelectedItem(pSystem));
		Ui.click(pFrame, pDataType);
	}

	/** Literature data with the prefilled polynomial of the given system, Next. */
	static CalcOverviewPresentationModel literaturePolynomial(Step1 pFrame, eCrystalSystem pSystem) throws Exception {
		choose(pFrame, pSystem, "Literature data");
		Ui.click(pFrame, "Next");
		// The overview is looked up only after Next has run.
		return Ui.edt(() -> Ui.find(pFrame, CalcOverviewPresentationModel.class, c -> true));
	}

	@Test
	public void startShowsTheMainWindow() throws Exception {
		Step1 frame = Ui.start();
		assertEquals("Thermal Expansion Visualizing", frame.getTitle());
		Ui.edt(() -> Ui.button(frame, JRadioButton.class, "Import experimental data"));
		Ui.edt(() -> Ui.button(frame, JRadioButton.class, "Kelvin"));
		Ui.edt(() -> Ui.find(frame, JFileChooser.class, c -> true));
		Ui.edt(() -> Ui.button(frame, JButton.class, "Restart"));
		// An empty log shows that starting the window wrote no messages to the log pane.
		assertEquals("", Ui.log(frame));
	}

	@Test
	public void literaturePolynomialLeadsToTheOverview() throws Exception {
		Step1 frame = Ui.start();
		CalcOverviewPresentationModel overview = literaturePolynomial(frame, eCrystalSystem.Cubic);
		List<JTable> tables = Ui.tables(overview);
		// a = 8 + 1e-4 T at 25: a'/a = 1e-4 / 8.0025
		assertEquals("f(T)=8.0 + 1.0E-4*T", Ui.cell(tables.get(0), 0, 2));
		// 1e-4 / 8.0025 ≈ 1.24961e-5, displayed as 1.2496E-5. All three diagonal entries are equal
		// for cubic, and the check uses exact equality, so the table holds the rounded value.
		for (int i = 0; i < 3; i++)
			assertEquals(1.2496E-5, (Double) Ui.cell(tables.get(1), i, i), 0);
		assertEquals(0.0, (Double) Ui.cell(tables.get(1), 0, 1), 0);
		assertTrue(Ui.log(frame).contains("Literature Import successful!"));
	}

	@Test
	public void importFitAndNextLeadToTheOverview() throws Exception {
		File csv = File.createTempFile("ortho", ".csv");
		csv.deleteOnExit();
		StringBuilder rows = new StringBuilder();
		// Ten rows, at 20, 40, …, 200.
		for (int t = 20; t <= 200; t += 20) {
			// a = 5 + 1e-4 T + 2e-8 T^2, b and c linear; exact in six decimals, uncertainty in the last
			rows.append(String.format(java.util.Locale.ROOT, "%d;%.6f(2);%.6f(3);%.6f(2)%n", t,
					5 + 1e-4 * t + 2e-8 * t * t, 6 + 2e-4 * t, 7 + 5e-5 * t));
		}
		Files.write(csv.toPath(), rows.toString().getBytes());

		Step1 frame = Ui.start();
		choose(frame, eCrystalSystem.Orthorhombic, "Import experimental data");
		Ui.run(() -> Ui.find(frame, JFileChooser.class, c -> true).setSelectedFile(csv));
		Ui.click(frame, "Next");
		assertTrue(Ui.log(frame).contains("Import successful!"));

		JTabbedPane tabs = Ui.edt(() -> Ui.find(frame, JTabbedPane.class, c -> true));
		// One tab per lattice parameter of the orthorhombic system: a, b and c.
		assertEquals(3, (int) Ui.edt(() -> tabs.getTabCount()));
		for (int i = 0; i < 3; i++) {
			int iTab = i;
			Ui.run(() -> tabs.setSelectedIndex(iTab));
			// Each tab gets its own order-2 fit, because the click acts on the tab that is
			// selected.
			Ui.click(frame, "Order 2");
		}
		// back to the scatter plot and to the fit again
		Ui.click(frame, "none");
		// After none, the chart shows the scatter of the selected tab, which is the last one, c.
		assertEquals("Lattice parameter c", Ui.edt(() -> Ui.find(frame, ChartPanel.class, c -> true).getChart().getXYPlot().getRangeAxis().getLabel()));
		Ui.click(frame, "Order 2");
		Ui.click(frame, "Next");
		CalcOverviewPresentationModel overview = Ui.edt(() -> Ui.find(frame, CalcOverviewPresentationModel.class, c -> true));
		List<JTable> tables = Ui.tables(overview);
		assertEquals(3, (int) Ui.edt(() -> tables.get(0).getRowCount()));
		assertEquals("a", String.valueOf(Ui.cell(tables.get(0), 0, 0)));
		// Column 1 holds the fit order, here the Integer 2.
		assertEquals(2, Ui.cell(tables.get(0), 0, 1));
		// the overview opens at the lowest temperature, 20: a'/a = (1e-4 + 4e-8*20) / 5.002008
		assertEquals((1e-4 + 4e-8 * 20) / 5.002008, (Double) Ui.cell(tables.get(1), 0, 0), 1e-9);
		// b is linear, so b'/b at 20 is 2e-4 over b(20) = 6.004.
		assertEquals(2e-4 / 6.004, (Double) Ui.cell(tables.get(1), 1, 1), 1e-9);
	}

	@Test
	public void errorBarsStayWithTheirPoints() throws Exception {
		File csv = File.createTempFile("cubic", ".csv");
		csv.deleteOnExit();
		// rows out of temperature order; 5.0(12) is 5.0 +- 1.2
		Files.write(csv.toPath(), "60;5.006(12)\n20;5.0(12)\n40;5.004(2)\n".getBytes());
		Step1 frame = Ui.start();
		choose(frame, eCrystalSystem.Cubic, "Import experimental data");
		Ui.run(() -> Ui.find(frame, JFileChooser.class, c -> true).setSelectedFile(csv));
		Ui.click(frame, "Next");
		YIntervalSeriesCollection bars = Ui.edt(() -> (YIntervalSeriesCollection) Ui.find(frame, ChartPanel.class, c -> true).getChart().getXYPlot().getDataset(1));
		// Once sorted by temperature, each half-width stays with its value: 5.0(12) gives 1.2,
		// 5.004(2) gives 0.002, and 5.006(12) gives 0.012.
		double[][] expected = { { 20, 1.2 }, { 40, 0.002 }, { 60, 0.012 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i][0], bars.getXValue(0, i), 0);
			// The end Y value minus the Y value is the upper half-width of the bar.
			assertEquals(expected[i][1], bars.getEndYValue(0, i) - bars.getYValue(0, i), 1e-12);
		}
	}

	@Test
	public void importErrorsGoToTheLogPane() throws Exception {
		Step1 frame = Ui.start();
		// Next is pressed with no crystal system chosen.
		Ui.click(frame, "Next");
		assertTrue(Ui.log(frame).contains("Please select crystal system!"));

		File csv = File.createTempFile("cubic", ".csv");
		csv.deleteOnExit();
		// Cubic expects one lattice column, and these rows have two.
		Files.write(csv.toPath(), "20;5.00201;6.1\n40;5.00403;6.2\n".getBytes());
		choose(frame, eCrystalSystem.Cubic, "Import experimental data");
		Ui.run(() -> Ui.find(frame, JFileChooser.class, c -> true).setSelectedFile(csv));
		Ui.click(frame, "Next");
		assertTrue(Ui.log(frame).contains("Column count does not match with selected crystal system!"));

		// The file is rewritten in place and the chooser still selects it, so Next reads it again.
		// One row has an uncertainty and the other does not.
		Files.write(csv.toPath(), "20;5.00201(2)\n40;5.00403\n".getBytes());
		Ui.click(frame, "Next");
		assertTrue(Ui.log(frame).contains("No mixed data"));
		// the input page stays for another try
		assertNotNull(Ui.edt(() -> Ui.find(frame, JFileChooser.class, c -> true)));
	}

	@Test
	public void helpMenuOpensAcknowledgmentsAndAbout() throws Exception {
		Step1 frame = Ui.start();
		// Menu 0 is Help: item 0 opens Acknowledgments and item 1 opens About.
		JMenu help = frame.getJMenuBar().getMenu(0);
		assertEquals("Help", help.getText());
		Ui.run(() -> help.getItem(0).doClick());
		assertNotNull(Ui.window(Acknowledgments.class));
		Ui.run(() -> help.getItem(1).doClick());
		About about = Ui.window(About.class);
		// the logo beside the address, and the mail button
		assertNotNull(Ui.edt(() -> Ui.find(about.getContentPane(), JLabel.class, l -> l.getIcon() != null)));
		Ui.edt(() -> Ui.button(about.getContentPane(), JButton.class, "<HTML>Send email</HTML>"));
	}

	@Test
	public void restartOpensAFreshMainWindow() throws Exception {
		Step1 frame = Ui.start();
		literaturePolynomial(frame, eCrystalSystem.Cubic);
		// The YES answer confirms the restart question.
		Ui.clickForDialog(frame, "Restart", Ui.option(JOptionPane.YES_OPTION));
		Step1 fresh = Ui.window(Step1.class);
		assertNotSame(frame, fresh);
		assertFalse(Ui.edt(() -> frame.isDisplayable()));
		// The fresh window starts at the select placeholder, not at the Cubic chosen in the old
		// window.
		assertEquals(eCrystalSystem.select, Ui.edt(() -> Ui.find(fresh, JComboBox.class, c -> true).getSelectedItem()));
		Ui.edt(() -> Ui.button(fresh, JButton.class, "Next"));
	}
}
