package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import app.Step1App;

/**
 * Drives the program's windows as a user does: finds the shown components by type and text and
 * clicks them on the event thread.
 */
final class Ui {

	private Ui() {
	}

	static <T> T edt(Callable<T> pCall) throws Exception {
		AtomicReference<T> rv = new AtomicReference<T>();
		AtomicReference<Exception> ex = new AtomicReference<Exception>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					rv.set(pCall.call());
				} catch (Exception e) {
					ex.set(e);
				}
			});
		} catch (InvocationTargetException e) {
			throw new Exception(e.getCause());
		}
		if (ex.get() != null) throw ex.get();
		return rv.get();
	}

	static void run(Runnable pRun) throws Exception {
		edt(() -> {
			pRun.run();
			return null;
		});
	}

	/** Starts the program through its main class and returns the newest main window. */
	static Step1 start() throws Exception {
		run(() -> Step1App.main(null));
		return window(Step1.class);
	}

	/** The shown components of a type, in the order they were added. */
	static <T extends Component> List<T> all(Container pRoot, Class<T> pType) {
		return all(pRoot, pType, true);
	}

	static <T extends Component> List<T> all(Container pRoot, Class<T> pType, boolean pShownOnly) {
		List<T> rv = new ArrayList<T>();
		for (Component c : pRoot.getComponents()) {
			if (pShownOnly && !c.isShowing()) continue;
			if (pType.isInstance(c)) rv.add(pType.cast(c));
			if (c instanceof Container) rv.addAll(all((Container) c, pType, pShownOnly));
		}
		return rv;
	}

	static <T extends Window> T window(Class<T> pType) throws Exception {
		return edt(() -> {
			T rv = null;
			for (Window w : Window.getWindows())
				if (pType.isInstance(w) && w.isShowing()) rv = pType.cast(w);
			return rv;
		});
	}

	static <T extends Component> T find(Container pRoot, Class<T> pType, Predicate<T> pWhich) {
		for (T c : all(pRoot, pType))
			if (pWhich.test(c)) return c;
		throw new AssertionError("no " + pType.getSimpleName() + " found");
	}

	static <T extends AbstractButton> T button(Container pRoot, Class<T> pType, String pText) {
		return find(pRoot, pType, b -> pText.equals(b.getText()));
	}

	static void click(Container pRoot, String pText) throws Exception {
		run(() -> button(pRoot, AbstractButton.class, pText).doClick());
	}

	static String log(Step1 pFrame) throws Exception {
		return edt(() -> find(pFrame, JTextPane.class, t -> true).getText());
	}

	/** The overview's tables in the order they are shown: functions, tensor, eigenvalues, ... */
	static List<JTable> tables(Container pRoot) throws Exception {
		return edt(() -> all(pRoot, JTable.class));
	}

	static Object cell(JTable pTable, int pRow, int pCol) throws Exception {
		return edt(() -> pTable.getValueAt(pRow, pCol));
	}

	/**
	 * Clicks a button whose action opens a modal dialog and answers the dialog; returns the
	 * dialog's option pane message.
	 */
	static String clickForDialog(Container pRoot, String pText, DialogAnswer pAnswer) throws Exception {
		AbstractButton b = edt(() -> button(pRoot, AbstractButton.class, pText));
		SwingUtilities.invokeLater(() -> b.doClick());
		return dialog(pAnswer);
	}

	/** Waits for the next modal dialog, hands it to pAnswer (which closes it), returns its message. */
	static String dialog(DialogAnswer pAnswer) throws Exception {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			JDialog d = window(JDialog.class);
			if (d != null) {
				String message = edt(() -> {
					List<JOptionPane> panes = all(d.getContentPane(), JOptionPane.class);
					return panes.isEmpty() ? "" : String.valueOf(panes.get(0).getMessage());
				});
				run(() -> pAnswer.answer(d));
				while (edt(() -> d.isShowing()))
					Thread.sleep(20);
				return message;
			}
		}
		throw new AssertionError("no dialog");
	}

	interface DialogAnswer {
		void answer(JDialog pDialog);
	}

	/** Answers an option pane dialog with the given option, e.g. JOptionPane.YES_OPTION. */
	static DialogAnswer option(int pOption) {
		return d -> find(d.getContentPane(), JOptionPane.class, p -> true).setValue(pOption);
	}

	static void closeAll() throws Exception {
		run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
