/*
 * Common contract for these fitted functions: value and derivative at t, parameter tag, degree and
 * text.
 */
package myObjects.functions;

import myObjects.eLatticeName;

public interface IFunctions {
	
	public abstract double getValue(double t);
	public abstract double getDerivative(double t);
	public eLatticeName getParam(); 
	public abstract String toString();
	public int getDegree();
	public String getESU();
	
}
