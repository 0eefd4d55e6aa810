/*
 * Evaluates a0 plus two rational-approximation terms, each x times a scale (x1 or x2) times
 * A(u)/B(u) with u = TD/x or TD2/x, and also gives the first derivative in x. A(u) is quadratic
 * and B(u) is quintic in u, and both use the shared C1 to C6 coefficients. getValue and
 * getDerivative read the same public fields, so changing TD, TD2, x1, x2 or a0 after construction
 * changes every later result. Both methods log any caught exception and return 0, while getESU and
 * getDegree return fixed null and 0.
 */
package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

public class DebyeFct2Term implements IFunctions{
	
	private double kb 	= 1.3806487999999998e-23;
	/**
	 * These coefficients are shared by both terms and by getValue and getDerivative, so editing
	 * one changes A and B, and therefore both results, consistently.
	 */
	private double C1 	= -0.07713;
	private double C2 	=  0.02433;
	private double C3 	=  0.30548;
	private double C4 	=  0.06513;
	private double C5 	=  0.03487;
	private double C6 	= -0.00324;
	
	public double a0    = 5.51546;
	public double TD    = 200;//TD
	/**
	 * Scales the first term linearly; as x grows u tends to 0 and A and B tend to 1, so the slope
	 * of the whole function tends to x1 + x2.
	 */
	public double x1    = 6E16;
	
	public double TD2    = 800;//TD2
	public double x2     = 6E16;
	
	public eLatticeName ParamName;
	
	static Logger logger = Logger.getLogger(EinsteinFct.class);	 
	
	/**
	 * init 2-Term-Debye-Object
	 */
	public DebyeFct2Term(double pa0,double pTD,double pTD2,double px1,double px2,eLatticeName _lattName)
	{
		//Parameter initialisieren
		this.a0  	 = pa0;
		this.TD 	 = pTD;
		this.TD2 	 = pTD2;
		this.x1 	 = px1;
		this.x2 	 = px2;
		
		ParamName = _lattName;
	}
	
	/**
	 * Each term follows the product rule for x*x1*A/B: x1*A/B + Vf*(B*A'-B'*A)/B^2, and a0
	 * contributes nothing.
	 * Double division never throws, so x = 0 gives Infinity or NaN rather than reaching the catch,
	 * which would only log and return 0.
	 */
	@Override
	public double getDerivative(double x)
	{
		double rv=0;
		double ableitung=0;
		double ableitung2=0;
		try
		{			
			double xTerm1 = (TD  / x);
			double xTerm2 = (TD2 / x);

			double termA  = (1+C1*xTerm1+C2*Math.pow(xTerm1,2));// 1+C1*(TD/x)+C2*(TD/x)^2;
			double termB  = (1+C3*(xTerm1)+C4*Math.pow(xTerm1,2)+C5*Math.pow(xTerm1,3)+C6*Math.pow(xTerm1,4)+C2*5/Math.pow(Math.PI,4)*Math.pow(xTerm1,5)); 
			
			// Chain rule on A(u) with du/dx = -TD/x^2, written out directly in x.
			double termADer = -((2*C2*TD*TD)/Math.pow(x, 3))- ((C1*TD)/Math.pow(x,2));//-2*C2*(TD*TD)/x³ - C1*TD/x²
			// Same chain rule on B(u); the fifth-power term gives 5*C2*5/PI^4*u^4 times -TD/x^2,
			// which is the -25*C2*TD^5/(PI^4*x^6) part.
			double termBDer = -25*C2*Math.pow(TD, 5)/(Math.pow(Math.PI, 4)*Math.pow(x, 6))-4*C6*Math.pow(TD, 4)/Math.pow(x, 5)-3*C5*Math.pow(TD, 3)/Math.pow(x, 4)-2*C4*Math.pow(TD, 2)/Math.pow(x, 3)-C3*TD/Math.pow(x, 2); 			//-25*C2*TD^5/(PI^4*x^6)-4*C6*TD^4/x^5-3*C5*TD^3/x^4-2*C4*TD^2/x^3-C3*TD/x^2
			
			double Vf = (x*x1);//x*x1
			ableitung = x1*termA/termB + (Vf*(termB*termADer-termBDer*termA)/Math.pow(termB, 2));//x1*af/b + Vf*(b*adf-bdf*af)/b^2
			
			double termA2  		= (1+C1*TD2/x+C2*Math.pow(xTerm2, 2));// 1+C1*(TD2/x)+C2*(TD2/x)^2
			// C4*TD2^2/x^2 equals C4*xTerm2^2, so this is the same B used for the first term, only
			// evaluated at TD2.
			double termB2       = (1+C3*(xTerm2)+C4*Math.pow(TD2, 2)/Math.pow(x, 2)+C5*Math.pow(xTerm2, 3)+C6*Math.pow(xTerm2, 4)+C2*5/Math.pow(Math.PI, 4)*Math.pow(xTerm2, 5)); //1+C3*(TD2/x)+C4*TD2^2/x^2+C5*(TD2/x)^3+C6*(TD2/x)^4+C2*5/PI^4*(TD2/x)^5
			
			double termA2Der 	= (-((2*C2*TD2*TD2)/(Math.pow(x, 3)))-(C1*TD2/Math.pow(x, 2)));//-2*C2*(TD2*TD2)/x^3-C1*TD2/x^2
			double termB2Der 	= -25*C2*Math.pow(TD2, 5)/(Math.pow(Math.PI, 4)*Math.pow(x, 6))-4*C6*Math.pow(TD2, 4)/Math.pow(x, 5)-3*C5*Math.pow(TD2, 3)/Math.pow(x, 4)-2*C4*Math.pow(TD2, 2)/Math.pow(x, 3)-C3*TD2/Math.pow(x, 2); 			//-25*C2*TD2^5/(PI^4*x^6)-4*C6*TD2^4/x^5-3*C5*TD2^3/x^4-2*C4*TD2^2/x^3-C3*TD2/x^2
			
			double Vf2 = x2*x;//x*x2
			ableitung2 = x2*termA2/termB2 + Vf2*(termB2*termA2Der-termB2Der*termA2)/Math.pow(termB2, 2);//x2*af/b + Vf*(b*adf-bdf*af)/b^2

			rv = ableitung+ableitung2;

		}
		catch (Exception _ex)
		{
			
			logger.error( _ex.getMessage());
		}
		return rv;
	}
	
