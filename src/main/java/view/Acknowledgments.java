/*
 * Shows a window listing the third-party libraries with links to their websites and licences, and
 * opens any clicked link in the system browser. The HTML pane sends each activated link's address
 * to openUrl.
 */
package view;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.log4j.Logger;

public class Acknowledgments extends JFrame
{
    private static final long serialVersionUID = 1L;
    private BufferedImage UniLogo;
    static Logger logger = Logger.getLogger(Acknowledgments.class);
    
    /**
     * Launch the application.
     */
    public static void main( String[] args )
    {
        // Builds and shows the window on the Swing event thread.
        EventQueue.invokeLater( new Runnable()
        {
            @Override
            public void run()
            {
                new Acknowledgments().setVisible( true );
            }
        } );
    }

    public Acknowledgments()
    {
        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        setTitle( "Acknowledgments" );
        setSize( 600, 700 );
        setResizable( false );
        // Three columns and three rows: the listing sits alone in the middle cell with a 20dlu
        // margin around it.
        FormLayout layout = new FormLayout( "20dlu,left:0:grow,20dlu", "20dlu, top:p,20dlu" );
        
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        
        final String _text ="<strong>Third-Party Libraries</strong><br>"
+ "TEV has the following dependencies<br><br>"

+ "<strong>JFreeChart version 1.0.14</strong><br>"
+ "<a href='http://www.jfree.org/jfreechart/'>website</a> / "
+ "<a href='http://www.gnu.org/licenses/lgpl.html'>LGPL license</a><br><br>"

+ "<strong>JCommon version 1.0.17</strong><br>"
+ "<a href='http://www.jfree.org/jcommon/'>website</a> / "
+ "<a href='http://www.gnu.org/licenses/lgpl.html'>LGPL license</a><br><br>"

+ "<strong>JGoodies open source libraries</strong><br>"
+ "Forms v1.7.1, Looks v2.5.3, Binding v2.8.0, Common v1.6.0<br>"
+ "<a href='http://www.jgoodies.com//'>website</a> / "
+ "<a href='http://opensource.org/licenses/BSD-3-Clause'>BSD license</a><br><br>"

+ "<strong>JMathTools</strong><br>"
+ "JMathPlot, JMathArray, JMathIO<br>"
+ "<a href='http://jmathtools.berlios.de/doku.php/'>website</a> / "
+ "<a href='http://opensource.org/licenses/BSD-3-Clause'>BSD license</a><br><br>"

+ "<strong>Log4j version 1.2.17</strong><br>"
+ "<a href='http://logging.apache.org/log4j/1.2/'>website</a> / "
+ "<a href='http://www.apache.org/licenses/LICENSE-2.0.html'>Apache Software License, Version 2.0</a><br><br>"

+ "<strong>opencsv version 2.3</strong><br>"
+ "<a href='http://opencsv.sourceforge.net/'>website</a> / "
+ "<a href='http://www.apache.org/licenses/LICENSE-2.0.html'>Apache Software License, Version 2.0</a>";
       
        // The pane is given the HTML content type so the tags are rendered and the anchors become
        // clickable links.
        JEditorPane jep = new JEditorPane("text/html", _text);
        // A JEditorPane sends hyperlink events only while it is not editable, so this line is
        // needed for the links to work.
        jep.setEditable(false);
        // Transparent, so the text sits on the window's background rather than a white box.
        jep.setOpaque(false);
        jep.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent hle) {
                // Only clicks are handled; hovering the pointer over a link (ENTERED or EXITED) is
                // ignored.
                if (HyperlinkEvent.EventType.ACTIVATED.equals(hle.getEventType())) {
                    // getDescription gives the href text as written, which openUrl then parses
                    // into a URI.
                    openUrl(hle.getDescription());
                }
            }
        });

        JPanel p = new JPanel();
        p.add(jep); 
        builder.add( p , cc.xy( 2, 2 ) );
        
        setContentPane(builder.getPanel());
        
        setLocationRelativeTo( null );
        setVisible(true);
    }
    
    /**
     * Does nothing, without logging, when the platform has no desktop support or cannot browse. A
     * malformed address or a browser launch failure is logged and not passed on.
     */
    public void openUrl(String url) {
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();
                if (desktop.isSupported(Desktop.Action.BROWSE)) {
                    URI uri =  new URI(url);
                    desktop.browse(uri);
                }
            }
        } catch (URISyntaxException _uriEx) {
            logger.error(_uriEx.getMessage() );
        } catch (IOException _ioExe) {
            logger.error(_ioExe.getMessage() );
        }
    }
    
}
