/*
 * Builds Swing panels that chart lattice-parameter rows against temperature, one tab per parameter
 * that the crystal system leaves free, and lets the user replace a chart with a polynomial
 * regression of order 1 to 5. generateChartTabs turns the rows into XYSeries and matching
 * uncertainty arrays, setErrorBar turns those arrays into error-bar intervals, and
 * returnChartPanel puts each chart next to a column of radio buttons. The buttons share one
 * ValueHolder whose Color value RadioChangeListener hears; the listener redraws the chart on the
 * tab currently selected in the _tabPane field. checkFitStatus and ReturnFitCoefficients later
 * walk a tab pane with the same panel-inside-panel nesting to check the selections and read fit
 * results, while FitUtilities draws the charts and computes the fits.
 */
package zenvoTo;

import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import myObjects.LattParam;
import myObjects.MeasurementData;
import myObjects.Polynom;
import myObjects.eCrystalSystem;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.xy.YIntervalSeries;
import org.jfree.data.xy.YIntervalSeriesCollection;

public class DynamicPanelBuilder {
	static Logger logger = Logger.getLogger(DynamicPanelBuilder.class);
	/**
	 * Holds the tab pane from the latest generateChartTabs call. RadioChangeListener reads this
	 * field when a button fires, so buttons from earlier panels act on whichever pane was built
	 * last, and nothing happens while it is null.
	 */
	private JTabbedPane _tabPane = null;
	/**
	 * Passed unchanged to every FitUtilities chart call in this class. It is read when a chart is
	 * built and again when a regression is drawn, so a change between the two shows only in later
	 * charts.
	 */
	public String sTemp;

