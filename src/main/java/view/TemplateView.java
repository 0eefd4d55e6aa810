/*
 * Base frame for the main window: it sets up logging and the look and feel, adds a Help menu that
 * opens the About and Acknowledgments windows, and builds a content panel with a log pane on top.
 * Subclasses supply the rest of the panel through initialize, which runs inside this constructor.
 * Closing the window ends the whole process.
 */
package view;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.looks.Options;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import zenvoTo.SwingAppender;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public abstract class TemplateView extends JFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * A shared static logger looked up by a fixed name, not by class.
	 */
	static Logger logger = Logger.getLogger("LogHandler");
    SwingAppender logAppender = null;
	protected JTextPane textPane = null;
	protected JPanel panel;
	
	/**
	 * Constructs the main window of the application.
	 */
	public TemplateView(String title)
	{
		super(title);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing this frame ends the JVM, unlike the About and Acknowledgments windows,
				// which only dispose.
				System.exit(0);
			}
		});
		
		try{
			// Sets up a basic console configuration first, so any logging before log4j.properties
			// is read still goes somewhere.
			BasicConfigurator.configure();
		}catch(Exception Ex){
			logger.fatal(Ex.getMessage() );
		}
		
		// Runs before any component is built, so the menu and panels are created with the Plastic
		// look and feel already active.
		configureUI();
	    setJMenuBar(buildMenuBar());
 
        setContentPane(buildContentPane());
	    
	    // size the window to the screen
        this.locateOnScreen(this);
	}
	
	private void locateOnScreen(Frame frame) {
	    Dimension screenSize = frame.getToolkit().getScreenSize();
	    // Makes the window as large as the whole screen; it does not maximise the frame state.
	    frame.setSize(screenSize);
	}
	
    private JComponent buildContentPane()
    {
        this.panel = new JPanel( new BorderLayout() );
        
        // init the textpane for log output
        textPane = new JTextPane();
        textPane.setAutoscrolls(true);
        JScrollPane scrollPane = new JScrollPane(textPane);
        Dimension dim = new Dimension();
        // Width 2 hardly matters, since the NORTH slot of a BorderLayout stretches the pane
        // across; the height is 140 pixels.
        dim.setSize(2, 7 * 20);
        scrollPane.setPreferredSize(dim);
        
        // Reads log4j.properties through the thread's context class loader, replacing the basic
        // setup made in the constructor.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader ();
        // init the logging Appender
        PropertyConfigurator.configure( classLoader.getResource("log4j.properties"));
        
        // Gives the text pane to the appender so that it can show log output in the window.
        this.logAppender = new SwingAppender();
        this.logAppender.setTextArea(textPane);

         // add content
        this.panel.add( scrollPane, BorderLayout.NORTH );
               
        // last actions before add everything and show the window
        initialize();
        
        // Called from the superclass constructor, so subclass field initialisers have not run yet
        // when initialize executes.
        return wrapJComp( this.panel );

    }
	 private void configureUI() {
        // Set both in UIManager and through Options so the Looks theme uses the platform's system
        // fonts.
        UIManager.put(Options.USE_SYSTEM_FONTS_APP_KEY, Boolean.TRUE);
        Options.setUseSystemFonts(true);
        Options.setDefaultIconSize(new Dimension(18, 18));
        try {
            UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
        } catch (Exception e) {
            logger.error(e.getMessage() );
            // If the look and feel cannot be set, the default one stays in effect and startup
            // continues.
            System.err.println("Can't set look & feel:" + e);
        }
    }
	
    private JComponent wrapJComp( final JComponent jCompWrapItem ) 
    { 
        // One cell that grows both ways, so the wrapped panel fills the viewport and scroll bars
        // appear only when its preferred size is larger.
        final FormLayout layout = new FormLayout( "fill:default:grow", "fill:p:grow" );
        final JPanel panel = new JPanel( layout );

        final CellConstraints cc = new CellConstraints();
        panel.setBorder( Borders.DIALOG );

        panel.add( jCompWrapItem, cc.xy( 1, 1 ) );
        JScrollPane _scrollPaneCenter = new JScrollPane (panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        _scrollPaneCenter.setBorder(BorderFactory.createEmptyBorder());
        return _scrollPaneCenter;        
    }

    private JMenuBar buildMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        // Header style on the menu bar changes only how it is painted under the JGoodies Looks
        // theme.
        menuBar.putClientProperty( com.jgoodies.looks.Options.HEADER_STYLE_KEY, Boolean.TRUE );
        JMenu menu = new JMenu("Help");
        Action ack = new AbstractAction("Acknowledgments")
        {
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Each click makes a new window; the constructor already makes it visible, so
                // setVisible here only repeats that.
                Acknowledgments _ackWindow = new Acknowledgments();
                _ackWindow.setVisible(true);
            }
        };
        JMenuItem menuItemAck = new JMenuItem(ack);
        
        Action aboutAsk = new AbstractAction("About")
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e)
            {
                About _aboutWindow = new About();
                _aboutWindow.setVisible(true);
            }
        };
        JMenuItem menuItem = new JMenuItem(aboutAsk);
        menu.add(menuItemAck);
        menu.add(menuItem);
        
        menuBar.add(menu);
        return menuBar;
    }

    /**
     * Fills the main panel; called while the content pane is built.
     */
	protected abstract void initialize();
}
