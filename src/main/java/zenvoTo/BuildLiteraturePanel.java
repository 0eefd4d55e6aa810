/*
 * Builds Swing form panels where the user enters start values for temperature functions of cell
 * lengths and angles: Einstein and Debye in one- and two-term forms, a combined
 * Debye-Einstein-anharmonic form, and cosine, saturation and polynomial forms for angles. Each
 * public no-argument builder makes a CardLayout deck by calling its per-system overload once per
 * eCrystalSystem value, and keys each card by that value's toString. The overload lays out one
 * FormLayout grid through a PanelBuilder: a bold heading row, a help button that opens a modal
 * formula dialog, and one row of named text fields per free length or angle. Callers switch cards
 * with CardLayout.show on those keys and reach fields only by name. The static logger is the only
 * shared state.
 */
package zenvoTo;

import Validation.MyInputVerifierDouble;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.CC;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.CardLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import myObjects.eCrystalSystem;

import org.apache.log4j.Logger;

/**
 * Keeps no instance state. Each call builds new components, so two calls to the same builder give
 * independent decks whose fields carry identical names, and one instance can build any number of
 * forms.
 */
public class BuildLiteraturePanel {

	/**
	 * Static and shared by all instances. Every builder catches Exception and reports it here
	 * rather than rethrowing, so a failure inside a try block shows up only in the log.
	 */
	static Logger logger = Logger.getLogger(BuildLiteraturePanel.class);
	
	
	public BuildLiteraturePanel(){
		super();
	}
	