	/**
	 * Returns null when the row list is null, when the crystal system matches no branch, or when
	 * an exception comes before a panel exists. The exception's message is only logged.
	 */
	public JPanel generateChartTabs(MeasurementData _data) {
		JPanel _panel = null;
		try {
			List<LattParam> _list = _data.getMeasurementData();
			// Used only for monoclinic data, where it picks whether the one angle tab is beta or
			// gamma.
			boolean bFlag = _data.getFlag();
			if (_list != null) {
				// XYSeries sorts its points by temperature, so the rows are sorted the same way
				// first and the uncertainty arrays line up with the plotted points.
				_list = new ArrayList<LattParam>(_list);
				// nullsLast keeps getTemp from being called on null rows and moves them to the
				// end, so the non-null rows fill array indexes from 0 upward. The arrays are still
				// sized by the full list: with 10 rows, 2 of them null, each series holds 8 points
				// but each array has length 10, so setErrorBar's length check fails and no error
				// bars are drawn.
				_list.sort(Comparator.nullsLast(Comparator.comparingDouble(LattParam::getTemp)));
				double[] A_u = new double[_list.size()];
				double[] B_u = new double[_list.size()];
				double[] C_u = new double[_list.size()];
				double[] Alpha_u = new double[_list.size()];
				double[] Beta_u = new double[_list.size()];
				double[] Gamma_u = new double[_list.size()];
				XYSeries _sA = new XYSeries("a");
				XYSeries _sB = new XYSeries("b");
				XYSeries _sC = new XYSeries("c");
				XYSeries _sAlpha = new XYSeries("alpha");
				XYSeries _sBeta = new XYSeries("beta");
				XYSeries _sGamma = new XYSeries("gamma");
				// Counts only non-null rows, so index i of every uncertainty array belongs to the
				// i-th point of every series.
				int iCounter = 0;
				for (LattParam lattParam : _list) {
					if (lattParam != null) {
						_sA.add(lattParam.getTemp(), lattParam.getA());
						A_u[iCounter] = lattParam.getA_u();
						_sB.add(lattParam.getTemp(), lattParam.getB());
						B_u[iCounter] = lattParam.getB_u();
						_sC.add(lattParam.getTemp(), lattParam.getC());
						C_u[iCounter] = lattParam.getC_u();
						_sAlpha.add(lattParam.getTemp(), lattParam.getAlpha());
						Alpha_u[iCounter] = lattParam.getAlpha_u();
						_sBeta.add(lattParam.getTemp(), lattParam.getBeta());
						Beta_u[iCounter] = lattParam.getBeta_u();
						_sGamma.add(lattParam.getTemp(), lattParam.getGamma());
						Gamma_u[iCounter] = lattParam.getGamma_u();
						iCounter++;
					}
				}
				// Tabs per crystal system: triclinic gets all six, monoclinic gets a, b, c and one
				// angle, orthorhombic gets a, b, c, hexagonal and tetragonal get a and c,
				// rhombohedral gets a and alpha, and cubic gets a. Any other value, null included,
				// leaves _panel null.
				if (_data.getCrystalSystem() == eCrystalSystem.Triclinic) {
					_panel = new JPanel();
					// The field is replaced before the returnChartPanel calls below run, so the
					// listeners created for these tabs read this new pane.
					_tabPane = new JTabbedPane();
					// toArray returns the series' x values in row 0 and y values in row 1, in the
					// series' own sorted order. That order matches the uncertainty arrays only
					// because the list was sorted by temperature first.
					_tabPane.add(
							"a",
							returnChartPanel(new XYSeriesCollection(_sA),
									setErrorBar(_sA.toArray()[0],
											_sA.toArray()[1], A_u),
									"a", sTemp));
					_tabPane.add(
							"b",
							returnChartPanel(new XYSeriesCollection(_sB),
									setErrorBar(_sB.toArray()[0],
											_sB.toArray()[1], B_u),
									"b", sTemp));
					_tabPane.add(
							"c",
							returnChartPanel(new XYSeriesCollection(_sC),
									setErrorBar(_sC.toArray()[0],
											_sC.toArray()[1], C_u),
									"c", sTemp));
					_tabPane.add(
							"alpha",
							returnChartPanel(
									new XYSeriesCollection(_sAlpha),
									setErrorBar(_sAlpha.toArray()[0],
											_sAlpha.toArray()[1],
											Alpha_u), "alpha", sTemp));
					_tabPane.add(
							"beta",
							returnChartPanel(new XYSeriesCollection(_sBeta),
									setErrorBar(_sBeta.toArray()[0],
											_sBeta.toArray()[1],
											Beta_u), "beta", sTemp));
					_tabPane.add(
							"gamma",
							returnChartPanel(new XYSeriesCollection(_sGamma),
									setErrorBar(_sGamma.toArray()[0],
											_sGamma.toArray()[1],
											Gamma_u), "gamma", sTemp));
					_panel.add(_tabPane);
					return _panel;
				} else if (_data.getCrystalSystem() == eCrystalSystem.Monoclinic) {
					_panel = new JPanel();
					_tabPane = new JTabbedPane();
					_tabPane.add(
							"a",
							returnChartPanel(new XYSeriesCollection(_sA),
									setErrorBar(_sA.toArray()[0],
											_sA.toArray()[1], A_u),
									"a", sTemp));
					_tabPane.add(
							"b",
							returnChartPanel(new XYSeriesCollection(_sB),
									setErrorBar(_sB.toArray()[0],
											_sB.toArray()[1], B_u),
									"b", sTemp));
					_tabPane.add(
							"c",
							returnChartPanel(new XYSeriesCollection(_sC),
									setErrorBar(_sC.toArray()[0],
											_sC.toArray()[1], C_u),
									"c", sTemp));
					// Only one angle tab is added: beta when the flag is true, gamma when it is
					// false.
					if (bFlag == true) {
						_tabPane.add(
								"beta",
								returnChartPanel(new XYSeriesCollection(
										_sBeta), setErrorBar(
										_sBeta.toArray()[0],
										_sBeta.toArray()[1], Beta_u),
										"beta", sTemp));
					} else {
						_tabPane.add(
								"gamma",
								returnChartPanel(new XYSeriesCollection(
										_sGamma), setErrorBar(
										_sGamma.toArray()[0],
										_sGamma.toArray()[1], Gamma_u),
										"gamma", sTemp));
					}
					_panel.add(_tabPane);
					return _panel;
				} else if (_data.getCrystalSystem() == eCrystalSystem.Orthorhombic) {
					_panel = new JPanel();
					_tabPane = new JTabbedPane();
					_tabPane.add(
							"a",
							returnChartPanel(new XYSeriesCollection(_sA),
									setErrorBar(_sA.toArray()[0],
											_sA.toArray()[1], A_u),
									"a", sTemp));
					_tabPane.add(
							"b",
							returnChartPanel(new XYSeriesCollection(_sB),
									setErrorBar(_sB.toArray()[0],
											_sB.toArray()[1], B_u),
									"b", sTemp));
					_tabPane.add(
							"c",
							returnChartPanel(new XYSeriesCollection(_sC),
									setErrorBar(_sC.toArray()[0],
											_sC.toArray()[1], C_u),
									"c", sTemp));
					_panel.add(_tabPane);
					return _panel;
				} else if (_data.getCrystalSystem() == eCrystalSystem.Hexagonal) {
					_panel = new JPanel();
					_tabPane = new JTabbedPane();
					_tabPane.add(
							"a",
							returnChartPanel(new XYSeriesCollection(_sA),
									setErrorBar(_sA.toArray()[0],
											_sA.toArray()[1], A_u),
									"a", sTemp));
					/** skip b */
					_tabPane.add(
							"c",
							returnChartPanel(new XYSeriesCollection(_sC),
									setErrorBar(_sC.toArray()[0],
											_sC.toArray()[1], C_u),
									"c", sTemp));
					_panel.add(_tabPane);
					return _panel;
				} else if (_data.getCrystalSystem() == eCrystalSystem.Rhombohedral) {
					_panel = new JPanel();
					_tabPane = new JTabbedPane();
					_tabPane.add(
							"a",
							returnChartPanel(new XYSeriesCollection(_sA),
									setErrorBar(_sA.toArray()[0],
											_sA.toArray()[1], A_u),
									"a", sTemp));
					_tabPane.add(
							"alpha",
							returnChartPanel(
									new XYSeriesCollection(_sAlpha),
									setErrorBar(_sAlpha.toArray()[0],
											_sAlpha.toArray()[1],
											Alpha_u), "alpha", sTemp));
					_panel.add(_tabPane);
					return _panel;
				} else if (_data.getCrystalSystem() == eCrystalSystem.Tetragonal) {
					_panel = new JPanel();
					_tabPane = new JTabbedPane();
					_tabPane.add(
							"a",
							returnChartPanel(new XYSeriesCollection(_sA),
									setErrorBar(_sA.toArray()[0],
											_sA.toArray()[1], A_u),
									"a", sTemp));
					/** skip b */
					_tabPane.add(
							"c",
							returnChartPanel(new XYSeriesCollection(_sC),
									setErrorBar(_sC.toArray()[0],
											_sC.toArray()[1], C_u),
									"c", sTemp));
					_panel.add(_tabPane);
					return _panel;
				} else if (_data.getCrystalSystem() == eCrystalSystem.Cubic) {
					_panel = new JPanel();
					_tabPane = new JTabbedPane();
					_tabPane.add(
							"a",
							returnChartPanel(new XYSeriesCollection(_sA),
									setErrorBar(_sA.toArray()[0],
											_sA.toArray()[1], A_u),
									"a", sTemp));
					// This branch has no return of its own. It falls through to the final return
					// with the same panel.
					_panel.add(_tabPane);
				}
			}

		} catch (Exception _ex) {
			// If the exception comes after _panel was created, the caller gets that panel without
			// the tab pane in it.
			logger.error(_ex.getMessage());
		}
		return _panel;
	}

