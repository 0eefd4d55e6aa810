/*
 * Swing input verifier that keeps focus in a text field until its text parses as a double,
 * painting the field red while invalid and white once valid.
 */
package Validation;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class MyInputVerifierDouble extends InputVerifier{
	static Logger logger =Logger.getLogger("Format Exception");
	
	@Override
	public boolean verify(JComponent input) {
		// Any component other than a JTextField makes this cast throw ClassCastException.
		String text = ((JTextField) input).getText();
		try{
			Double.parseDouble(text);
			return true;
		}catch(NumberFormatException e){
			logger.error("Not a double value!");
			return false;
		}
	}
	
	@Override
	public boolean shouldYieldFocus(JComponent input) {
		if(!verify(input)){
			input.setBackground(Color.RED);
			return false;
		}
		input.setBackground(Color.WHITE);
		return true;
	}

}
