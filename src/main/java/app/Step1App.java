/*
 * Entry point that builds the Step1 frame, maximizes it and shows it.
 */
package app;

import javax.swing.JFrame;

import view.Step1;

public class Step1App {

	public static void main(String[] args) {

        JFrame f = new Step1("Thermal Expansion Visualizing");


		f.setExtendedState(JFrame.MAXIMIZED_BOTH);
		f.setVisible(true);
		f.validate();
    
	}

}
