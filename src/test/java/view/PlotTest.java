/*
 * Opens the plot window through the overview's Plot TE button and checks its card panel: a 3D
 * surface card, three axis section cards with seven plots each, a Section card, card switching and
 * Close. The other tests fill the six section fields after Define section. They check that Draw
 * section plot replaces the Section card's plot, and that it reports equal or non-numeric triples
 * in a dialog.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.CardLayout;
import java.awt.Container;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;
import org.math.plot.Plot2DPanel;
import org.math.plot.Plot3DPanel;

import myObjects.eCrystalSystem;

/**
 * "Plot TE" on the overview and the section plot of its window.
 */
public class PlotTest {

	@After
	public void tearDown() throws Exception {
		Ui.closeAll();
	}

	static DataVisualizationWindow plot(eCrystalSystem pSystem) throws Exception {
		Step1 frame = Ui.start();
		CalcOverviewPresentationModel overview = Step1Test.literaturePolynomial(frame, pSystem);
		Ui.click(overview, "Plot TE");
		DataVisualizationWindow rv = Ui.window(DataVisualizationWindow.class);
		assertNotNull("Plot TE opens no window", rv);
		return rv;
	}

	/** The card panel: 3D, X, Y, Z and Section. */
	static Container cards(DataVisualizationWindow pWindow) throws Exception {
		// The first JPanel with a CardLayout is taken as the card panel; get throws if there is
		// none.
		return Ui.edt(() -> Ui.all(pWindow.getContentPane(), JPanel.class, false).stream()
				.filter(p -> p.getLayout() instanceof CardLayout).findFirst().get());
	}

	@Test
	public void plotTEBuildsAllCards() throws Exception {
		DataVisualizationWindow window = plot(eCrystalSystem.Triclinic);
		Container cards = cards(window);
		// The five cards are, in order, 3D, X, Y, Z and Section, so indices 1 to 3 are the axis
		// sections and index 4 is Section.
		assertEquals(5, (int) Ui.edt(() -> cards.getComponentCount()));
		List<Plot3DPanel> surface = Ui.edt(() -> Ui.all((Container) cards.getComponent(0), Plot3DPanel.class, false));
		assertEquals(1, surface.size());
		// The plot's name carries the system and the temperature 25.0 at which the overview
		// opened.
		assertTrue(Ui.edt(() -> surface.get(0).getPlots().get(0).getName().contains("Triclinic 3D Visualization at temperature 25.0")));
		for (int i = 1; i <= 3; i++) {
			// Copied into an effectively final local so the lambda can use it.
			int iCard = i;
			List<Plot2DPanel> section = Ui.edt(() -> Ui.all((Container) cards.getComponent(iCard), Plot2DPanel.class, false));
			// the section curve, the axes a, b, EV1..EV3 and the scale ruler
			assertEquals(7, (int) Ui.edt(() -> section.get(0).getPlots().size()));
		}
		Ui.click(window.getContentPane(), "e1-e3 section");
		// A CardLayout shows one card at a time, so after e1-e3 section, card 2 must be the
		// visible one.
		assertTrue(Ui.edt(() -> cards.getComponent(2).isVisible()));
		Ui.click(window.getContentPane(), "Close");
		assertFalse(Ui.edt(() -> window.isDisplayable()));
	}

	static void section(DataVisualizationWindow pWindow, String... pUVW) throws Exception {
		Ui.click(pWindow.getContentPane(), "Define section");
		Ui.run(() -> {
			List<JTextField> fields = Ui.all(pWindow.getContentPane(), JTextField.class);
			// The first six text fields take the two triples, first u, v, w and then the second
			// triple.
			for (int i = 0; i < 6; i++)
				fields.get(i).setText(pUVW[i]);
		});
	}

	@Test
	public void drawSectionPlotReplacesTheSectionCard() throws Exception {
		DataVisualizationWindow window = plot(eCrystalSystem.Monoclinic);
		Container cards = cards(window);
		// The triples [100] and [010] span the a-b section.
		section(window, "1", "0", "0", "0", "1", "0");
		Ui.click(window.getContentPane(), "Draw section plot");
		List<Plot2DPanel> plots = Ui.edt(() -> Ui.all((Container) cards.getComponent(4), Plot2DPanel.class));
		// Exactly one Plot2DPanel remains on card 4, so the new section plot replaced the old one
		// rather than being added beside it.
		assertEquals(1, plots.size());
		// the section curve, the arrows [100] and [010] and the scale ruler
		assertEquals(4, (int) Ui.edt(() -> plots.get(0).getPlots().size()));
	}

	@Test
	public void drawSectionPlotRejectsEqualTriples() throws Exception {
		DataVisualizationWindow window = plot(eCrystalSystem.Cubic);
		section(window, "1", "1", "0", "1", "1", "0");
		String message = Ui.clickForDialog(window.getContentPane(), "Draw section plot", Ui.option(JOptionPane.OK_OPTION));
		// Two equal triples span no plane, so a dialog reports them.
		assertTrue(message, message.contains("equal!"));
		// A non-number in the second triple yields the number-format message instead.
		section(window, "1", "1", "0", "1", "x", "0");
		message = Ui.clickForDialog(window.getContentPane(), "Draw section plot", Ui.option(JOptionPane.OK_OPTION));
		assertTrue(message, message.contains("number format exception"));
	}
}
