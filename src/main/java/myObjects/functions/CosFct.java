/*
 * Models an angle as a cosine oscillation f(x) = angle0 + A·cos(B·x) and returns its value, its
 * slope −A·B·sin(B·x) and a formula string, all computed from the public fields the constructor
 * sets. The lattice name is only stored and returned through getParam.
 */
package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

/**
 * Einfache Cosinus-Funktion.
 * Die Freiheitsgrade sind Amplitude A und Frequenz B.
 */
public class CosFct implements IFunctions {

	//Attribute
	public double angle0 = 117;
	public double A = 0.01;
	public double B = 110;
	
	public eLatticeName ParamName = null;

	// logger
	static Logger logger = Logger.getLogger(EinsteinFct.class);
	
	
	//Konstruktor
	public CosFct(double pAngle0, double pA, double pB, eLatticeName _lattName)
	{
		angle0 = pAngle0;
		A = pA;
		B = pB;
		ParamName = _lattName;
	}


	public double getDerivative(double x) {
		double ableitung = 0;
		try	{
			// With main's angle0 = 118.5, A = 0.01, B = 0.015 and x = 50, B·x = 0.75 and the slope
			// is −0.00015·sin(0.75) ≈ −0.000102; angle0 drops out as a constant.
			ableitung = (-A*B*Math.sin(B*x));
			}
		catch (Exception _ex) 
		{
			logger.error(_ex.getMessage());
		}
		return ableitung;
	}

	public eLatticeName getParam() {
		return ParamName;
	}

	public int getDegree() {
		return 0;
	}

	public String getESU() {
		return null;
	}

	public double getValue(double x) {
		double funktionsWert = 0;
		try	{
			// The same sample gives 118.5 + 0.01·cos(0.75) ≈ 118.5073; on a caught exception the
			// message is logged and 0 is returned.
			funktionsWert = (angle0 + A*Math.cos(B*x));
			}
		catch (Exception _ex) 
		{
			logger.error(_ex.getMessage());
		}
		return funktionsWert;
	}
	
	public String toString()
	{
		String s = null;
		try	{
			s = new StringBuilder("f(T)=").append(Double.toString(angle0)).append("+(")
					.append(Double.toString(A))
					.append(" * cos(")
					.append(Double.toString(B))
					.append(" * T))").toString();
			}
		catch (Exception _ex) 
		{
			logger.error(_ex.getMessage());
		}

		return s;
	}

	
	public static void main(String[] args) 
	{

		double x = 50;
		
		CosFct cosFct = new CosFct(118.5, 0.01, 0.015, eLatticeName.beta);
		
		System.out.println(cosFct.toString());
		
		System.out.println(new StringBuilder("Funktionswert Cosinusfunktion an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f(").append(x).append(")=").append(cosFct.getValue(x)).toString());

		System.out.println("Ableitung:");

		System.out.println(new StringBuilder("Funktionswert der Ableitung an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f\'(").append(x).append(")=").append(cosFct.getDerivative(x)).toString());		
		
		System.out.println();

	}

}
