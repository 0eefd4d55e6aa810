/*
 * Runs the first window of a wizard in which the user picks a crystal system, chooses between
 * importing a measurement file and typing literature coefficients, and picks Celsius or Kelvin.
 * The Next button drives a small state machine kept in iPageCount. On page 1 the import path loads
 * the file, builds ExpansionParams and swaps the form for chart tabs. On page 2 it reads the
 * polynomial orders chosen in those tabs and shows a calculation overview. The literature path
 * skips the chart tabs and goes straight to the overview. The card panels, radio groups,
 * _mainPane, _data, _expParams and _isCelsius are shared between the builders, the listeners and
 * btnStep1Clicked.
 */
package view;

import app.Step1App;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.CC;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ConstantSize;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import myObjects.ExpansionParams;
import myObjects.MeasurementData;
import myObjects.eCrystalSystem;
import myObjects.functions.IFunctions;

import zenvoTo.BuildLiteraturePanel;
import zenvoTo.DynamicPanelBuilder;
import zenvoTo.FitUtilities;
import zenvoTo.ImportUtilities;
import zenvoTo.MathExpansionCoeff;
import zenvoTo.ReturnFunctionLists;

/**
 * Window for the first wizard step; the inherited panel holds _mainPane in its centre and the
 * button bar at its bottom.
 */
public class Step1 extends TemplateView {

	private static final long serialVersionUID = 1L;
	/**
	 * Wizard page: 1 after initialize, 2 after a successful file import, 3 after the fit orders
	 * are applied, then 4; the literature path never changes it.
	 */
	private int iPageCount;
	/**
	 * Embedded chooser whose current selection is read when Next is pressed, because its own
	 * approve buttons are hidden.
	 */
	private JFileChooser fileChooser; 
	/**
	 * Hidden once the calculation overview is shown, so that view cannot be advanced further from
	 * this window.
	 */
	private JButton btnNext;
	private JButton btnRestart;
	/**
	 * Starts as a one-card panel holding the selection form and is replaced by the chart tabs
	 * after an import; page 2 reads its first child back as a JTabbedPane.
	 */
	JPanel _mainPane;
	private JComboBox<eCrystalSystem> crystalList;
	/**
	 * Set only by the file import path; page 2 reads its minimum temperature to choose the
	 * calculation temperature.
	 */
	private MeasurementData _data =null;
	/**
	 * Created on page 1 with crystal system, oblique-angle flag and temperature unit, then
	 * completed with fitted functions on page 2.
	 */
	private ExpansionParams _expParams = null;
	/**
	 * Holds the "Import" card (file chooser) and the "Literature" card (function tabs);
	 * checkImportType switches between them by these names.
	 */
	private JPanel _DataImportCardPanel;
	/**
	 * One polynomial input card per crystal system, keyed by the enum's toString so
	 * checkCrystalSystem can show a card straight from the combo box selection.
	 */
	private JPanel _LiteratureCardPanel;
	/**
	 * Lattice-parameter function tabs; index 0 is the polynomial tab, which the visibility rules
	 * and btnStep1Clicked treat differently from all the others.
	 */
	private JTabbedPane tabbedPane;
	private JPanel _LiteratureEinsteinCardPanel;
	private JPanel _LiteratureEinstein2TermCardPanel;
	private JPanel _LiteratureDebye2TermCardPanel;
	private JPanel _LiteratureDebyeEinAnCardPanel;
	private JPanel _LiteratureDebyeCardPanel;
	private JPanel _litImportPanel;
	/**
	 * Angle function tabs, shown only for crystal systems with oblique angles and only when a
	 * non-polynomial lattice tab is selected.
	 */
	private JTabbedPane tabbedPaneAngles;
	private JPanel _LiteratureAnglePolyCardPanel;
	private JPanel _LiteratureAngleEinsteinPanel;
	private JPanel _literatureAngleCOSPanel;
	private JPanel _literatureAngleSatPanel;
	/**
	 * Holds the beta/gamma choice; it is visible only while Monoclinic is selected.
	 */
	private JPanel _radioPanel;
	private ButtonGroup _triclinicAngle;
	private JRadioButton _radioBeta;
	private JRadioButton _radioGamma;
	private JPanel _radioPanelData;
	private ButtonGroup _chooseData;
	private JRadioButton _radioImport;
	private JRadioButton _radioLiterature;
	private JPanel _radioPanelTempUnit;
	private ButtonGroup _chooseTempUnit;
	/**
	 * Read when ExpansionParams is built, so the unit applies to whatever is current at the moment
	 * Next is pressed.
	 */
	private boolean _isCelsius= true;
	private JRadioButton _radioCelsius;
	private JRadioButton _radioKelvin;

	/**
	 * Serves both as radio button label and as the text that btnStep1Clicked and checkImportType
	 * compare against, so both places follow any change to it.
	 */
	private static final String sImportMeasurementData = "Import experimental data";
	private static final String sLiteratureValues = "Literature data";
	
