/*
 * Evaluates a0 + CE/(exp(TE/x)-1) and its derivative in x from the public fields set by the
 * constructor, and toString prints the formula with the current values. Any caught exception is
 * logged and the numeric result stays 0.
 */
package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

public class EinsteinFct implements IFunctions{

	public double a0      = 7;
	public double CE 	  = 0.01;
	public double TE  	  = 110;//TE
	
	public eLatticeName ParamName;

	static Logger logger = Logger.getLogger(EinsteinFct.class);	 
	
	/**
	 * init Einstein-Object
	 */
	public EinsteinFct(double pa0,double pTE,double pCE,eLatticeName _lattName)
	{
		//Parameter initialisieren
		this.a0  	 = pa0;
		this.CE 	 = pCE;
		this.TE      = pTE;
		
		ParamName = _lattName;


	}
	
	@Override
	public double getDerivative(double x)
	{
		double ableitung=0;

		try
		{					
			// Derivative of CE/(e^u-1) with u = TE/x; with CE = 0.01 and TE = x = 110 this is
			// 0.01*110*e/((e-1)^2*12100) ≈ 8.37e-5. When TE/x exceeds about 709, Math.exp returns
			// Infinity and the quotient becomes NaN.
			ableitung = (CE*TE*Math.exp(TE/x))/(Math.pow(Math.exp(TE/x)-1,2)*Math.pow(x,2));
			
		}
		catch (Exception _ex)
		{
			
			logger.error( _ex.getMessage());
		}
		return ableitung;
	}
	
	/** returns the parameter
	 * e.g. a0,a1,a2,b0 etc...*/
	public eLatticeName getParam() 
	{				
		return ParamName; 
	}
		
	public int getDegree() 
	{
		return 0;
	}

	@Override
	public String getESU()
	{
		
		return null;
	}

	/**
	 * 
	 * @param x -> x-Values
	 * @return y -> a0 + CE/(exp(TE/x)-1)
	 */
	public double getValue(double x) 
	{
		double funktionsWert = 0;

		try
		{				
			// With a0 = 7, CE = 0.01 and TE = x = 110 the result is 7 + 0.01/1.71828 ≈ 7.00582; at
			// x = 0 with positive TE, exp gives Infinity and the result is exactly a0.
			funktionsWert = a0+CE/(Math.exp(TE/x)-1);
		}
		catch (Exception _ex)
		{
			
			logger.error( _ex.getMessage());
		}
		
		return funktionsWert;
	}
	
	
	
	/**
	 * returns the einsteinFunction as string
	 * s -> f(T)=a0+(CE/(exp(TE/T)-1))
	 * @return
	 */
	public String toString()
	{
		String s=null;

		try
		{
			s = "f(T)="+Double.toString(a0)+"+("+Double.toString(CE)+"/(exp("+Double.toString(TE)+"/T)-1))";
		}
		catch (Exception _ex)
		{
			
			logger.error( _ex.getMessage());
		}		
		return s;
	}
	
	/**
	 * Test this functions
	 * @param args
	 */
	public static void main(String[] args) 
	{
		double x =  50.0;

		EinsteinFct einsteinFct =new EinsteinFct(1.04e2,7.08757,1.20697e2,eLatticeName.a);

		System.out.println("Funktionswert Einsteinfunktion an der Stelle: "+ x + " beträgt: \n"+ "f(" + x + ")=" + einsteinFct.getValue(x));
		
		System.out.println("Ableitung:");
		System.out.println("Funktionswert der Ableitung an der Stelle: "+ x + " beträgt: \n"+ "f'(" + x + ")=" + einsteinFct.getDerivative(x));
		System.out.println();
	}
	
}