	/** returns the parameter
	 * e.g. a0,a1,a2,b0 etc...*/
	public eLatticeName getParam() 
	{				
		return ParamName; 
	}
		
	public int getDegree() 
	{
		// This function tracks no degree, so 0 is returned whatever the parameters are.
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
	 * @return y -> a0 + x*x1*A(TD/x)/B(TD/x) + x*x2*A(TD2/x)/B(TD2/x)
	 */
	public double getValue(double x) 
	{
		double funktionsWert = 0;
		try
		{				
			double xTerm1 = (TD  / x);
			double xTerm2 = (TD2 / x);
			
			// With TD = 200 and x = 50, u = 4 and A(4) = 1 - 0.30852 + 0.38928 = 1.08076.
			double Term1 		= (x*x1*(1+C1*(xTerm1)+C2*Math.pow(xTerm1, 2))/
							(1+C3*(xTerm1)+C4*Math.pow(xTerm1, 2)+C5*Math.pow(xTerm1, 3)+C6*Math.pow(xTerm1, 4)+C2*(5/Math.pow(Math.PI, 4))*Math.pow(xTerm1,5)));
			double Term2 		= (x*x2*(1+C1*(xTerm2)+C2*Math.pow(xTerm2, 2))/
							(1+C3*(xTerm2)+C4*Math.pow(xTerm2, 2)+C5*Math.pow(xTerm2, 3)+C6*Math.pow(xTerm2, 4)+C2*(5/Math.pow(Math.PI, 4))*Math.pow(xTerm2,5)));
			// a0 is added once, outside both terms, so it shifts the curve without changing
			// getDerivative.
			funktionsWert = a0+Term1+Term2;

		}
		catch (Exception _ex)
		{
			
			logger.error( _ex.getMessage());
		}
		
		return funktionsWert;
	}
	
	
	/**
	 * returns a description of the debyeFunction2term
	 * @return s -> "Approximation of 2-Term Debye-Fct"
	 */
	public String toString()
	{
		String s = null;
		try
		{		
			s = "Approximation of 2-Term Debye-Fct";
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

		// Uses TD = 300, so at x = 50 the first term has u = 6 and the second u = 16.
		DebyeFct2Term debyeFct2Term =new DebyeFct2Term(5.51546,300,800,5e16,2.5e16,eLatticeName.a);

		System.out.println("Funktionswert 2-Term-Debyefunktion an der Stelle: "
				+ x + " beträgt: \n"
				+ "f(" + x + ")=" + debyeFct2Term.getValue(x));
		
		System.out.println("Ableitung:");
		System.out.println("Funktionswert der Ableitung an der Stelle: "
				+ x + " beträgt: \n"
				+ "f'(" + x + ")=" + debyeFct2Term.getDerivative(x));
		System.out.println();
	}


}
