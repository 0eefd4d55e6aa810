package zenvoTo;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * log4j appender that writes each message into the log pane of the main window. log4j.properties
 * names this class, so log4j builds the instance that receives the events; the pane handed to
 * setTextArea is therefore shared by all instances.
 */
public class SwingAppender extends AppenderSkeleton {

	private static JTextPane textPane = null;

	public void setTextArea(JTextPane pTextPane) {
		textPane = pTextPane;
	}

	@Override
	protected void append(LoggingEvent event) {
		// Messages logged before the main window exists go to the other appenders only.
		if (textPane == null) return;
		String sMessage = layout != null ? layout.format(event) : event.getRenderedMessage() + "\n";
		try {
			// insertString is thread safe, so events from any thread land in the pane.
			Document _doc = textPane.getDocument();
			_doc.insertString(_doc.getLength(), sMessage, null);
			textPane.setCaretPosition(_doc.getLength());
		} catch (BadLocationException _ex) {
			errorHandler.error(_ex.getMessage());
		}
	}

	@Override
	public boolean requiresLayout() {
		return true;
	}

	@Override
	public void close() {
		closed = true;
	}
}
