/*
 * Evaluates a0 plus two Einstein terms, CE/(exp(TE/x)-1) and CE2/(exp(TE2/x)-1), and computes the
 * derivative as the sum of the two term derivatives. The two methods and toString all read the
 * same public fields, so a change to any of them after construction shows up in all three. Any
 * caught exception is logged and the numeric result stays 0.
 */
package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

public class EinsteinFct2Term implements IFunctions{
	public double a0      = 5.5;
	public double CE 	  = 0.01;
	public double TE  	  = 230;//TE
	public double CE2 	  = 0.01;
	public double TE2  	  = 500;//TE2
	public eLatticeName ParamName;
	
	static Logger logger = Logger.getLogger(EinsteinFct.class);	 
	
	/**
	 * init 2-Term-Einstein-Object
	 */
	public EinsteinFct2Term(double pa0,double pTE,double pCE,double pTE2,double pCE2,eLatticeName _lattName)
	{
		//Parameter initialisieren
		this.a0  	 = pa0;
		this.CE 	 = pCE;
		this.TE      = pTE;
		
		this.CE2	 = pCE2;
		this.TE2 	 = pTE2;
		
		ParamName = _lattName;
	}
	
	@Override
	public double getDerivative(double x)
	{
		double ableitung=0;

		try
		{					
			// Each summand has the one-term form CE*TE*e^u/((e^u-1)^2*x^2) with its own u, and a0
			// drops out; if either exponent overflows, that summand is NaN and so is the sum.
			ableitung = ((CE*TE*Math.exp(TE/x))/(Math.pow(Math.exp(TE/x)-1,2)*Math.pow(x,2))+
						 (CE2*TE2*Math.exp(TE2/x))/(Math.pow(Math.exp(TE2/x)-1,2)*Math.pow(x,2)));
	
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
	 * @return y -> a0 + CE/(exp(TE/x)-1) + CE2/(exp(TE2/x)-1)
	 */
	public double getValue(double x) 
	{
		double funktionsWert = 0;
		
		try
		{				
			// Each term tends to 0 as x falls toward 0 from above, and for large x it grows
			// roughly like CE*x/TE because exp(u)-1 ≈ u.
			funktionsWert = a0+CE/(Math.exp(TE/x)-1)+CE2/(Math.exp(TE2/x)-1);
			
		}
		catch (Exception _ex)
		{
			
			logger.error( _ex.getMessage());
		}
		
		return funktionsWert;
	}
	
	
	
	/**
	 * returns the einsteinFunction as string
	 * s -> f(T)=a0+(CE/(exp(TE/T)-1))+(CE2/(exp(TE2/T)-1))
	 * @return
	 */
	public String toString()
	{
		String s=null;
		try
		{		
			// For a0 = 5.5, CE = CE2 = 0.01, TE = 230 and TE2 = 500 this yields
			// f(T)=5.5+(0.01/(exp(230.0/T)-1))+(0.01/(exp(500.0/T)-1)).
			s = "f(T)="+Double.toString(a0)+"+("+Double.toString(CE)+"/(exp("+Double.toString(TE)+"/T)-1))"
					+"+("+Double.toString(CE2)+"/(exp("+Double.toString(TE2)+"/T)-1))";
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

		EinsteinFct2Term einsteinFct2Term =new EinsteinFct2Term(5.51546,229.982,1e-2,731.333,1e-2,eLatticeName.a);
			
		System.out.println("Funktionswert 2-Term-Einsteinfunktion an der Stelle: "
				+ x + " beträgt: \n"
				+ "f(" + x + ")=" + einsteinFct2Term.getValue(x));
		
		System.out.println("Ableitung:");
		System.out.println("Funktionswert der Ableitung an der Stelle: "
				+ x + " beträgt: \n"
				+ "f'(" + x + ")=" + einsteinFct2Term.getDerivative(x));
		
		System.out.println();
	}

}
