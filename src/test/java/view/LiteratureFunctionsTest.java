/*
 * Drives the main window through the literature-data path. enter picks the crystal system and the
 * lattice and angle tabs, fills named text fields and presses Next; functions and tensor then read
 * the overview's two tables. The tests check the listed function texts and chosen tensor entries,
 * and one checks that an empty field keeps the input page. tearDown runs after every test, so each
 * test begins with its own Ui.start.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.DebyeFct;
import zenvoTo.MathExpansionCoeff;

/**
 * Literature data with the function tabs: lattice functions and the angle tabs Polynomial,
 * Einstein, Cosinus and Saturation, as a user fills them in.
 */
public class LiteratureFunctionsTest {

	@After
	public void tearDown() throws Exception {
		Ui.closeAll();
	}

	/**
	 * Picks the lattice and angle tabs, types pValues (field name, text, ...) into the shown
	 * fields and presses Next.
	 */
	static void enter(Step1 pFrame, eCrystalSystem pSystem, String pLatticeTab, String pAngleTab, String... pValues) throws Exception {
		// The system and data type are chosen first, because the lookups below search the frame's
		// components as they exist at that moment.
		Step1Test.choose(pFrame, pSystem, "Literature data");
		Ui.run(() -> {
			List<JTabbedPane> tabs = Ui.all(pFrame, JTabbedPane.class);
			tabs.get(0).setSelectedIndex(tabs.get(0).indexOfTab(pLatticeTab));
			if (pAngleTab != null) {
				// The tabbed panes are looked up again after the lattice tab changes, and the
				// second one is taken as the angle tabs. A null pAngleTab leaves the angle tabs
				// alone, as in the hexagonal case.
				JTabbedPane angles = Ui.all(pFrame, JTabbedPane.class).get(1);
				angles.setSelectedIndex(angles.indexOfTab(pAngleTab));
			}
			// pValues alternates field name and text, hence the step of two, for example
			// "txtCOSAlpha", "97". Fields are matched by component name, not by visible label.
			for (int i = 0; i < pValues.length; i += 2) {
				String sName = pValues[i];
				Ui.find(pFrame, JTextField.class, f -> sName.equals(f.getName())).setText(pValues[i + 1]);
			}
		});
		// Clicked outside Ui.run, so Next acts only after all the field edits have been applied.
		Ui.click(pFrame, "Next");
	}

	/** Rows of the overview's functions table: parameter name and function text. */
	static String functions(Step1 pFrame) throws Exception {
		return Ui.edt(() -> {
			// The overview panel is found by type, and its first JTable lists the functions.
			// Column 0 is the parameter name and column 2 the function text, giving rows such as
			// "a f(T)=...".
			JTable table = Ui.all(Ui.find(pFrame, CalcOverviewPresentationModel.class, c -> true), JTable.class).get(0);
			StringBuilder rv = new StringBuilder();
			for (int i = 0; i < table.getRowCount(); i++)
				rv.append(table.getValueAt(i, 0)).append(' ').append(table.getValueAt(i, 2)).append('\n');
			return rv.toString();
		});
	}

	static JTable tensor(Step1 pFrame) throws Exception {
		// The overview's second JTable holds the expansion tensor, which is read by row and column
		// index.
		return Ui.edt(() -> Ui.all(Ui.find(pFrame, CalcOverviewPresentationModel.class, c -> true), JTable.class).get(1));
	}

	@Test
	public void triclinicWithCosineAngles() throws Exception {
		Step1 frame = Ui.start();
		enter(frame, eCrystalSystem.Triclinic, "Einstein Fct", "Cosinus Fct",
				"txtCOSAlpha", "97", "txtCOSAlpha_A", "0.5", "txtCOSAlpha_B", "0.01",
				"txtCOSBeta", "107", "txtCOSBeta_A", "0.4", "txtCOSBeta_B", "0.02",
				"txtCOSGamma", "101", "txtCOSGamma_A", "0.3", "txtCOSGamma_B", "0.03");
		String rows = functions(frame);
		// Only angle fields were typed, so the a row shows the Einstein tab's prefilled values in
		// the form base+(CE/(exp(TE/T)-1)).
		assertTrue(rows, rows.startsWith("a f(T)=6.8003+(0.0186118/(exp(120.697/T)-1))\nb "));
		assertTrue(rows, rows.contains("\nalpha f(T)=97.0+(0.5 * cos(0.01 * T))\n"));
		assertTrue(rows, rows.contains("\nbeta f(T)=107.0+(0.4 * cos(0.02 * T))\n"));
		assertTrue(rows, rows.endsWith("\ngamma f(T)=101.0+(0.3 * cos(0.03 * T))\n"));
		assertNotEquals(0.0, (Double) Ui.cell(tensor(frame), 0, 1), 0);
	}

