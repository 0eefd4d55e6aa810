/*
 * Builds a Swing panel for one ExpansionParams bean and offers actions on it. The panel shows the
 * lattice-parameter functions, the thermal expansion tensor, its eigenvalues and eigenvectors and,
 * when the bean has them, the angles of the principal axes. The temperature field is buffered
 * through a JGoodies PresentationModel and a Trigger, so actions that need the typed temperature
 * commit the trigger first and then read the bean. The Calculate action recomputes through
 * MathExpansionCoeff and pushes the new arrays into the InsertMatrixToJTable models, which the
 * copy action later reads. The temperature-range action writes one semicolon-separated CSV row per
 * step, using the chosen decimal separator.
 */
package view;

import Jama.Matrix;

import au.com.bytecode.opencsv.CSVWriter;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.AbstractTableAdapter;
import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.adapter.SingleListSelectionAdapter;
import com.jgoodies.binding.list.SelectionInList;
import com.jgoodies.binding.value.Trigger;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.common.collect.ArrayListModel;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.CC;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.AbstractTableModel;

import myObjects.ExpansionParams;
import myObjects.ObjHKL;
import myObjects.ObjUVW;
import myObjects.Polynom;
import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.IFunctions;

import zenvoTo.CalcUVW_HKL;
import zenvoTo.MathExpansionCoeff;
import zenvoTo.TableColumnAdjuster;
import zenvoTo.TableRowHeader;

import org.apache.log4j.Logger;

/**
 * The panel owns every widget and table model, and the inner actions reach them directly, so a
 * model replaced by one action is the one the others see afterwards. The layout depends on whether
 * the bean had both angle matrices at construction.
 */
