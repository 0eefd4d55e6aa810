/*
 * Builds a Swing window that shows the thermal expansion data in the public CTE matrix in several
 * views: a 3D surface, three 2D projections and an optional section through a plane chosen by the
 * user. All five views are cards in one CardLayout panel, switched by a button bar. Callers set
 * the public fields (CTE, _crystalSystem, sTemp, sTempUnit and optionally CrysAxesCoords and
 * EVCoords) after construction and before buildInterface, because generatePlotCards reads them to
 * compute the plot arrays and titles. Later interactions find plots again by walking the card
 * panels and matching plot names and label texts. The checkboxes match "a", "b" and "EV1" to
 * "EV3", and the opacity slider matches "3D Visualization", so renaming those strings breaks the
 * toggles. Section plots turn two integer [uvw] triples into a plane through SectionPlotUtils and
 * the ExpansionParams passed to the constructor.
 */
package view;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.CC;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.looks.Options;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import myObjects.ExpansionParams;
import myObjects.eCrystalSystem;

import zenvoTo.SectionPlotUtils;
import zenvoTo.Visualize;
import zenvoTo.Visualize.ProjectionDirection;

import org.apache.log4j.Logger;
import org.math.plot.Plot2DPanel;
import org.math.plot.Plot3DPanel;
import org.math.plot.canvas.Plot2DCanvas;
import org.math.plot.canvas.Plot3DCanvas;
import org.math.plot.plotObjects.BasePlot;
import org.math.plot.plotObjects.Plotable;
import org.math.plot.plots.GridPlot3DSphere;
import org.math.plot.plots.Plot;

public class DataVisualizationWindow extends JFrame
{
	private static final long serialVersionUID = 1L;
	private JPanel _outerFrame;
	private JPanel _VisualizePanel;
	/**
	 * Surface grid from Visualize, computed only while null. It is kept so the opacity slider can
	 * rebuild the surface plot from the same data.
	 */
	private double[][][] complete;
	/**
	 * Projection outlines for the X, Y and Z directions, each computed only while null. Only
	 * columns 0 and 1 are plotted.
	 */
	private double[][] ProX;
	private double[][] ProY;
	private double[][] ProZ;
	/**
	 * Must be non-null before the first buildInterface call, because every Visualize computation
	 * in generatePlotCards takes it as input.
	 */
	public double[][] CTE;
	/**
	 * Rows 0 and 1 give the endpoints of axes a and b, each with at least three entries. When
	 * null, no axes are drawn and no checkbox is offered.
	 */
	public double[][] CrysAxesCoords;
	/**
	 * Rows 0 to 2 are the three eigenvectors. generatePlotCards writes scaled values back into
	 * these rows.
	 */
	public double[][] EVCoords;
	/**
	 * When null, all titles omit the temperature. The 3D plot name then lacks the "3D
	 * Visualization" text that replace3DPlot searches for.
	 */
	public String sTemp;
	public String sTempUnit;
	/**
	 * Parsed by eCrystalSystem.fromString in buildPane to decide whether the axis checkboxes
	 * appear. generatePlotCards replaces null with "unknown" before that happens.
	 */
	public String _crystalSystem;
	public Color _cCrysAxes = Color.blue;
	public Color _cEVAxes = Color.MAGENTA;
	private JSlider _sliderTransparency;
	private JRadioButton _radioSurf;
	private JPanel _show3DPane;
	/**
	 * Caption of the button that opens the [uvw] input panel.
	 */
	private static final String sSection = "Define section";
	/**
	 * The slider spans 0 to 60 in steps of 10, and the listener maps a value v to an opacity of
	 * v/100. The start value of 30 matches the 0.3 used for the first surface.
	 */
	static final int SLIDER_MIN = 0;
	static final int SLIDER_MAX = 60;
	static final int SLIDER_INIT = 30;
	/**
	 * Created in returnSectionPanel and read by actionDrawSectionPlot. They hold the integer
	 * components of the two section directions.
	 */
	private JTextField _txtU1;
	private JTextField _txtV1;
	private JTextField _txtW1;
	private JTextField _txtU2;
	private JTextField _txtV2;
	private JTextField _txtW2;
	/**
	 * The [uvw] input panel. It is visible only after Define section, and every view button hides
	 * it again.
	 */
	private JPanel _sectionPanel;
	static Logger logger = Logger.getLogger(DataVisualizationWindow.class);
	/**
	 * When null, the Draw section plot button does nothing and shows no message.
	 */
	private final ExpansionParams _expParams;
	/**
	 * Passed to setSize on every plot canvas. The plot panels report a separate preferred size of
	 * 400x400.
	 */
	private int iCanvasSizeX = 800;
	private int iCanvasSizeY = 1500;
	
	/**
	 * Only stores the parameters and installs the look and feel; no components are built here. Set
	 * the public data fields next, then call buildInterface.
	 */
	public DataVisualizationWindow(String title, ExpansionParams pExpParams)
	{
		super(title);
		_expParams = pExpParams;
		configureUI();
	}
	