	@Test
	public void monoclinicGammaWithSaturation() throws Exception {
		Step1 frame = Ui.start();
		Step1Test.choose(frame, eCrystalSystem.Monoclinic, "Literature data");
		// The gamma button is clicked before enter, whose own choose call selects the same system
		// and data type again.
		Ui.click(frame, "gamma");
		enter(frame, eCrystalSystem.Monoclinic, "Einstein Fct", "Saturation Fct",
				"txtSatOblique", "95", "txtSatOblique_A", "1.5", "txtSatOblique_B", "0.01", "txtSatOblique_C", "2");
		String rows = functions(frame);
		assertTrue(rows, rows.endsWith("\ngamma f(T)=95.0+(1.5 * (1 - exp(-0.01 * T))^2.0)\n"));
		// gamma couples a and b only
		assertNotEquals(0.0, (Double) Ui.cell(tensor(frame), 0, 1), 0);
		assertEquals(0.0, (Double) Ui.cell(tensor(frame), 0, 2), 0);
	}

	@Test
	public void rhombohedralWithAnEinsteinAngle() throws Exception {
		Step1 frame = Ui.start();
		enter(frame, eCrystalSystem.Rhombohedral, "Einstein Fct", "Einstein Fct",
				"txtEinA", "5.0", "txtEinA_TE", "300", "txtEinA_CE", "0.01",
				"txtEinOblique", "85", "txtEinOblique_TE", "200", "txtEinOblique_CE", "0.5");
		// The whole text is compared, so the table must hold exactly these two rows in this order.
		assertEquals("a f(T)=5.0+(0.01/(exp(300.0/T)-1))\nalpha f(T)=85.0+(0.5/(exp(200.0/T)-1))\n", functions(frame));
		// the angle term makes xx differ from zz = a'/a
		JTable tensor = tensor(frame);
		assertNotEquals(Ui.cell(tensor, 2, 2), Ui.cell(tensor, 0, 0));
		assertEquals(Ui.cell(tensor, 0, 0), Ui.cell(tensor, 1, 1));
	}

	@Test
	public void hexagonalWithDebye() throws Exception {
		Step1 frame = Ui.start();
		enter(frame, eCrystalSystem.Hexagonal, "Debye Fct", null,
				"txtDebA", "5.0", "txtDebA_TD", "300", "txtDebA_x1", "1e-5",
				"txtDebC", "8.0", "txtDebC_TD", "400", "txtDebC_x1", "2e-5");
		assertEquals("a Approximation of Debye-Fct\nc Approximation of Debye-Fct\n", functions(frame));
		DebyeFct c = new DebyeFct(8.0, 400, 2e-5, eLatticeName.c);
		// The expected zz value is a'/a at 25 from a DebyeFct built with the typed c parameters,
		// rounded by formatDouble, and it must match the cell exactly.
		assertEquals(MathExpansionCoeff.formatDouble(c.getDerivative(25) / c.getValue(25)), (Double) Ui.cell(tensor(frame), 2, 2), 0);
	}

	@Test
	public void triclinicPolynomialAnglesPassTheirVerifier() throws Exception {
		Step1 frame = Ui.start();
		Step1Test.choose(frame, eCrystalSystem.Triclinic, "Literature data");
		Ui.run(() -> {
			JTabbedPane lattice = Ui.all(frame, JTabbedPane.class).get(0);
			lattice.setSelectedIndex(lattice.indexOfTab("Einstein Fct"));
		});
		// the angle tab "Polynomial Fct": leaving a field runs its input verifier, which must
		// accept the prefilled p0|p1|...
		for (String sName : new String[] { "txtPolyAlpha", "txtPolyBeta", "txtPolyGamma" }) {
			JTextField field = Ui.edt(() -> Ui.find(frame, JTextField.class, f -> sName.equals(f.getName())));
			// A field without a verifier passes; otherwise verify is called on the field as it
			// would be when focus leaves it.
			assertTrue(sName, Ui.edt(() -> field.getInputVerifier() == null || field.getInputVerifier().verify(field)));
		}
	}

	@Test
	public void anEmptyFieldKeepsTheInputPage() throws Exception {
		Step1 frame = Ui.start();
		// Only alpha's base field is given, so the page can be sent with other saturation fields
		// empty.
		enter(frame, eCrystalSystem.Triclinic, "Einstein Fct", "Saturation Fct", "txtSatAlpha", "95");
		assertTrue(Ui.log(frame), Ui.log(frame).contains("Empty Textfield!"));
		// No overview panel exists, which shows that Next did not leave the input page.
		assertTrue(Ui.edt(() -> Ui.all(frame, CalcOverviewPresentationModel.class).isEmpty()));
		// Looking up the Next button expects the input page to still be shown.
		Ui.edt(() -> Ui.button(frame, javax.swing.JButton.class, "Next"));
	}
}