@SuppressWarnings("deprecation")
public class CalcOverviewPresentationModel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by the buffered models of _presModel. triggerCommit writes the typed temperature into
	 * the bean, which keeps its previous value until then.
	 */
	private Trigger trigger;

	private PresentationModel<ExpansionParams> _presModel;
	/**
	 * Selection over the bean's lattice-parameter function list. Each adapter built for the
	 * polynomial table wraps this same instance, so the row selection survives when the adapter is
	 * replaced.
	 */
	SelectionInList<IFunctions> _selInList;
	/**
	 * Current adapter of the polynomial table. The Calculate action swaps it for one that holds
	 * the new temperature.
	 */
	private DisplayPolynomTableAdapter _disTableAdapt;

    /**
     * Models behind the five matrix tables. The Calculate action overwrites their arrays and fires
     * a structure change instead of building new tables. The two angle models stay null when the
     * bean had no angle matrices at construction.
     */
    private InsertMatrixToJTable _ViewCTE;
    private InsertMatrixToJTable _ViewEigenValues;
    private InsertMatrixToJTable _ViewEigenVectors;
    private InsertMatrixToJTable _ViewAngleBasis;
    private InsertMatrixToJTable _ViewAngleCrys;
    /**
     * Static, so every panel shares it. Each constructor sets it to true and the first copy clears
     * it, which decides whether the polynomial rows are copied.
     */
    private static boolean bDefaultCalc;

    final JTable _tableCTE;
    final JTable _tableEigenValues;
    final JTable _tableEigenVectors;
    final JTable table;
    /**
     * Left null when the bean had no angle matrices at construction. The copy action tests this to
     * decide whether to write the angle sections.
     */
    JTable _tableAngleBasis;
    JTable _tableAngleCrys;

    final JTextField dTempTxtField;
    final double dTemp;
    /**
     * The bean's unit, or an empty string when it has none. The copy action leaves out the CTE
     * unit line when it is empty.
     */
    final String sTempUnit;

    final JTextField _txtU;
    final JTextField _txtV;
    final JTextField _txtW;
    
    final JTextField _txtH;
    final JTextField _txtK;
    final JTextField _txtL;

    final JTextField _txtStartTemp;
    final JTextField _txtTargetTemp;
    final JTextField _txtTempInc;

    final JLabel lblDetEigenVector;

    /**
     * Text gathered for the clipboard. The copy action appends to it and then puts all of its
     * content on the clipboard.
     */
    final StringBuffer _strBuilder;

    /**
     * Chooses the decimal separator that formatDigit uses for the CSV export. The point is
     * selected by default.
     */
    final JRadioButton DecSepPoint;
    final JRadioButton DecSepComma;
    final ButtonGroup DecSepGroup;

	/**
	 * Filled only by main.
	 */
	private static ArrayListModel<IFunctions> _listModelPoly;

	static Logger logger = Logger.getLogger(CalcOverviewPresentationModel.class);

	public CalcOverviewPresentationModel(ExpansionParams _expParams, boolean pFirstCall) {

		// Nine columns, the odd ones holding content and the even ones 4dlu gaps. Forty-one rows
		// alternate content with 3dlu gaps, so components go on odd rows 1 to 41. Column 9 holds
		// the side panels when angles are shown.
		FormLayout layout = new FormLayout("left:max(60dlu;pref), 4dlu, "
				+ "[60dlu,pref], 4dlu, "
				+ "left:max(80dlu;pref), 4dlu, " 
				+ "left:max(60dlu;pref), 4dlu, "
				+ "left:max(90dlu;pref)"
				,
				 "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p, 3dlu, p, 3dlu, "
				+ "p");
		
		DefaultFormBuilder _defFormBuilder = new DefaultFormBuilder(layout);

		bDefaultCalc = true;
		trigger = new Trigger();

		// The bean is bound through the trigger, so buffered models taken from this presentation
		// model hold edits until triggerCommit.
		_presModel = new PresentationModel<ExpansionParams>(_expParams,
				trigger);
		// Captured once for the initial table adapter. The [uvw] and (hkl) actions read the bean's
		// current temperature instead.
		dTemp = _expParams.getdTemp();

		// Buffered, so typing does not change the bean's dTemp until a commit. The format shows
		// two decimals, so 25 appears as 25.00.
		ValueModel dTempAdapter = _presModel.getBufferedModel("dTemp");
		dTempTxtField = BasicComponentFactory.createFormattedTextField(
				dTempAdapter, new DecimalFormat("#0.00"));

		JButton _btnCalc = new JButton(new actionCalculateCTE());
		JButton _btnCopy = new JButton(new actionCopyToClipboard());
		JButton _btnPlot = new JButton(new actionPlotCTE());

		_strBuilder = new StringBuffer();

		// With a unit u the label reads "Temperature [u]"; without one it stays "Temperature ".
		String sTempLabel = "Temperature ";
		if (_expParams.getTempUnit() != null) {
			sTempLabel =  sTempLabel+"[" + _expParams.getTempUnit() + "]";
			sTempUnit = _expParams.getTempUnit();
		} else {
			sTempUnit = "";
		}
		
		_defFormBuilder.addLabel(sTempLabel, CC.xy(1, 1));
		_defFormBuilder.add(dTempTxtField, CC.xy(3, 1));
		_defFormBuilder.add(_btnCalc, CC.xy(5, 1));
		_defFormBuilder.add(_btnPlot, CC.xy(7, 1));
		_defFormBuilder.add(new JSeparator(), CC.xyw(1, 3, 7));

		// The table reads the same list object the bean holds, so its rows follow that list's
		// order. The copy action relies on table row i matching list index i.
		List<IFunctions> _listPoly = _expParams.getLattParamFunc();
		_selInList = new SelectionInList<IFunctions>(
				_listPoly);
		_disTableAdapt = new DisplayPolynomTableAdapter(
				_selInList, new String[] { "Lattice Params", "Order",
						"Function", "Calculated" }, dTemp);
		table = new JTable(_disTableAdapt);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		TableColumnAdjuster _tca = new TableColumnAdjuster(table);
		_tca.adjustColumns();

		// Binds the table selection to the index holder of _selInList, so selecting a row selects
		// that function there. Only one row can be selected.
		table.setSelectionModel(new SingleListSelectionAdapter(
				_selInList.getSelectionIndexHolder()));

		JScrollPane scrollPane = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(table.getPreferredSize());

		_defFormBuilder.add(scrollPane, CC.xyw(1, 5, 7));
		_defFormBuilder.add(new JSeparator(), CC.xyw(1, 7, 7));
		String sAddPolynom = "<html><strong>Tensor of the thermal expansion coefficients:</strong></html>";
		_defFormBuilder.addLabel(sAddPolynom, CC.xyw(1, 9, 7));
		double[][] CTE = _expParams.getEVCrystal();
		_ViewCTE = new InsertMatrixToJTable(CTE);
		_tableCTE = new JTable(_ViewCTE);
		_tableCTE.setPreferredScrollableViewportSize(_tableCTE
				.getPreferredSize());
		_defFormBuilder.add(_tableCTE, CC.xyw(1, 11, 7));

		String sEVHead = "<html><strong>EigenValues</strong></html>";
		_defFormBuilder.add(new JSeparator(), CC.xyw(1, 13, 7));
		_defFormBuilder.addLabel(sEVHead, CC.xyw(1, 15, 7));

		// The three eigenvalues go on the diagonal of an otherwise zero 3x3 array so the same
		// square model can show them. With -4.67, 16.99 and 2.10 the table shows them at (0,0),
		// (1,1) and (2,2). The bean must supply at least three values.
		double[] _EV = _expParams.getEigenValues();
		double[][] _EV2ndT = new double[3][3];
		_EV2ndT[0][0] = _EV[0];
		_EV2ndT[1][1] = _EV[1];
		_EV2ndT[2][2] = _EV[2];
		_ViewEigenValues = new InsertMatrixToJTable(_EV2ndT);
		_tableEigenValues = new JTable(_ViewEigenValues);
		_tableEigenValues.setPreferredScrollableViewportSize(_tableEigenValues
				.getPreferredSize());
		_defFormBuilder.add(_tableEigenValues, CC.xyw(1, 17, 7));

		String sEWHead = "<html><strong>EigenVectors</strong></html>";
		_defFormBuilder.addLabel(sEWHead, CC.xyw(1, 19, 7));

		// Transposed so that row i of the bean's array appears as column EVi. With main's data,
		// 0.97, 0.13 and 0.20 fill the EV1 column.
		double[][] _EW = _expParams.getEigenVector();
		_ViewEigenVectors = new InsertMatrixToJTable(returnTransposedMatrice(_EW));
		_tableEigenVectors = new JTable(_ViewEigenVectors);
		_tableEigenVectors.setPreferredScrollableViewportSize(_tableEigenVectors
				.getPreferredSize());

		JScrollPane _paneEV = new JScrollPane(_tableEigenVectors);
		_defFormBuilder.add(_paneEV, CC.xyw(1, 21, 7));

		String sDet = "<html><strong>Determinant of EigenVector: </strong></html>";
		
		_defFormBuilder.addLabel(sDet, CC.xy(5, 23));
		// Shows the raw double from the bean, such as -15.0, with no formatting. The Calculate
		// action updates this text.
		lblDetEigenVector = new JLabel(Double.toString(_expParams
				.getDeterminantEigenvector()));
		_defFormBuilder.add(lblDetEigenVector, CC.xy(5, 25));
		_defFormBuilder.add(new JSeparator(), CC.xyw(1, 27, 7));

		double[][] _angleEVBasis = _expParams.getAngleEVBasis();
		double[][] _angleEVCrys = _expParams.getAngleEVCrys();

		// Created for both layouts; only their placement differs below.
		_txtU = new JTextField();
		_txtV = new JTextField();
		_txtW = new JTextField();
		
		_txtH = new JTextField();
		_txtK = new JTextField();
		_txtL = new JTextField();

		_txtStartTemp = new JTextField();
		_txtTargetTemp = new JTextField();
		_txtTempInc = new JTextField();

		// The three small panels share one grid: labels on row 1, the three text fields on row 3
		// and a button across all three columns on row 5.
		FormLayout layoutUVWPanel = new FormLayout(
				"[25dlu,pref], 5dlu, [25dlu,pref], 5dlu, [25dlu,pref]",
				"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");

		PanelBuilder builder = new PanelBuilder(layoutUVWPanel);
		builder.addLabel("u", CC.xy(1, 1));
		builder.addLabel("v", CC.xy(3, 1));
		builder.addLabel("w", CC.xy(5, 1));

		builder.add(_txtU, CC.xy(1, 3));
		builder.add(_txtV, CC.xy(3, 3));
		builder.add(_txtW, CC.xy(5, 3));

		JButton _btnUVW = new JButton(new actionUVWAmp());
		builder.add(_btnUVW, CC.xyw(1, 5, 5));
		
	
		FormLayout layoutHKLPanel = new FormLayout(
				"[25dlu,pref], 5dlu, [25dlu,pref], 5dlu, [25dlu,pref]",
				"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");

		PanelBuilder builderHKL = new PanelBuilder(layoutHKLPanel);
		builderHKL.addLabel("h", CC.xy(1, 1));
		builderHKL.addLabel("k", CC.xy(3, 1));
		builderHKL.addLabel("l", CC.xy(5, 1));

		builderHKL.add(_txtH, CC.xy(1, 3));
		builderHKL.add(_txtK, CC.xy(3, 3));
		builderHKL.add(_txtL, CC.xy(5, 3));

		JButton _btnHKL = new JButton(new actionHKLAmp());
		_btnHKL.setToolTipText("Amplitude along reciprocal lattice vector perpendicular to (hkl) plane");
		builderHKL.add(_btnHKL, CC.xyw(1, 5, 5));

		FormLayout layoutTempIncPanel = new FormLayout(
				"[25dlu,pref], 5dlu, [25dlu,pref], 5dlu, [25dlu,pref]",
				"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");

		PanelBuilder builderTempInc = new PanelBuilder(layoutTempIncPanel);
		builderTempInc.addLabel("Start Temp.", CC.xy(1, 1));
		builderTempInc.addLabel("Target Temp.", CC.xy(3, 1));
		builderTempInc.addLabel("Temp. Inc.", CC.xy(5, 1));

		builderTempInc.add(_txtStartTemp, CC.xy(1, 3));
		builderTempInc.add(_txtTargetTemp, CC.xy(3, 3));
		builderTempInc.add(_txtTempInc, CC.xy(5, 3));

		JButton _btnTempInc = new JButton(new actionTempInc());
		_btnTempInc.setToolTipText("Calculate");
		builderTempInc.add(_btnTempInc, CC.xyw(1, 5, 5));

		DecSepPoint = new JRadioButton("'.'");
		DecSepPoint.setSelected(true);
		DecSepPoint.setBackground(Color.WHITE);
		DecSepComma = new JRadioButton("','");
		DecSepComma.setBackground(Color.WHITE);

		DecSepGroup = new ButtonGroup();
		DecSepGroup.add(DecSepPoint);
		DecSepGroup.add(DecSepComma);

		// Both angle matrices decide the layout. With them, the angle tables fill rows 29 to 35
		// and the side panels go into column 9. Without them, the separator, range, [uvw] and
		// (hkl) panels stack in rows 29 to 41, and the angle tables are never created.
		if (_angleEVBasis != null && _angleEVCrys != null) {
			String sAnglesBasis = "<html><strong>Angles [degrees] between principal (EV1, EV2, EV3) and cartesian axes (e1, e2, e3)</strong></html>";
			_defFormBuilder.addLabel(sAnglesBasis, CC.xyw(1, 29, 7));
			// Transposed like the eigenvectors, so each principal axis is a column under its EV
			// header.
			_ViewAngleBasis = new InsertMatrixToJTable(returnTransposedMatrice(_angleEVBasis));
			_tableAngleBasis = new JTable(_ViewAngleBasis);
			_tableAngleBasis
					.setPreferredScrollableViewportSize(_tableAngleBasis
							.getPreferredSize());

			JScrollPane _pane = new JScrollPane(_tableAngleBasis);

			_pane.setRowHeader(new TableRowHeader(_tableAngleBasis, _pane, true));
			_defFormBuilder.add(_pane, CC.xyw(1, 31, 7));

			String sAnglesCrys = "<html><strong>Angles [degrees] between principal axes (EV1, EV2, EV3) and crystallographic axes</strong></html>";
			_defFormBuilder.addLabel(sAnglesCrys, CC.xyw(1, 33, 7));
			_ViewAngleCrys = new InsertMatrixToJTable(returnTransposedMatrice(_angleEVCrys));
			_tableAngleCrys = new JTable(_ViewAngleCrys);
			_tableAngleCrys
					.setPreferredScrollableViewportSize(_tableAngleCrys
							.getPreferredSize());

			JScrollPane _paneCrys = new JScrollPane(_tableAngleCrys);

			_paneCrys.setRowHeader(new TableRowHeader(_tableAngleCrys,
					_paneCrys, false));
			_defFormBuilder.add(_paneCrys, CC.xyw(1, 35, 7));
			_defFormBuilder.add(_btnCopy, CC.xy(5, 37));

			_defFormBuilder.add(new JSeparator(), CC.xyw(1, 39, 7));

			String sCalcTempRange = "<html><strong>Sequential determination in a temperature range:</strong></html>";
			// Side column: the title, separator choice and range panel take rows 7 to 15, then the
			// [uvw] and (hkl) panels sit beside the two angle tables.
			_defFormBuilder.addLabel(sCalcTempRange, CC.xy(9, 7));
			JPanel pDecSep = new JPanel();
			String sDecimalSeparator = "<html>Set datafile decimal separator:</html>";
			pDecSep.add(new JLabel(sDecimalSeparator));
			pDecSep.add(DecSepPoint);
			pDecSep.add(DecSepComma);
			_defFormBuilder.add(pDecSep, CC.xy(9, 9));
			_defFormBuilder.add(builderTempInc.getPanel(), CC.xywh(9, 11, 1, 5));

			_defFormBuilder.add(builder.getPanel(), CC.xy(9, 31));
			_defFormBuilder.add(builderHKL.getPanel(), CC.xy(9, 35));
		} else {
			String sDecimalSeparator = "<html><strong>Set Decimal separator:</strong></html>";
			_defFormBuilder.addLabel(sDecimalSeparator, CC.xyw(1, 29, 7));
			_defFormBuilder.add(DecSepPoint,CC.xyw(1, 31, 2));
			_defFormBuilder.add(DecSepComma,CC.xyw(3, 31, 2));

			String sCalcTempRange = "<html><strong>Sequential determination in a temperature range:</strong></html>";
			_defFormBuilder.addLabel(sCalcTempRange, CC.xyw(1, 33, 7));
			_defFormBuilder.add(builderTempInc.getPanel(), CC.xyw(1, 35, 7));
			_defFormBuilder.add(builder.getPanel(), CC.xyw(1, 37, 7));
			_defFormBuilder.add(builderHKL.getPanel(), CC.xyw(1, 39, 7));
			// Row 37 holds the [uvw] panel here, so the copy button goes below the (hkl) panel.
			_defFormBuilder.add(_btnCopy, CC.xy(5, 41));

		}

		// The whole form scrolls in both directions as needed, since it can use all 41 rows.
		JScrollPane _scrollWrapper = new JScrollPane(_defFormBuilder.getPanel(),JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		_scrollWrapper.setBorder(BorderFactory.createEmptyBorder()); // remove the border
		add(_scrollWrapper);
	}


	/**
	 * Jama builds the transpose and getArrayCopy copies it, so the result is a new array and the
	 * caller's array is unchanged. Jama rejects rows of unequal length with
	 * IllegalArgumentException. For example, {{1,2},{3,4}} gives {{1,3},{2,4}}.
	 */
	public double[][] returnTransposedMatrice(double[][] _pM){
		Matrix _m = new Matrix(_pM);
		Matrix _mTrans = _m.transpose();
		double[][] dMTranspose = _mTrans.getArrayCopy();
		return dMTranspose;
	}
	
	/**
	 * Recomputes every display for the temperature typed in the field.
	 */
	private class actionCalculateCTE extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public actionCalculateCTE() {
			super("Calculate TE");
		}

		public void actionPerformed(ActionEvent event) {
			try {
				// The commit must come first, because getValue reads the bean and not the buffer.
				// Without it the previous temperature would be used.
				trigger.triggerCommit();
				double dTemp = (Double) _presModel.getValue("dTemp");
				ExpansionParams _expParams = _presModel.getBean();

				// A new adapter is needed because DisplayPolynomTableAdapter fixes its temperature
				// at construction. The "Calculated" column is evaluated at that temperature only.
				// The selection stays bound to _selInList's index holder. The old adapter lets go
				// of _selInList first, so its listener does not pile up.
				_disTableAdapt.setListModel(null);
				_disTableAdapt = new DisplayPolynomTableAdapter(_selInList,
						new String[] { "Lattice Params", "Order", "Polynomial",
								"Calculated" }, dTemp);

				table.setModel(_disTableAdapt);
				// Column sizing and the selection binding belong to the old model setup, so they
				// are repeated for the new adapter.
				table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				TableColumnAdjuster _tca = new TableColumnAdjuster(table);
				_tca.adjustColumns();

				table.setSelectionModel(new SingleListSelectionAdapter(
						_selInList.getSelectionIndexHolder()));

				table.setPreferredScrollableViewportSize(table
						.getPreferredSize());
				table.revalidate();
				table.repaint();

				_disTableAdapt.fireTableDataChanged();
		
				// The returned bean supplies every array shown below. Each model gets its new
				// array and a structure change, so its table rereads the row and column counts.
				MathExpansionCoeff _mathExp = new MathExpansionCoeff();
				ExpansionParams _newBean = _mathExp.returnCalcExpansionParams(
						dTemp, _expParams);
				_ViewCTE.matrice_normalise = _newBean.getEVCrystal();
				_ViewCTE.fireTableStructureChanged();
	
			
				double[] _EV = _newBean.getEigenValues();
				double[][] _EV2ndT = new double[3][3];
				_EV2ndT[0][0] = _EV[0];
				_EV2ndT[1][1] = _EV[1];
				_EV2ndT[2][2] = _EV[2];
				_ViewEigenValues.matrice_normalise = _EV2ndT;
				_ViewEigenValues.fireTableStructureChanged();
				
				_ViewEigenVectors.matrice_normalise = returnTransposedMatrice(_newBean.getEigenVector());
				_ViewEigenVectors.fireTableStructureChanged();
			
				// Only triclinic and monoclinic systems refresh the angle tables. This relies on
				// the angle models built in the constructor, which exist only when the bean had
				// both angle matrices then. For other systems the angle tables keep what they
				// showed.
				if ((_newBean.getCrystalSystem() == eCrystalSystem.Triclinic)
						|| (_newBean.getCrystalSystem() == eCrystalSystem.Monoclinic)) {
					_ViewAngleBasis.matrice_normalise = returnTransposedMatrice(_newBean.getAngleEVBasis());
					_ViewAngleBasis.fireTableStructureChanged();				
					_ViewAngleCrys.matrice_normalise = returnTransposedMatrice(_newBean.getAngleEVCrys());
					_ViewAngleCrys.fireTableStructureChanged();
				}

				lblDetEigenVector.setText(Double.toString(_newBean
						.getDeterminantEigenvector()));
				lblDetEigenVector.validate();
			} catch (Exception _ex) {
				logger.error(_ex);
			}
		}
	}

	private class actionCopyToClipboard extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public actionCopyToClipboard() {
			super("Copy to Clipboard");
		}

		/**
		 * Copies the visible tables, not the bean's arrays, so the values are those of the last
		 * Calculate or of construction.
		 */
		public void actionPerformed(ActionEvent event) {
			ExpansionParams _expParams = _presModel.getBean();
			List<IFunctions> _polyList = _expParams.getLattParamFunc();
			String sDelimiter = "####################";

			if ((table != null) && (_tableCTE != null)
					&& (dTempTxtField != null)) {

				// Writes each function's parameter and function text, plus its ESU text when
				// present. This happens only on the first copy after a panel is built.
				if (bDefaultCalc) {
					for (int i = 0; i < table.getRowCount(); i++) {
						_strBuilder.append(table.getValueAt(i, 0) + "\t"
								+ table.getValueAt(i, 2) + "\n");

						// Pairs the table row index with the bean's list, so the table must not
						// have more rows than the list.
						IFunctions _poly = _polyList.get(i);
						if (_poly != null) {
							String sRegParamESU = _poly.getESU();
							if (sRegParamESU != null) {
								_strBuilder.append(sRegParamESU + "\n \n");
							}
						}

					}
					bDefaultCalc = false;
				}
				_strBuilder.append(sDelimiter + "\n");
				// Uses the field's displayed text, which may not be committed yet.
				_strBuilder.append("Temp.: "
						+ dTempTxtField.getText() + sTempUnit + "\n");
				_strBuilder.append(sDelimiter + "\n");
				if (!sTempUnit.isEmpty()) {					
					_strBuilder.append("CTE [1/" + sTempUnit + "]\n");
				}
				_strBuilder.append(sDelimiter + "\n");
				for (int i = 0; i < _tableCTE.getRowCount(); i++) {
					_strBuilder.append(_tableCTE.getValueAt(i, 0) + "\t"
							+ _tableCTE.getValueAt(i, 1) + "\t"
							+ _tableCTE.getValueAt(i, 2) + "\n");
				}

				_strBuilder.append(sDelimiter + "\n");
				_strBuilder.append("\n");
				_strBuilder.append(sDelimiter + "\n");
				_strBuilder.append("EigenValues\n");
				_strBuilder.append(sDelimiter + "\n");

				for (int i = 0; i < _tableEigenValues.getRowCount(); i++) {
					_strBuilder.append(_tableEigenValues.getValueAt(i, 0)
							+ "\t" + _tableEigenValues.getValueAt(i, 1) + "\t"
							+ _tableEigenValues.getValueAt(i, 2) + "\n");
				}

				_strBuilder.append(sDelimiter + "\n");
				_strBuilder.append("\n");
				_strBuilder.append(sDelimiter + "\n");
				_strBuilder.append("EigenVectors\n");
				_strBuilder.append("EV1 \t EV2 \t EV3 \t\n");
				_strBuilder.append(sDelimiter + "\n");

				for (int i = 0; i < _tableEigenVectors.getRowCount(); i++) {
					_strBuilder.append(_tableEigenVectors.getValueAt(i, 0)
							+ "\t" + _tableEigenVectors.getValueAt(i, 1) + "\t"
							+ _tableEigenVectors.getValueAt(i, 2) + "\n");
				}

				_strBuilder.append(sDelimiter + "\n");

				// Both angle tables exist only when the constructor found both angle matrices;
				// otherwise this block is skipped.
				if ((_tableAngleBasis != null) && (_tableAngleCrys != null)) {
					_strBuilder.append("\n");
					_strBuilder.append(sDelimiter + "\n");
					_strBuilder
							.append("Angles [degrees] between principal axes (EV1, EV2, EV3) and cartesian axes (e1, e2, e3) \n");
					_strBuilder.append("\t EV1 \t EV2 \t EV3 \t\n");
					_strBuilder.append(sDelimiter + "\n");

					for (int i = 0; i < _tableAngleBasis.getRowCount(); i++) {
						// Rows are labelled e1, e2 and e3 by index.
						_strBuilder.append("e" + Integer.toString(i + 1) + "\t"
								+ _tableAngleBasis.getValueAt(i, 0) + "\t"
								+ _tableAngleBasis.getValueAt(i, 1) + "\t"
								+ _tableAngleBasis.getValueAt(i, 2) + "\n");
					}

					_strBuilder.append("\n");
					_strBuilder.append(sDelimiter + "\n");
					_strBuilder
							.append("Angles [degrees] between principal axes (EV1, EV2, EV3) and crystallographic axes\n");
					_strBuilder.append("\t EV1 \t EV2 \t EV3 \t\n");
					_strBuilder.append(sDelimiter + "\n");
					for (int i = 0; i < _tableAngleCrys.getRowCount(); i++) {
						// Row labels follow the row index: 0 is a, 1 is b and 2 is c.
						String sAxis = "a";
						if (i == 1) {
							sAxis = "b";
						} else if (i == 2) {
							sAxis = "c";
						}
						_strBuilder.append(sAxis
								+ "\t"
								+ _tableAngleCrys.getValueAt(i, 0)
								+ "\t"
								+ _tableAngleCrys.getValueAt(i, 1)
								+ "\t"
								+ _tableAngleCrys.getValueAt(i, 2) + "\n");
					}

					_strBuilder.append("\n");

				}

				Clipboard clpbrd = Toolkit.getDefaultToolkit()
						.getSystemClipboard();
				StringSelection _strSel = new StringSelection(
						_strBuilder.toString());
				clpbrd.setContents(_strSel, null);
			}
		}
	}

	private class actionPlotCTE extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public actionPlotCTE() {
			super("Plot TE");
		}

		/**
		 * Opens a plot window built from the bean's current tensor, eigenvectors, axes and crystal
		 * system. These come from the last commit, since this action commits only after the window
		 * is set up.
		 */
		public void actionPerformed(ActionEvent event) {
			DataVisualizationWindow instance = new DataVisualizationWindow(
					"TEV :: Thermal Expansion Visualizing",_presModel.getBean());
			instance.CTE = _presModel.getBean().getEVCrystal();
			instance._crystalSystem = _presModel.getBean().getCrystalSystem().toString();
			// getValue reads the bean, so this is the last committed temperature, not unsaved text
			// in the field.
			double dTemp = (Double) _presModel.getValue("dTemp");

			instance.sTemp = String.valueOf(dTemp);
			instance.sTempUnit = _presModel.getBean().getTempUnit();
			if (_presModel.getBean().getCrystallographicAxesCoord() != null) {
				instance.CrysAxesCoords = _presModel.getBean().getCrystallographicAxesCoord();
			}
						
			// Each eigenvector row gets an extra trailing 1, so a 3x3 array becomes 3x4 with 1 in
			// its last column. The first row's length sets the width for every row.
			if (_presModel.getBean().getEigenVector() != null) {
				double[][] dEigenVector = _presModel.getBean().getEigenVector();
				
				// copy the matrix and append a column filled with 1
				double [][]dNew = new double[dEigenVector.length][dEigenVector[0].length+1];				
				for (int i=0;i<dEigenVector.length;i++) {
					for (int j = 0;j<dEigenVector[0].length;j++) {
						if (j==dEigenVector[0].length-1) {// last col of matrix
							dNew[i][j]=dEigenVector[i][j];
							dNew[i][dEigenVector[0].length]=1;
						} else {
							dNew[i][j]=dEigenVector[i][j];
						}						
					}
				}	
				instance.EVCoords = dNew;
			}
			
			instance.buildInterface();
			instance.setSize(1090, 950);
			// The commit comes after the window has read the bean, so a newly typed temperature
			// reaches the bean only now.
			trigger.triggerCommit();
		}

	}

	private class actionUVWAmp extends AbstractAction {
		
		private static final long serialVersionUID = 1L;
		public actionUVWAmp() {
			super("Amplitude along [uvw]");
		}

		/**
		 * Computes the amplitude along a lattice direction given by three integer indices.
		 */
		public void actionPerformed(ActionEvent event) {
			try {
				List<IFunctions> _listPoly = _presModel.getBean()
						.getLattParamFunc();
				eCrystalSystem _eCrystalSystem = _presModel.getBean()
						.getCrystalSystem();

				int iU, iV, iW;
				if ((_listPoly != null) && (!_txtU.getText().isEmpty())
						&& (!_txtV.getText().isEmpty())
						&& (!_txtW.getText().isEmpty())) {
					iU = Integer.parseInt(_txtU.getText());
					iV = Integer.parseInt(_txtV.getText());
					iW = Integer.parseInt(_txtW.getText());
					int[] uvw = new int[3];
					uvw[0] = iU;
					uvw[1] = iV;
					uvw[2] = iW;
					double[][] CTE = _presModel.getBean().getEVCrystal();
					// The amplitude is evaluated at the bean's temperature, the one its tensor
					// belongs to. Only integer indices parse. A parse error is logged with no
					// dialog, and any empty field makes the button do nothing.
					ObjUVW _objUVW = CalcUVW_HKL.returnObjUVW(uvw, _presModel.getBean().getdTemp(),
							_listPoly, _eCrystalSystem, CTE);

					// No dialog appears when the calculation returns null. The indices are joined
					// without separators, so 1, 1, 0 shows as [110].
					if (_objUVW != null) {
						JOptionPane.showConfirmDialog(null,
								"Amplitude along direction [" + _txtU.getText()
										+  _txtV.getText()
										+ _txtW.getText() + "]: "
										+ Double.toString(_objUVW.getUVWAmp()),
								null, JOptionPane.DEFAULT_OPTION);
					}
				}
			} catch (NumberFormatException _nbrFormatEx) {
				logger.error("[uvw] number format exception: " + _nbrFormatEx.getMessage());
			} catch (Exception _ex) {
				logger.error(_ex.getMessage());
			}
		}
	}
	
	private class actionHKLAmp extends AbstractAction {
		
		private static final long serialVersionUID = 1L;
		public actionHKLAmp() {
			super("Amplitude along reciprocal lattice vector perpendicular to (hkl) plane");
		}

		/**
		 * Follows the [uvw] action's flow for plane indices. It uses the bean's temperature and
		 * tensor without committing the field, so the result belongs to the last committed or
		 * calculated state.
		 */
		public void actionPerformed(ActionEvent event) {
			try {
				List<IFunctions> _listPoly = _presModel.getBean()
						.getLattParamFunc();
				eCrystalSystem _eCrystalSystem = _presModel.getBean()
						.getCrystalSystem();

				int iH, iK, iL;
				// All three fields must be non-empty and the function list present; otherwise
				// nothing happens. Only integers parse: "1.0" raises NumberFormatException, which
				// is only logged.
				if ((_listPoly != null) && (!_txtH.getText().isEmpty())
						&& (!_txtK.getText().isEmpty())
						&& (!_txtL.getText().isEmpty())) {
					iH = Integer.parseInt(_txtH.getText());
					iK = Integer.parseInt(_txtK.getText());
					iL = Integer.parseInt(_txtL.getText());
					int[] hkl = new int[3];
					hkl[0] = iH;
					hkl[1] = iK;
					hkl[2] = iL;
					double[][] CTE = _presModel.getBean().getEVCrystal();
					ObjHKL _objHKL = CalcUVW_HKL.returnObjHKL(hkl, _presModel.getBean().getdTemp(),
							_listPoly, _eCrystalSystem, CTE);

					if (_objHKL != null) {
						// The indices are joined without separators, so 1, 1, 1 shows as (111).
						JOptionPane.showConfirmDialog(null,
								"Amplitude along reciprocal lattice vector perpendicular to (" + _txtH.getText()
										+  _txtK.getText()
										+ _txtL.getText() + ") plane: "
										+ Double.toString(_objHKL.getHKLAmp()),
								null, JOptionPane.DEFAULT_OPTION);
					}
				}
			} catch (NumberFormatException _nbrFormatEx) {
				logger.error("(hkl) number format exception: " + _nbrFormatEx.getMessage());
			} catch (Exception _ex) {
				logger.error(_ex.getMessage());
			}
		}
	}
	
	
	

	private class actionTempInc extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public actionTempInc() {
			super("Calculate");
		}

		/**
		 * Writes a CSV file with one row per temperature step, starting at the start temperature.
		 */
		public void actionPerformed(ActionEvent event) {
			try {
				List<IFunctions> _listPoly = _presModel.getBean()
						.getLattParamFunc();

				double dStarttemp;
				double dTargettemp;
				double dTempInc;

				if ((_listPoly != null) && (!_txtStartTemp.getText().isEmpty())
						&& (!_txtTargetTemp.getText().isEmpty())
						&& (!_txtTempInc.getText().isEmpty())) {

					// Commits and reads the typed temperature before the loop, because it is
					// needed afterwards to recalculate the bean.
					trigger.triggerCommit();
					double dTemp = (Double) _presModel.getValue("dTemp");

					// A new frame that is never shown serves only as the dialog parent.
					JFrame parentFrame = new JFrame();

					JFileChooser fileChooser = new JFileChooser();
					fileChooser.setDialogTitle("Specify a file to save");

					FileNameExtensionFilter filter = new FileNameExtensionFilter(
							"CSV File (*.csv)", "csv");
					fileChooser.setFileFilter(filter);
					int userSelection = fileChooser
							.showSaveDialog(parentFrame);

					if (userSelection == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fileChooser.getSelectedFile();
						System.out.println("Save as file: "
								+ fileToSave.getAbsolutePath());

						// The numbers are parsed only after a file is chosen. A bad value is
						// logged and no file is created, because the writer is opened later.
						dStarttemp = Double.parseDouble(_txtStartTemp
								.getText());
						dTargettemp = Double.parseDouble(_txtTargetTemp
								.getText());
						dTempInc = Double
								.parseDouble(_txtTempInc.getText());

						// A target above the start needs a positive increment; a zero one would
						// never reach it.
						if (dTargettemp >= dStarttemp && (dTempInc > 0 || dTargettemp == dStarttemp)) {
							// The step count is truncated toward zero, and the loop below runs
							// iSteps + 1 times, so the start temperature is always written and the
							// target only when the range is an exact multiple of the increment.
							// Example: start 20, target 100, increment 25 gives 80 / 25 = 3.2, so
							// 3 steps and rows at 20, 45, 70 and 95. Equal start and target give 0
							// steps and one row.
							int iSteps = (int) ((dTargettemp - dStarttemp) / dTempInc);

							ExpansionParams _newBean = null;
							ExpansionParams _expParams = _presModel.getBean();

							MathExpansionCoeff _mathExp = new MathExpansionCoeff();
							double dCalcTemp = dStarttemp;
							String sFileName = fileToSave.getAbsolutePath();
							// Adds ".csv" when the chosen name lacks it, so "out" becomes
							// "out.csv". The check is case sensitive, so "out.CSV" becomes
							// "out.CSV.csv".
							if (!sFileName.endsWith(".csv")){
								sFileName = sFileName+".csv";
							}

							// Uses a semicolon separator and the null character as quote
							// character, which opencsv treats as no quoting. Fields are written as
							// they stand, so a comma decimal separator cannot be confused with the
							// separator.
							CSVWriter writer = new CSVWriter(new FileWriter(sFileName),';','\000');
							// closed in the finally below, also when a calculation fails
							try {
							String[] entries = null;

							for (int i = 0; i <= iSteps; i++) {
								_newBean = _mathExp
										.returnCalcExpansionParams(dCalcTemp,
												_expParams);

								// Only triclinic and monoclinic systems add the eigenvalues and
								// both angle matrices, as 21 more columns.
								boolean bIsOrtho = true;
								double[][] _angleEVBasis = null;
								double[][] _angleEVCrys = null;
								double[] _dEV = null;

								if (_newBean.getCrystalSystem() == eCrystalSystem.Triclinic
										|| _newBean.getCrystalSystem() == eCrystalSystem.Monoclinic) {
									bIsOrtho = false;
									_angleEVBasis = _newBean
											.getAngleEVBasis();// dim
													// 3x3
									_angleEVCrys = _newBean.getAngleEVCrys();// dim
													// 3x3
									_dEV = _newBean.getEigenValues();// dim 3x1
								}

								double[][] _cte = _newBean.getEVCrystal();// dim
																			// 3x3

								if (i == 0) {
									// The header is written once, on the first step, from the
									// first computed bean's unit and crystal system. Without
									// angles it has Temp plus six tensor components, 7 columns;
									// with them 7 + 3 + 9 + 9 = 28. The trailing ";" adds no empty
									// column because split drops trailing empty strings.
									String sHeader = "Temp ["
											+ _newBean.getTempUnit() + "];alpha_11"
											+ ";" + "alpha_22" + ";"
											+ "alpha_33" + ";" + "alpha_12"
											+ ";" + "alpha_13" + ";"
											+ "alpha_23" + ";";
									if (!bIsOrtho) {
										sHeader = sHeader + "EV1" + ";"
												+ "EV2" + ";" + "EV3" + ";";
										sHeader = sHeader + "EV1<e1;"
												+ "EV1<e2;" + "EV1<e3;"
												+ "EV2<e1;" + "EV2<e2;"
												+ "EV2<e3;" + "EV3<e1;"
												+ "EV3<e2;" + "EV3<e3;";
										sHeader = sHeader + "EV1<a;"
												+ "EV1<b;" + "EV1<c;"
												+ "EV2<a;" + "EV2<b;"
												+ "EV2<c;" + "EV3<a;"
												+ "EV3<b;" + "EV3<c";
									}
									entries = sHeader.split(";");
									writer.writeNext(entries);
								}

								// Writes the six independent tensor components in the header order
								// 11, 22, 33, 12, 13, 23, reading only the upper triangle.
								String sCTE = formatDigit(dCalcTemp) + ";"
										+ formatDigit(_cte[0][0]) + ";"
										+ formatDigit(_cte[1][1]) + ";"
										+ formatDigit(_cte[2][2]) + ";"
										+ formatDigit(_cte[0][1]) + ";"
										+ formatDigit(_cte[0][2]) + ";"
										+ formatDigit(_cte[1][2]);

								if (!bIsOrtho) {
									System.out
											.println(formatDigit(_dEV[0])
													+ "\n");
									sCTE = sCTE + ";" + formatDigit(_dEV[0])
											+ ";" + formatDigit(_dEV[1])
											+ ";" + formatDigit(_dEV[2]);

									// Walks each angle matrix column by column so the three angles
									// of EV1 come first, matching the header EV1<e1, EV1<e2,
									// EV1<e3.
									sCTE = sCTE
											+ ";"
											+ formatDigit(_angleEVBasis[0][0])
											+ ";"
											+ formatDigit(_angleEVBasis[1][0])
											+ ";"
											+ formatDigit(_angleEVBasis[2][0])
											+ ";"
											+ formatDigit(_angleEVBasis[0][1])
											+ ";"
											+ formatDigit(_angleEVBasis[1][1])
											+ ";"
											+ formatDigit(_angleEVBasis[2][1])
											+ ";"
											+ formatDigit(_angleEVBasis[0][2])
											+ ";"
											+ formatDigit(_angleEVBasis[1][2])
											+ ";"
											+ formatDigit(_angleEVBasis[2][2]);

									sCTE = sCTE
											+ ";"
											+ formatDigit(_angleEVCrys[0][0])
											+ ";"
											+ formatDigit(_angleEVCrys[1][0])
											+ ";"
											+ formatDigit(_angleEVCrys[2][0])
											+ ";"
											+ formatDigit(_angleEVCrys[0][1])
											+ ";"
											+ formatDigit(_angleEVCrys[1][1])
											+ ";"
											+ formatDigit(_angleEVCrys[2][1])
											+ ";"
											+ formatDigit(_angleEVCrys[0][2])
											+ ";"
											+ formatDigit(_angleEVCrys[1][2])
											+ ";"
											+ formatDigit(_angleEVCrys[2][2]);
								}

								// The row is joined with ';' and split back into fields.
								// formatDigit never produces ';', so the field count matches the
								// header's.
								entries = sCTE.split(";");
								// The next row's temperature comes from repeated addition of the
								// increment.
								dCalcTemp += dTempInc;
								writer.writeNext(entries);

							} // end for (int i=0;i<=iSteps; i++)
							} finally {
								writer.close();
							}

							// The loop left the bean at the last temperature of the series, so it
							// is recalculated at the temperature read before the loop.
							_mathExp.returnCalcExpansionParams(dTemp, _expParams);
							// Writes the temperature read before the loop back into the bean's
							// dTemp through the presentation model.
							_presModel.setValue("dTemp", dTemp);
							JOptionPane.showConfirmDialog(null,
									"File successfully saved!", null,
									JOptionPane.DEFAULT_OPTION);
						} else {
							// An invalid range reaches only the log, through the catch below; no
							// dialog is shown.
							throw new Exception(
									"Check values for start and target temperature and increment");
						}

					} else if (userSelection == JFileChooser.CANCEL_OPTION) {
						// A cancel is logged the same way. Other chooser results, such as an
						// error, end the action without a message.
						throw new Exception("Export cancelled by user!");
					}
				}
			} catch (NumberFormatException _nbrFormatEx) {
				logger.error("Number format exception: " + _nbrFormatEx.getMessage());
			} catch (Exception _ex) {
				logger.error(_ex.getMessage());
			}
		}
	}
	

	/**
	 * Table adapter for the lattice-parameter functions, one row for each function in _selInList's
	 * list.
	 */
	private class DisplayPolynomTableAdapter extends
			AbstractTableAdapter<Polynom> {
		private static final long serialVersionUID = 1L;

		/**
		 * Fixed at construction; column 3 always evaluates at this value.
		 */
		private double dTemp;

		public DisplayPolynomTableAdapter(
				ListModel<Polynom> listModel, String[] columnNames,
				double pTemp) {
			super(listModel, columnNames);
			this.dTemp = pTemp;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Rows are cast to IFunctions; the declared Polynom type is not used to read them.
			IFunctions displayPolynom = (IFunctions) getRow(rowIndex);

			if (columnIndex == 0) {
				return displayPolynom.getParam();
			} else if (columnIndex == 1) {
				return displayPolynom.getDegree();
			} else if (columnIndex == 2) {
				return displayPolynom.toString();
			} else if (columnIndex == 3) {

				// Evaluates the function at the adapter's temperature and formats it through
				// MathExpansionCoeff.formatDouble.
				double dRetVal = displayPolynom.getValue(dTemp);

				return MathExpansionCoeff.formatDouble(dRetVal);

			}
			// Column indices outside 0 to 3 give null.
			return null;
		}
	}

	/**
	 * Table model over a double array. The outer class replaces that array in place through
	 * matrice_normalise and then fires a structure change.
	 */
	public static class InsertMatrixToJTable extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private double[][] matrice_normalise;

		public InsertMatrixToJTable(double[][] matrice_normalise) {
			this.matrice_normalise = matrice_normalise;
		}

		public InsertMatrixToJTable(double[][] matrice_normalise,boolean _doTranspose) {						
			this.matrice_normalise = matrice_normalise;
		}

		public int getRowCount() {
			return matrice_normalise.length;
		}

		/**
		 * The column count is taken from the row count, so the model assumes a square array; every
		 * table here gets a 3x3 one.
		 */
		public int getColumnCount() {
			return matrice_normalise.length;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return matrice_normalise[rowIndex][columnIndex];
		}

		/**
		 * The first three columns are headed EV1 to EV3; any further column is headed "text".
		 */
		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "EV1";
			case 1:
				return "EV2";
			case 2:
				return "EV3";
			default:
				return "text";
			}
		}
	}
	
	/**
	 * Converts with Double.toString and, when the comma option is chosen, swaps the decimal point,
	 * so 1.5E-5 becomes "1,5E-5" and 25.0 becomes "25,0". An exception is logged and yields an
	 * empty string.
	 */
	private String formatDigit(double _n){
		String rv = "";
		try {
			if (DecSepPoint.isSelected()){
				rv = Double.toString((_n));					
			} else {
				rv = Double.toString((_n)).replace('.', ',');
			}	
		} catch (Exception _ex){
			logger.error(_ex.getMessage());
		}
		 
		return rv;
	}
		
	
	/**
	 * Standalone demo: builds a tetragonal bean at 25.0 with three Polynom functions for a, b and
	 * c, a tensor, eigenvalues, eigenvectors and a determinant filled by hand, then shows the
	 * panel in a frame.
	 */
	public static void main(final String[] args) {
		ExpansionParams _expParams = new ExpansionParams(25.0);
		_expParams.setCrystalSystem(eCrystalSystem.Tetragonal);
		double[] aCoeff = new double[3];
		aCoeff[0] = 11;
		aCoeff[1] = 0.012;
		aCoeff[2] = 0.00013;
		IFunctions aPoly = new Polynom(aCoeff,
				eLatticeName.a);

		double[] bCoeff = new double[3];
		bCoeff[0] = 21;
		bCoeff[1] = 0.022;
		bCoeff[2] = 0.00023;
		IFunctions bPoly = new Polynom(bCoeff,
				eLatticeName.b);

		double[] cCoeff = new double[3];
		cCoeff[0] = 31;
		cCoeff[1] = 0.032;
		cCoeff[2] = 0.00033;
		IFunctions cPoly = new Polynom(cCoeff,
				eLatticeName.c);

		List<IFunctions> _listPoly = new ArrayList<IFunctions>();
		_listModelPoly = new ArrayListModel<IFunctions>();

		_listPoly.add(aPoly);
		_listPoly.add(bPoly);
		_listPoly.add(cPoly);
		_expParams.setLattParamFunc(_listPoly);

		_listModelPoly.add(aPoly);
		_listModelPoly.add(bPoly);
		_listModelPoly.add(cPoly);

		// The tensor is filled symmetrically by copying the upper triangle into the lower one.
		double[][] CTE = new double[3][3];
		CTE[0][0] = 10.17;
		CTE[0][1] = 2.58;
		CTE[0][2] = 0.0;

		CTE[1][0] = CTE[0][1];
		CTE[1][1] = 11.03;
		CTE[1][2] = 0.0;

		CTE[2][0] = CTE[0][2];
		CTE[2][1] = CTE[1][2];
		CTE[2][2] = 8.76;

		double[] _EV = new double[3];
		_EV[0] = -4.67;
		_EV[1] = 16.99;
		_EV[2] = 2.10;

		double[][] _EW = new double[3][3];
		_EW[0][0] = 0.97;
		_EW[0][1] = 0.13;
		_EW[0][2] = 0.20;
		_EW[1][0] = -0.0009;
		_EW[1][1] = 0.83;
		_EW[1][2] = -0.56;
		_EW[2][0] = -0.24;
		_EW[2][1] = 0.54;
		_EW[2][2] = 0.80;

		_expParams.setEVCrystal(CTE);
		_expParams.setEigenValues(_EV);
		_expParams.setEigenVector(_EW);
		_expParams.setDeterminantEigenvector(-15);

		JFrame f = new JFrame("Buffering Presentation Model Example");
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The second argument, true, is not read by the constructor.
		f.add(new CalcOverviewPresentationModel(_expParams,true));
		f.pack();
		f.setVisible(true);
	}

}