	/*----------------------------------------------------------
	 * Constructor 
	 * ---------------------------------------------------------*/
	public Step1 (String title) { 
		super(title);
	}
	/*----------------------------------------------------------
	 * Init() 
	 * ---------------------------------------------------------*/
	protected void initialize() {
		// The content pane gets a BorderLayout, while the form and status bar are placed into the
		// inherited panel at CENTER and SOUTH.
		Container cp = getContentPane();
		cp.setLayout (new BorderLayout());		
		panel.add(buildContentPane1(), BorderLayout.CENTER);
		panel.add(buildStatusBar(), BorderLayout.SOUTH);
		// Set before pack so the first Next press takes the page-1 branch.
		iPageCount =1;
		this.pack();
	}		
	/*----------------------------------------------------------
	 * build Center Panel  
	 * ---------------------------------------------------------*/
	private Component buildContentPane1() { 
		// Returned even if building fails part way, because any exception below is only logged.
		_mainPane = new JPanel(new CardLayout());
		
		try { 
			crystalList = new JComboBox<eCrystalSystem>();
			// The model holds every constant of eCrystalSystem in declaration order, so the
			// initially selected item is the first constant.
			crystalList.setModel(new DefaultComboBoxModel<eCrystalSystem>(eCrystalSystem.values()));
			_triclinicAngle = new ButtonGroup();
			_chooseData = new ButtonGroup();
			_chooseTempUnit = new ButtonGroup();
			_radioBeta = new JRadioButton("beta", true);
			_radioGamma = new JRadioButton("gamma");
			_triclinicAngle.add(_radioBeta); _triclinicAngle.add(_radioGamma);
			_radioCelsius = new JRadioButton("Celsius", true);
			_radioKelvin = new JRadioButton("Kelvin");
			_chooseTempUnit.add(_radioCelsius); _chooseTempUnit.add(_radioKelvin);
			_chooseData = new ButtonGroup();
			_radioImport = new JRadioButton(sImportMeasurementData, true);
			_radioLiterature = new JRadioButton(sLiteratureValues);
			_chooseData.add(_radioImport); _chooseData.add(_radioLiterature);
			// The two outer columns have zero preferred width and share the spare width equally,
			// which keeps the middle columns centred; the last row grows to take the
			// import/literature area.
			FormLayout	layout = new FormLayout("fill:0:grow(0.25),right:pref, 3dlu, fill:pref:grow,fill:0:grow(0.25),"
				,"p, 3dlu, p, 10dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, fill:p:grow")	;
			PanelBuilder builder= new PanelBuilder(layout);	
			_triclinicAngle.add(_radioBeta);
			_triclinicAngle.add(_radioGamma);
			CellConstraints cc = new CellConstraints();
			// Separators and panels span columns 2 to 4, while the combo box alone sits in column
			// 2 and the oblique-angle radios share its row in columns 3 and 4.
			builder.addSeparator("Crystal System:",cc.xyw(2, 1, 3));
			builder.add(crystalList,cc.xy(2,3));			
			_radioPanel = new JPanel();
			_radioPanel.add(new Label("oblique angle: "));
			_radioPanel.add(_radioBeta);
			_radioPanel.add(_radioGamma);
			_radioPanelData = new JPanel();
			_radioPanelData.add(_radioImport);
			_radioPanelData.add(_radioLiterature);
			_radioPanelTempUnit = new JPanel();
			_radioPanelTempUnit.add(_radioCelsius);
			_radioPanelTempUnit.add(_radioKelvin);
			builder.add(_radioPanel,cc.xyw(3,3,2));		
			// Hidden until checkCrystalSystem or the tab listener finds Monoclinic selected.
			_radioPanel.setVisible(false);
			builder.addSeparator("Select Data Type", cc.xyw(2,5,3));
			builder.add(_radioPanelData, cc.xyw(2, 7, 3));
			builder.addSeparator("Temperature Unit", cc.xyw(2,9,3));
			builder.add(_radioPanelTempUnit, cc.xyw(2, 11, 3));	
			_litImportPanel = new JPanel();
			tabbedPane = new JTabbedPane();
			//Layout erstellen
			_litImportPanel.setLayout(new GridLayout(2, 1));
			//PolynomialPanel eCrystalSystem.select
			_LiteratureCardPanel = new JPanel(new CardLayout());
			// The select card is added first, so CardLayout shows it until the crystal system
			// changes; it contains only the header and help button, with no text fields.
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.select), eCrystalSystem.select.toString());
			//PolynomialPanel Triclinic
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.Triclinic), eCrystalSystem.Triclinic.toString());
			//PolynomialPanel Monoclinic
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.Monoclinic), eCrystalSystem.Monoclinic.toString());
			//PolynomialPanel Orthorhombic
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.Orthorhombic), eCrystalSystem.Orthorhombic.toString());
			//PolynomialPanel Hexagonal
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.Hexagonal), eCrystalSystem.Hexagonal.toString());
			//PolynomialPanel Rhombohedral
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.Rhombohedral), eCrystalSystem.Rhombohedral.toString());
			//PolynomialPanel Tetragonal
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.Tetragonal), eCrystalSystem.Tetragonal.toString());
			//PolynomialPanel Cubic
			_LiteratureCardPanel.add(buildLiteratureChartPanel(eCrystalSystem.Cubic), eCrystalSystem.Cubic.toString());			
			// The "Import" card is added first, which matches the Import radio button being
			// selected at start.
			_DataImportCardPanel = new JPanel(new CardLayout());
			_DataImportCardPanel.add(buildFileChooser(),"Import");			
			BuildLiteraturePanel _bLP = new BuildLiteraturePanel();
			_LiteratureEinsteinCardPanel = _bLP.buildEinsteinPanel();
			_LiteratureEinstein2TermCardPanel = _bLP.buildEinstein2TermPanel();
			_LiteratureDebyeCardPanel = _bLP.buildDebyePanel();
			_LiteratureDebye2TermCardPanel = _bLP.buildDebye2TermPanel();
			_LiteratureDebyeEinAnCardPanel = _bLP.buildDebyeEinAnPanel();
			tabbedPane.add(_LiteratureCardPanel, "Polynomial Fct");	    
			tabbedPane.add(_LiteratureEinsteinCardPanel, "Einstein Fct");
			tabbedPane.add(_LiteratureDebyeCardPanel, "Debye Fct");
			tabbedPane.add(_LiteratureEinstein2TermCardPanel, "2-Term-Einstein Fct");
			tabbedPane.add(_LiteratureDebye2TermCardPanel, "2-Term-Debye Fct");
			tabbedPane.add(_LiteratureDebyeEinAnCardPanel, "Debye-Einstein-Anharmonic Fct");
			// Registered after the six tabs are added, so selection events from those adds never
			// reach it while tabbedPaneAngles is still null.
			tabbedPane.addChangeListener(new ChangeListener() {
			    
				@Override
				public void stateChanged(ChangeEvent e) {
			       int i = tabbedPane.getSelectedIndex();
			       // Polynomial tab: angle tabs are always hidden and only Monoclinic shows the
			       // beta/gamma choice; for example Triclinic on tab 0 hides both.
			       if(i == 0){
			    	   if(crystalList.getSelectedItem() == eCrystalSystem.Monoclinic){
		    				_radioPanel.setVisible(true);
		    				tabbedPaneAngles.setVisible(false);
		    			   }else{
		    				   _radioPanel.setVisible(false);
		    				tabbedPaneAngles.setVisible(false);}
			       }else{
			    	   // Function tabs other than polynomial: Monoclinic shows both the beta/gamma
			    	   // choice and the angle tabs, Triclinic and Rhombohedral show only the angle
			    	   // tabs, and every other system hides both.
			    	   if(crystalList.getSelectedItem() == eCrystalSystem.Monoclinic){
			    		_radioPanel.setVisible(true);
			    		tabbedPaneAngles.setVisible(true);
		    		}else if((crystalList.getSelectedItem() == eCrystalSystem.Triclinic)||(crystalList.getSelectedItem() == eCrystalSystem.Rhombohedral)){
		    				_radioPanel.setVisible(false);
		    				tabbedPaneAngles.setVisible(true);
		    		}else{
		    				_radioPanel.setVisible(false);
		    				tabbedPaneAngles.setVisible(false);
		    		}   
			       }
			    }
				
			});
			_LiteratureAnglePolyCardPanel = _bLP.buildLiteratureAnglePoly();
			_LiteratureAngleEinsteinPanel = _bLP.buildEinsteinPanelAngle();
			_literatureAngleCOSPanel = _bLP.buildCosPanelAngle();
			_literatureAngleSatPanel = _bLP.buildSatPanelAngle();
			tabbedPaneAngles = new JTabbedPane();
			tabbedPaneAngles.add(_LiteratureAnglePolyCardPanel, "Polynomial Fct");	 
			tabbedPaneAngles.add(_LiteratureAngleEinsteinPanel, "Einstein Fct");
			tabbedPaneAngles.add(_literatureAngleCOSPanel,"Cosinus Fct");	 
			tabbedPaneAngles.add(_literatureAngleSatPanel,"Saturation Fct");	 
			// Starts hidden to match the polynomial tab and the initial select item.
			tabbedPaneAngles.setVisible(false);
			_litImportPanel.add(tabbedPane, "Literature1");			
			_litImportPanel.add(tabbedPaneAngles,"LiteratureAngles");
			_DataImportCardPanel.add(_litImportPanel,"Literature");	

			builder.add(_DataImportCardPanel,cc.xyw(2,13,3));
			// Every change of crystal system re-syncs all card panels and the visibility of the
			// angle controls.
			crystalList.addActionListener(new ActionListener() {			
				@Override
				public void actionPerformed(ActionEvent e)
				{   
					checkCrystalSystem();	
				}
			});
			
			// One listener is shared by both data-source buttons; it tells them apart by the
			// source button's label.
			ActionListener checkImportTypeState = new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
				  checkImportType(actionEvent);
				  
				}
			};
			
			_radioImport.addActionListener(checkImportTypeState);
			_radioLiterature.addActionListener(checkImportTypeState);
			
			// Shared by both unit buttons, which likewise are distinguished by label.
			ActionListener checkTempUnitState = new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
				  setTempUnit(actionEvent);
				  
				}
			};
			
			_radioCelsius.addActionListener(checkTempUnitState);
			_radioKelvin.addActionListener(checkTempUnitState);

			builder.border(Borders.DLU9);	
			// Added without a name, so this form is the panel's only card until the panel itself
			// is replaced.
			_mainPane.add(builder.getPanel());

		} catch(Exception _ex) { logger.error(_ex.getMessage()); 
		};
		return _mainPane;
	}
	/*----------------------------------------------
	 * Method buildFileChooser
	 * ---------------------------------------------*/
	private JComponent buildFileChooser(){ 

		fileChooser = new JFileChooser(); 	
		// Without its own buttons, a file counts as chosen once it is selected, and
		// btnStep1Clicked picks it up from getSelectedFile.
		fileChooser.setControlButtonsAreShown(false);
		return fileChooser;
	}
	/*---------------------------------------------------------------------
	 * Method buildStatusBar
	 * --------------------------------------------------------------------*/
	private JComponent buildStatusBar() {
		JPanel statusBar = new JPanel(new BorderLayout());
		statusBar.add(buildButtonBarBarPanel());
		return statusBar;
	}
	/*----------------------------------------------------------
	 * Method buildButtonBarBarPanel : Restart and Next buttons
	 * ---------------------------------------------------------*/
	private Component buildButtonBarBarPanel() {
		ButtonBarBuilder builder = new ButtonBarBuilder();		 
		btnNext = new JButton("Next");		
		btnNext.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnStep1Clicked(e);
			}	        
		});

		btnRestart = new JButton("Restart");		
		btnRestart.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) 
			{	
				// 0=yes, 1=no
				int reply = JOptionPane.showConfirmDialog(null, "Are you sure you want to restart the Application?","Restart?", JOptionPane.YES_NO_OPTION);
				// On confirmation this window is disposed and the application entry point runs
				// again, so the new instance starts from an empty state.
				if (reply == JOptionPane.YES_OPTION){
					Step1.this.dispose();
					Step1App.main(null);
				}				
			}	        
		});
		builder.addButton(btnRestart);
		// A fixed 150-unit gap separates Restart from Next.
		builder.addStrut(new ConstantSize(150, Sizes.getDefaultUnit()));
		builder.addButton(btnNext);
		return wrap(builder.getPanel())	;
	}	

	private JComponent wrap(Component buttonBar) {
		// Two columns with equal grow weights and zero preferred width; placing the bar
		// left-aligned in column 2 makes it start at the horizontal middle of the window.
		FormLayout layout =new FormLayout("0:grow(0.50), left:0:grow(0.50)",
		"fill:p:grow");
		JPanel panel = new JPanel(layout);
		CellConstraints cc = new CellConstraints ();
		panel.setBorder(Borders.DIALOG);
		panel.add(buttonBar,cc.xy(2,1));
		return panel;
	}
	/*---------------------------------------------------------------------
	 * Method btnStep1Clicked 
	 * --------------------------------------------------------------------*/
	protected void btnStep1Clicked(ActionEvent e) { 
		try { 			
			// Page 1 first works out which data source and which oblique angle are chosen, then
			// takes either the file import path or the literature path.
			if (iPageCount ==1){	
				ImportUtilities _impUtilities = new ImportUtilities();			
				/*---------------------------------------------------------------------
				 * Import type from radioButtonGroup 'get Selected Button'
				 * --------------------------------------------------------------------*/
				boolean bMeasurementDataImport = true;
				// The selected data-source button is found by matching its label; only the
				// literature label turns the import flag off.
				for(Enumeration<AbstractButton> buttons = _chooseData.getElements(); buttons.hasMoreElements();) {
					AbstractButton button = buttons.nextElement();
					 if(button.isSelected()) {
						 String _bText = button.getText();
						 if(_bText.equals(sLiteratureValues))
							{bMeasurementDataImport = false;}
					 }
				}

				// Beta  -  Gamma - oblique angle
				boolean bIsBeta = true;
				// Gamma is detected by label; beta stays the default, including for crystal
				// systems where the beta/gamma choice is hidden.
				for(Enumeration<AbstractButton> buttons = _triclinicAngle.getElements(); buttons.hasMoreElements();) {
					AbstractButton button = buttons.nextElement();					
					 if(button.isSelected()) {
						 String _bText = button.getText();						
						 if(_bText.equals("gamma"))
							{bIsBeta = false;}
					 }					
				}				
				/*---------------------------------------------------------------------
				 * Method import Experimental Data- checkboximport 
				 * --------------------------------------------------------------------*/					
				if(bMeasurementDataImport)
				{			
					File file = fileChooser.getSelectedFile();					
					// Checked after reading the file so that importing with no crystal system
					// chosen fails before the import utility runs; the thrown message is logged by
					// the catch below.
					if(crystalList.getSelectedItem() == eCrystalSystem.select)
					{					
						throw new Exception("Please select crystal system!");	
					}							
					_data = _impUtilities.importMeasurmentData(file, (eCrystalSystem) crystalList.getSelectedItem(),bIsBeta);
					// A null result means the import failed; the page count stays at 1 so the user
					// can correct the input and press Next again.
					if(_data != null) {
						//Preparing ExpansionParams
						_expParams = new ExpansionParams();
						_expParams.setFlag(bIsBeta);
						_expParams.setCrystalSystem((eCrystalSystem) crystalList.getSelectedItem());
						// The form is removed before the chart tabs are added in its place, so the
						// CENTER position holds just one component.
						panel.remove(_mainPane);
						DynamicPanelBuilder _dynPanelBuilder = new DynamicPanelBuilder();
						String DEGREE  = "\u00b0";
						if(_isCelsius){
							_expParams.setTempUnit(DEGREE + "C");
							// The chart builder receives the same unit string as ExpansionParams
							// so its charts label temperature consistently.
							_dynPanelBuilder.sTemp = DEGREE + "C";
						}else{ 
							_expParams.setTempUnit("K");
							_dynPanelBuilder.sTemp = "K";
						}
						_mainPane = _dynPanelBuilder.generateChartTabs(_data);
						panel.add(_mainPane, BorderLayout.CENTER);				
						logger.info("Import successful!");
						iPageCount = 2;
						validate();
					}else {
						logger.error("An error occurred while importing experimental data!");
					};
				}
				/*---------------------------------------------------------------------
				 * Method import literature polynomials - checkboxliterature 
				 * allow Polynomial Function of characteristic Temp
				 * --------------------------------------------------------------------*/
				else
				{
					JPanel _selLitPanel = null;
					int _selTabbedPane=0;
					int _selTabbedPaneAngle = 0;
					_selTabbedPane = tabbedPane.getSelectedIndex();
					_selTabbedPaneAngle = tabbedPaneAngles.getSelectedIndex();	
					// Polynomial tab: the coefficients come from the text fields on the card of
					// the selected crystal system.
					if(_selTabbedPane == 0)
					{
						// CardLayout keeps only the shown card visible, so the loop ends holding
						// the card for the current crystal system.
						for(Component _comp : _LiteratureCardPanel.getComponents())
						{
							if(_comp.isVisible())
							{
								_selLitPanel = (JPanel) _comp;
							}
						}
							if(_selLitPanel != null)
							{
								Component[] _components = _selLitPanel.getComponents();
								String sPoly[] = null;
								int iCount =0; 
								// read the coefficient strings from the text fields
								sPoly = new String[6];
								// Fields are read in the order they were added (a, b, c, then the
								// angles), which fixes the meaning of each sPoly index.
								for (Component _comp : _components)
								{
									if (_comp instanceof JTextField)
									{
										if(((JTextField) _comp).getText().isEmpty())
										{throw new Exception("Empty Textfield!");};
										sPoly[iCount]=((JTextField) _comp).getText();
										if(!sPoly[iCount].contains("|"))
										{
											throw new Exception("Required polynomial Order 1 - 5. Check number of coefficients!");
										}
										// The pipe is escaped because split takes a regular
										// expression; "8.000E+00|1.0E-4" gives 2 parts (order 1),
										// and "p0|p1|p2|p3" gives 4 parts (order 3).
										String[] sSplitValues = sPoly[iCount].split("\\|");
										iCount++;
										// Between 2 and 6 coefficients means polynomial order 1 to
										// 5; a single value fails the earlier pipe check, and 7 or
										// more values fail here.
										if(sSplitValues.length>6||sSplitValues.length<2)
										{
											throw new Exception("Required polynomial Order 1 - 5. Check number of coefficients!");
										}
									}
								}
								List<IFunctions> _listPolynoms = _impUtilities.returnLiteraturePolynomialList(sPoly, (eCrystalSystem)crystalList.getSelectedItem(), bIsBeta);
								if(_listPolynoms!= null)
								{
									//Preparing ExpansionParams
									_expParams = new ExpansionParams();
									_expParams.setFlag(bIsBeta);
									_expParams.setCrystalSystem((eCrystalSystem) crystalList.getSelectedItem());
									_expParams.setLattParamFunc(_listPolynoms);
									String DEGREE  = "\u00b0";
									if(_isCelsius){
										_expParams.setTempUnit(DEGREE + "C");
									}else{ 
										_expParams.setTempUnit("K");
									}
									btnNext.setVisible(false);
									MathExpansionCoeff _mathExp = new MathExpansionCoeff();
									//TODO Calc Params are based on Measurement data
									ExpansionParams _expParamsTest = _mathExp.returnCalcExpansionParams(25, _expParams);
									panel.remove(_mainPane);
									// The overview replaces the form directly; the page count is
									// not advanced on this path.
									panel.add(new CalcOverviewPresentationModel(_expParamsTest, true), BorderLayout.CENTER);
									logger.info("Literature Import successful!");
								}
							}				
					}
					else
					{
						// Non-polynomial tabs: the selected tab's panel has one child per crystal
						// system, looked up by the selected enum's ordinal.
						Component _compLit = tabbedPane.getSelectedComponent();
						JPanel _panel = null;
						if (_compLit instanceof JPanel)
						{
						    _panel = (JPanel) _compLit;
						}
						if(_panel != null)
						{
							Component _compLitAngle = tabbedPaneAngles.getSelectedComponent();
							JPanel _panelAngle = null;
							eCrystalSystem _eCS = (eCrystalSystem)crystalList.getSelectedItem();
							List<IFunctions> _lFunc = null;
							// The lookup assumes the children were added in enum declaration
							// order; an index outside the panel's children throws, and the
							// exception is logged by the generic catch.
							Component _selPanel = _panel.getComponent(_eCS.ordinal());
							
							if (_selPanel instanceof JPanel)
							{
								ReturnFunctionLists _rFL = new ReturnFunctionLists();
								// The selected tab index is passed on so the function list can be
								// built for that tab's function type.
								_lFunc = _rFL.returnLatticeList((JPanel)_selPanel, _eCS, _selTabbedPane);
								// Monoclinic, Triclinic and Rhombohedral add angle functions to
								// the list here.
								if((_eCS == eCrystalSystem.Monoclinic)||(_eCS == eCrystalSystem.Triclinic)||(_eCS == eCrystalSystem.Rhombohedral))
								{
									if (_compLitAngle instanceof JPanel)
									{
										_panelAngle =  (JPanel) _compLitAngle;
									}
									if(_panelAngle != null)
									{
										Component _selPanelAngle = _panelAngle.getComponent(_eCS.ordinal());
										if (_selPanelAngle instanceof JPanel)
										{
											// Angle functions are added to the lattice list
											// already built, and the beta/gamma flag is passed on
											// for Monoclinic.
											_lFunc = _rFL.returnLatticeListAngle((JPanel)_selPanelAngle, _lFunc, _eCS, _selTabbedPaneAngle, bIsBeta);
										}
									}
								}
								
								if(_lFunc!= null)
								{
									//Preparing ExpansionParams
									_expParams = new ExpansionParams();
									_expParams.setFlag(bIsBeta);
									_expParams.setCrystalSystem((eCrystalSystem) crystalList.getSelectedItem());
									_expParams.setLattParamFunc(_lFunc);
									String DEGREE  = "\u00b0";
									if(_isCelsius){
										_expParams.setTempUnit(DEGREE + "C");
									}else{ 
										_expParams.setTempUnit("K");
									}
									btnNext.setVisible(false);
									MathExpansionCoeff _mathExp = new MathExpansionCoeff();
									//TODO Calc Params are based on Measurement data
									ExpansionParams _expParamsTest = _mathExp.returnCalcExpansionParams(25, _expParams);
									panel.remove(_mainPane);
									panel.add(new CalcOverviewPresentationModel(_expParamsTest, true), BorderLayout.CENTER);
									logger.info("Literature Import successful!");
								}
							}												
						}
					}								
				}
				// Relayout after either path replaced or kept the centre component.
				validate();
			}// iPageCount == 1 ends
			else if (iPageCount ==2) 
			{			
				// Page 2 expects _mainPane to be the chart tabs placed there by the import path.
				Component _mainComp = _mainPane.getComponent(0);
				if(_mainComp != null) 
				{
					if(_mainComp instanceof JTabbedPane)
					{
						FitUtilities _fitUtilities = new FitUtilities();
						// The chosen polynomial orders per tab are turned into the fitted
						// functions that complete ExpansionParams.
						List<IFunctions> _listPoly = _fitUtilities.returnPolyOrder((JTabbedPane)_mainComp);
						if (_expParams ==null){throw new Exception("Object Expensionparams is empty!");}
							if(_listPoly == null){throw new Exception("ReturnValue Polynom is empty!");}
								btnNext.setVisible(false);
								_expParams.setLattParamFunc(_listPoly);	
								MathExpansionCoeff _mathExp = new MathExpansionCoeff();
								double dCalcTemp = 25;
								// The calculation temperature defaults to 25 and is replaced by
								// the data's minimum unless that is exactly 0; for example, a
								// minimum of 100 gives 100, while a minimum of 0 keeps 25.
								if((_data != null)&&(_data.getMinTemp()!= 0)){dCalcTemp = _data.getMinTemp();}
								ExpansionParams _expParamsTest = _mathExp.returnCalcExpansionParams(dCalcTemp, _expParams);	
								panel.remove(_mainPane);
								panel.add(new CalcOverviewPresentationModel(_expParamsTest, true), BorderLayout.CENTER);
								invalidate();					
						// Advanced only after the overview is shown; either thrown exception above
						// leaves the page count at 2.
						iPageCount = 3;				
					}
				}
			}
			else if (iPageCount ==3)
			{
				iPageCount = 4;
			}		
		}	
		catch(IOException _IOex){   
			// File errors get a distinct prefix; all other failures log only their message, and in
			// both cases the current page stays so the step can be retried.
			logger.error("Can't open File: " + _IOex.getMessage());				
		} 
		catch(Exception _ex){logger.error(_ex.getMessage());}		
	}

	private void msgbox(String s){
		JOptionPane.showMessageDialog(null, s);
	}
	/*---------------------------------------------------------------------------------------------------
	 * Method checkCrystalSystem() CrystalSystem-List eventhandling Literaturepanels and -tabs
	 * -------------------------------------------------------------------------------------------------*/

	private void checkCrystalSystem(){
		// All ten card panels use the crystal system's toString as card name, so one selection
		// switches every lattice and angle input to the matching system.
		CardLayout _cardLayout = (CardLayout) _LiteratureCardPanel.getLayout();
		_cardLayout.show(_LiteratureCardPanel, crystalList.getSelectedItem().toString());
		CardLayout _cardLayoutEinstein = (CardLayout) _LiteratureEinsteinCardPanel.getLayout();
		_cardLayoutEinstein.show(_LiteratureEinsteinCardPanel, crystalList.getSelectedItem().toString());
		CardLayout _cardLayoutEinstein2Term = (CardLayout) _LiteratureEinstein2TermCardPanel.getLayout();
		_cardLayoutEinstein2Term.show(_LiteratureEinstein2TermCardPanel, crystalList.getSelectedItem().toString());
		CardLayout _cardLayoutDebye = (CardLayout) _LiteratureDebyeCardPanel.getLayout();
		_cardLayoutDebye.show(_LiteratureDebyeCardPanel, crystalList.getSelectedItem().toString());
		CardLayout _cardLayoutDebye2Term = (CardLayout) _LiteratureDebye2TermCardPanel.getLayout();
		_cardLayoutDebye2Term.show(_LiteratureDebye2TermCardPanel, crystalList.getSelectedItem().toString());
		CardLayout _cardLayoutDebyeEinAnTerm = (CardLayout) _LiteratureDebyeEinAnCardPanel.getLayout();
		_cardLayoutDebyeEinAnTerm.show(_LiteratureDebyeEinAnCardPanel, crystalList.getSelectedItem().toString());
		//Polynomial Tab Fct angles
		CardLayout _cardLayoutPolyAngle = (CardLayout) _LiteratureAnglePolyCardPanel.getLayout();
		_cardLayoutPolyAngle.show(_LiteratureAnglePolyCardPanel, crystalList.getSelectedItem().toString());
		//Einstein Tab Fct angles
		CardLayout _cardLayoutEinAngle = (CardLayout) _LiteratureAngleEinsteinPanel.getLayout();
		_cardLayoutEinAngle.show(_LiteratureAngleEinsteinPanel, crystalList.getSelectedItem().toString());
		CardLayout _cardLayoutCOSAngle = (CardLayout) _literatureAngleCOSPanel.getLayout();
		_cardLayoutCOSAngle.show(_literatureAngleCOSPanel, crystalList.getSelectedItem().toString());
		//Saturation Tab Fct angles
		CardLayout _cardLayoutSatAngle = (CardLayout) _literatureAngleSatPanel.getLayout();
		_cardLayoutSatAngle.show(_literatureAngleSatPanel, crystalList.getSelectedItem().toString());			
			// Repeats the tab listener's visibility rules so changing either the crystal system or
			// the function tab gives the same result.
			int i = tabbedPane.getSelectedIndex();
			if(i>0){
			   if(crystalList.getSelectedItem() == eCrystalSystem.Monoclinic){
	   				_radioPanel.setVisible(true);		
	   				tabbedPaneAngles.setVisible(true);		
			   }else if((crystalList.getSelectedItem() == eCrystalSystem.Triclinic)||(crystalList.getSelectedItem() == eCrystalSystem.Rhombohedral)){		   			
	   				_radioPanel.setVisible(false);
	   				tabbedPaneAngles.setVisible(true);		   			
			   }else{
	   				tabbedPaneAngles.setVisible(false);		   
	   				_radioPanel.setVisible(false);		   			   
			   }	
			}else{		
			   if(crystalList.getSelectedItem() == eCrystalSystem.Monoclinic){
				   _radioPanel.setVisible(true);		
				   tabbedPaneAngles.setVisible(false);				
			   }			   			
			   else{  
				   tabbedPaneAngles.setVisible(false);		   
				  _radioPanel.setVisible(false);
		   }
	    }
		validate();				
	}
	
	private void checkImportType(ActionEvent actionEvent){
	  AbstractButton aButton = (AbstractButton) actionEvent.getSource();
	  // Compared without regard to case against the shared label constant; any other button shows
	  // the literature card.
	  if(aButton.getText().equalsIgnoreCase(sImportMeasurementData))
	  {	
		  CardLayout _cardLayout = (CardLayout) _DataImportCardPanel.getLayout();
		  _cardLayout.show(_DataImportCardPanel,"Import");
	  }
	  else
	  {
		  CardLayout _cardLayout = (CardLayout) _DataImportCardPanel.getLayout();
		  _cardLayout.show(_DataImportCardPanel,"Literature");
	  }
	  validate();
	}

	private void setTempUnit(ActionEvent actionEvent){
		  AbstractButton aButton = (AbstractButton) actionEvent.getSource();
		  
		  // Any button whose label is not "Celsius" selects Kelvin.
		  if(aButton.getText().equalsIgnoreCase("Celsius"))
		  {	
			  _isCelsius = true;
		  }
		  else
		  {
			  _isCelsius = false;
		  }
		  validate();
	}
	/*---------------------------------------------------------------------------------------------------
	 * Method buildLiteratureChartPanel() polynomial input panel for one crystal system
	 * -------------------------------------------------------------------------------------------------*/
		private JPanel buildLiteratureChartPanel(eCrystalSystem pCrystalSystem  )
		{	
			// Columns are label, gap, input field at least 250dlu wide, and help button; row 1
			// holds the header and rows 3 to 13 hold up to six inputs.
			FormLayout layout = new FormLayout("pref, 4dlu, [250dlu, pref], left:pref",
			"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu,p, 3dlu, p, 3dlu, p");
			PanelBuilder builder= new PanelBuilder(layout);	
			try {
				//JLabel
				Font _fHeader = new Font( getName(),Font.BOLD,12);
				JLabel _lblAddPoly = new JLabel("Add Polynomial coefficients");
				_lblAddPoly.setFont(_fHeader);
				// The header spans the label, gap and field columns, leaving column 4 for the help
				// button.
				builder.add(_lblAddPoly, CC.xyw(1, 1,3));
				//Button Help
				JButton _btnHelp = new JButton("How to add polynomial coefficients?");
				builder.add(_btnHelp, CC.xy(4, 1));
				_btnHelp.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						JLabel _lblInfo = new JLabel();
						_lblInfo.setText("<html><body>"
								+"<div><p><strong>Add polynomial coefficients</strong><br>"
								+"<br>Polynomial of order 3<br>"
								+"f(T)=p<sub>0</sub>+p<sub>1</sub>*T+p<sub>2</sub>*T<sup>2</sup>+p<sub>3</sub>*T<sup>3</sup>"
								+"<br><br></p><p>Format of Input String<br>"
								+"p<sub>0</sub>|p<sub>1</sub>|p<sub>2</sub>|p<sub>3</sub><br><br>"
								+"Numerical example<br>6.80030E+00|-6.19870E-05|1.21170E-07|-1.60160E-10<br><br>"
								+"Polynomial of order 2<br>"
								+"p<sub>0</sub>|p<sub>1</sub>|p<sub>2</sub><br><br>"
								+"Polynomial of order 1<br>"
								+"p<sub>0</sub>|p<sub>1</sub></sub></p></div></body></html>");
						JOptionPane.showMessageDialog(null, _lblInfo);		
					}
				});

				// Only the Triclinic, Monoclinic and Cubic cards are prefilled with sample
				// coefficients; the others start empty and fail the empty-field check until filled
				// in.
				if(pCrystalSystem == eCrystalSystem.Triclinic)
				{
					JTextField txtPolyA = new JTextField(); JTextField txtPolyB = new JTextField(); JTextField txtPolyC = new JTextField();
					JTextField txtPolyAlpha = new JTextField();JTextField txtPolyBeta = new JTextField(); JTextField txtPolyGamma = new JTextField();
					//Beispieldaten Polynomial Function
					txtPolyA.setText("6.80030E+00|-6.19870E-05|1.21170E-07|-1.60160E-10");
					txtPolyB.setText("8.35490E+00|-1.28640E-05|3.73500E-07|-5.17220E-10");
					txtPolyC.setText("9.89430E+00|-4.35220E-06|1.24430E-07");
					txtPolyAlpha.setText("9.71141E+01|-5.22390E-04|-1.91610E-06|4.07550E-09");
					txtPolyBeta.setText("1.07040E+02|-1.31540E-04|2.46050E-08");
					txtPolyGamma.setText("1.01167E+02|-1.65480E-04|6.16400E-08|2.44380E-11");
					// In the JGoodies label text the ampersand marks the mnemonic character and is
					// not displayed.
					builder.addLabel("&a:", CC.xy(1, 3));	builder.add(txtPolyA,	 CC.xy(3, 3));
					builder.addLabel("&b:", CC.xy(1, 5));	builder.add(txtPolyB, 	 CC.xy(3, 5));
					builder.addLabel("&c:", CC.xy(1, 7));	builder.add(txtPolyC, 	 CC.xy(3, 7));
					builder.addLabel("&alpha:", CC.xy(1, 9));	builder.add(txtPolyAlpha,	 CC.xy(3, 9));
					builder.addLabel("&beta:", CC.xy(1, 11));	builder.add(txtPolyBeta,	 CC.xy(3, 11));
					builder.addLabel("&gamma:", CC.xy(1, 13));	builder.add(txtPolyGamma, 	 CC.xy(3, 13));
				}
				else if (pCrystalSystem == eCrystalSystem.Monoclinic)
				{
					JTextField txtPolyA = new JTextField(); JTextField txtPolyB = new JTextField(); JTextField txtPolyC = new JTextField();
					JTextField txtObliqueAngle = new JTextField();
					//Beispieldaten Polynomial Function
					txtPolyA.setText("1.24665E+01|1.59457E-04|7.45038E-08");
					txtPolyB.setText("4.68341E+00|8.22690E-05|-2.27556E-08");
					txtPolyC.setText("1.39075E+01|1.70493E-04|-8.07028E-08");
					txtObliqueAngle.setText("9.37635E+01|3.87424E-04|8.49056E-08");
					
					builder.addLabel("&a:", CC.xy(1, 3));	builder.add(txtPolyA,	 CC.xy(3, 3));
					builder.addLabel("&b:", CC.xy(1, 5));	builder.add(txtPolyB, 	 CC.xy(3, 5));
					builder.addLabel("&c:", CC.xy(1, 7));	builder.add(txtPolyC, 	 CC.xy(3, 7));
					// A single oblique-angle field serves for whichever angle the beta/gamma radio
					// selects.
					builder.addLabel("&oblique angle:", CC.xy(1, 9));	builder.add(txtObliqueAngle,	 CC.xy(3, 9));
				}
				else if (pCrystalSystem == eCrystalSystem.Orthorhombic)
				{
					JTextField txtPolyA = new JTextField(); JTextField txtPolyB = new JTextField(); JTextField txtPolyC = new JTextField();
					builder.addLabel("&a:", CC.xy(1, 3));	builder.add(txtPolyA,	 CC.xy(3, 3));
					builder.addLabel("&b:", CC.xy(1, 5));	builder.add(txtPolyB, 	 CC.xy(3, 5));
					builder.addLabel("&c:", CC.xy(1, 7));	builder.add(txtPolyC, 	 CC.xy(3, 7));
				}
				else if (pCrystalSystem == eCrystalSystem.Tetragonal)
				{
					JTextField txtPolyA = new JTextField(); JTextField txtPolyC = new JTextField();
					builder.addLabel("&a:", CC.xy(1, 3));	builder.add(txtPolyA,	 CC.xy(3, 3));
					builder.addLabel("&c:", CC.xy(1, 5));	builder.add(txtPolyC, 	 CC.xy(3, 5));
				}
				else if (pCrystalSystem == eCrystalSystem.Rhombohedral)
				{
					JTextField txtPolyA = new JTextField();
					JTextField txtObliqueAngle = new JTextField();
					// One shared field covers all three equal axis lengths.
					builder.addLabel("&a1=a2=a3:", CC.xy(1, 3));	builder.add(txtPolyA,	 CC.xy(3, 3));
					builder.addLabel("&oblique angle:", CC.xy(1, 5));	builder.add(txtObliqueAngle,	 CC.xy(3, 5));
				}
				else if (pCrystalSystem == eCrystalSystem.Hexagonal)
				{
					JTextField txtPolyA = new JTextField(); JTextField txtPolyC = new JTextField();
					builder.addLabel("&a1=a2=a3:", CC.xy(1, 3));	builder.add(txtPolyA,	 CC.xy(3, 3));
					builder.addLabel("&c:", CC.xy(1, 5));	builder.add(txtPolyC, 	 CC.xy(3, 5));
				}
				else if (pCrystalSystem  == eCrystalSystem.Cubic)
				{
					JTextField txtPolyA = new JTextField();  
					txtPolyA.setText("8.000E+00|1.0E-4");
					builder.addLabel("&a:", CC.xy(1, 3));	builder.add(txtPolyA,	 CC.xy(3, 3));
				}			
			}  catch(Exception _ex) 
			{
				// A failure is only logged, and the panel built so far is still returned and added
				// as a card.
				logger.error(_ex.getMessage());
			}
			return builder.getPanel();
		}
	private boolean checkTextLatticeFields(JTabbedPane _tabbedPane)
	{
		boolean _rv = false;
		
		
		return _rv;
	}
	
	private boolean checkTextAngleFields(JTabbedPane _tabbedPane, eCrystalSystem _cs)
	{
		boolean _rv = false;
		
		return _rv;
	}
}