	/**
	 * Builds the cards, lays them out in a scrollable pane and shows the window. It should run
	 * once, because generatePlotCards scales the EVCoords rows in place.
	 */
	public void buildInterface()
	{
		setSize(800, 800);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Must come before buildPane, which adds the _VisualizePanel that this call creates.
		generatePlotCards();
		
		_outerFrame = buildPane();
		
		JScrollPane _scrollWrapper = new JScrollPane(_outerFrame, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		_scrollWrapper.setBorder(BorderFactory.createEmptyBorder());
		
		getContentPane().add(_scrollWrapper);
		
		// Both overlays start hidden. The checkboxes in buildPane are created unchecked to match.
		showCrystallographicAxes(false);
		showEV(false);
		
		// pack resizes the frame to its preferred size, replacing the 800x800 set above.
		pack();
		this.setVisible(true);
	}
	
	// build pane for view (frame)
	private JPanel buildPane()
	{
		// Columns and rows place the button bar at (2,2), the card panel at (2,4), the checkboxes
		// at rows 6 and 8, Close at (4,6), the opacity slider at (6,2) and the colour legend with
		// the section inputs at (6,4).
		FormLayout layout =
			new FormLayout(
				"40dlu, fill:400dlu, 10dlu, pref, 5dlu, p",
				"20dlu, p, 15dlu, fill:400dlu, 25dlu, p, 5dlu, p, 25dlu");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		ButtonBarBuilder BtnBuilder = new ButtonBarBuilder();
		JButton btn3D = new JButton("3D View");
		JButton btnX = new JButton("e2-e3 section");
		JButton btnY = new JButton("e1-e3 section");
		JButton btnZ = new JButton("e1-e2 section");
		// The action object supplies the caption and the handler, which shows the section inputs
		// and the Section card.
		JButton btnDefSection = new JButton(new actionDefineSection());
		JButton btnClose = new JButton("Close");
		btn3D.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_btn3DActionPerformed(e);
			}
		});
		btnX.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_btnXActionPerformed(e);
			}
		});
		btnY.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_btnYActionPerformed(e);
			}
		});
		btnZ.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_btnZActionPerformed(e);
			}
		});
		btnClose.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_btnCloseActionPerformed(e);
			}
		});
		
		BtnBuilder.addButton(btn3D);
		BtnBuilder.addRelatedGap();
		BtnBuilder.addButton(btnX);
		BtnBuilder.addRelatedGap();
		BtnBuilder.addButton(btnY);
		BtnBuilder.addRelatedGap();
		BtnBuilder.addButton(btnZ);
		BtnBuilder.addRelatedGap();
		BtnBuilder.addButton(btnDefSection);
		
		// The button bar spans columns 2 and 3.
		builder.add(BtnBuilder.getPanel(), cc.xyw(2, 2, 2));
		
		// The checkboxes appear only for triclinic or monoclinic systems, and each one only when
		// its coordinates exist. An unrecognised name makes fromString return null, and no
		// checkbox is added.
		eCrystalSystem _eCrystalSystem = eCrystalSystem.fromString(_crystalSystem);
		if (_eCrystalSystem != null
			&& (_eCrystalSystem == eCrystalSystem.Triclinic || _eCrystalSystem == eCrystalSystem.Monoclinic))
		{
			
			if (CrysAxesCoords != null)
			{
				JPanel _lblShowCryAxes = new JPanel();
				JCheckBox _showCrysAxes = new JCheckBox();
				
				_showCrysAxes.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						AbstractButton abstractButton = (AbstractButton) e.getSource();
						boolean selected = abstractButton.getModel().isSelected();
						// Toggles the a and b plots and labels on every card, then revalidates the
						// card panel.
						showCrystallographicAxes(selected);
						_VisualizePanel.validate();
					}
				});
				
				_lblShowCryAxes.add(new Label("show crystallographic axes: "));
				_lblShowCryAxes.add(_showCrysAxes);
				builder.add(_lblShowCryAxes, cc.xy(2, 6));
			}
			
			if (EVCoords != null)
			{
				JPanel _lblShowEV = new JPanel();
				JCheckBox _showEVAxes = new JCheckBox();
				
				_showEVAxes.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						AbstractButton abstractButton = (AbstractButton) e.getSource();
						boolean selected = abstractButton.getModel().isSelected();
						showEV(selected);
						_VisualizePanel.validate();
					}
				});
				
				_lblShowEV.add(new Label("show Eigenvectors: "));
				_lblShowEV.add(_showEVAxes);
				builder.add(_lblShowEV, cc.xy(2, 8));
			}
		}
		
		// _VisualizePanel is already set here because buildInterface called generatePlotCards
		// first.
		builder.add(_VisualizePanel, cc.xy(2, 4));
		
		_show3DPane = new JPanel(new GridLayout(2,1));
		
		_radioSurf = new JRadioButton("Opacity", true);
		_sliderTransparency = new JSlider(JSlider.HORIZONTAL, SLIDER_MIN, SLIDER_MAX, SLIDER_INIT);
		
		// Label keys match the tick positions set below, so each major tick shows its value.
		Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
		labelTable.put(new Integer(0), new JLabel("0"));
		labelTable.put(new Integer(10), new JLabel("10"));
		labelTable.put(new Integer(20), new JLabel("20"));
		labelTable.put(new Integer(30), new JLabel("30"));
		labelTable.put(new Integer(40), new JLabel("40"));
		labelTable.put(new Integer(50), new JLabel("50"));
		labelTable.put(new Integer(60), new JLabel("60"));
		
		_sliderTransparency.setMajorTickSpacing(10);
		_sliderTransparency.setPaintTicks(true);
		_sliderTransparency.setSnapToTicks(true);
		_sliderTransparency.setLabelTable(labelTable);
		_sliderTransparency.setPaintLabels(true);
		_sliderTransparency.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent event)
			{
				int value = _sliderTransparency.getValue();
				if (_radioSurf.isSelected())
				{
					// 0.9 acts as a "no match" marker. Only exact multiples of 10 select value/100
					// (for example 40 becomes 0.4), and any other value skips the rebuild.
					float fTransparency = 0.9f;
					if (value == 0)
						fTransparency = 0.0f;
					else if (value == 10)
						fTransparency = 0.1f;
					else if (value == 20)
						fTransparency = 0.2f;
					else if (value == 30)
						fTransparency = 0.3f;
					else if (value == 40)
						fTransparency = 0.4f;
					else if (value == 50)
						fTransparency = 0.5f;
					else if (value == 60)
						fTransparency = 0.6f;
					if (fTransparency < 0.9f)
					{
						// Builds a new surface from the same complete grid with only the
						// transparency changed, and replaces the existing surface on the 3D card.
						GridPlot3DSphere _3dSphere =
							new GridPlot3DSphere(null, fTransparency,
								Color.decode("#8FBC8F"), complete, true, true);
						replace3DPlot(_VisualizePanel, _3dSphere);
					}
				}
			}
		});
		_show3DPane.add(new JLabel("Opacity"));
		_show3DPane.add(_sliderTransparency);
		builder.add(_show3DPane, cc.xy(6, 2));
		
		// Two stacked cells: the colour legend above, the [uvw] inputs below. The inputs stay
		// hidden until Define section is used.
		JPanel _sectionPane = new JPanel(new GridLayout(2,1));
		
		JLabel _lblColourCoding =
			new JLabel(
				"<html><body bgcolor='white'><table><tr><td><strong>Color coding for the surface</strong></td></tr><tr><td><strong><font color='#8FBC8F'>positive values</strong></strong></td></tr><tr><td><strong><font color='#FF0000'>negative values</strong></strong></td></tr></table></body></html>");
		_sectionPane.add(_lblColourCoding);
		
		// Also creates the six text fields that the draw action reads.
		_sectionPanel = returnSectionPanel();
		_sectionPanel.setVisible(false);
		_sectionPane.add(_sectionPanel);
		
		builder.add(_sectionPane, cc.xy(6, 4));
		builder.add(btnClose, cc.xy(4, 6));
		
		return (builder.getPanel());
	}
	
	/**
	 * Searches two levels down from the card panel (card, then its children) for Plot3DPanel
	 * instances. Each plot whose name contains "3D Visualization" is replaced by _plotSphere.
	 * Without that text in the name, nothing is replaced. A null panel is ignored.
	 */
	private static void replace3DPlot(JPanel _VisualizePanel, GridPlot3DSphere _plotSphere)
	{
		if (_VisualizePanel != null)
		{
			for (Component _compJP : _VisualizePanel.getComponents())
			{
				if (_compJP instanceof JPanel)
				{
					for (Component _comp : ((JPanel) _compJP).getComponents())
					{
						if (_comp instanceof Plot3DPanel)
						{
							Plot3DPanel _plot3D = (Plot3DPanel) _comp;
							LinkedList<Plot> _plotList = _plot3D.getPlots();
							for (int iWalker = 0; iWalker < _plotList.size(); iWalker++)
							{
								Plot _plot = _plotList.get(iWalker);
								if (!_plot.getName().isEmpty())
								{
									int nameIndex = _plot.getName().indexOf("3D Visualization");
									if (nameIndex > -1)
									{
										// Finds the plot's position in the panel so setPlot can
										// put the new sphere in the same slot.
										int iIndex = _plot3D.getPlotIndex(_plot);
										String sName = _plot.getName();
										// The old name moves to the new sphere, so later slider
										// moves can still find it.
										_plotSphere.setName(sName);
										
										_plot3D.setPlot(iIndex, _plotSphere);
										_plot3D.repaint();
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	// generate plots (cards content)
	private void generatePlotCards()
	{
		int iPitchCount = 18;
		
		// "SOUTH" places the legend below the plot. The override fixes the preferred size at
		// 400x400 regardless of the canvas size set later.
		Plot3DPanel plot = new Plot3DPanel("SOUTH")
		{
			private static final long serialVersionUID = 1L;
			
			@Override
			public Dimension getPreferredSize()
			{
				return new Dimension(400, 400);
			}
		};
		
		// Each array is computed only while it is null, so values already set are reused. On the
		// first run CTE is required.
		if (complete == null)
		{
			double[][] fHor = Visualize.fVertPlane(iPitchCount, CTE);
			complete = Visualize.generateVertLineArrays(fHor, CTE);
		}
		
		if (ProX == null)
			ProX = Visualize.generate2DProjectionNewCalc(ProjectionDirection.X, CTE);
		
		if (ProY == null)
			ProY = Visualize.generate2DProjectionNewCalc(ProjectionDirection.Y, CTE);
		
		if (ProZ == null)
			ProZ = Visualize.generate2DProjectionNewCalc(ProjectionDirection.Z, CTE);
		
		// Fills in a default before the header, plot name and buildPane's crystal-system check
		// read this field.
		if (_crystalSystem == null)
			_crystalSystem = "unknown";

		// For example, "Monoclinic" with sTemp "25" and unit "K" gives the name "Monoclinic 3D
		// Visualization at temperature 25 K". That name is what replace3DPlot searches for.
		String addTempInfo = "";
		if (sTemp != null)
			addTempInfo = " 3D Visualization at temperature " + sTemp + " " + sTempUnit;
		
		// The starting transparency of 0.3 matches the slider's initial value of 30.
		plot.addPlot(new GridPlot3DSphere(_crystalSystem + addTempInfo, 0.3f, Color.decode("#8FBC8F"),
			complete, true, true));
		double[] dOrigin = new double[3];
		dOrigin[0] = 0.0;
		dOrigin[1] = 0.0;
		dOrigin[2] = 0.0;
		
		// Each crystal axis is drawn as a line from its negated endpoint through the origin to the
		// endpoint. The start point carries a trailing 1.0.
		if (CrysAxesCoords != null)
		{
			
			double a[][] = new double[2][3];
			double b[][] = new double[2][3];
			
			a[0] =
				new double[] { CrysAxesCoords[0][0] * -1, CrysAxesCoords[0][1] * -1,
					CrysAxesCoords[0][2] * -1, 1.0 };
			// a[1] and b[1] refer to the caller's CrysAxesCoords rows themselves, not copies.
			a[1] = CrysAxesCoords[0];
			
			b[0] =
				new double[] { CrysAxesCoords[1][0] * -1, CrysAxesCoords[1][1] * -1,
					CrysAxesCoords[1][2] * -1, 1.0 };
			b[1] = CrysAxesCoords[1];
			
			// (String name, Color color, double[][] coord)
			plot.addLinePlot("a", _cCrysAxes, a);
			plot.addLabel("a", _cCrysAxes, a[1]);
			
			plot.addLinePlot("b", _cCrysAxes, b);
			plot.addLabel("b", _cCrysAxes, b[1]);
		}
		
		plot.getAxisScales();
		
		// The canvas and its base are taken after the surface and axes have been added, so
		// roundXmax reflects their extents.
		Plot3DCanvas _c = (Plot3DCanvas) plot.plotCanvas;
		_c.setSize(iCanvasSizeX, iCanvasSizeY);
		BasePlot _bP = _c.getGrid();
		// Uses the largest rounded maximum for all axes. For example, roundXmax {2, 3, 5} gives 5,
		// so every axis runs from -5 to 5.
		double[] _dRoundMaxValues = _c.base.roundXmax;
		// find biggest range of BaseBounds and use the highest
		double dAxesLength = findMaxValue(_dRoundMaxValues);
		
		// newBounds from min to max from 3D coordinates, length derived from double dAxesLength
		double[] _newBoundsMin = new double[3];
		_newBoundsMin[0] = -dAxesLength;
		_newBoundsMin[1] = -dAxesLength;
		_newBoundsMin[2] = -dAxesLength;
		
		double[] _newBoundsMax = new double[3];
		_newBoundsMax[0] = dAxesLength;
		_newBoundsMax[1] = dAxesLength;
		_newBoundsMax[2] = dAxesLength;
		
		System.out.println(dAxesLength);
		
		// Eigenvectors are read after dAxesLength is known, so each one is stretched to the size
		// of the plot rather than affecting it.
		if (EVCoords != null)
		{
			
			double EV1[][] = new double[2][3];
			double EV2[][] = new double[2][3];
			double EV3[][] = new double[2][3];
			
			// EV1[1] is the same array as EVCoords[0] (and likewise for EV2 and EV3). The writes
			// below therefore store the scaled values into EVCoords, and the projection cards
			// built afterwards read those scaled values.
			EV1[1] = EVCoords[0];
			EV2[1] = EVCoords[1];
			EV3[1] = EVCoords[2];
			
			// change length
			double[] ev1 = changeVectorLength(EV1[1], dAxesLength);
			double[] ev2 = changeVectorLength(EV2[1], dAxesLength);
			double[] ev3 = changeVectorLength(EV3[1], dAxesLength);
			
			// Each eigenvector becomes a line from -v to v. For example, (1,0,0) with length 5
			// runs from (-5,0,0) to (5,0,0).
			EV1[0] = new double[] { ev1[0] * -1, ev1[1] * -1, ev1[2] * -1, 1.0 };
			EV1[1][0] = ev1[0];
			EV1[1][1] = ev1[1];
			EV1[1][2] = ev1[2];
			
			EV2[0] = new double[] { ev2[0] * -1, ev2[1] * -1, ev2[2] * -1, 1.0 };
			EV2[1][0] = ev2[0];
			EV2[1][1] = ev2[1];
			EV2[1][2] = ev2[2];
			
			EV3[0] = new double[] { ev3[0] * -1, ev3[1] * -1, ev3[2] * -1, 1.0 };
			EV3[1][0] = ev3[0];
			EV3[1][1] = ev3[1];
			EV3[1][2] = ev3[2];
			
			plot.addLinePlot("EV1", _cEVAxes, EV1);
			plot.addLabel("EV1", _cEVAxes, EV1[1]);
			plot.addLinePlot("EV2", _cEVAxes, EV2);
			plot.addLabel("EV2", _cEVAxes, EV2[1]);
			plot.addLinePlot("EV3", _cEVAxes, EV3);
			plot.addLabel("EV3", _cEVAxes, EV3[1]);
		}
		
		// add labels with description and value (temperature)
		FormLayout layout = new FormLayout("fill:400dlu", "p, fill:400dlu");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		JLabel _Header = new JLabel(_crystalSystem + addTempInfo);
		_Header.setHorizontalAlignment(SwingConstants.CENTER);
		
		// disable coordinate notes and legend
		plot.setNoteCoords(false);
		plot.setNotable(false);
		plot.removeLegend();
		
		// fix symmetric bounds and reset the base coordinates
		_c.base.setFixedBounds(_newBoundsMin, _newBoundsMax);
		// After the bounds are fixed at ±dAxesLength, each drawn axis starts at the origin and
		// runs along its own positive direction to that axis's rounded maximum.
		_c.base.baseCoords[0] = dOrigin;
		_c.base.baseCoords[1][0] = _dRoundMaxValues[0];
		_c.base.baseCoords[1][1] = 0.0;
		_c.base.baseCoords[1][2] = 0.0;
		_c.base.baseCoords[2][0] = 0.0;
		_c.base.baseCoords[2][1] = _dRoundMaxValues[1];
		_c.base.baseCoords[2][2] = 0.0;
		_c.base.baseCoords[3][0] = 0.0;
		_c.base.baseCoords[3][1] = 0.0;
		_c.base.baseCoords[3][2] = _dRoundMaxValues[2];
		
		// Hides the grid on all three axes, leaving only the axis lines drawn from the base
		// coordinates.
		_bP.setGridVisible(0, false);
		_bP.setGridVisible(1, false);
		_bP.setGridVisible(2, false);
		_c.setAxisLabel(0, "e1");
		_c.setAxisLabel(1, "e2");
		_c.setAxisLabel(2, "e3 || c");
		
		plot.repaint();
		
		builder.add(_Header, cc.xy(1, 1));
		builder.add(plot, cc.xy(1, 2));
		JPanel _3DCard = builder.getPanel();
		
		// Alpha 125 gives the 3D card a semi-transparent black background.
		_3DCard.setBackground(new Color(0, 0, 0, 125));
		
		// The projection cards reuse CrysAxesCoords and EVCoords, and by now the EVCoords rows
		// hold the scaled values.
		JPanel _ProjXCard =
			set2DProjectionPlot(ProjectionDirection.X, ProX);
		_ProjXCard.setBackground(new Color(0, 0, 0, 0));
		
		JPanel _ProjYCard =
			set2DProjectionPlot(ProjectionDirection.Y, ProY);
		JPanel _ProjZCard =
			set2DProjectionPlot(ProjectionDirection.Z, ProZ);
		
		// placeholder, replaced when a section plot is drawn
		JPanel _sectionPlot = new JPanel();
		
		// The card names "3D", "X", "Y", "Z" and "Section" are the keys the button handlers pass
		// to CardLayout.show. replaceSectionPlot relies on the section card being the fifth and
		// last component.
		_VisualizePanel = new JPanel(new CardLayout());
		_VisualizePanel.add(_3DCard, "3D");
		_VisualizePanel.add(_ProjXCard, "X");
		_VisualizePanel.add(_ProjYCard, "Y");
		_VisualizePanel.add(_ProjZCard, "Z");
		_VisualizePanel.add(_sectionPlot, "Section");
	}
	
	/**
	 * Builds one projection card: a centred header, the outline from columns 0 and 1 of pValues,
	 * the a/b axes and eigenvectors projected onto the same plane, a scale ruler below the data,
	 * and square bounds of ±dAxesLength.
	 */
	private JPanel set2DProjectionPlot(ProjectionDirection eProjDir, double[][] pValues)
	{
		FormLayout layout = new FormLayout("fill:400dlu", "p, fill:400dlu");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		
		// create your PlotPanel (you can use it as a JPanel)
		Plot2DPanel plot = new Plot2DPanel()
		{
			private static final long serialVersionUID = 1L;
			
			@Override
			public Dimension getPreferredSize()
			{
				return new Dimension(400, 400);
			}
		};
		// legend below the plot
		plot.addLegend("SOUTH");
		
		// Axis names follow the plane that remains after dropping the projection direction. For
		// example, direction X keeps e2 and e3.
		String[] sAxesLabel = new String[2];
		
		if (eProjDir == ProjectionDirection.X)
		{
			sAxesLabel[0] = "e2";
			sAxesLabel[1] = "e3";
		}
		else if (eProjDir == ProjectionDirection.Y)
		{
			sAxesLabel[0] = "e1";
			sAxesLabel[1] = "e3";
		}
		else if (eProjDir == ProjectionDirection.Z)
		{
			sAxesLabel[0] = "e1";
			sAxesLabel[1] = "e2";
		}
		
		Plot2DCanvas _c = (Plot2DCanvas) plot.plotCanvas;
		_c.setSize(iCanvasSizeX, iCanvasSizeY);
		BasePlot _bP = _c.getGrid();

		// Turns off editing and coordinate notes, so clicks on the plot do nothing.
		_c.allowEdit = false;
		_c.allowNote = false;
		_c.allowNoteCoord = false;
		_c.setAxisLabels(sAxesLabel);
		
		_bP.setGridVisible(0, false);
		_bP.setGridVisible(1, false);
		
		// Empty when sTemp is null, so the title ends with "at temperature " followed by nothing.
		String addTempInfo = "";
		if (sTemp != null)
			addTempInfo = sTemp + " " + sTempUnit;
		
		String sTitle = "";
		if (eProjDir == ProjectionDirection.X)
		{
			sTitle = "e2-e3-section at temperature ";
		}
		else if (eProjDir == ProjectionDirection.Y)
		{
			sTitle = "e1-e3-section at temperature ";
		}
		else if (eProjDir == ProjectionDirection.Z)
		{
			sTitle = "e1-e2-section at temperature ";
		}
		
		// add labels with description and value (temperature)
		JLabel _Header = new JLabel(sTitle + addTempInfo);
		_Header.setHorizontalAlignment(SwingConstants.CENTER);
		builder.add(_Header, cc.xy(1, 1));
		
		// JMathPlot sizes a 2D canvas from the first plot's columns, so it gets only x and y.
		plot.addLinePlot(sTitle + addTempInfo, Color.decode("#8FBC8F"),
			org.math.plot.utils.Array.getColumnsRangeCopy(pValues, 0, 1));
		
		// add CrysAxes (a and b)
		plot = addProjCrysAxes(plot, eProjDir, CrysAxesCoords);
		
		// add eigenvectors (EV1, EV2 and EV3)
		plot = addProjEVAxes(plot, eProjDir, EVCoords);
		
		// find the highest of the bounds' roundXmax and use that for the
		// complete plot
		// to do so, exchange BaseBounds values by the rounded values from "_c.base.roundXmax"
		double[] _dRoundMaxValues = _c.base.roundXmax;
		// find biggest range of BaseBounds and use the highest
		double dAxesLength = findMaxValue(_dRoundMaxValues);
		
		// Seven points form the ruler: a tick down at -r, the baseline to 0, a tick down and back
		// up at 0, the baseline to +r, and a tick down. Here r is half the rounded tick size. For
		// example, dAxesLength 5 gives tick 2, so r = 1, with ticks at -1, 0 and 1, just below y =
		// -5.
		double[][] drawScale = new double[7][3];
		double sRulerLength = returnScaleLengthRuler(dAxesLength, 4);
		
		sRulerLength = sRulerLength / 2;
		// Ticks are 1/45 of the half-range long. For example, 5/45 ≈ 0.111. Labels sit another
		// half tick lower.
		double dVertLinesDist = dAxesLength / 45;
		double dLineStringDistance = dVertLinesDist / 2;
		drawScale[0] = new double[] { -sRulerLength, -dAxesLength - dVertLinesDist, 1.0 };
		drawScale[1] = new double[] { -sRulerLength, -dAxesLength, 1.0 };
		drawScale[2] = new double[] { 0.0, -dAxesLength, 1.0 };
		drawScale[3] = new double[] { 0.0, -dAxesLength - dVertLinesDist, 1.0 };
		
		drawScale[4] = new double[] { 0.0, -dAxesLength, 1.0 };
		drawScale[5] = new double[] { sRulerLength, -dAxesLength, 1.0 };
		drawScale[6] = new double[] { sRulerLength, -dAxesLength - dVertLinesDist, 1.0 };
		
		// Values count from the left end of the ruler: "0" at -r, r at the middle tick and 2r at
		// the right tick. The unit text sits above the right half.
		plot.addLabel("0", Color.black, -sRulerLength, -dAxesLength
			- (dVertLinesDist + dLineStringDistance));
		plot.addLabel("[1/" + sTempUnit + "] * 10E-6", Color.black, 0.0 + (sRulerLength * 0.5),
			-dAxesLength + (4 * dLineStringDistance));
		plot.addLabel(Double.toString(sRulerLength), Color.black, 0.0, -dAxesLength
			- (dVertLinesDist + dLineStringDistance));
		plot.addLabel(Double.toString(sRulerLength * 2), Color.black, sRulerLength, -dAxesLength
			- (dVertLinesDist + dLineStringDistance));
		plot.addLinePlot("Scale", Color.black, drawScale);
		
		// Removes the legend that was added at the start, so the line names do not appear on the
		// card.
		plot.removeLegend();
		
		// newBounds from min to max from 2D coordinates, length derived from double dAxesLength
		double[] _newBoundsMin = new double[2];
		// The bounds are square and symmetric, so the origin is centred and both directions use
		// the same scale.
		_newBoundsMin[0] = -dAxesLength;
		_newBoundsMin[1] = -dAxesLength;
		
		double[] _newBoundsMax = new double[2];
		_newBoundsMax[0] = dAxesLength;
		_newBoundsMax[1] = dAxesLength;
		
		// fix symmetric bounds and reset the base coordinates
		_c.base.setFixedBounds(_newBoundsMin, _newBoundsMax);
		// The axes run from the origin (0,0) to (roundX,0) and (0,roundY).
		_c.base.baseCoords[0][0] = 0.0;
		_c.base.baseCoords[0][1] = 0.0;
		_c.base.baseCoords[1][1] = 0.0;
		_c.base.baseCoords[2][0] = 0.0;
		_c.base.baseCoords[1][0] = _dRoundMaxValues[0];
		_c.base.baseCoords[1][1] = 0.0;
		_c.base.baseCoords[2][0] = 0.0;
		_c.base.baseCoords[2][1] = _dRoundMaxValues[1];
		
		builder.add(plot, cc.xy(1, 2));
		
		return (builder.getPanel());
	}
	
	/**
	 * Builds the section card. The outline comes from every row of pValues except the last. Two
	 * arrows point along the first and last rows, scaled to dAxesLength and labelled with the
	 * [uvw] texts. The ruler is shifted right, and both axes and the grid are hidden. pValues
	 * needs at least one row.
	 */
	private JPanel set2DSectionPlot(double[][] pValues, String pUVW1, String pUVW2)
	{
		FormLayout layout = new FormLayout("fill:400dlu", "p, fill:400dlu");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		
		// create your PlotPanel (you can use it as a JPanel)
		Plot2DPanel plot = new Plot2DPanel()
		{
			private static final long serialVersionUID = 1L;
			
			@Override
			public Dimension getPreferredSize()
			{
				return new Dimension(400, 400);
			}
		};
		// legend below the plot
		plot.addLegend("SOUTH");
		
		Plot2DCanvas _c = (Plot2DCanvas) plot.plotCanvas;
		_c.setSize(iCanvasSizeX, iCanvasSizeY);
		BasePlot _bP = _c.getGrid();

		_c.allowEdit = false;
		_c.allowNote = false;
		_c.allowNoteCoord = false;
		
		// turn off axes and grid
		_bP.getAxis(0).setVisible(false);
		_bP.getAxis(1).setVisible(false);
		_bP.setGridVisible(0, false);
		_bP.setGridVisible(1, false);
		
		String addTempInfo = "";
		if (sTemp != null)
			addTempInfo = " at temperature " + sTemp + " " + sTempUnit;
		
		String sTitle = "Section plot";
		
		// add labels with description and value (temperature)
		JLabel _Header = new JLabel(sTitle + addTempInfo);
		_Header.setHorizontalAlignment(SwingConstants.CENTER);
		builder.add(_Header, cc.xy(1, 1));
		
		// copy of pValues without its last row
		double[][] pValuesTrim = new double[pValues.length - 1][pValues[0].length];
		// Copies only the row references, so pValuesTrim shares its rows with pValues.
		System.arraycopy(pValues, 0, pValuesTrim, 0, pValuesTrim.length);

		// JMathPlot sizes a 2D canvas from the first plot's columns, so it gets only x and y.
		plot.addLinePlot(sTitle + " " + addTempInfo, Color.decode("#8FBC8F"),
			org.math.plot.utils.Array.getColumnsRangeCopy(pValuesTrim, 0, 1));
		
		// find the highest of the bounds' roundXmax and use that for the
		// complete plot
		// to do so, exchange BaseBounds values by the rounded values from "_c.base.roundXmax"
		double[] _dRoundMaxValues = _c.base.roundXmax;
		
		// find biggest range of BaseBounds and use the highest
		double dAxesLength = findMaxValue(_dRoundMaxValues);
		
		// add [uvw] vector arrows (uvw1, uvw2) to plots start (base)
		double[][] uvw1 = new double[3][3];
		double[][] uvw2 = new double[3][3];
		
		// The first section point gives the direction of the first arrow. It is normalised, then
		// scaled to dAxesLength, which yields four entries.
		double[] uvw1Coord = pValues[0];
		uvw1Coord = SectionPlotUtils.returnNormalizedVector(uvw1Coord);
		uvw1Coord = changeVectorLength(uvw1Coord, dAxesLength);
		uvw1[0] = new double[] { 0.0, 0.0, 1.0 };
		uvw1[1] = uvw1Coord;
		// Entry 2 is replaced by 1.0, so only the x and y parts of the direction are drawn. The
		// arrow goes origin, tip, origin.
		uvw1[1][2] = 1.0;
		uvw1[2] = uvw1[0];
		
		uvw2[0] = new double[] { 0.0, 0.0, 1.0 };
		// The second arrow uses the last row, which is the one row left out of the plotted
		// outline.
		int iLastItem = pValues.length - 1;
		double[] uvw2Coord = pValues[iLastItem];
		
		uvw2Coord = SectionPlotUtils.returnNormalizedVector(uvw2Coord);
		uvw2Coord = changeVectorLength(uvw2Coord, dAxesLength);
		uvw2[1] = uvw2Coord;
		uvw2[1][2] = 1.0;
		uvw2[2] = uvw2[0];
		
		// (String name, Color color, double[][] coord)
		plot.addLinePlot("uvw1", Color.black, uvw1);
		// The labels show the triples as typed, for example "[110]". They are placed at the arrow
		// tips.
		plot.addLabel("[" + pUVW1 + "]", Color.black, uvw1[1]);
		plot.addLinePlot("uvw2", Color.black, uvw2);
		plot.addLabel("[" + pUVW2 + "]", Color.black, uvw2[1]);
		
		double[][] drawScale = new double[7][3];
		double sRulerLength = returnScaleLengthRuler(dAxesLength, 4);
		
		sRulerLength = sRulerLength / 2;
		double dVertLinesDist = dAxesLength / 45;
		double dLineStringDistance = dVertLinesDist / 2;
		// 80% of dAxesLength as X-coordinate for the scale
		double spacer = dAxesLength * 0.8;
		
		// The ruler is centred at 80% of the half-range instead of at 0. For example, dAxesLength
		// 5 puts the ticks at 3, 4 and 5.
		drawScale[0] = new double[] { spacer - sRulerLength, -dAxesLength - dVertLinesDist, 1.0 };
		drawScale[1] = new double[] { spacer - sRulerLength, -dAxesLength, 1.0 };
		drawScale[2] = new double[] { spacer, -dAxesLength, 1.0 };
		drawScale[3] = new double[] { spacer, -dAxesLength - dVertLinesDist, 1.0 };
		
		drawScale[4] = new double[] { spacer, -dAxesLength, 1.0 };
		drawScale[5] = new double[] { spacer + sRulerLength, -dAxesLength, 1.0 };
		drawScale[6] = new double[] { spacer + sRulerLength, -dAxesLength - dVertLinesDist, 1.0 };
		
		plot.addLabel("0", Color.black, spacer - sRulerLength, -dAxesLength
			- (dVertLinesDist + dLineStringDistance));
		plot.addLabel("[1/" + sTempUnit + "] * 10E-6", Color.black, spacer
			+ (sRulerLength * 0.5), -dAxesLength + (4 * dLineStringDistance));
		plot.addLabel(Double.toString(sRulerLength), Color.black, spacer, -dAxesLength
			- (dVertLinesDist + dLineStringDistance));
		plot.addLabel(Double.toString(sRulerLength * 2), Color.black, spacer + sRulerLength, -dAxesLength
			- (dVertLinesDist + dLineStringDistance));
		plot.addLinePlot("Scale", Color.black, drawScale);
		
		plot.removeLegend();
		
		// newBounds from min to max from 2D coordinates, length derived from double dAxesLength
		double[] _newBoundsMin = new double[2];
		_newBoundsMin[0] = -dAxesLength;
		_newBoundsMin[1] = -dAxesLength;
		
		double[] _newBoundsMax = new double[2];
		_newBoundsMax[0] = dAxesLength;
		_newBoundsMax[1] = dAxesLength;
		
		// fix symmetric bounds and reset the base coordinates
		_c.base.setFixedBounds(_newBoundsMin, _newBoundsMax);
		// Blank axis labels match the hidden axes, since section coordinates are not along e1 or
		// e2.
		_c.setAxisLabel(0, "");
		_c.setAxisLabel(1, "");
		
		// Uses the same base reset as the projection cards: origin (0,0), with the axis ends at
		// the rounded maxima.
		_c.base.baseCoords[0][0] = 0.0;
		_c.base.baseCoords[0][1] = 0.0;
		_c.base.baseCoords[1][1] = 0.0;
		_c.base.baseCoords[2][0] = 0.0;
		_c.base.baseCoords[1][0] = _dRoundMaxValues[0];
		_c.base.baseCoords[1][1] = 0.0;
		_c.base.baseCoords[2][0] = 0.0;
		_c.base.baseCoords[2][1] = _dRoundMaxValues[1];
		
		builder.add(plot, cc.xy(1, 2));
		
		return (builder.getPanel());
	}
	
	/**
	 * Each view button handler shows its card by name and hides the [uvw] input panel, which only
	 * Define section makes visible.
	 */
	private void _btn3DActionPerformed(ActionEvent e)
	{
		CardLayout _cardLayout = (CardLayout) _VisualizePanel.getLayout();
		_cardLayout.show(_VisualizePanel, "3D");
		_sectionPanel.setVisible(false);
	}
	
	private void _btnXActionPerformed(ActionEvent e)
	{
		CardLayout _cardLayout = (CardLayout) _VisualizePanel.getLayout();
		_cardLayout.show(_VisualizePanel, "X");
		_sectionPanel.setVisible(false);
	}
	
	private void _btnYActionPerformed(ActionEvent e)
	{
		CardLayout _cardLayout = (CardLayout) _VisualizePanel.getLayout();
		_cardLayout.show(_VisualizePanel, "Y");
		_sectionPanel.setVisible(false);
	}
	
	private void _btnZActionPerformed(ActionEvent e)
	{
		CardLayout _cardLayout = (CardLayout) _VisualizePanel.getLayout();
		_cardLayout.show(_VisualizePanel, "Z");
		_sectionPanel.setVisible(false);
	}
	
	/**
	 * Releases the frame in the same way as the window's close box, which is set to
	 * DISPOSE_ON_CLOSE.
	 */
	private void _btnCloseActionPerformed(ActionEvent e)
	{
		this.dispose();
	}
	
	/**
	 * Changes the application-wide UIManager settings, not just this frame. It runs in the
	 * constructor, before buildInterface creates the child components.
	 */
	private void configureUI()
	{
		UIManager.put("Application.useSystemFontSettings", Boolean.TRUE);
		Options.setUseSystemFonts(true);
		Options.setDefaultIconSize(new Dimension(18, 18));
		
		try
		{
			// If Plastic cannot be installed, the error is printed and the current look and feel
			// stays in place.
			UIManager.setLookAndFeel(new PlasticLookAndFeel());
		} catch (Exception e)
		{
			System.err.println("Can't set look & feel:" + e);
		}
		
	}
	
	/**
	 * Starts at 0.0, so an empty array or one with no positive values returns 0.0. The bounds then
	 * collapse to [0, 0]. For example, {2.5, 4, 3} returns 4.
	 */
	private double findMaxValue(double[] values)
	{
		double max = 0.0;
		
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] > max)
			{
				max = values[i];
			}
		}
		
		return max;
	}
	
	/**
	 * Multiplies each component by pLength and sets index 3 to 1.0. For example, (0.6, 0.8, 0)
	 * with length 5 gives (3, 4, 0, 1). A four-entry input has its fourth entry overwritten with
	 * 1.0.
	 */
	private double[] changeVectorLength(double[] pVector, double pLength)
	{
		double[] rv = new double[4];
		try
		{
			for (int i = 0; i < pVector.length; i++)
				rv[i] = pVector[i] * pLength;
			
			rv[3] = 1.0;
			
			return rv;
			
		} catch (Exception _ex)
		{
			// An input longer than four entries, or a null input, throws inside the try. The error
			// is logged and the partly filled array is returned, all zeros for null.
			logger.error(_ex.getMessage());
		}
		
		return rv;
	}
	
	/**
	 * Rounds the interval size up to one significant digit. For example, range 37 with four ticks
	 * gives 12.33, x = ceil(1.09 - 1) = 1, and ceil(1.233) * 10 = 20. A range of zero makes the
	 * result NaN.
	 */
	private double returnScaleLengthRuler(double range, int tickCount)
	{
		double unroundedTickSize = range / (tickCount - 1);
		double x = Math.ceil(Math.log10(unroundedTickSize) - 1);
		double pow10x = Math.pow(10, x);
		double roundedTickRange = Math.ceil(unroundedTickSize / pow10x) * pow10x;
		return roundedTickRange;
	}
	
	/**
	 * Projects axes a and b by dropping the coordinate along the projection direction: X keeps
	 * (y,z), Y keeps (x,z) and Z keeps (x,y). Unlike the 3D view, each axis is drawn only from the
	 * origin to its tip. A null coordinate array leaves the plot unchanged.
	 */
	private Plot2DPanel addProjCrysAxes(Plot2DPanel _plot, ProjectionDirection _dir,
		double[][] _3DCoord)
	{
		
		if (_3DCoord != null)
		{
			// A fresh _xy array is made before b is filled, so a[1] and b[1] never share storage.
			double[] _xy = new double[3];
			
			if (_dir == ProjectionDirection.X)
			{
				double a[][] = new double[3][3];
				double b[][] = new double[3][3];
				
				a[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _3DCoord[0][1];
				_xy[1] = _3DCoord[0][2];
				_xy[2] = 1.0;
				a[1] = _xy;
				a[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("a", _cCrysAxes, a);
				_plot.addLabel("a", _cCrysAxes, a[1]);
				
				_xy = new double[3];
				b[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _3DCoord[1][1];
				_xy[1] = _3DCoord[1][2];
				_xy[2] = 1.0;
				b[1] = _xy;
				b[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("b", _cCrysAxes, b);
				_plot.addLabel("b", _cCrysAxes, b[1]);
			}
			else if (_dir == ProjectionDirection.Y)
			{
				double a[][] = new double[3][3];
				double b[][] = new double[3][3];
				
				a[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _3DCoord[0][0];
				_xy[1] = _3DCoord[0][2];
				_xy[2] = 1.0;
				a[1] = _xy;
				a[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("a", _cCrysAxes, a);
				_plot.addLabel("a", _cCrysAxes, a[1]);
				
				_xy = new double[3];
				b[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _3DCoord[1][0];
				_xy[1] = _3DCoord[1][2];
				_xy[2] = 1.0;
				b[1] = _xy;
				b[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("b", _cCrysAxes, b);
				_plot.addLabel("b", _cCrysAxes, b[1]);
			}
			else if (_dir == ProjectionDirection.Z)
			{
				double a[][] = new double[3][3];
				double b[][] = new double[3][3];
				
				a[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _3DCoord[0][0];
				_xy[1] = _3DCoord[0][1];
				_xy[2] = 1.0;
				a[1] = _xy;
				a[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("a", _cCrysAxes, a);
				_plot.addLabel("a", _cCrysAxes, a[1]);
				
				_xy = new double[3];
				b[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _3DCoord[1][0];
				_xy[1] = _3DCoord[1][1];
				_xy[2] = 1.0;
				b[1] = _xy;
				b[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("b", _cCrysAxes, b);
				_plot.addLabel("b", _cCrysAxes, b[1]);
			}
		}
		
		return _plot;
	}
	
	/**
	 * Uses the same projection rule as addProjCrysAxes for three rows. When the caller is
	 * generatePlotCards, the rows already hold values scaled to the 3D half-range.
	 */
	private Plot2DPanel addProjEVAxes(Plot2DPanel _plot, ProjectionDirection _dir,
		double[][] _EVCoord)
	{
		
		if (_EVCoord != null)
		{
			double[] _xy = new double[3];
			
			if (_dir == ProjectionDirection.X)
			{
				double EV1[][] = new double[3][3];
				double EV2[][] = new double[3][3];
				double EV3[][] = new double[3][3];
				
				EV1[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[0][1];
				_xy[1] = _EVCoord[0][2];
				_xy[2] = 1.0;
				EV1[1] = _xy;
				EV1[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV1", _cEVAxes, EV1);
				_plot.addLabel("EV1", _cEVAxes, EV1[1]);
				
				_xy = new double[3];
				EV2[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[1][1];
				_xy[1] = _EVCoord[1][2];
				_xy[2] = 1.0;
				EV2[1] = _xy;
				EV2[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV2", _cEVAxes, EV2);
				_plot.addLabel("EV2", _cEVAxes, EV2[1]);
				
				_xy = new double[3];
				EV3[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[2][1];
				_xy[1] = _EVCoord[2][2];
				_xy[2] = 1.0;
				EV3[1] = _xy;
				EV3[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV3", _cEVAxes, EV3);
				_plot.addLabel("EV3", _cEVAxes, EV3[1]);
			}
			else if (_dir == ProjectionDirection.Y)
			{
				double EV1[][] = new double[3][3];
				double EV2[][] = new double[3][3];
				double EV3[][] = new double[3][3];
				
				EV1[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[0][0];
				_xy[1] = _EVCoord[0][2];
				_xy[2] = 1.0;
				EV1[1] = _xy;
				EV1[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV1", _cEVAxes, EV1);
				_plot.addLabel("EV1", _cEVAxes, EV1[1]);
				
				_xy = new double[3];
				EV2[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[1][0];
				_xy[1] = _EVCoord[1][2];
				_xy[2] = 1.0;
				EV2[1] = _xy;
				EV2[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV2", _cEVAxes, EV2);
				_plot.addLabel("EV2", _cEVAxes, EV2[1]);
				
				_xy = new double[3];
				EV3[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[2][0];
				_xy[1] = _EVCoord[2][2];
				_xy[2] = 1.0;
				EV3[1] = _xy;
				EV3[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV3", _cEVAxes, EV3);
				_plot.addLabel("EV3", _cEVAxes, EV3[1]);
			}
			else if (_dir == ProjectionDirection.Z)
			{
				double EV1[][] = new double[3][3];
				double EV2[][] = new double[3][3];
				double EV3[][] = new double[3][3];
				
				EV1[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[0][0];
				_xy[1] = _EVCoord[0][1];
				_xy[2] = 1.0;
				EV1[1] = _xy;
				EV1[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV1", _cEVAxes, EV1);
				_plot.addLabel("EV1", _cEVAxes, EV1[1]);
				
				_xy = new double[3];
				EV2[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[1][0];
				_xy[1] = _EVCoord[1][1];
				_xy[2] = 1.0;
				EV2[1] = _xy;
				EV2[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV2", _cEVAxes, EV2);
				_plot.addLabel("EV2", _cEVAxes, EV2[1]);
				
				_xy = new double[3];
				EV3[0] = new double[] { 0.0, 0.0, 1.0 };
				_xy[0] = _EVCoord[2][0];
				_xy[1] = _EVCoord[2][1];
				_xy[2] = 1.0;
				EV3[1] = _xy;
				EV3[2] = new double[] { 0.0, 0.0, 1.0 };
				
				_plot.addLinePlot("EV3", _cEVAxes, EV3);
				_plot.addLabel("EV3", _cEVAxes, EV3[1]);
			}
		}
		
		return _plot;
	}
	
	/**
	 * Searches two levels down from the card panel and toggles both the line plots and the text
	 * labels named "a" or "b". This covers the 3D panel and any 2D panel, and repaints each one.
	 * buildInterface calls it with false before the window appears.
	 */
	private void showCrystallographicAxes(boolean bShow)
	{
		if (_VisualizePanel != null)
		{
			
			for (Component _compJP : _VisualizePanel.getComponents())
			{
				if (_compJP instanceof JPanel)
				{
					for (Component _comp : ((JPanel) _compJP).getComponents())
					{
						if (_comp instanceof Plot3DPanel)
						{
							Plot3DPanel _plot3D = (Plot3DPanel) _comp;
							LinkedList<Plot> _plotList = _plot3D.getPlots();
							for (Plot _plot : _plotList)
							{
								if (_plot.getName() == "a" || _plot.getName() == "b")
								{
									_plot.setVisible(bShow);
								}
							}
							
							// The labels are separate plotables from the lines, so hiding a line
							// alone would leave its letter visible.
							LinkedList<Plotable> _plotableList =
								((Plot3DPanel) _comp).getPlotables();
							for (Plotable _plotable : _plotableList)
							{
								if (((org.math.plot.plotObjects.Label) _plotable).getText() == "a"
									|| ((org.math.plot.plotObjects.Label) _plotable).getText() == "b")
								{
									_plotable.setVisible(bShow);
								}
							}
							_plot3D.repaint();
						}
						else if (_comp instanceof Plot2DPanel)
						{
							Plot2DPanel _plot2D = (Plot2DPanel) _comp;
							LinkedList<Plot> _plotList = _plot2D.getPlots();
							for (Plot _plot : _plotList)
							{
								if (_plot.getName() == "a" || _plot.getName() == "b")
								{
									_plot.setVisible(bShow);
								}
							}
							
							LinkedList<Plotable> _plotableList =
								((Plot2DPanel) _comp).getPlotables();
							for (Plotable _plotable : _plotableList)
							{
								// 2D panels also hold the ruler labels, so only Label objects are
								// compared by text.
								if (_plotable instanceof org.math.plot.plotObjects.Label)
								{
									if (((org.math.plot.plotObjects.Label) _plotable).getText() == "a"
										|| ((org.math.plot.plotObjects.Label) _plotable).getText() == "b")
									{
										_plotable.setVisible(bShow);
									}
								}
							}
							_plot2D.repaint();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Works like showCrystallographicAxes, but matches the names EV1, EV2 and EV3.
	 */
	private void showEV(boolean bShow)
	{
		if (_VisualizePanel != null)
		{
			
			for (Component _compJP : _VisualizePanel.getComponents())
			{
				if (_compJP instanceof JPanel)
				{
					for (Component _comp : ((JPanel) _compJP).getComponents())
					{
						if (_comp instanceof Plot3DPanel)
						{
							Plot3DPanel _plot3D = (Plot3DPanel) _comp;
							LinkedList<Plot> _plotList = _plot3D.getPlots();
							for (Plot _plot : _plotList)
							{
								if (_plot.getName() == "EV1" || _plot.getName() == "EV2"
									|| _plot.getName() == "EV3")
								{
									_plot.setVisible(bShow);
								}
							}
							
							LinkedList<Plotable> _plotableList =
								((Plot3DPanel) _comp).getPlotables();
							for (Plotable _plotable : _plotableList)
							{
								if (((org.math.plot.plotObjects.Label) _plotable).getText() == "EV1"
									|| ((org.math.plot.plotObjects.Label) _plotable).getText() == "EV2"
									|| ((org.math.plot.plotObjects.Label) _plotable).getText() == "EV3")
								{
									_plotable.setVisible(bShow);
								}
							}
							_plot3D.repaint();
						}
						else if (_comp instanceof Plot2DPanel)
						{
							Plot2DPanel _plot2D = (Plot2DPanel) _comp;
							LinkedList<Plot> _plotList = _plot2D.getPlots();
							for (Plot _plot : _plotList)
							{
								if (_plot.getName() == "EV1" || _plot.getName() == "EV2"
									|| _plot.getName() == "EV3")
								{
									_plot.setVisible(bShow);
								}
							}
							
							LinkedList<Plotable> _plotableList =
								((Plot2DPanel) _comp).getPlotables();
							for (Plotable _plotable : _plotableList)
							{
								if (_plotable instanceof org.math.plot.plotObjects.Label)
								{
									if (((org.math.plot.plotObjects.Label) _plotable).getText() == "EV1"
										|| ((org.math.plot.plotObjects.Label) _plotable).getText() == "EV2"
										|| ((org.math.plot.plotObjects.Label) _plotable).getText() == "EV3")
									{
										_plotable.setVisible(bShow);
									}
								}
							}
							_plot2D.repaint();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Creates the six text fields, replacing any earlier ones, and lays them out in two rows of u,
	 * v, w with the draw button spanning all three columns below.
	 */
	private JPanel returnSectionPanel()
	{
		JPanel rv = null;
		
		_txtU1 = new JTextField();
		_txtV1 = new JTextField();
		_txtW1 = new JTextField();
		_txtU2 = new JTextField();
		_txtV2 = new JTextField();
		_txtW2 = new JTextField();
		
		// Each column is at least 25dlu wide, or wider if its content prefers.
		FormLayout layoutUVWPanel =
			new FormLayout(
				"[25dlu,pref], 5dlu, [25dlu,pref], 5dlu, [25dlu,pref]",
				"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layoutUVWPanel);
		
		builder.addLabel("u1", CC.xy(1, 1));
		builder.addLabel("v1", CC.xy(3, 1));
		builder.addLabel("w1", CC.xy(5, 1));
		
		builder.add(_txtU1, CC.xy(1, 3));
		builder.add(_txtV1, CC.xy(3, 3));
		builder.add(_txtW1, CC.xy(5, 3));
		
		builder.addLabel("u2", CC.xy(1, 5));
		builder.addLabel("v2", CC.xy(3, 5));
		builder.addLabel("w2", CC.xy(5, 5));
		
		builder.add(_txtU2, CC.xy(1, 7));
		builder.add(_txtV2, CC.xy(3, 7));
		builder.add(_txtW2, CC.xy(5, 7));
		
		JButton _btnDrawSectionPlot = new JButton(new actionDrawSectionPlot());
		
		builder.add(_btnDrawSectionPlot, CC.xyw(1, 9, 5));
		
		rv = builder.build();
		
		return rv;
	}
	
	/**
	 * On click, checks that all three first fields are filled, then all three second fields, then
	 * parses six integers. Equal triples are rejected. Otherwise each triple is converted to a
	 * vector at the ExpansionParams temperature, and the two vectors give the plane normal. Circle
	 * points in that plane are rotated into 2D and shown on the Section card.
	 */
	private class actionDrawSectionPlot extends AbstractAction
	{
		private static final long serialVersionUID = 1L;
		
		public actionDrawSectionPlot()
		{
			super("Draw section plot");
		}
		
		@Override
		public void actionPerformed(ActionEvent event)
		{
			try
			{
				if (!_txtU1.getText().isEmpty() && !_txtV1.getText().isEmpty()
					&& !_txtW1.getText().isEmpty())
				{
					if (!_txtU2.getText().isEmpty() && !_txtV2.getText().isEmpty()
						&& !_txtW2.getText().isEmpty())
					{
						
						// Integer.parseInt rejects blanks and decimals such as "1.5". The
						// NumberFormatException catch below reports them.
						int iU1 = Integer.parseInt(_txtU1.getText());
						int iV1 = Integer.parseInt(_txtV1.getText());
						int iW1 = Integer.parseInt(_txtW1.getText());
						
						int[] uvw1 = new int[3];
						uvw1[0] = iU1;
						uvw1[1] = iV1;
						uvw1[2] = iW1;
						
						int iU2 = Integer.parseInt(_txtU2.getText());
						int iV2 = Integer.parseInt(_txtV2.getText());
						int iW2 = Integer.parseInt(_txtW2.getText());
						
						int[] uvw2 = new int[3];
						uvw2[0] = iU2;
						uvw2[1] = iV2;
						uvw2[2] = iW2;
						
						// Digits are joined with no separator, so -1, 1, 0 becomes "-110".
						String pUVW1 =
							Integer.toString(iU1) + Integer.toString(iV1)
								+ Integer.toString(iW1);
						String pUVW2 =
							Integer.toString(iU2) + Integer.toString(iV2)
								+ Integer.toString(iW2);
						
						if (!SectionPlotUtils.compareArrays(uvw1, uvw2))
						{
							// draw circle
							
							if (_expParams != null)
							{
								// uvw1 (vector) to orthogonal
								// calculates the orthogonalized vector
								double[] vec1 =
									SectionPlotUtils.returnUVW2Ortho(uvw1,
										_expParams.getdTemp(), _expParams.getLattParamFunc(),
										_expParams.getCrystalSystem(), _expParams.getEVCrystal());
								
								// uvw2 (vector) to orthogonal space
								// calculates the orthogonalized vector
								double[] vec2 =
									SectionPlotUtils.returnUVW2Ortho(uvw2,
										_expParams.getdTemp(), _expParams.getLattParamFunc(),
										_expParams.getCrystalSystem(), _expParams.getEVCrystal());
								
								// calculate the cross product of vec1 and vec2
								// gives the normal of the section plane
								double[] xProd = SectionPlotUtils.returnCrossProduct(vec1, vec2);
								
								// normalize
								double[] xProdNorm = SectionPlotUtils.returnNormalizedVector(xProd);
								
								// generate and return array with CTE values and coordinates based
								// on the 3D thermal expansion surface (section through this)
								// 1.) generate all coordinates needed (based on vec1 and vec2)
								// 2.) calculate CTE and generate array with coords and CTE
								double[][] sectionCoords =
									SectionPlotUtils.generateCircleCoords(xProdNorm, vec1, vec2,
										_expParams.getEVCrystal());
								
								// "rotate back" coordinates into section plane so they can be
								// displayed
								double[][] _SectionPlane =
									SectionPlotUtils.rotateIntoSection(sectionCoords, xProdNorm);
								
								// Builds a fresh card on every draw and swaps it in for the
								// previous section card.
								JPanel _SectionPlotPanel = set2DSectionPlot(_SectionPlane, pUVW1, pUVW2);
								replaceSectionPlot(_VisualizePanel, _SectionPlotPanel);
							}
						}
						else
						{
							JOptionPane
								.showMessageDialog(
									null,
									"<html>Values of [u<sub>1</sub>v<sub>1</sub>w<sub>1</sub>] and [u<sub>2</sub>v<sub>2</sub>w<sub>2</sub>] equal!</html>");
						}
					}
					else
					{
						JOptionPane.showMessageDialog(null,
							"<html>Check [u<sub>2</sub>v<sub>2</sub>w<sub>2</sub>] values!</html>");
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null,
						"<html>Check [u<sub>1</sub>v<sub>1</sub>w<sub>1</sub>] values!</html>");
				}
			} catch (NumberFormatException _nbrFormatEx)
			{
				// Other exceptions from the SectionPlotUtils chain are caught in the next block
				// and shown in a dialog.
				JOptionPane.showMessageDialog(null, "[uvw] number format exception: "
					+ _nbrFormatEx.getMessage());
			} catch (Exception _ex)
			{
				JOptionPane.showMessageDialog(null, "Draw section plot: " + _ex);
			}
		}
	}
	
	/**
	 * Acts only when the card panel holds exactly the five cards generatePlotCards added. It
	 * removes index 4, the section card, adds the new panel under the same name and shows it. The
	 * count stays at five, so repeated draws keep working. Errors are logged.
	 */
	private static void replaceSectionPlot(JPanel _VisualizePanel, JPanel _plotScene)
	{
		try
		{
			
			if (_VisualizePanel != null && _VisualizePanel.getComponents() != null
				&& _VisualizePanel.getComponents().length == 5)
			{
				_VisualizePanel.remove(4);
				_VisualizePanel.add(_plotScene, "Section");
				
				// set new panel active
				CardLayout _cardLayout = (CardLayout) _VisualizePanel.getLayout();
				_cardLayout.show(_VisualizePanel, "Section");
			}
			
		} catch (Exception _ex)
		{
			logger.error(_ex);
		}
	}
	
	/**
	 * Shows the [uvw] inputs and switches to the Section card. Before any draw, that card is the
	 * empty placeholder.
	 */
	private class actionDefineSection extends AbstractAction
	{
		private static final long serialVersionUID = 1L;
		
		public actionDefineSection()
		{
			super(sSection);
		}
		
		@Override
		public void actionPerformed(ActionEvent event)
		{
			_sectionPanel.setVisible(true);
			
			CardLayout _cardLayout = (CardLayout) _VisualizePanel.getLayout();
			_cardLayout.show(_VisualizePanel, "Section");
		}
	}
	
	/**
	 * Demo entry point: an isotropic tensor with 1.2496e-5 on the diagonal, a monoclinic label,
	 * temperature 25 K and an empty ExpansionParams.
	 */
	public static void main(String[] args)
	{
		
		double[][] CTE_test = new double[3][3];
		CTE_test[0][0] = 0.000012496;
		CTE_test[0][1] = 0;
		CTE_test[0][2] = 0;
		CTE_test[1][0] = 0;
		CTE_test[1][1] = 0.000012496;
		CTE_test[1][2] = 0;
		CTE_test[2][0] = 0;
		CTE_test[2][1] = 0;
		CTE_test[2][2] = 0.000012496;
		
		ExpansionParams _expParams = new ExpansionParams();
		
		DataVisualizationWindow instance =
			new DataVisualizationWindow("TEV :: Thermal Expansion Visualizing", _expParams);
		// No CrysAxesCoords or EVCoords are set, so even for a monoclinic system no checkboxes
		// appear and no axes are drawn.
		instance.CTE = CTE_test;
		instance._crystalSystem = "Monoclinic";
		instance.sTemp = "25";
		instance.sTempUnit = "K";
		
		instance.buildInterface();
		
		// Runs after buildInterface has packed and shown the frame, so the window is resized to
		// 1040x1040 while visible.
		instance.setSize(1040, 1040);
		
	}
}
