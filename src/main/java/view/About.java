/*
 * Shows a small fixed-size window with contact text, a button that opens the user's mail client
 * with a preset subject, and the logo image when it can be loaded. The constructor builds the
 * whole form and shows the window itself.
 */
package view;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class About extends JFrame
{
    private static final long serialVersionUID = 1L;
    private BufferedImage UniLogo;
    static Logger logger = Logger.getLogger(About.class);
    
    /**
     * Launch the application.
     */
    public static void main( String[] args )
    {
        // Runs the window creation on the Swing event thread, where Swing components must be
        // built.
        EventQueue.invokeLater( new Runnable()
        {
            @Override
            public void run()
            {
                new About().setVisible( true );
            }
        } );
    }

    public About()
    {
        // Disposing instead of exiting lets the window close without ending the application that
        // opened it.
        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        setTitle( "About" );
        setSize( 420, 300 );
        setResizable( false );
        // Four columns (margin, logo, gap, growing text) and three rows (margin, text sized to
        // content, 20dlu for the button).
        FormLayout layout = new FormLayout( "20dlu,left:50dlu,10dlu,left:0:grow", "20dlu, top:p,20dlu" );
        
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        
        JLabel _label = new JLabel();
        // Swing renders labels whose text starts with <html> as HTML, which gives the line breaks;
        // the link in it cannot be clicked, which is why a separate button is added.
        final String _txt = "<html><body>"
                + "<div>"
                + "<p>Example Institute,<br>Example Research Group,<br>"
                + "Example University,<br>"
                + "Sample Street 1,<br>"
                + "0000 Sample City, Country<br>"
                + "</p>"
                + "<br><p>Author: Jane Doe<br>"
                + "<a href='mailto:contact@tev.example'>contact@tev.example</a></p>"
                + "</div>"
                + "</body></html>";
        _label.setText(_txt);
        
        JButton btnMailTo = new JButton();
        btnMailTo.addActionListener(new OpenUrlAction());
        btnMailTo.setText("<HTML>Send email</HTML>");
        
        builder.add( _label, cc.xy( 4, 2 ) );
        builder.add( btnMailTo, cc.xy( 4, 3 ) );
        
        // The logo is added after the text so that a missing image just leaves columns 2 and 3 of
        // row 2 empty.
        loadUniLogo();
        if(this.UniLogo != null)
        {
            JLabel _gLabel = new JLabel(new ImageIcon(this.UniLogo));
            // Spans columns 2 and 3, the logo column and the gap, in the same row as the text.
            builder.add(_gLabel,cc.xyw(2,2,2));
        }
        
        setContentPane(builder.getPanel());
        
        setLocationRelativeTo( null );
        setVisible(true);
    }
    
    private void loadUniLogo()
    {
        try{
            // The path is resolved relative to this class's package. On IOException, UniLogo stays
            // null and the logo is left out. Read from the URL, ImageIO closes the stream itself.
            this.UniLogo = ImageIO.read(About.class.getResource("icons/Uni_Logo_4C.jpg"));
        }
        catch(IOException ex)
        {
            logger.error(ex.getMessage() );
        }        
    }
    
    class OpenUrlAction implements ActionListener {
        @Override public void actionPerformed(ActionEvent e) {
            Desktop desktop = Desktop.getDesktop();
            
            // %20 encodes the spaces in the subject, because URI.create rejects a literal space.
            String message = "mailto:contact@tev.example?subject=[TEV%20Application%20Request]";
            URI uri = URI.create(message);
            try {
                desktop.mail(uri);
            } catch (IOException e1) {
                // Failures go to stderr here, not to the class logger.
                e1.printStackTrace();
            }
        }
    }
}