	/**
	 * Adds the cards in a fixed order with select first. CardLayout shows the first card added
	 * until show is called, so a fresh deck displays the select card, which holds only the heading
	 * row and the help button. result stays null only if the JPanel itself cannot be made. If a
	 * later add fails, the catch logs it and the deck comes back with the cards added so far. A
	 * caller then switches cards with CardLayout.show(deck, system.toString()), which must use the
	 * same string that served as the key here.
	 */
	public JPanel buildEinsteinPanel(){
		JPanel result = null;
		try{
			// one card per crystal system, keyed by the crystal system's name
			result = new JPanel(new CardLayout());
			result.add(this.buildEinsteinPanel(eCrystalSystem.select),			eCrystalSystem.select.toString());
			result.add(this.buildEinsteinPanel(eCrystalSystem.Triclinic),		eCrystalSystem.Triclinic.toString());
			result.add(this.buildEinsteinPanel(eCrystalSystem.Monoclinic),		eCrystalSystem.Monoclinic.toString());
			result.add(this.buildEinsteinPanel(eCrystalSystem.Orthorhombic),	eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildEinsteinPanel(eCrystalSystem.Hexagonal),		eCrystalSystem.Hexagonal.toString());
			result.add(this.buildEinsteinPanel(eCrystalSystem.Rhombohedral),	eCrystalSystem.Rhombohedral.toString());
			result.add(this.buildEinsteinPanel(eCrystalSystem.Tetragonal),		eCrystalSystem.Tetragonal.toString());
			// Cubic is the last card. If show is given a name that matches no card added here,
			// CardLayout keeps whichever card was already visible.
			result.add(this.buildEinsteinPanel(eCrystalSystem.Cubic),			eCrystalSystem.Cubic.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Builds one card of the lattice deck on an 11-column grid: row labels in column 1, start
	 * value p0 in column 3, Einstein temperature in column 5, Einstein constant in column 7 and
	 * the help button in column 9. Columns 2, 4, 6, 8 and 10 are gaps and column 11 stays empty.
	 * Odd rows hold content and even rows are 3dlu gaps. The system picks the rows: a, b and c for
	 * triclinic, monoclinic and orthorhombic; a and c for tetragonal and hexagonal; one row for
	 * rhombohedral and cubic; and none for select or any other value.
	 */
	public JPanel buildEinsteinPanel(eCrystalSystem pCrystalSystem){
		// [100dlu, pref] gives each value column a floor of 100 dialog units and lets it widen to
		// its widest cell. Dialog units scale with the font, so the form keeps its proportions
		// across look-and-feel settings. Inserting a column shifts every CC.xy column index after
		// it.
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu,p, 3dlu, p, 3dlu, p");
		// The builder creates and owns the panel. getPanel at the end returns that same panel, so
		// every component added before a caught exception is still on the returned card.
		PanelBuilder builder = new PanelBuilder(layout);
		// Any exception in the body is caught below and only its message is logged. The card is
		// still returned with whatever was added, so the deck gets a card for this system even
		// when the build fails partway.
		try{	
			// One bold 12-point font, shared by the three heading labels of this card.
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Lattice start parameter");
			_lblAdd0.setFont(headerFont);
			// CC.xy takes the column first and the row second. (3, 1) puts this heading above the
			// start-value fields, which sit in column 3 of rows 3, 5 and 7.
			builder.add(_lblAdd0,	CC.xy(3, 1));
			// The text starts with <html>, so Swing renders it as HTML and the <sub> tag sets E as
			// a subscript of T. A plain string would show the tags literally.
			JLabel _lblAddTE = new JLabel("<html>Add Einstein temperature, T<sub>E</sub></html>");
			_lblAddTE.setFont(headerFont);
			builder.add(_lblAddTE,	CC.xy(5, 1));
			JLabel _lblAddCE = new JLabel("<html>Add Einstein constant, x<sub>E</sub></html>");
			_lblAddCE.setFont(headerFont);
			builder.add(_lblAddCE,	CC.xy(7, 1));
			JButton _btnHelp = new JButton("How to add Einstein Function?");
			// The button sits in column 9, a [100dlu, pref] column, and column 11 stays empty.
			// Moving the button to 11 would shift it after a 20dlu gap.
			builder.add(_btnHelp,	CC.xy(9, 1));
			
			// Each card gets its own button and anonymous listener. The listener builds a fresh
			// JLabel on every click and keeps no reference to the card's fields, so the dialog
			// always shows the fixed formula text and never the values entered.
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              // The formula evaluated with the cubic presets below (p0 = 7.08757, TE =
	              // 120.697, xE = 0.0186118) at T = 120.697 gives exp(1) − 1 ≈ 1.71828 in the
	              // denominator, so f ≈ 7.08757 + 0.010832 = 7.09840.
	              _lblInfo.setText( "<html><body><div><p><strong>Add Einstein Function</strong><br><br>f(T)=p<sub>0</sub>+(x<sub>E</sub>/" +
	              		"(exp(T<sub>E</sub>/T)-1))<br><br>" +
	              		"</p><p>p<sub>0</sub><br>Lattice start parameter<br><br>T<sub>E</sub><br>Einstein temperature<br><br>x<sub>E</sub><br>Einstein constant<br><br>" +
	              		"</p></div></body></html>");
	              // A null parent makes JOptionPane use its default frame. The dialog is modal, so
	              // actionPerformed returns only after the user closes it. JOptionPane shows a
	              // Component message as it is, which lets the label's HTML render.
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
	        
			
			// Triclinic and monoclinic share this branch: three rows a, b and c, each with start
			// value, TE and CE fields, and all nine fields get presets. Orthorhombic builds the
			// same nine names in its own branch but presets only the start values.
			if( pCrystalSystem==eCrystalSystem.Triclinic || pCrystalSystem==eCrystalSystem.Monoclinic ){
				// The fields are locals and are not kept anywhere. Once this method returns, the
				// name set here is the only handle other code has on a field, found by walking the
				// card's components and matching getName. The same names recur in every card of
				// this deck and again in the two-term Einstein deck, so a lookup has to be limited
				// to one card to find one field. Each field also gets its own
				// MyInputVerifierDouble instance, which Swing consults when focus is about to
				// leave the field.
				JTextField txtEinA = new JTextField();		txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();	txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();	txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB = new JTextField();		txtEinB.setName("txtEinB");					txtEinB.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_TE = new JTextField();	txtEinB_TE.setName("txtEinB_TE");			txtEinB_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_CE = new JTextField();	txtEinB_CE.setName("txtEinB_CE");			txtEinB_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC = new JTextField();		txtEinC.setName("txtEinC");					txtEinC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE = new JTextField();	txtEinC_TE.setName("txtEinC_TE");			txtEinC_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE = new JTextField();	txtEinC_CE.setName("txtEinC_CE");			txtEinC_CE.setInputVerifier(new MyInputVerifierDouble());
				
				// The three start values differ, while TE and CE get the same text in all three
				// rows. Every field stays editable, and nothing in this class ties one row's
				// values to another's.
				txtEinA.setText( "6.80030" );
				txtEinB.setText( "8.35490" );
				txtEinC.setText( "9.89430" );
				txtEinA_CE.setText( "0.0186118" );
				txtEinB_CE.setText( "0.0186118" );
				txtEinC_CE.setText( "0.0186118" );
				txtEinA_TE.setText( "120.697" );
				txtEinB_TE.setText( "120.697" );
				txtEinC_TE.setText( "120.697" );
				
				// Row 3 is for length a, row 5 for b and row 7 for c. Within each row, columns 3,
				// 5 and 7 take start value, TE and CE, under the headings placed in row 1.
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.addLabel("&b:",	CC.xy(1, 5));
				builder.add(txtEinB,	CC.xy(3, 5));
				builder.add(txtEinB_TE,	CC.xy(5, 5));
				builder.add(txtEinB_CE,	CC.xy(7, 5));
				builder.addLabel("&c:",	CC.xy(1, 7));
				builder.add(txtEinC,	CC.xy(3, 7));
				builder.add(txtEinC_TE,	CC.xy(5, 7));
				builder.add(txtEinC_CE,	CC.xy(7, 7));
				
			}else if( pCrystalSystem==eCrystalSystem.Orthorhombic ){
				// Uses the same names and cells as the triclinic branch, so name-based reading
				// treats both systems alike. Only the start values are preset here, and the TE and
				// CE fields stay empty.
				JTextField txtEinA = new JTextField();		txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();	txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();	txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB = new JTextField();		txtEinB.setName("txtEinB");					txtEinB.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_TE = new JTextField();	txtEinB_TE.setName("txtEinB_TE");			txtEinB_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_CE = new JTextField();	txtEinB_CE.setName("txtEinB_CE");			txtEinB_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC = new JTextField();		txtEinC.setName("txtEinC");					txtEinC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE = new JTextField();	txtEinC_TE.setName("txtEinC_TE");			txtEinC_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE = new JTextField();	txtEinC_CE.setName("txtEinC_CE");			txtEinC_CE.setInputVerifier(new MyInputVerifierDouble());
				
				txtEinA.setText( "6.80030" );
				txtEinB.setText( "8.35490" );
				txtEinC.setText( "9.89430" );
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.addLabel("&b:",	CC.xy(1, 5));
				builder.add(txtEinB,	CC.xy(3, 5));
				builder.add(txtEinB_TE,	CC.xy(5, 5));
				builder.add(txtEinB_CE,	CC.xy(7, 5));
				builder.addLabel("&c:",	CC.xy(1, 7));
				builder.add(txtEinC,	CC.xy(3, 7));
				builder.add(txtEinC_TE,	CC.xy(5, 7));
				builder.add(txtEinC_CE,	CC.xy(7, 7));
			}else if( pCrystalSystem==eCrystalSystem.Tetragonal ){
				// Two rows: a in row 3 and c in row 5. There are no b fields and no presets.
				// txtEinC is created before the A temperature fields, but creation order has no
				// effect on placement, which the CC.xy cells alone decide.
				JTextField txtEinA = new JTextField();		txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC = new JTextField();		txtEinC.setName("txtEinC");					txtEinC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();	txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();	txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE = new JTextField();	txtEinC_TE.setName("txtEinC_TE");			txtEinC_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE = new JTextField();	txtEinC_CE.setName("txtEinC_CE");			txtEinC_CE.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtEinC,	CC.xy(3, 5));
				builder.add(txtEinC_TE,	CC.xy(5, 5));
				builder.add(txtEinC_CE,	CC.xy(7, 5));
			}else if( pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// Only the A fields exist in this card, so a search for txtEinB or txtEinC finds
				// nothing here. The row label reads a1=a2=a3: once addLabel strips the mnemonic
				// marker.
				JTextField txtEinA = new JTextField();		txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();	txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();	txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());

				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
			}else if( pCrystalSystem==eCrystalSystem.Hexagonal ){
				// Has the same rows and names as the tetragonal card, a in row 3 and c in row 5.
				// The difference is that the first row carries the a1=a2=a3: label used for
				// rhombohedral. No presets.
				JTextField txtEinA = new JTextField();		txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC = new JTextField();		txtEinC.setName("txtEinC");					txtEinC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();	txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();	txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE = new JTextField();	txtEinC_TE.setName("txtEinC_TE");			txtEinC_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE = new JTextField();	txtEinC_CE.setName("txtEinC_CE");			txtEinC_CE.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtEinC,	CC.xy(3, 5));
				builder.add(txtEinC_TE,	CC.xy(5, 5));
				builder.add(txtEinC_CE,	CC.xy(7, 5));
			}else if( pCrystalSystem==eCrystalSystem.Cubic ){
				// One a row. Together with triclinic and monoclinic, this is one of the cards in
				// this deck where the start value, TE and CE are all preset.
				JTextField txtEinA = new JTextField();		txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();	txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();	txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());

				txtEinA.setText("7.08757");
				txtEinA_TE.setText("120.697");
				txtEinA_CE.setText("0.0186118");
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		// The FormLayout and PanelBuilder constructors sit outside the try. An exception from
		// either one, for example from a malformed column spec, propagates to the caller; the deck
		// method catches and logs it.
		return builder.getPanel();
	}
	
	/**
	 * Holds the cards in eCrystalSystem declaration order up to Rhombohedral, the last system with
	 * an angle of its own. Tetragonal and Cubic have no card here, and CardLayout leaves the
	 * current one in place for them.
	 */
	public JPanel buildEinsteinPanelAngle(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildEinsteinPanelAngle(eCrystalSystem.select),			eCrystalSystem.select.toString());
			result.add(this.buildEinsteinPanelAngle(eCrystalSystem.Triclinic),		eCrystalSystem.Triclinic.toString());
			result.add(this.buildEinsteinPanelAngle(eCrystalSystem.Monoclinic),		eCrystalSystem.Monoclinic.toString());
			result.add(this.buildEinsteinPanelAngle(eCrystalSystem.Orthorhombic),		eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildEinsteinPanelAngle(eCrystalSystem.Hexagonal),		eCrystalSystem.Hexagonal.toString());
			result.add(this.buildEinsteinPanelAngle(eCrystalSystem.Rhombohedral),		eCrystalSystem.Rhombohedral.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Builds one row per free cell angle: three for triclinic, one for monoclinic and rhombohedral.
	 * Every other value, including select, leaves only the heading row and the help button. The
	 * layout has one column fewer than the lattice form, so here the help button lands in the final
	 * left:pref column 9.
	 */
	public JPanel buildEinsteinPanelAngle(eCrystalSystem pCrystalSystem){
		// Nine columns: start angle in column 3, TE in column 5, CE in column 7 and the help
		// button in column 9. Adding a fourth value column would need two more columns and a new
		// CC.xy for the button.
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu,p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{	
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Angle start parameter");
			_lblAdd0.setFont(headerFont);
			builder.add(_lblAdd0,	CC.xy(3, 1));
			JLabel _lblAddTE = new JLabel("<html>Add Einstein temperature, , T<sub>E</sub></html>");
			_lblAddTE.setFont(headerFont);
			builder.add(_lblAddTE,	CC.xy(5, 1));
			JLabel _lblAddCE = new JLabel("<html>Add Einstein constant, x<sub>E</sub></html>");
			_lblAddCE.setFont(headerFont);
			builder.add(_lblAddCE,	CC.xy(7, 1));
			JButton _btnHelp = new JButton("How to add Einstein Function?");
			builder.add(_btnHelp,	CC.xy(9, 1));
			// Shows the same dialog text as the lattice Einstein card. The two listeners are
			// separate copies, so editing one text leaves the other unchanged.
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              _lblInfo.setText( "<html><body><div><p><strong>Add Einstein Function</strong><br><br>f(T)=p<sub>0</sub>+(x<sub>E</sub>/" +
	              		"(exp(T<sub>E</sub>/T)-1))<br><br>" +
	              		"</p><p>p<sub>0</sub><br>Lattice start parameter<br><br>T<sub>E</sub><br>Einstein temperature<br><br>x<sub>E</sub><br>Einstein constant<br><br>" +
	              		"</p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
			
			// Rows 3, 5 and 7 hold alpha, beta and gamma, each with start, TE and CE fields. Only
			// the three start values get presets; the temperature and constant fields stay empty.
			if( pCrystalSystem==eCrystalSystem.Triclinic ){
				// The names use Alpha, Beta and Gamma with _TE and _CE suffixes. They do not
				// collide with the txtEinA-style names of the lattice deck, so both decks can sit
				// in one container without duplicate names between them.
				JTextField txtEinAlpha = new JTextField();		txtEinAlpha.setName("txtEinAlpha");					txtEinAlpha.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinAlpha_TE = new JTextField();	txtEinAlpha_TE.setName("txtEinAlpha_TE");			txtEinAlpha_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinAlpha_CE = new JTextField();	txtEinAlpha_CE.setName("txtEinAlpha_CE");			txtEinAlpha_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinBeta = new JTextField();		txtEinBeta.setName("txtEinBeta");					txtEinBeta.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinBeta_TE = new JTextField();	txtEinBeta_TE.setName("txtEinBeta_TE");				txtEinBeta_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinBeta_CE = new JTextField();	txtEinBeta_CE.setName("txtEinBeta_CE");				txtEinBeta_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinGamma = new JTextField();		txtEinGamma.setName("txtEinGamma");					txtEinGamma.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinGamma_TE = new JTextField();	txtEinGamma_TE.setName("txtEinGamma_TE");			txtEinGamma_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinGamma_CE = new JTextField();	txtEinGamma_CE.setName("txtEinGamma_CE");			txtEinGamma_CE.setInputVerifier(new MyInputVerifierDouble());
				
				txtEinAlpha.setText( "6.80030" );
				txtEinBeta.setText( "8.35490" );
				txtEinGamma.setText( "9.89430" );
				
				// This label is plain text, not HTML, so "&alpha:" is no entity. The & marks the
				// following 'a' as the mnemonic and is not displayed, so the label reads "alpha:".
				// Only the help texts, which start with <html>, render "&alpha;" as the Greek
				// letter.
				builder.addLabel("&alpha:",	CC.xy(1, 3));
				builder.add(txtEinAlpha,	CC.xy(3, 3));
				builder.add(txtEinAlpha_TE,	CC.xy(5, 3));
				builder.add(txtEinAlpha_CE,	CC.xy(7, 3));
				builder.addLabel("&beta:",	CC.xy(1, 5));
				builder.add(txtEinBeta,	CC.xy(3, 5));
				builder.add(txtEinBeta_TE,	CC.xy(5, 5));
				builder.add(txtEinBeta_CE,	CC.xy(7, 5));
				builder.addLabel("&gamma:",	CC.xy(1, 7));
				builder.add(txtEinGamma,	CC.xy(3, 7));
				builder.add(txtEinGamma_TE,	CC.xy(5, 7));
				builder.add(txtEinGamma_CE,	CC.xy(7, 7));
			}else if( pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Rhombohedral ){
				JTextField txtEinOblique = new JTextField();		txtEinOblique.setName("txtEinOblique");					txtEinOblique.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinOblique_TE = new JTextField();		txtEinOblique_TE.setName("txtEinOblique_TE");			txtEinOblique_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinOblique_CE = new JTextField();		txtEinOblique_CE.setName("txtEinOblique_CE");			txtEinOblique_CE.setInputVerifier(new MyInputVerifierDouble());
				
				txtEinOblique.setText( "8.35490" );
				
				// The & makes o the mnemonic, so the row reads oblique angle:.
				builder.addLabel("&oblique angle:",	CC.xy(1, 3));
				builder.add(txtEinOblique,	CC.xy(3, 3));
				builder.add(txtEinOblique_TE,	CC.xy(5, 3));
				builder.add(txtEinOblique_CE,	CC.xy(7, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		return builder.getPanel();
	}
	
	/**
	 * Builds the same six cards as the Einstein angle deck, in the same order and with the same
	 * keys. Tetragonal and Cubic get no card, so showing either leaves the previous card visible.
	 */
	public JPanel buildCosPanelAngle(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildCosPanelAngle(eCrystalSystem.select),			eCrystalSystem.select.toString());
			result.add(this.buildCosPanelAngle(eCrystalSystem.Triclinic),		eCrystalSystem.Triclinic.toString());
			result.add(this.buildCosPanelAngle(eCrystalSystem.Monoclinic),		eCrystalSystem.Monoclinic.toString());
			result.add(this.buildCosPanelAngle(eCrystalSystem.Orthorhombic),		eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildCosPanelAngle(eCrystalSystem.Hexagonal),		eCrystalSystem.Hexagonal.toString());
			result.add(this.buildCosPanelAngle(eCrystalSystem.Rhombohedral),		eCrystalSystem.Rhombohedral.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Uses the same nine-column grid as the Einstein angle card, but columns 5 and 7 take
	 * parameters A and B of the cosine form: start angle in 3, A in 5, B in 7 and help in 9.
	 * Triclinic gets three rows, and monoclinic and rhombohedral share one row. Every other value
	 * gets only the heading row and the button.
	 */
	public JPanel buildCosPanelAngle(eCrystalSystem pCrystalSystem){
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu,p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{	
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Angle start parameter");
			_lblAdd0.setFont(headerFont);
			builder.add(_lblAdd0,	CC.xy(3, 1));
			JLabel _lblAddPA = new JLabel("Add paramameter A");
			_lblAddPA.setFont(headerFont);
			builder.add(_lblAddPA,	CC.xy(5, 1));
			JLabel _lblAddPB = new JLabel("Add paramameter B");
			_lblAddPB.setFont(headerFont);
			builder.add(_lblAddPB,	CC.xy(7, 1));
			JButton _btnHelp = new JButton("How to add Cosinus Function?");
			builder.add(_btnHelp,	CC.xy(9, 1));
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              // Worked example of the shown form f = α0 + A·cos(B·x): with α0 = 90, A = 0.5
	              // and B = 0 it gives 90 + 0.5·cos 0 = 90.5. Here &alpha; is an HTML entity and
	              // renders as the Greek letter, because the text starts with <html>.
	              _lblInfo.setText( "<html><body><div><p><strong>Add Cosinus Function</strong><br><br>f(T) = &alpha;<sub>0</sub> + (A * cos(B * x))" +
	              		"<br><br>" +
	              		"</p><p>&alpha;<sub>0</sub><br>Angle start parameter<br><br>A, B<br>Parameter<br><br>" +
	              		"</p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
			
			// Nine fields in rows 3, 5 and 7, three per angle, with no presets. The prefix is COS
			// in capitals (txtCOSAlpha), while the other decks use mixed case such as txtSatAlpha,
			// and lookups by exact name must match that spelling.
			if( pCrystalSystem==eCrystalSystem.Triclinic ){
				JTextField txtCOSAlpha = new JTextField();		txtCOSAlpha.setName("txtCOSAlpha");					txtCOSAlpha.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSAlpha_A = new JTextField();	txtCOSAlpha_A.setName("txtCOSAlpha_A");				txtCOSAlpha_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSAlpha_B = new JTextField();	txtCOSAlpha_B.setName("txtCOSAlpha_B");				txtCOSAlpha_B.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSBeta = new JTextField();		txtCOSBeta.setName("txtCOSBeta");					txtCOSBeta.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSBeta_A = new JTextField();		txtCOSBeta_A.setName("txtCOSBeta_A");				txtCOSBeta_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSBeta_B = new JTextField();		txtCOSBeta_B.setName("txtCOSBeta_B");				txtCOSBeta_B.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSGamma = new JTextField();		txtCOSGamma.setName("txtCOSGamma");					txtCOSGamma.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSGamma_A = new JTextField();	txtCOSGamma_A.setName("txtCOSGamma_A");				txtCOSGamma_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSGamma_B = new JTextField();	txtCOSGamma_B.setName("txtCOSGamma_B");				txtCOSGamma_B.setInputVerifier(new MyInputVerifierDouble());
				
				txtCOSAlpha.setText( "" );
				txtCOSBeta.setText( "" );
				txtCOSGamma.setText( "" );
				
				builder.addLabel("&alpha:",	CC.xy(1, 3));
				builder.add(txtCOSAlpha,	CC.xy(3, 3));
				builder.add(txtCOSAlpha_A,	CC.xy(5, 3));
				builder.add(txtCOSAlpha_B,	CC.xy(7, 3));
				builder.addLabel("&beta:",	CC.xy(1, 5));
				builder.add(txtCOSBeta,	CC.xy(3, 5));
				builder.add(txtCOSBeta_A,	CC.xy(5, 5));
				builder.add(txtCOSBeta_B,	CC.xy(7, 5));
				builder.addLabel("&gamma:",	CC.xy(1, 7));
				builder.add(txtCOSGamma,	CC.xy(3, 7));
				builder.add(txtCOSGamma_A,	CC.xy(5, 7));
				builder.add(txtCOSGamma_B,	CC.xy(7, 7));
			}else if( pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// One row for the monoclinic or rhombohedral angle, with the names txtCOSOblique, _A and _B.
				JTextField txtCOSOblique = new JTextField();		txtCOSOblique.setName("txtCOSOblique");					txtCOSOblique.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSOblique_A = new JTextField();		txtCOSOblique_A.setName("txtCOSOblique_A");				txtCOSOblique_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtCOSOblique_B = new JTextField();		txtCOSOblique_B.setName("txtCOSOblique_B");				txtCOSOblique_B.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&oblique angle:",	CC.xy(1, 3));
				builder.add(txtCOSOblique,	CC.xy(3, 3));
				builder.add(txtCOSOblique_A,	CC.xy(5, 3));
				builder.add(txtCOSOblique_B,	CC.xy(7, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		return builder.getPanel();
	}
	
	/**
	 * Builds six cards keyed like the other angle decks. Tetragonal and Cubic get no card here
	 * either.
	 */
	public JPanel buildSatPanelAngle(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildSatPanelAngle(eCrystalSystem.select),			eCrystalSystem.select.toString());
			result.add(this.buildSatPanelAngle(eCrystalSystem.Triclinic),		eCrystalSystem.Triclinic.toString());
			result.add(this.buildSatPanelAngle(eCrystalSystem.Monoclinic),		eCrystalSystem.Monoclinic.toString());
			result.add(this.buildSatPanelAngle(eCrystalSystem.Orthorhombic),		eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildSatPanelAngle(eCrystalSystem.Hexagonal),		eCrystalSystem.Hexagonal.toString());
			result.add(this.buildSatPanelAngle(eCrystalSystem.Rhombohedral),		eCrystalSystem.Rhombohedral.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Eleven columns, so a third parameter fits: start angle in 3, A in 5, B in 7, C in 9 and the
	 * help button in 11, the final left:pref column. Triclinic gets three rows, and monoclinic and
	 * rhombohedral share one row. All other values get only the heading row and the button.
	 */
	public JPanel buildSatPanelAngle(eCrystalSystem pCrystalSystem){
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu,p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{	
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Angle start parameter");
			_lblAdd0.setFont(headerFont);
			builder.add(_lblAdd0,	CC.xy(3, 1));
			JLabel _lblAddPA = new JLabel("Add paramameter A");
			_lblAddPA.setFont(headerFont);
			builder.add(_lblAddPA,	CC.xy(5, 1));
			JLabel _lblAddPB = new JLabel("Add paramameter B");
			_lblAddPB.setFont(headerFont);
			builder.add(_lblAddPB,	CC.xy(7, 1));
			JLabel _lblAddPC = new JLabel("Add paramameter C");
			_lblAddPC.setFont(headerFont);
			builder.add(_lblAddPC,	CC.xy(9, 1));
			JButton _btnHelp = new JButton("How to add Saturation Function?");
			builder.add(_btnHelp,	CC.xy(11, 1));
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              // Worked example of the shown form f = α0 + A·(1 − exp(−B·x))^C: with α0 = 90, A
	              // = 2, B = 1, C = 1 and x = ln 2, the bracket is 1 − 0.5 = 0.5 and f = 91. As x
	              // grows, the bracket tends to 1 for positive B, so f tends to α0 + A.
	              _lblInfo.setText( "<html><body><div><p><strong>Add Saturation Function</strong><br><br>f(T)=&alpha;<sub>0</sub>+A * (1 - exp(-B * x))<sup>C</sup>" +
	              		"<br><br>" +
	              		"</p><p>&alpha;<sub>0</sub><br>Angle start parameter<br><br>A, B, C<br>Parameter<br><br>" +
	              		"</p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
			
			// Twelve fields, four per angle in rows 3, 5 and 7, with no presets. Each _C field
			// goes in column 9, the column that the cosine card does not have.
			if( pCrystalSystem==eCrystalSystem.Triclinic ){
				JTextField txtSatAlpha = new JTextField();		txtSatAlpha.setName("txtSatAlpha");					txtSatAlpha.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatAlpha_A = new JTextField();	txtSatAlpha_A.setName("txtSatAlpha_A");				txtSatAlpha_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatAlpha_B = new JTextField();	txtSatAlpha_B.setName("txtSatAlpha_B");				txtSatAlpha_B.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatAlpha_C = new JTextField();	txtSatAlpha_C.setName("txtSatAlpha_C");				txtSatAlpha_C.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatBeta = new JTextField();		txtSatBeta.setName("txtSatBeta");					txtSatBeta.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatBeta_A = new JTextField();		txtSatBeta_A.setName("txtSatBeta_A");				txtSatBeta_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatBeta_B = new JTextField();		txtSatBeta_B.setName("txtSatBeta_B");				txtSatBeta_B.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatBeta_C = new JTextField();		txtSatBeta_C.setName("txtSatBeta_C");				txtSatBeta_C.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatGamma = new JTextField();		txtSatGamma.setName("txtSatGamma");					txtSatGamma.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatGamma_A = new JTextField();	txtSatGamma_A.setName("txtSatGamma_A");				txtSatGamma_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatGamma_B = new JTextField();	txtSatGamma_B.setName("txtSatGamma_B");				txtSatGamma_B.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatGamma_C = new JTextField();	txtSatGamma_C.setName("txtSatGamma_C");				txtSatGamma_C.setInputVerifier(new MyInputVerifierDouble());
				
				txtSatAlpha.setText( "" );
				txtSatBeta.setText( "" );
				txtSatGamma.setText( "" );
				
				builder.addLabel("&alpha:",	CC.xy(1, 3));
				builder.add(txtSatAlpha,	CC.xy(3, 3));
				builder.add(txtSatAlpha_A,	CC.xy(5, 3));
				builder.add(txtSatAlpha_B,	CC.xy(7, 3));
				builder.add(txtSatAlpha_C,	CC.xy(9, 3));
				builder.addLabel("&beta:",	CC.xy(1, 5));
				builder.add(txtSatBeta,	CC.xy(3, 5));
				builder.add(txtSatBeta_A,	CC.xy(5, 5));
				builder.add(txtSatBeta_B,	CC.xy(7, 5));
				builder.add(txtSatBeta_C,	CC.xy(9, 5));
				builder.addLabel("&gamma:",	CC.xy(1, 7));
				builder.add(txtSatGamma,	CC.xy(3, 7));
				builder.add(txtSatGamma_A,	CC.xy(5, 7));
				builder.add(txtSatGamma_B,	CC.xy(7, 7));
				builder.add(txtSatGamma_C,	CC.xy(9, 7));
			}else if( pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// One row for the monoclinic or rhombohedral angle, including the extra _C field in column 9.
				JTextField txtSatOblique = new JTextField();		txtSatOblique.setName("txtSatOblique");					txtSatOblique.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatOblique_A = new JTextField();		txtSatOblique_A.setName("txtSatOblique_A");				txtSatOblique_A.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatOblique_B = new JTextField();		txtSatOblique_B.setName("txtSatOblique_B");				txtSatOblique_B.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtSatOblique_C = new JTextField();		txtSatOblique_C.setName("txtSatOblique_C");				txtSatOblique_C.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&oblique angle:",	CC.xy(1, 3));
				builder.add(txtSatOblique,	CC.xy(3, 3));
				builder.add(txtSatOblique_A,	CC.xy(5, 3));
				builder.add(txtSatOblique_B,	CC.xy(7, 3));
				builder.add(txtSatOblique_C,	CC.xy(9, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		return builder.getPanel();
	}
	
	/**
	 * Builds eight cards with the same keys as the one-term lattice deck. Its names add _TE2 and
	 * _CE2 for the second term to the one-term names, so the first-term fields keep the same names
	 * in both decks.
	 */
	public JPanel buildEinstein2TermPanel(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.select),			eCrystalSystem.select.toString());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.Triclinic),		eCrystalSystem.Triclinic.toString());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.Monoclinic),		eCrystalSystem.Monoclinic.toString());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.Orthorhombic),	eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.Hexagonal),		eCrystalSystem.Hexagonal.toString());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.Rhombohedral),	eCrystalSystem.Rhombohedral.toString());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.Tetragonal),		eCrystalSystem.Tetragonal.toString());
			result.add(this.buildEinstein2TermPanel(eCrystalSystem.Cubic),			eCrystalSystem.Cubic.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Thirteen columns: start value in 3, first-term TE and CE in 5 and 7, second-term TE2 and CE2
	 * in 9 and 11, and help in 13. Triclinic, monoclinic and orthorhombic share one branch with
	 * rows a, b and c and preset start values only. Tetragonal and hexagonal give rows a and c,
	 * and rhombohedral and cubic give one row. Of the branches, cubic alone fills every field.
	 */
	public JPanel buildEinstein2TermPanel(eCrystalSystem pCrystalSystem){
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu,p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{	
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Lattice start parameter");
			_lblAdd0.setFont(headerFont);
			builder.add(_lblAdd0,	CC.xy(3, 1));
			JLabel _lblAddTE = new JLabel("<html>Add Einstein temperature, T<sub>E1</sub></html>");
			_lblAddTE.setFont(headerFont);
			builder.add(_lblAddTE,	CC.xy(5, 1));
			JLabel _lblAddCE = new JLabel("<html>Add Einstein constant, x<sub>E1</sub></html>");
			_lblAddCE.setFont(headerFont);
			builder.add(_lblAddCE,	CC.xy(7, 1));
			JLabel _lblAddTE2 = new JLabel("<html>Add Einstein temperature, T<sub>E2</sub></html>");
			_lblAddTE2.setFont(headerFont);
			builder.add(_lblAddTE2,	CC.xy(9, 1));
			JLabel _lblAddCE2 = new JLabel("<html>Add Einstein constant, x<sub>E2</sub></html>");
			_lblAddCE2.setFont(headerFont);
			builder.add(_lblAddCE2,	CC.xy(11, 1));
			JButton _btnHelp = new JButton("How to add Einstein-2-Term-Function?");
			builder.add(_btnHelp,	CC.xy(13, 1));
			
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              // The formula evaluated with the cubic presets below at T = 229.982: the first
	              // term is 0.00773583/(e − 1) ≈ 0.004502. The second term is
	              // 0.0220693/(exp(3.17996) − 1) ≈ 0.0220693/23.0458 ≈ 0.000958. So f ≈ 5.51546 +
	              // 0.004502 + 0.000958 = 5.52092.
	              _lblInfo.setText( "<html><body><div><p><strong>Add Einstein Function</strong><br><br>f(T)=p<sub>0</sub>" +
	              		"+(x<sub>E1</sub>/(exp(T<sub>E1</sub>/T)-1)) + (x<sub>E2</sub>/(exp(T<sub>E2</sub>/T)-1))" +
	              		"<br><br>" +
	              		"</p><p>p<sub>0</sub><br>Lattice start parameter<br><br>T<sub>E1</sub>, T<sub>E2</sub><br>Einstein temperatures" +
	              		"<br><br>x<sub>E1</sub>, x<sub>E2</sub><br>Einstein constants<br><br>" +
	              		"</p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
	        
			
			// Unlike the one-term deck, orthorhombic shares this branch with triclinic and
			// monoclinic, so all three get identical cards. Only the three start values are
			// preset.
			if( pCrystalSystem==eCrystalSystem.Triclinic || pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Orthorhombic){
				// Each row keeps the pairs together: the first term's temperature and constant sit
				// in columns 5 and 7, then the second term's in 9 and 11.
				JTextField txtEinA = new JTextField();			txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();		txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();		txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE2 = new JTextField();		txtEinA_TE2.setName("txtEinA_TE2");			txtEinA_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE2 = new JTextField();		txtEinA_CE2.setName("txtEinA_CE2");			txtEinA_CE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB = new JTextField();			txtEinB.setName("txtEinB");					txtEinB.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_TE = new JTextField();		txtEinB_TE.setName("txtEinB_TE");			txtEinB_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_CE = new JTextField();		txtEinB_CE.setName("txtEinB_CE");			txtEinB_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_TE2 = new JTextField();		txtEinB_TE2.setName("txtEinB_TE2");			txtEinB_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinB_CE2 = new JTextField();		txtEinB_CE2.setName("txtEinB_CE2");			txtEinB_CE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC = new JTextField();			txtEinC.setName("txtEinC");					txtEinC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE = new JTextField();		txtEinC_TE.setName("txtEinC_TE");			txtEinC_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE = new JTextField();		txtEinC_CE.setName("txtEinC_CE");			txtEinC_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE2 = new JTextField();		txtEinC_TE2.setName("txtEinC_TE2");			txtEinC_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE2 = new JTextField();		txtEinC_CE2.setName("txtEinC_CE2");			txtEinC_CE2.setInputVerifier(new MyInputVerifierDouble());
				
				txtEinA.setText( "6.80030" );
				txtEinB.setText( "8.35490" );
				txtEinC.setText( "9.89430" );
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.add(txtEinA_TE2,	CC.xy(9, 3));
				builder.add(txtEinA_CE2,	CC.xy(11, 3));
				builder.addLabel("&b:",	CC.xy(1, 5));
				builder.add(txtEinB,	CC.xy(3, 5));
				builder.add(txtEinB_TE,	CC.xy(5, 5));
				builder.add(txtEinB_CE,	CC.xy(7, 5));
				builder.add(txtEinB_TE2,	CC.xy(9, 5));
				builder.add(txtEinB_CE2,	CC.xy(11, 5));
				builder.addLabel("&c:",	CC.xy(1, 7));
				builder.add(txtEinC,	CC.xy(3, 7));
				builder.add(txtEinC_TE,	CC.xy(5, 7));
				builder.add(txtEinC_CE,	CC.xy(7, 7));
				builder.add(txtEinC_TE2,	CC.xy(9, 7));
				builder.add(txtEinC_CE2,	CC.xy(11, 7));
				
			}else if( pCrystalSystem==eCrystalSystem.Tetragonal ){
				// Rows a and c only, with ten fields and no presets. Creation order differs from
				// the placement order below, which the CC.xy cells alone determine.
				JTextField txtEinA = new JTextField();			txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC = new JTextField();			txtEinC.setName("txtEinC");					txtEinC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();		txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE2 = new JTextField();		txtEinA_TE2.setName("txtEinA_TE2");			txtEinA_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();		txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE2 = new JTextField();		txtEinA_CE2.setName("txtEinA_CE2");			txtEinA_CE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE = new JTextField();		txtEinC_TE.setName("txtEinC_TE");			txtEinC_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE2 = new JTextField();		txtEinC_TE2.setName("txtEinC_TE2");			txtEinC_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE = new JTextField();		txtEinC_CE.setName("txtEinC_CE");			txtEinC_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE2 = new JTextField();		txtEinC_CE2.setName("txtEinC_CE2");			txtEinC_CE2.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.add(txtEinA_TE2,	CC.xy(9, 3));
				builder.add(txtEinA_CE2,	CC.xy(11, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtEinC,	CC.xy(3, 5));
				builder.add(txtEinC_TE,	CC.xy(5, 5));
				builder.add(txtEinC_CE,	CC.xy(7, 5));
				builder.add(txtEinC_TE2,	CC.xy(9, 5));
				builder.add(txtEinC_CE2,	CC.xy(11, 5));
				
			}else if( pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// One row of five A fields under the a1=a2=a3: label. No presets.
				JTextField txtEinA = new JTextField();			txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();		txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();		txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE2 = new JTextField();		txtEinA_TE2.setName("txtEinA_TE2");			txtEinA_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE2 = new JTextField();		txtEinA_CE2.setName("txtEinA_CE2");			txtEinA_CE2.setInputVerifier(new MyInputVerifierDouble());

				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.add(txtEinA_TE2,	CC.xy(9, 3));
				builder.add(txtEinA_CE2,	CC.xy(11, 3));
				
			}else if( pCrystalSystem==eCrystalSystem.Hexagonal ){
				// Same ten names and cells as the tetragonal card. Only the first row label,
				// a1=a2=a3:, is different.
				JTextField txtEinA = new JTextField();			txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC = new JTextField();			txtEinC.setName("txtEinC");					txtEinC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();		txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE2 = new JTextField();		txtEinA_TE2.setName("txtEinA_TE2");			txtEinA_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();		txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE2 = new JTextField();		txtEinA_CE2.setName("txtEinA_CE2");			txtEinA_CE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE = new JTextField();		txtEinC_TE.setName("txtEinC_TE");			txtEinC_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_TE2 = new JTextField();		txtEinC_TE2.setName("txtEinC_TE2");			txtEinC_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE = new JTextField();		txtEinC_CE.setName("txtEinC_CE");			txtEinC_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinC_CE2 = new JTextField();		txtEinC_CE2.setName("txtEinC_CE2");			txtEinC_CE2.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.add(txtEinA_TE2,	CC.xy(9, 3));
				builder.add(txtEinA_CE2,	CC.xy(11, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtEinC,	CC.xy(3, 5));
				builder.add(txtEinC_TE,	CC.xy(5, 5));
				builder.add(txtEinC_CE,	CC.xy(7, 5));
				builder.add(txtEinC_TE2,	CC.xy(9, 5));
				builder.add(txtEinC_CE2,	CC.xy(11, 5));
				
			}else if( pCrystalSystem==eCrystalSystem.Cubic ){
				JTextField txtEinA = new JTextField();			txtEinA.setName("txtEinA");					txtEinA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE = new JTextField();		txtEinA_TE.setName("txtEinA_TE");			txtEinA_TE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_TE2 = new JTextField();		txtEinA_TE2.setName("txtEinA_TE2");			txtEinA_TE2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE = new JTextField();		txtEinA_CE.setName("txtEinA_CE");			txtEinA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtEinA_CE2 = new JTextField();		txtEinA_CE2.setName("txtEinA_CE2");			txtEinA_CE2.setInputVerifier(new MyInputVerifierDouble());

				// The five presets follow the column order: start value, first-term TE and CE,
				// then second-term TE2 and CE2.
				txtEinA.setText("5.51546");
				txtEinA_TE.setText("229.982");
				txtEinA_CE.setText("0.00773583");
				txtEinA_TE2.setText("731.333");
				txtEinA_CE2.setText("0.0220693");
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtEinA,	CC.xy(3, 3));
				builder.add(txtEinA_TE,	CC.xy(5, 3));
				builder.add(txtEinA_CE,	CC.xy(7, 3));
				builder.add(txtEinA_TE2,	CC.xy(9, 3));
				builder.add(txtEinA_CE2,	CC.xy(11, 3));
				
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		return builder.getPanel();
	}
	
	
	/**
	 * Builds eight cards keyed by toString like the Einstein lattice deck. Its field names use the
	 * Deb prefix with _TD and _x1 suffixes.
	 */
	public JPanel buildDebyePanel(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildDebyePanel(eCrystalSystem.select),				eCrystalSystem.select.toString());
			result.add(this.buildDebyePanel(eCrystalSystem.Triclinic),			eCrystalSystem.Triclinic.toString());
			result.add(this.buildDebyePanel(eCrystalSystem.Monoclinic),			eCrystalSystem.Monoclinic.toString());
			result.add(this.buildDebyePanel(eCrystalSystem.Orthorhombic),		eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildDebyePanel(eCrystalSystem.Hexagonal),			eCrystalSystem.Hexagonal.toString());
			result.add(this.buildDebyePanel(eCrystalSystem.Rhombohedral),		eCrystalSystem.Rhombohedral.toString());
			result.add(this.buildDebyePanel(eCrystalSystem.Tetragonal),			eCrystalSystem.Tetragonal.toString());
			result.add(this.buildDebyePanel(eCrystalSystem.Cubic),				eCrystalSystem.Cubic.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Eleven columns like the one-term Einstein card: start value in 3, Debye temperature in 5,
	 * Debye scaling in 7 and help in 9, with column 11 empty. Suffix _TD marks the temperature
	 * field and _x1 the scaling field. Triclinic, monoclinic and orthorhombic give rows a, b and
	 * c; tetragonal and hexagonal give a and c; rhombohedral and cubic give one row.
	 */
	public JPanel buildDebyePanel(eCrystalSystem pCrystalSystem){
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{
			
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Lattice start parameter");
			_lblAdd0.setFont(headerFont);
			builder.add(_lblAdd0,	CC.xy(3, 1));
			
			JLabel _lblAddCE = new JLabel("<html>Add Debye temperature, T<sub>D</sub></html>");
			_lblAddCE.setFont(headerFont);
			builder.add(_lblAddCE,	CC.xy(5, 1));
			
			JLabel _lblAddCE2 = new JLabel("<html>Add Debye scaling, x<sub>D</sub></html>");
			_lblAddCE2.setFont(headerFont);
			builder.add(_lblAddCE2,	CC.xy(7, 1));
			
			JButton _btnHelp = new JButton("How to add Debye-Function?");
			builder.add(_btnHelp,	CC.xy(9, 1));
			
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              // The dialog names the coefficients C1 to C6 but gives no values for them. This
	              // card has fields only for p0, TD and xD, so the coefficients are not entered
	              // through this form.
	              _lblInfo.setText( "<html><body><div><p><strong>Add Debye-Function</strong>" +
	              		"<br><br><br>f(T)=p<sub>0</sub>+x<sub>D</sub>*T*(1+C1*(T<sub>D</sub>/T)+C2*(T<sub>D</sub>/T)<sup>2</sup>)/(1+C3*(T<sub>D</sub>/T)+C4*(T<sub>D</sub>/T)<sup>2</sup>+C5*(T<sub>D</sub>/T)<sup>3</sup>+C6*(T<sub>D</sub>/T)<sup>4</sup>+C2*(5/&#960;<sup>4</sup>)*(T<sub>D</sub>/T)<sup>5</sup>)" +
	              		"<br><br>" +
	              		"p<sub>0</sub><br>Lattice start parameter<br><br>T<sub>D</sub><br>Debye temperature<br>" +
	              		"<br>x<sub>D</sub><br>Debye scaling" +
	              		"<br><br>C1, C2, C3, C4, C5, C6<br>Parametrisation of Debye function according to Masyukov &amp; Dmitriev (2007), see TEV-Manual" +
	              		"</p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
	        
			
			// Nine fields in rows a, b and c, with only the start values preset. This branch
			// matches the orthorhombic grouping of the two-term Einstein deck, not the one-term
			// one.
			if( pCrystalSystem==eCrystalSystem.Triclinic || pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Orthorhombic ){
				
				JTextField txtDebA = new JTextField();		txtDebA.setName("txtDebA");					txtDebA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_TD = new JTextField();	txtDebA_TD.setName("txtDebA_TD");			txtDebA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_x1 = new JTextField();	txtDebA_x1.setName("txtDebA_x1");			txtDebA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebB = new JTextField();		txtDebB.setName("txtDebB");					txtDebB.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebB_TD = new JTextField();	txtDebB_TD.setName("txtDebB_TD");			txtDebB_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebB_x1 = new JTextField();	txtDebB_x1.setName("txtDebB_x1");			txtDebB_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC = new JTextField();		txtDebC.setName("txtDebC");					txtDebC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC_TD = new JTextField();	txtDebC_TD.setName("txtDebC_TD");			txtDebC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC_x1 = new JTextField();	txtDebC_x1.setName("txtDebC_x1");			txtDebC_x1.setInputVerifier(new MyInputVerifierDouble());

				txtDebA.setText( "6.80030" );				
				txtDebB.setText( "8.35490" );
				txtDebC.setText( "9.89430" );

				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebA,	CC.xy(3, 3));
				builder.add(txtDebA_TD,	CC.xy(5, 3));
				builder.add(txtDebA_x1,	CC.xy(7, 3));
				builder.addLabel("&b:",	CC.xy(1, 5));
				builder.add(txtDebB,	CC.xy(3, 5));
				builder.add(txtDebB_TD,	CC.xy(5, 5));
				builder.add(txtDebB_x1,	CC.xy(7, 5));
				builder.addLabel("&c:",	CC.xy(1, 7));
				builder.add(txtDebC,	CC.xy(3, 7));
				builder.add(txtDebC_TD,	CC.xy(5, 7));
				builder.add(txtDebC_x1,	CC.xy(7, 7));

				
			}else if( pCrystalSystem==eCrystalSystem.Tetragonal ){
				// Rows a and c with six fields and no presets.
				JTextField txtDebA = new JTextField();		txtDebA.setName("txtDebA");					txtDebA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC = new JTextField();		txtDebC.setName("txtDebC");					txtDebC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_TD = new JTextField();	txtDebA_TD.setName("txtDebA_TD");			txtDebA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_x1 = new JTextField();	txtDebA_x1.setName("txtDebA_x1");			txtDebA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC_TD = new JTextField();	txtDebC_TD.setName("txtDebC_TD");			txtDebC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC_x1 = new JTextField();	txtDebC_x1.setName("txtDebC_x1");			txtDebC_x1.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebA,	CC.xy(3, 3));
				builder.add(txtDebA_TD,	CC.xy(5, 3));
				builder.add(txtDebA_x1,	CC.xy(7, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtDebC,	CC.xy(3, 5));
				builder.add(txtDebC_TD,	CC.xy(5, 5));
				builder.add(txtDebC_x1,	CC.xy(7, 5));
				
			}else if( pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// One row of three A fields under the a1=a2=a3: label, with no presets.
				JTextField txtDebA = new JTextField();		txtDebA.setName("txtDebA");					txtDebA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_TD = new JTextField();	txtDebA_TD.setName("txtDebA_TD");			txtDebA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_x1 = new JTextField();	txtDebA_x1.setName("txtDebA_x1");			txtDebA_x1.setInputVerifier(new MyInputVerifierDouble());

				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtDebA,	CC.xy(3, 3));
				builder.add(txtDebA_TD,	CC.xy(5, 3));
				builder.add(txtDebA_x1,	CC.xy(7, 3));
			}else if( pCrystalSystem==eCrystalSystem.Hexagonal ){
				// Same names and cells as the tetragonal card. Only the first row label,
				// a1=a2=a3:, is different.
				JTextField txtDebA = new JTextField();		txtDebA.setName("txtDebA");					txtDebA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC = new JTextField();		txtDebC.setName("txtDebC");					txtDebC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_TD = new JTextField();	txtDebA_TD.setName("txtDebA_TD");			txtDebA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_x1 = new JTextField();	txtDebA_x1.setName("txtDebA_x1");			txtDebA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC_TD = new JTextField();	txtDebC_TD.setName("txtDebC_TD");			txtDebC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebC_x1 = new JTextField();	txtDebC_x1.setName("txtDebC_x1");			txtDebC_x1.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtDebA,	CC.xy(3, 3));
				builder.add(txtDebA_TD,	CC.xy(5, 3));
				builder.add(txtDebA_x1,	CC.xy(7, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtDebC,	CC.xy(3, 5));
				builder.add(txtDebC_TD,	CC.xy(5, 5));
				builder.add(txtDebC_x1,	CC.xy(7, 5));
				
			}else if( pCrystalSystem==eCrystalSystem.Cubic ){
				JTextField txtDebA = new JTextField();		txtDebA.setName("txtDebA");					txtDebA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_TD = new JTextField();	txtDebA_TD.setName("txtDebA_TD");			txtDebA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebA_x1 = new JTextField();	txtDebA_x1.setName("txtDebA_x1");			txtDebA_x1.setInputVerifier(new MyInputVerifierDouble());

				// The cubic card is the only card in this deck with TD and xD preset as well as
				// the start value.
				txtDebA.setText("9.45488");
				txtDebA_TD.setText("489.674");
				txtDebA_x1.setText("0.000155791");
								
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebA,	CC.xy(3, 3));
				builder.add(txtDebA_TD,	CC.xy(5, 3));
				builder.add(txtDebA_x1,	CC.xy(7, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		return builder.getPanel();
	}
	
	
	/**
	 * Builds eight cards with the same keys as the other lattice decks. Its names use the Debye
	 * prefix, spelled out, which keeps them distinct from the Deb names of the one-term deck.
	 */
	public JPanel buildDebye2TermPanel(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.select),			eCrystalSystem.select.toString());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.Triclinic),			eCrystalSystem.Triclinic.toString());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.Monoclinic),		eCrystalSystem.Monoclinic.toString());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.Orthorhombic),		eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.Hexagonal),			eCrystalSystem.Hexagonal.toString());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.Rhombohedral),		eCrystalSystem.Rhombohedral.toString());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.Tetragonal),		eCrystalSystem.Tetragonal.toString());
			result.add(this.buildDebye2TermPanel(eCrystalSystem.Cubic),				eCrystalSystem.Cubic.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Thirteen columns, ordered differently from the two-term Einstein card: start value in 3,
	 * both temperatures TD and TD2 in 5 and 7, then both scalings x1 and x2 in 9 and 11, and help
	 * in 13. The heading labels in row 1 follow the same order.
	 */
	public JPanel buildDebye2TermPanel(eCrystalSystem pCrystalSystem){
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Lattice start parameter");
			_lblAdd0.setFont(headerFont);
			builder.add(_lblAdd0,	CC.xy(3, 1));
			
			JLabel _lblAddCE = new JLabel("<html>Add Debye temperature, T<sub>D1</sub></html>");
			_lblAddCE.setFont(headerFont);
			builder.add(_lblAddCE,	CC.xy(5, 1));
			
			JLabel _lblAddCE2 = new JLabel("<html>Add Debye temperature, T<sub>D2</sub></html>");
			_lblAddCE2.setFont(headerFont);
			builder.add(_lblAddCE2,	CC.xy(7, 1));
			
			JLabel _lblAddX1 = new JLabel("<html>Add Debye scaling, x<sub>D1</sub></html>");
			_lblAddX1.setFont(headerFont);
			builder.add(_lblAddX1,	CC.xy(9, 1));
			
			JLabel _lblAddX2 = new JLabel("<html>Add Debye scaling, x<sub>D2</sub></html>");
			_lblAddX2.setFont(headerFont);
			builder.add(_lblAddX2,	CC.xy(11, 1));
			
			JButton _btnHelp = new JButton("How to add Debye-2-Term-Function?");
			builder.add(_btnHelp,	CC.xy(13, 1));
			
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              // The dialog shows h = p0 + f + g, where f and g have the same form with TD1,
	              // xD1 and TD2, xD2 in turn. The C coefficients are again not fields of this
	              // card.
	              _lblInfo.setText( "<html><body><div><p><strong>Add Debye-2-Term-Function weighted 1:2</strong>" +
	              		"<br><br><br>f(T)=x<sub>D1</sub>*T*(1+C1*(T<sub>D1</sub>/T)+C2*(T<sub>D1</sub>/T)<sup>2</sup>)/" +
	              		"(1+C3*(T<sub>D1</sub>/T)+C4*(T<sub>D1</sub>/T)<sup>2</sup>+C5*(T<sub>D1</sub>/T)<sup>3</sup>+" +
	              		"C6*(T<sub>D1</sub>/T)<sup>4</sup>+C2*(5/&#960;<sup>4</sup>)*(T<sub>D1</sub>/T)<sup>5</sup>)" +
	              		"<br>g(T)=x<sub>D2</sub>*T*(1+C1*(T<sub>D2</sub>/T)+C2*(T<sub>D2</sub>/T)<sup>2</sup>)/" +
	              		"(1+C3*(T<sub>D2</sub>/T)+C4*(T<sub>D2</sub>/T)<sup>2</sup>+C5*(T<sub>D2</sub>/T)<sup>3</sup>+" +
	              		"C6*(T<sub>D2</sub>/T)<sup>4</sup>+C2*(5/&#960;<sup>4</sup>)*(T<sub>D2</sub>/T)<sup>5</sup>)" +
	              		"<br><strong>h(T)=p<sub>0</sub>+f(T)+g(T)</strong>" +
	              		"<br>p<sub>0</sub><br>Lattice start parameter<br><br>T<sub>D1</sub>, T<sub>D2</sub><br>Debye temperatures<br>" +
	              		"<br>x<sub>D1</sub><br>Debye scaling" +
	              		"<br><br>x<sub>D2</sub> = 0.5 * x<sub>D1</sub>" +
	              		"<br><br>C1, C2, C3, C4, C5, C6<br>Parametrisation of Debye function according to Masyukov" +
	              		" &amp; Dmitriev (2007), see TEV-Manual" +
	              		"</p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
	        
			
			// Fifteen fields in rows a, b and c, with only the start values preset. Triclinic,
			// monoclinic and orthorhombic get identical cards.
			if( pCrystalSystem==eCrystalSystem.Triclinic || pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Orthorhombic ){
				JTextField txtDebyeA = new JTextField();		txtDebyeA.setName("txtDebyeA");					txtDebyeA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD = new JTextField();		txtDebyeA_TD.setName("txtDebyeA_TD");			txtDebyeA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD2 = new JTextField();	txtDebyeA_TD2.setName("txtDebyeA_TD2");			txtDebyeA_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x1 = new JTextField();		txtDebyeA_x1.setName("txtDebyeA_x1");			txtDebyeA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x2 = new JTextField();		txtDebyeA_x2.setName("txtDebyeA_x2");			txtDebyeA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeB = new JTextField();		txtDebyeB.setName("txtDebyeB");					txtDebyeB.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeB_TD = new JTextField();		txtDebyeB_TD.setName("txtDebyeB_TD");			txtDebyeB_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeB_TD2 = new JTextField();	txtDebyeB_TD2.setName("txtDebyeB_TD2");			txtDebyeB_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeB_x1 = new JTextField();		txtDebyeB_x1.setName("txtDebyeB_x1");			txtDebyeB_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeB_x2 = new JTextField();		txtDebyeB_x2.setName("txtDebyeB_x2");			txtDebyeB_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC = new JTextField();		txtDebyeC.setName("txtDebyeC");					txtDebyeC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_TD = new JTextField();		txtDebyeC_TD.setName("txtDebyeC_TD");			txtDebyeC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_TD2 = new JTextField();	txtDebyeC_TD2.setName("txtDebyeC_TD2");			txtDebyeC_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_x1 = new JTextField();		txtDebyeC_x1.setName("txtDebyeC_x1");			txtDebyeC_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_x2 = new JTextField();		txtDebyeC_x2.setName("txtDebyeC_x2");			txtDebyeC_x2.setInputVerifier(new MyInputVerifierDouble());

				txtDebyeA.setText( "6.80030" );
				txtDebyeB.setText( "8.35490" );
				txtDebyeC.setText( "9.89430" );			
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebyeA,	CC.xy(3, 3));
				builder.add(txtDebyeA_TD,	CC.xy(5, 3));
				builder.add(txtDebyeA_TD2,	CC.xy(7, 3));
				builder.add(txtDebyeA_x1,	CC.xy(9, 3));
				builder.add(txtDebyeA_x2,	CC.xy(11, 3));
				builder.addLabel("&b:",	CC.xy(1, 5));
				builder.add(txtDebyeB,	CC.xy(3, 5));
				builder.add(txtDebyeB_TD,	CC.xy(5, 5));
				builder.add(txtDebyeB_TD2,	CC.xy(7, 5));
				builder.add(txtDebyeB_x1,	CC.xy(9, 5));
				builder.add(txtDebyeB_x2,	CC.xy(11, 5));
				builder.addLabel("&c:",	CC.xy(1, 7));
				builder.add(txtDebyeC,	CC.xy(3, 7));
				builder.add(txtDebyeC_TD,	CC.xy(5, 7));
				builder.add(txtDebyeC_TD2,	CC.xy(7, 7));
				builder.add(txtDebyeC_x1,	CC.xy(9, 7));
				builder.add(txtDebyeC_x2,	CC.xy(11, 7));
				
			}else if( pCrystalSystem==eCrystalSystem.Tetragonal ){
				// Rows a and c with ten fields and no presets.
				JTextField txtDebyeA = new JTextField();		txtDebyeA.setName("txtDebyeA");					txtDebyeA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC = new JTextField();		txtDebyeC.setName("txtDebyeC");					txtDebyeC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD = new JTextField();		txtDebyeA_TD.setName("txtDebyeA_TD");			txtDebyeA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD2 = new JTextField();	txtDebyeA_TD2.setName("txtDebyeA_TD2");			txtDebyeA_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x1 = new JTextField();		txtDebyeA_x1.setName("txtDebyeA_x1");			txtDebyeA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x2 = new JTextField();		txtDebyeA_x2.setName("txtDebyeA_x2");			txtDebyeA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_TD = new JTextField();		txtDebyeC_TD.setName("txtDebyeC_TD");			txtDebyeC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_TD2 = new JTextField();	txtDebyeC_TD2.setName("txtDebyeC_TD2");			txtDebyeC_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_x1 = new JTextField();		txtDebyeC_x1.setName("txtDebyeC_x1");			txtDebyeC_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_x2 = new JTextField();		txtDebyeC_x2.setName("txtDebyeC_x2");			txtDebyeC_x2.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebyeA,	CC.xy(3, 3));
				builder.add(txtDebyeA_TD,	CC.xy(5, 3));
				builder.add(txtDebyeA_TD2,	CC.xy(7, 3));
				builder.add(txtDebyeA_x1,	CC.xy(9, 3));
				builder.add(txtDebyeA_x2,	CC.xy(11, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtDebyeC,	CC.xy(3, 5));
				builder.add(txtDebyeC_TD,	CC.xy(5, 5));
				builder.add(txtDebyeC_TD2,	CC.xy(7, 5));
				builder.add(txtDebyeC_x1,	CC.xy(9, 5));
				builder.add(txtDebyeC_x2,	CC.xy(11, 5));
				
			}else if( pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// One row of five A fields under the a1=a2=a3: label, with no presets.
				JTextField txtDebyeA = new JTextField();		txtDebyeA.setName("txtDebyeA");					txtDebyeA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD = new JTextField();		txtDebyeA_TD.setName("txtDebyeA_TD");			txtDebyeA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD2 = new JTextField();	txtDebyeA_TD2.setName("txtDebyeA_TD2");			txtDebyeA_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x1 = new JTextField();		txtDebyeA_x1.setName("txtDebyeA_x1");			txtDebyeA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x2 = new JTextField();		txtDebyeA_x2.setName("txtDebyeA_x2");			txtDebyeA_x2.setInputVerifier(new MyInputVerifierDouble());

				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtDebyeA,	CC.xy(3, 3));
				builder.add(txtDebyeA_TD,	CC.xy(5, 3));
				builder.add(txtDebyeA_TD2,	CC.xy(7, 3));
				builder.add(txtDebyeA_x1,	CC.xy(9, 3));
				builder.add(txtDebyeA_x2,	CC.xy(11, 3));

			}else if( pCrystalSystem==eCrystalSystem.Hexagonal ){
				// Same ten names and cells as the tetragonal card. The first row is labelled
				// a1=a2=a3:.
				JTextField txtDebyeA = new JTextField();		txtDebyeA.setName("txtDebyeA");					txtDebyeA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC = new JTextField();		txtDebyeC.setName("txtDebyeC");					txtDebyeC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD = new JTextField();		txtDebyeA_TD.setName("txtDebyeA_TD");			txtDebyeA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD2 = new JTextField();	txtDebyeA_TD2.setName("txtDebyeA_TD2");			txtDebyeA_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x1 = new JTextField();		txtDebyeA_x1.setName("txtDebyeA_x1");			txtDebyeA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_TD = new JTextField();		txtDebyeC_TD.setName("txtDebyeC_TD");			txtDebyeC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_TD2 = new JTextField();	txtDebyeC_TD2.setName("txtDebyeC_TD2");			txtDebyeC_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_x1 = new JTextField();		txtDebyeC_x1.setName("txtDebyeC_x1");			txtDebyeC_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x2 = new JTextField();		txtDebyeA_x2.setName("txtDebyeA_x2");			txtDebyeA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeC_x2 = new JTextField();		txtDebyeC_x2.setName("txtDebyeC_x2");			txtDebyeC_x2.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtDebyeA,	CC.xy(3, 3));
				builder.add(txtDebyeA_TD,	CC.xy(5, 3));
				builder.add(txtDebyeA_TD2,	CC.xy(7, 3));
				builder.add(txtDebyeA_x1,	CC.xy(9, 3));
				builder.add(txtDebyeA_x2,	CC.xy(11, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtDebyeC,	CC.xy(3, 5));
				builder.add(txtDebyeC_TD,	CC.xy(5, 5));
				builder.add(txtDebyeC_TD2,	CC.xy(7, 5));
				builder.add(txtDebyeC_x1,	CC.xy(9, 5));
				builder.add(txtDebyeC_x2,	CC.xy(11, 5));
			}else if( pCrystalSystem==eCrystalSystem.Cubic ){
				// Each line sets text, name and verifier together. The order within a line has no
				// effect, since none of the three calls depends on another. All five cubic fields
				// are preset.
				JTextField txtDebyeA = new JTextField();		txtDebyeA.setText("5.51544");  txtDebyeA.setName("txtDebyeA");			txtDebyeA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD = new JTextField();		txtDebyeA_TD.setText("327"); txtDebyeA_TD.setName("txtDebyeA_TD");	txtDebyeA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_TD2 = new JTextField();	txtDebyeA_TD2.setText("977"); txtDebyeA_TD2.setName("txtDebyeA_TD2");	txtDebyeA_TD2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x1 = new JTextField();		txtDebyeA_x1.setText("3.31797e-005"); txtDebyeA_x1.setName("txtDebyeA_x1");	txtDebyeA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebyeA_x2 = new JTextField();		txtDebyeA_x2.setText("3.0975e-005"); txtDebyeA_x2.setName("txtDebyeA_x2");	txtDebyeA_x2.setInputVerifier(new MyInputVerifierDouble());
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebyeA,	CC.xy(3, 3));
				builder.add(txtDebyeA_TD,	CC.xy(5, 3));
				builder.add(txtDebyeA_TD2,	CC.xy(7, 3));
				builder.add(txtDebyeA_x1,	CC.xy(9, 3));
				builder.add(txtDebyeA_x2,	CC.xy(11, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		return builder.getPanel();
	}
	
	
	
	/**
	 * Builds eight cards keyed by toString. The names use the DebEinAn prefix, so they clash with
	 * no other deck.
	 */
	public JPanel buildDebyeEinAnPanel(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.select),			eCrystalSystem.select.toString());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.Triclinic),			eCrystalSystem.Triclinic.toString());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.Monoclinic),		eCrystalSystem.Monoclinic.toString());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.Orthorhombic),		eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.Hexagonal),			eCrystalSystem.Hexagonal.toString());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.Rhombohedral),		eCrystalSystem.Rhombohedral.toString());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.Tetragonal),		eCrystalSystem.Tetragonal.toString());
			result.add(this.buildDebyeEinAnPanel(eCrystalSystem.Cubic),				eCrystalSystem.Cubic.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Seventeen columns: 1 label, 3 p0, 5 xD, 7 xE, 9 xA, 11 TD, 13 TE and 15 help, with column 17
	 * left empty. The three scaling columns have a 50dlu floor instead of 100dlu, which keeps this
	 * widest card narrower.
	 */
	public JPanel buildDebyeEinAnPanel(eCrystalSystem pCrystalSystem){
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [100dlu, pref], 20dlu, [50dlu, pref], 20dlu, [50dlu, pref], 20dlu, [50dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, [100dlu, pref], 20dlu, left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{
			
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAdd0 = new JLabel("Add Lattice start parameter");
			_lblAdd0.setFont(headerFont);
			builder.add(_lblAdd0,	CC.xy(3, 1));
			
			JLabel _lblAddX1 = new JLabel("<html>Add Debye scaling, x<sub>D</sub></html>");
			_lblAddX1.setFont(headerFont);
			builder.add(_lblAddX1,	CC.xy(5, 1));
			JLabel _lblAddX2 = new JLabel("<html>Add Einstein constant, x<sub>E</sub></html>");
			_lblAddX2.setFont(headerFont);
			builder.add(_lblAddX2,	CC.xy(7, 1));
			JLabel _lblAddX3 = new JLabel("<html>Add anharmonic scaling, x<sub>A</sub></html>");
			_lblAddX3.setFont(headerFont);
			builder.add(_lblAddX3,	CC.xy(9, 1));
			
			JLabel _lblAddTD = new JLabel("<html>Add Debye Temperature, T<sub>D</sub></html>");
			_lblAddTD.setFont(headerFont);
			builder.add(_lblAddTD,	CC.xy(11, 1));
			JLabel _lblAddTE = new JLabel("<html>Add Einstein Temperature, T<sub>E</sub></html>");
			_lblAddTE.setFont(headerFont);
			builder.add(_lblAddTE,	CC.xy(13, 1));
			
			// The button text does not name the function. The dialog it opens gives the function's
			// name but no formula, unlike the other help dialogs in this class.
			JButton _btnHelp = new JButton("How to add Function?");
			builder.add(_btnHelp,	CC.xy(15, 1));
			
			_btnHelp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
	          {
	              JLabel _lblInfo = new JLabel();
	              _lblInfo.setText( "<html><body><div><p><strong>Add Debye-Einstein-Anharmonic-Function</strong><br><br>see TEV-Manual</p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
			
			// The field suffixes do not follow the headings one to one. _x1 sits in column 5 under
			// the Debye scaling, _x2 in column 7 under the Einstein constant, and _x3 in column 9
			// under the anharmonic scaling. _TD sits in column 11 under the Debye temperature, and
			// _CE sits in column 13 under the Einstein temperature heading. Code that reads a
			// value by field name must use this mapping, not the letters in the suffix.
			if( pCrystalSystem==eCrystalSystem.Triclinic || pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Orthorhombic ){
				// Eighteen fields, six per row for a, b and c. Only the three start values are
				// preset.
				JTextField txtDebEinAnA = new JTextField();			txtDebEinAnA.setName("txtDebEinAnA");					txtDebEinAnA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x1 = new JTextField();		txtDebEinAnA_x1.setName("txtDebEinAnA_x1");				txtDebEinAnA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x2 = new JTextField();		txtDebEinAnA_x2.setName("txtDebEinAnA_x2");				txtDebEinAnA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x3 = new JTextField();		txtDebEinAnA_x3.setName("txtDebEinAnA_x3");				txtDebEinAnA_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_TD = new JTextField();		txtDebEinAnA_TD.setName("txtDebEinAnA_TD");				txtDebEinAnA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_CE = new JTextField();		txtDebEinAnA_CE.setName("txtDebEinAnA_CE");				txtDebEinAnA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnB = new JTextField();			txtDebEinAnB.setName("txtDebEinAnB");					txtDebEinAnB.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnB_x1 = new JTextField();		txtDebEinAnB_x1.setName("txtDebEinAnB_x1");				txtDebEinAnB_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnB_x2 = new JTextField();		txtDebEinAnB_x2.setName("txtDebEinAnB_x2");				txtDebEinAnB_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnB_x3 = new JTextField();		txtDebEinAnB_x3.setName("txtDebEinAnB_x3");				txtDebEinAnB_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnB_TD = new JTextField();		txtDebEinAnB_TD.setName("txtDebEinAnB_TD");				txtDebEinAnB_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnB_CE = new JTextField();		txtDebEinAnB_CE.setName("txtDebEinAnB_CE");				txtDebEinAnB_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC = new JTextField();			txtDebEinAnC.setName("txtDebEinAnC");					txtDebEinAnC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x1 = new JTextField();		txtDebEinAnC_x1.setName("txtDebEinAnC_x1");				txtDebEinAnC_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x2 = new JTextField();		txtDebEinAnC_x2.setName("txtDebEinAnC_x2");				txtDebEinAnC_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x3 = new JTextField();		txtDebEinAnC_x3.setName("txtDebEinAnC_x3");				txtDebEinAnC_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_TD = new JTextField();		txtDebEinAnC_TD.setName("txtDebEinAnC_TD");				txtDebEinAnC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_CE = new JTextField();		txtDebEinAnC_CE.setName("txtDebEinAnC_CE");				txtDebEinAnC_CE.setInputVerifier(new MyInputVerifierDouble());
				
				txtDebEinAnA.setText( "6.80030" );			
				txtDebEinAnB.setText( "8.35490" );
				txtDebEinAnC.setText( "9.89430" );
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebEinAnA,	CC.xy(3, 3));
				builder.add(txtDebEinAnA_x1,	CC.xy(5, 3));
				builder.add(txtDebEinAnA_x2,	CC.xy(7, 3));
				builder.add(txtDebEinAnA_x3,	CC.xy(9, 3));
				builder.add(txtDebEinAnA_TD,	CC.xy(11, 3));
				builder.add(txtDebEinAnA_CE,	CC.xy(13, 3));
				builder.addLabel("&b:",	CC.xy(1, 5));
				builder.add(txtDebEinAnB,	CC.xy(3, 5));
				builder.add(txtDebEinAnB_x1,	CC.xy(5, 5));
				builder.add(txtDebEinAnB_x2,	CC.xy(7, 5));
				builder.add(txtDebEinAnB_x3,	CC.xy(9, 5));
				builder.add(txtDebEinAnB_TD,	CC.xy(11, 5));
				builder.add(txtDebEinAnB_CE,	CC.xy(13, 5));
				builder.addLabel("&c:",	CC.xy(1, 7));
				builder.add(txtDebEinAnC,	CC.xy(3, 7));
				builder.add(txtDebEinAnC_x1,	CC.xy(5, 7));
				builder.add(txtDebEinAnC_x2,	CC.xy(7, 7));
				builder.add(txtDebEinAnC_x3,	CC.xy(9, 7));
				builder.add(txtDebEinAnC_TD,	CC.xy(11, 7));
				builder.add(txtDebEinAnC_CE,	CC.xy(13, 7));
				
			}else if( pCrystalSystem==eCrystalSystem.Tetragonal ){
				// Twelve fields for rows a and c. Unlike the tetragonal branches of the other
				// lattice decks, this one presets the start values of a and c.
				JTextField txtDebEinAnA = new JTextField();			txtDebEinAnA.setName("txtDebEinAnA");				txtDebEinAnA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x1 = new JTextField();		txtDebEinAnA_x1.setName("txtDebEinAnA_x1");			txtDebEinAnA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x2 = new JTextField();		txtDebEinAnA_x2.setName("txtDebEinAnA_x2");			txtDebEinAnA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x3 = new JTextField();		txtDebEinAnA_x3.setName("txtDebEinAnA_x3");			txtDebEinAnA_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_TD = new JTextField();		txtDebEinAnA_TD.setName("txtDebEinAnA_TD");			txtDebEinAnA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_CE = new JTextField();		txtDebEinAnA_CE.setName("txtDebEinAnA_CE");			txtDebEinAnA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC = new JTextField();			txtDebEinAnC.setName("txtDebEinAnC");				txtDebEinAnC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x1 = new JTextField();		txtDebEinAnC_x1.setName("txtDebEinAnC_x1");			txtDebEinAnC_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x2 = new JTextField();		txtDebEinAnC_x2.setName("txtDebEinAnC_x2");			txtDebEinAnC_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x3 = new JTextField();		txtDebEinAnC_x3.setName("txtDebEinAnC_x3");			txtDebEinAnC_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_TD = new JTextField();		txtDebEinAnC_TD.setName("txtDebEinAnC_TD");			txtDebEinAnC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_CE = new JTextField();		txtDebEinAnC_CE.setName("txtDebEinAnC_CE");			txtDebEinAnC_CE.setInputVerifier(new MyInputVerifierDouble());
				
				txtDebEinAnA.setText( "6.80030" );			
				txtDebEinAnC.setText( "9.89430" );
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebEinAnA,	CC.xy(3, 3));
				builder.add(txtDebEinAnA_x1,	CC.xy(5, 3));
				builder.add(txtDebEinAnA_x2,	CC.xy(7, 3));
				builder.add(txtDebEinAnA_x3,	CC.xy(9, 3));
				builder.add(txtDebEinAnA_TD,	CC.xy(11, 3));
				builder.add(txtDebEinAnA_CE,	CC.xy(13, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtDebEinAnC,	CC.xy(3, 5));
				builder.add(txtDebEinAnC_x1,	CC.xy(5, 5));
				builder.add(txtDebEinAnC_x2,	CC.xy(7, 5));
				builder.add(txtDebEinAnC_x3,	CC.xy(9, 5));
				builder.add(txtDebEinAnC_TD,	CC.xy(11, 5));
				builder.add(txtDebEinAnC_CE,	CC.xy(13, 5));
				
			}else if( pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// One row of six A fields under the a1=a2=a3: label, with only the start value
				// preset.
				JTextField txtDebEinAnA = new JTextField();			txtDebEinAnA.setName("txtDebEinAnA");				txtDebEinAnA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x1 = new JTextField();		txtDebEinAnA_x1.setName("txtDebEinAnA_x1");			txtDebEinAnA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x2 = new JTextField();		txtDebEinAnA_x2.setName("txtDebEinAnA_x2");			txtDebEinAnA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x3 = new JTextField();		txtDebEinAnA_x3.setName("txtDebEinAnA_x3");			txtDebEinAnA_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_TD = new JTextField();		txtDebEinAnA_TD.setName("txtDebEinAnA_TD");			txtDebEinAnA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_CE = new JTextField();		txtDebEinAnA_CE.setName("txtDebEinAnA_CE");			txtDebEinAnA_CE.setInputVerifier(new MyInputVerifierDouble());				
				
				txtDebEinAnA.setText( "6.80030" );
				
				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtDebEinAnA,	CC.xy(3, 3));
				builder.add(txtDebEinAnA_x1,	CC.xy(5, 3));
				builder.add(txtDebEinAnA_x2,	CC.xy(7, 3));
				builder.add(txtDebEinAnA_x3,	CC.xy(9, 3));
				builder.add(txtDebEinAnA_TD,	CC.xy(11, 3));
				builder.add(txtDebEinAnA_CE,	CC.xy(13, 3));
				
			}else if( pCrystalSystem==eCrystalSystem.Hexagonal ){
				// Same twelve names and cells as the tetragonal card, with a and c start values
				// preset. The first row is labelled a1=a2=a3:.
				JTextField txtDebEinAnA = new JTextField();			txtDebEinAnA.setName("txtDebEinAnA");				txtDebEinAnA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x1 = new JTextField();		txtDebEinAnA_x1.setName("txtDebEinAnA_x1");			txtDebEinAnA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x2 = new JTextField();		txtDebEinAnA_x2.setName("txtDebEinAnA_x2");			txtDebEinAnA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x3 = new JTextField();		txtDebEinAnA_x3.setName("txtDebEinAnA_x3");			txtDebEinAnA_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_TD = new JTextField();		txtDebEinAnA_TD.setName("txtDebEinAnA_TD");			txtDebEinAnA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_CE = new JTextField();		txtDebEinAnA_CE.setName("txtDebEinAnA_CE");			txtDebEinAnA_CE.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC = new JTextField();			txtDebEinAnC.setName("txtDebEinAnC");				txtDebEinAnC.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x1 = new JTextField();		txtDebEinAnC_x1.setName("txtDebEinAnC_x1");			txtDebEinAnC_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x2 = new JTextField();		txtDebEinAnC_x2.setName("txtDebEinAnC_x2");			txtDebEinAnC_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_x3 = new JTextField();		txtDebEinAnC_x3.setName("txtDebEinAnC_x3");			txtDebEinAnC_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_TD = new JTextField();		txtDebEinAnC_TD.setName("txtDebEinAnC_TD");			txtDebEinAnC_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnC_CE = new JTextField();		txtDebEinAnC_CE.setName("txtDebEinAnC_CE");			txtDebEinAnC_CE.setInputVerifier(new MyInputVerifierDouble());	
				
				txtDebEinAnA.setText( "6.80030" );			
				txtDebEinAnC.setText( "9.89430" );
				
				builder.addLabel("&a1=a2=a3:",	CC.xy(1, 3));
				builder.add(txtDebEinAnA,	CC.xy(3, 3));
				builder.add(txtDebEinAnA_x1,	CC.xy(5, 3));
				builder.add(txtDebEinAnA_x2,	CC.xy(7, 3));
				builder.add(txtDebEinAnA_x3,	CC.xy(9, 3));
				builder.add(txtDebEinAnA_TD,	CC.xy(11, 3));
				builder.add(txtDebEinAnA_CE,	CC.xy(13, 3));
				builder.addLabel("&c:",	CC.xy(1, 5));
				builder.add(txtDebEinAnC,	CC.xy(3, 5));
				builder.add(txtDebEinAnC_x1,	CC.xy(5, 5));
				builder.add(txtDebEinAnC_x2,	CC.xy(7, 5));
				builder.add(txtDebEinAnC_x3,	CC.xy(9, 5));
				builder.add(txtDebEinAnC_TD,	CC.xy(11, 5));
				builder.add(txtDebEinAnC_CE,	CC.xy(13, 5));
				
			}else if( pCrystalSystem==eCrystalSystem.Cubic ){
				// Cubic is the only card in this deck with all six fields preset. Two of the
				// preset values are negative.
				JTextField txtDebEinAnA = new JTextField();			txtDebEinAnA.setName("txtDebEinAnA");				txtDebEinAnA.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x1 = new JTextField();		txtDebEinAnA_x1.setName("txtDebEinAnA_x1");			txtDebEinAnA_x1.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x2 = new JTextField();		txtDebEinAnA_x2.setName("txtDebEinAnA_x2");			txtDebEinAnA_x2.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_x3 = new JTextField();		txtDebEinAnA_x3.setName("txtDebEinAnA_x3");			txtDebEinAnA_x3.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_TD = new JTextField();		txtDebEinAnA_TD.setName("txtDebEinAnA_TD");			txtDebEinAnA_TD.setInputVerifier(new MyInputVerifierDouble());
				JTextField txtDebEinAnA_CE = new JTextField();		txtDebEinAnA_CE.setName("txtDebEinAnA_CE");			txtDebEinAnA_CE.setInputVerifier(new MyInputVerifierDouble());					
				
				txtDebEinAnA.setText("10.327");
				txtDebEinAnA_x1.setText("0.000339136");
				txtDebEinAnA_x2.setText("-0.0445914");
				txtDebEinAnA_x3.setText("-5.15142E-06");
				txtDebEinAnA_TD.setText("796.669");
				txtDebEinAnA_CE.setText("134.828");
				
				builder.addLabel("&a:",	CC.xy(1, 3));
				builder.add(txtDebEinAnA,	CC.xy(3, 3));
				builder.add(txtDebEinAnA_x1,	CC.xy(5, 3));
				builder.add(txtDebEinAnA_x2,	CC.xy(7, 3));
				builder.add(txtDebEinAnA_x3,	CC.xy(9, 3));
				builder.add(txtDebEinAnA_TD,	CC.xy(11, 3));
				builder.add(txtDebEinAnA_CE,	CC.xy(13, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		return builder.getPanel();
	}
	
	
	/**
	 * Holds the cards up to Rhombohedral, as in the other angle decks. Tetragonal and Cubic show
	 * nothing new.
	 */
	public JPanel buildLiteratureAnglePoly(){
		JPanel result = null;
		try{
			result = new JPanel(new CardLayout());
			result.add(this.buildLiteratureAnglePoly(eCrystalSystem.select),		eCrystalSystem.select.toString());
			result.add(this.buildLiteratureAnglePoly(eCrystalSystem.Triclinic),		eCrystalSystem.Triclinic.toString());
			result.add(this.buildLiteratureAnglePoly(eCrystalSystem.Monoclinic),	eCrystalSystem.Monoclinic.toString());
			result.add(this.buildLiteratureAnglePoly(eCrystalSystem.Orthorhombic),	eCrystalSystem.Orthorhombic.toString());
			result.add(this.buildLiteratureAnglePoly(eCrystalSystem.Hexagonal),	eCrystalSystem.Hexagonal.toString());
			result.add(this.buildLiteratureAnglePoly(eCrystalSystem.Rhombohedral),	eCrystalSystem.Rhombohedral.toString());
		}catch(Exception ex){logger.error(ex);}
		return result;
	}
	/**
	 * Private, unlike the other per-system builders, so a polynomial card can only be had through
	 * the deck method. Four columns: row label in 1, a gap in 2, a text field with a 250dlu floor
	 * in 3, and the help button in 4 right after the field with no gap column. The heading spans
	 * columns 1 to 3, so it shares row 1 with the button.
	 */
	private JPanel buildLiteratureAnglePoly(eCrystalSystem pCrystalSystem){
		FormLayout layout = new FormLayout(
				"pref, 4dlu, [250dlu, pref], left:pref"
			,	"p, 3dlu, p, 3dlu, p, 3dlu, p, 3dlu,p, 3dlu, p, 3dlu, p");
		PanelBuilder builder = new PanelBuilder(layout);
		try{
			Font headerFont = new Font("", Font.BOLD,12);
			JLabel _lblAddPoly = new JLabel("Add Polynomial coefficients");
			_lblAddPoly.setFont(headerFont);
			// CC.xyw(1, 1, 3) starts at column 1 and spans three columns, covering the label, the
			// gap and the field column.
			builder.add(_lblAddPoly,	CC.xyw(1, 1, 3));

			JButton _btnHelp = new JButton("How to add polynomial coefficients?");
			builder.add(_btnHelp,	CC.xy(4, 1));
			
			_btnHelp.addActionListener(new java.awt.event.ActionListener() 
			{public void actionPerformed(java.awt.event.ActionEvent e)
	          {JLabel _lblInfo = new JLabel();
	              // The coefficient's position in the string gives its power of T, and the number
	              // of parts gives the order: four parts for order 3, three for order 2 and two
	              // for order 1. The shown example at T = 100 gives 6.80030 − 0.0061987 +
	              // 0.0012117 − 0.00016016 ≈ 6.79515.
	              _lblInfo.setText( "<html><body><div><p><strong>Add polynomial coefficients</strong><br><br>Polynomial of order 3<br>f(T)=p<sub>0</sub>" +
	              		"+p<sub>1</sub>*T+p<sub>2</sub>*T<sup>2</sup>+p<sub>3</sub>*T<sup>3</sup><br><br>" +
	              		"</p><p>Format of Input String<br>p<sub>0</sub>|p<sub>1</sub>|p<sub>2</sub>|p<sub>3</sub><br><br>" + 
	              		"Numerical example<br>6.80030E+00|-6.19870E-05|1.21170E-07|-1.60160E-10<br>" +
	              		"<br>Polynomial of order 2<br>p<sub>0</sub>|p<sub>1</sub>|p<sub>2</sub><br><br>"+
	              		"Polynomial of order 1<br>p<sub>0</sub>|p<sub>1</sub></sub></p></div></body></html>");
	              JOptionPane.showMessageDialog( null, _lblInfo );
	          }}
	        );
			
			
			// Three rows for alpha, beta and gamma, each with a single field holding the whole
			// coefficient string. Alpha and gamma are preset with order 3, beta with order 2. At T
			// = 100, the alpha preset gives 97.1141 − 0.052239 − 0.019161 + 0.0040755 ≈ 97.04678.
			if( pCrystalSystem==eCrystalSystem.Triclinic ){
				// The fields hold "|"-separated coefficients, so, like txtPolyOblique, they have no
				// double verifier.
				JTextField txtPolyAlpha = new JTextField();		txtPolyAlpha.setName("txtPolyAlpha");
				JTextField txtPolyBeta = new JTextField();		txtPolyBeta.setName("txtPolyBeta");
				JTextField txtPolyGamma = new JTextField();		txtPolyGamma.setName("txtPolyGamma");

				txtPolyAlpha.setText( "9.71141E+01|-5.22390E-04|-1.91610E-06|4.07550E-09" );
				// Three parts, so order 2. At T = 100 this gives 107.040 − 0.013154 + 0.00024605 ≈
				// 107.02709.
				txtPolyBeta.setText( "1.07040E+02|-1.31540E-04|2.46050E-08" );
				txtPolyGamma.setText( "1.01167E+02|-1.65480E-04|6.16400E-08|2.44380E-11" );
				
				builder.addLabel("&alpha:",	CC.xy(1, 3));
				builder.add(txtPolyAlpha,	CC.xy(3, 3));
				builder.addLabel("&beta:",	CC.xy(1, 5));
				builder.add(txtPolyBeta,	CC.xy(3, 5));
				builder.addLabel("&gamma:",	CC.xy(1, 7));
				builder.add(txtPolyGamma,	CC.xy(3, 7));
			}else if( pCrystalSystem==eCrystalSystem.Monoclinic || pCrystalSystem==eCrystalSystem.Rhombohedral ){
				// One row for the single monoclinic or rhombohedral angle. Its default is order 2: at T = 100,
				// 93.7635 + 0.0387424 + 0.000849056 = 93.80309.
				JTextField txtPolyOblique = new JTextField();	txtPolyOblique.setName("txtPolyOblique");
				txtPolyOblique.setText( "9.37635E+01|3.87424E-04|8.49056E-08" );
				builder.addLabel("&oblique angle:",	CC.xy(1, 3));
				builder.add(txtPolyOblique,	CC.xy(3, 3));
			}
		}catch(Exception ex){logger.error(ex.getMessage());}
		// Returns the builder's panel even after a logged exception, so the deck always receives a
		// card for the system it asked for.
		return builder.getPanel();
	}
}
