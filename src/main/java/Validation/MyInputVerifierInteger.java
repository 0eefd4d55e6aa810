/*
 * Swing input verifier that keeps focus in a text field until its text parses as an int, painting
 * the field red while invalid and white once valid.
 */
package Validation;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class MyInputVerifierInteger extends InputVerifier {
	static Logger logger =Logger.getLogger("Format Exception");
	public MyInputVerifierInteger() {}
	
	@Override
	public boolean verify(JComponent input) {
		String text = ((JTextField) input).getText();
		try{
			// Text such as "12.0" or values beyond the int range, such as 3000000000, throw here
			// and are rejected.
			Integer.parseInt(text);
			return true;
		}catch(NumberFormatException e){
			logger.error("Not a integer value!");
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