	public JPanel generateCalcOverview(List<Polynom> _listPoly) {
		JPanel _panel = null;
		return _panel;
	}

	/**
	 * Returns a JPanel with the regression order radio buttons and a
	 * JFreeChart scatter plot inside.
	 * 
	 * @param _dataset
	 *            data points of the lattice parameter
	 * @param _yintervalseriescollection
	 *            error bars, may be null
	 * @param _latticeParam
	 *            name of the lattice parameter
	 * @return JPanel
	 */
	public JPanel returnChartPanel(XYDataset _dataset,
			YIntervalSeriesCollection _yintervalseriescollection,
			String _latticeParam, String sTempUnit) {
		// Returns null when _dataset is null or when an exception is caught. Exceptions are logged
		// by message only.
		JPanel _panel = null;
		try {
			if (_dataset != null) {
				_panel = new JPanel();
				/** Layout of the Panel */
				FormLayout layout = new FormLayout(
						"10dlu, fill:pref, left:pref, 10dlu,",
						"10dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, top:pref:grow, 10dlu");
				PanelBuilder builder = new PanelBuilder(layout);
				builder.border(Borders.DIALOG);
				/** Radiobutton group */
				ValueHolder selectionModel = new ValueHolder();
				// checkFitStatus finds this button by the text "none". Changing the label breaks
				// that check.
				JRadioButton radioButton0 = new JRadioButton("none");
				radioButton0.setSelected(true);
				RadioButtonAdapter radioButtonAdapter0 = new RadioButtonAdapter(
						selectionModel, Color.WHITE);
				// Writes WHITE into the holder before the listener is added at the end of the
				// setup. Because of that order, the initial selection does not trigger a redraw
				// while the panel is being built.
				radioButtonAdapter0.setSelected(true);
				radioButton0.setModel(radioButtonAdapter0);
				JRadioButton radioButton1 = new JRadioButton("Order 1");
				// The Colors serve as order keys: WHITE means none, RED 1, GREEN 2, BLUE 3, ORANGE
				// 4 and PINK 5. The listener compares them by identity, so both places must use
				// the same Color constants.
				RadioButtonAdapter radioButtonAdapter1 = new RadioButtonAdapter(
						selectionModel, Color.RED);
				radioButton1.setModel(radioButtonAdapter1);
				JRadioButton radioButton2 = new JRadioButton("Order 2");
				RadioButtonAdapter radioButtonAdapter2 = new RadioButtonAdapter(
						selectionModel, Color.GREEN);
				radioButton2.setModel(radioButtonAdapter2);
				JRadioButton radioButton3 = new JRadioButton("Order 3");
				RadioButtonAdapter radioButtonAdapter3 = new RadioButtonAdapter(
						selectionModel, Color.BLUE);
				radioButton3.setModel(radioButtonAdapter3);
				JRadioButton radioButton4 = new JRadioButton("Order 4");
				RadioButtonAdapter radioButtonAdapter4 = new RadioButtonAdapter(
						selectionModel, Color.ORANGE);
				radioButton4.setModel(radioButtonAdapter4);
				JRadioButton radioButton5 = new JRadioButton("Order 5");
				RadioButtonAdapter radioButtonAdapter5 = new RadioButtonAdapter(
						selectionModel, Color.PINK);
				radioButton5.setModel(radioButtonAdapter5);

				/** Cell-Layout for all components */
				CellConstraints cc = new CellConstraints();

				builder.addLabel("Regression:", cc.xy(3, 2));
				builder.add(radioButton0, cc.xy(2, 4));
				builder.add(radioButton1, cc.xy(2, 6));
				builder.add(radioButton2, cc.xy(2, 8));
				builder.add(radioButton3, cc.xy(2, 10));
				builder.add(radioButton4, cc.xy(2, 12));
				builder.add(radioButton5, cc.xy(2, 14));

				/** Provide listener for the regression order selection */
				selectionModel.addPropertyChangeListener(new RadioChangeListener());
				FitUtilities _fitUtilities = new FitUtilities();
				ChartPanel _chartPanel = _fitUtilities
						.createScatterPlot(_dataset, _yintervalseriescollection,
								_latticeParam, sTemp);
				// The chart spans column 3 from row 2 through row 14 (xywh 3, 2, 1, 13).
				builder.add(_chartPanel, cc.xywh(3, 2, 1, 13));
				// The builder panel is the single child of _panel. The listener, checkFitStatus
				// and ReturnFitCoefficients rely on this nesting when they look one level down for
				// the ChartPanel and the radio buttons.
				_panel.add(builder.getPanel());
			}
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return _panel;
	}

	/**
	 * From a given array of values (Abscissa and Ordinate) and its
	 * associated uncertainties a seriescollection is created
	 * 
	 * @param double[]
	 *            Abscissa
	 * @param double[]
	 *            Ordinate
	 * @param double[]
	 *            uncertainties
	 * @return YIntervalSeriesCollection
	 */
	public YIntervalSeriesCollection setErrorBar(double[] X, double[] Y,
			double[] uncertainty) {
		// Reading uncertainty[0] needs at least one entry. An empty array throws
		// ArrayIndexOutOfBoundsException to the caller.
		YIntervalSeriesCollection yintervalseriescollection = null;
		// if the first uncertainty is exactly 1 (data without uncertainties), no errorbar is
		// generated
		if (uncertainty[0] != 1 && X.length == Y.length
				&& Y.length == uncertainty.length) {
			// Each point becomes an interval of Y plus and minus its uncertainty. For example, Y =
			// 5.43 with uncertainty 0.01 gives a bar from 5.42 to 5.44.
			YIntervalSeries yInt = new YIntervalSeries("Error bar");
			for (int i = 0; i < X.length; i++) {
				yInt.add(X[i], Y[i], Y[i] - uncertainty[i], Y[i]
						+ uncertainty[i]);

			}
			yintervalseriescollection = new YIntervalSeriesCollection();
			yintervalseriescollection.addSeries(yInt);
			return yintervalseriescollection;
		} else {
			// Null is returned when the first uncertainty is 1 or the three lengths differ.
			// returnChartPanel then passes the null on as "no error bars".
			return yintervalseriescollection;
		}
	}

	/**
	 * If radioButton is selected then provides a new ChartPanel with a
	 * regression line
	 */
	private class RadioChangeListener implements PropertyChangeListener {

		/**
		 * Runs whenever a radio button writes a new Color into the shared holder. The new value is
		 * the chosen Color.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			try {
				if (evt.getNewValue() != null) {
					XYDataset _data = null;
					Color _regOrder = (Color) evt.getNewValue();
					// The redraw targets the selected tab of the latest pane. This assumes the
					// clicked button sits on the visible tab.
					if (_tabPane != null) {
						Component _selTabComp = _tabPane
								.getSelectedComponent();
						// The tab title is the lattice parameter name.
						String _lattParam = _tabPane.getTitleAt(_tabPane.getSelectedIndex());
						if (_selTabComp != null
								&& _selTabComp instanceof JPanel) {
							JPanel _panel = (JPanel) _selTabComp;
							// Follows the nesting built by returnChartPanel: tab component, then
							// builder panel, then ChartPanel.
							for (Component c : _panel.getComponents()) {
								if (c instanceof JPanel) {
									JPanel _panelInner = (JPanel) c;
									for (Component comp : _panelInner
											.getComponents()) {
										if (comp instanceof ChartPanel) {
											FitUtilities _fitUtilities = new FitUtilities();
											JFreeChart _jfc = ((ChartPanel) comp)
													.getChart();
											// The dataset at index 0 of the current chart is taken
											// as the points to fit or to re-plot.
											_data = _jfc
													.getXYPlot()
													.getDataset();
											ValueAxis _vAxis = _jfc
													.getXYPlot().getRangeAxis(0);
											// Falls back to this label when the plot has no range
											// axis at index 0.
											String sYAxisName = "Lattice parameter";
											if (_vAxis != null) {
												sYAxisName = _vAxis.getLabel();
											}
											YIntervalSeriesCollection _dataErr = null;
											// Only the dataset at index 1 is examined, whatever k
											// is. It becomes the error bars only when it is a
											// YIntervalSeriesCollection; otherwise _dataErr stays
											// null.
											if (_jfc.getXYPlot()
													.getDatasetCount() > 1) {
												for (int k = 0; k < _jfc
														.getXYPlot()
														.getDatasetCount(); k++) {
													if (_jfc.getXYPlot()
															.getDataset(1) instanceof YIntervalSeriesCollection) {
														_dataErr = (YIntervalSeriesCollection) _jfc
																.getXYPlot()
																.getDataset(1);
													}
												}
											}
											ChartPanel _chartPanel = null;
											// Identity comparison works because each
											// RadioButtonAdapter stores the exact Color constant
											// it was given. "none" rebuilds the plain scatter plot
											// and uses the tab title as the lattice-parameter
											// name.
											if (_regOrder == Color.WHITE) {
												_chartPanel = _fitUtilities.createScatterPlot(
														_data, _dataErr,
														_lattParam, sTemp);
											} else if (_regOrder == Color.RED) {
												// The last argument is the polynomial order. A null
												// result leaves _chartPanel null, so the displayed
												// chart stays unchanged.
												double[][] CoefAndStat = _fitUtilities
														.returnPolyStat(_data, _dataErr, 1);
												if (CoefAndStat != null) {
													_chartPanel = _fitUtilities.createChartPanelRegression(
															_data,
															_dataErr,
															sYAxisName,
															CoefAndStat,
															0, 0, sTemp);
												}
											} else if (_regOrder == Color.GREEN) {
												double[][] CoefAndStat = _fitUtilities
														.returnPolyStat(_data,
																_dataErr, 2);
												if (CoefAndStat != null) {
													_chartPanel = _fitUtilities.createChartPanelRegression(
															_data,
															_dataErr,
															sYAxisName,
															CoefAndStat,
															0, 0, sTemp);
												}
											} else if (_regOrder == Color.BLUE) {
												double[][] CoefAndStat = _fitUtilities
														.returnPolyStat(_data, _dataErr, 3);
												if (CoefAndStat != null) {
													_chartPanel = _fitUtilities.createChartPanelRegression(
															_data,
															_dataErr,
															sYAxisName,
															CoefAndStat,
															0, 0, sTemp);
												}
											} else if (_regOrder == Color.ORANGE) {
												double[][] CoefAndStat = _fitUtilities
														.returnPolyStat(_data,
																_dataErr, 4);
												if (CoefAndStat != null) {
													_chartPanel = _fitUtilities.createChartPanelRegression(
															_data,
															_dataErr,
															sYAxisName,
															CoefAndStat,
															0, 0, sTemp);
												}
											} else if (_regOrder == Color.PINK) {
												double[][] CoefAndStat = _fitUtilities
														.returnPolyStat(_data,
																_dataErr, 5);
												if (CoefAndStat != null) {
													_chartPanel = _fitUtilities.createChartPanelRegression(
															_data,
															_dataErr,
															sYAxisName,
															CoefAndStat,
															0, 0, sTemp);
												}
											}
											// setChart swaps in the new chart but keeps the
											// ChartPanel component in the layout. Later selections
											// and ReturnFitCoefficients read the datasets of the
											// chart placed here.
											if (_chartPanel != null) {
												((ChartPanel) comp).setChart(_chartPanel
														.getChart());
												_panel.repaint();
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception _ex) {
				// Failures, such as a tab pane with no selected index, are logged by message and
				// leave the chart as it was.
				logger.error(_ex.getMessage());
			}
		}
	}

	/**
	 * Checks for each lattice parameter plot whether a regression is
	 * selected. Returns false as soon as one plot still has "none" selected.
	 */
	public boolean checkFitStatus(JTabbedPane _tabbedPane) {
		// Returns true for a null pane, for a pane with no tabs, or when no "none" button is
		// selected in any tab.
		boolean rv = true;
		try {
			if (_tabbedPane != null) {
				int iTotalTabs = _tabbedPane.getTabCount();
				for (int i = 0; i < iTotalTabs; i++) {
					Component _selTabComp = _tabbedPane.getComponentAt(i);
					if (_selTabComp != null && _selTabComp instanceof JPanel) {
						JPanel _panel = (JPanel) _selTabComp;
						for (Component c : _panel.getComponents()) {
							if (c instanceof JPanel) {
								JPanel _panelInner = (JPanel) c;
								for (Component comp : _panelInner
										.getComponents()) {
									if (comp instanceof JRadioButton) {
										JRadioButton _radio = (JRadioButton) comp;
										// == compares references. It matches here because the
										// button text set in returnChartPanel is the same
										// interned "none" literal.
										if (_radio.getText() == "none"
												&& _radio.isSelected()) {
											// rv is set before the throw. The exception only
											// leaves the nested loops and is caught below, where
											// its message is logged, so false is returned.
											rv = false;
											throw new Exception(
													"Please fit all lattice Params!");
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}

	/**
	 * Returns the fit coefficients taken from the second dataset of the
	 * chart in the last tab that holds a chart.
	 * @return double[]
	 */
	public double[] ReturnFitCoefficients(JTabbedPane _tabbedPane) {
		// rv is overwritten for every chart found, so the result comes from the last tab holding a
		// chart. An exception keeps whatever an earlier tab produced.
		double[] rv = null;
		try {
			if (_tabbedPane != null) {
				int iTotalTabs = _tabbedPane.getTabCount();
				for (int i = 0; i < iTotalTabs; i++) {
					Component _selTabComp = _tabbedPane.getComponentAt(i);
					if (_selTabComp != null && _selTabComp instanceof JPanel) {
						JPanel _panel = (JPanel) _selTabComp;
						for (Component c : _panel.getComponents()) {
							if (c instanceof JPanel) {
								JPanel _panelInner = (JPanel) c;
								for (Component comp : _panelInner.getComponents()) {
									if (comp instanceof ChartPanel) {
										JFreeChart _chart = ((ChartPanel) comp)
												.getChart();
										XYPlot _plot = (XYPlot) _chart
												.getPlot();
										// getDataset(1) returns null when the chart has only one
										// dataset. returnPolyFitArray receives it as is.
										XYDataset _fitDataset = _plot
												.getDataset(1);
										FitUtilities _fitUtil = new FitUtilities();
										int iOrder = 0;
										rv = _fitUtil.returnPolyFitArray(
												_fitDataset, iOrder);

									}
								}
							}
						}
					}
				}
			}
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}
}
