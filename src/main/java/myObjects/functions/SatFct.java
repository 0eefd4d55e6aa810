/*
 * Evaluates the saturation curve beta0 + A*(1-exp(-B*x))^C and its derivative from the public
 * fields set in the constructor, and both methods rebuild the same base 1-exp(-B*x). Caught
 * exceptions are logged and yield 0.
 */
package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

/**
 * creates a saturation Function 
 * y(x)=beta0+A*(1-exp(-B*x))^C
 * and its derivative
 * y´(x)=A*B*C*(1-exp(-B*x))^(C-1)*exp(-B*x)
 */
public class SatFct implements IFunctions {

	public double beta0 = 117;
	public double A = 0.01;
	public double B = 110;
	public double C = 0.5;
	
	public eLatticeName ParamName;
	
	static Logger logger = Logger.getLogger(EinsteinFct.class);

	public SatFct(double pBeta0,double pA,double pB,double pC,eLatticeName _lattName)
	{
		//Parameter initialisieren
		this.beta0  = pBeta0;
		this.A 	 	 = pA;
		this.B 	 	 = pB;
		this.C 	 	 = pC;
	
		ParamName = _lattName;
	}

	public double getDerivative(double x) 
	{
		double ableitung = 0;
		
		try
		{			
			double term = 1-Math.exp(-1*B*x);
			// At x = 0 the base is 0, so for C < 1 Math.pow returns Infinity; for x < 0 with a
			// non-integer C the negative base gives NaN. With the values in main at x = 50 this is
			// 0.00005*(0.39347^-0.5)*0.60653 ≈ 4.835e-5.
			ableitung=A*B*C*Math.pow(term,C-1)*Math.exp(-1*B*x);
			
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
	
	public double getValue(double x) 
	{
		double funktionsWert = 0;
		
		try
		{			
			double term = 1-Math.exp(-1*B*x);
			
			// For beta0 = 107.562, A = 0.01, B = 0.01, C = 0.5 and x = 50, the base is 1-0.60653 =
			// 0.39347 and its square root is 0.62727, so f ≈ 107.56827.
			funktionsWert=beta0+A*Math.pow(term,C);		
		}
		catch (Exception _ex)
		{
			
			logger.error( _ex.getMessage());
		}

		return funktionsWert;
	}

	/**
	 * returns the function as string
	 * f(T)=beta0+(A * (1 - exp(-B * T))^C)
	 * @return
	 */
	public String toString() 
	{

		String s = null;
		
		try
		{		
			s = "f(T)="+Double.toString(beta0)+"+("+Double.toString(A)+" * (1 - exp(-"+Double.toString(B)+" * T))^"+Double.toString(C)+")";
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
		
		SatFct satFct =new SatFct(107.562,0.01,0.01,0.5,eLatticeName.beta);
			
		System.out.println(satFct.toString());
		System.out.println("Funktionswert Sättigungsfunktion an der Stelle: "
				+ x + " beträgt: \n"
				+ "f(" + x + ")=" + satFct.getValue(x));
		
		System.out.println("Ableitung:");
		System.out.println("Funktionswert der Ableitung an der Stelle: "
				+ x + " beträgt: \n"
				+ "f'(" + x + ")=" + satFct.getDerivative(x));
		
		System.out.println();
	}


}
