package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

/**Implementation der Debye-Funktion
 * 
 *
 */
public class DebyeFct implements IFunctions {
	
	//Attribute
    private double kb = 1.3806488e-23;//Boltzmanskonstante
    private double C1 = -0.07713;
    private double C2 = 0.02433;
    private double C3 = 0.30548;
    private double C4 = 0.06513;
    private double C5 = 0.03487;
    private double C6 = -0.00324;

	public double a0 = 5.51546;
	public double TD = 200.0;
	public double x1 = 6E16;
	
    public eLatticeName ParamName = null;
    
    static Logger logger = Logger.getLogger(EinsteinFct.class);            

    //Konstruktor
	public DebyeFct(double pa0, double pTD, double px1, eLatticeName _lattName)
	{
		a0 = pa0;
		TD = pTD;
		x1 = px1;
		ParamName = _lattName;
	}

	/**Berechnung der Ableitung bei x
	 * @param x Anstiegsstelle
	 * 
	 * @return Ableitung bei Anstiegsstelle
	 * */
    public double getDerivative(double x) {
        double ableitung = 0;

        try        
        {
        	// xTerm is TD/x. For x = 0 it becomes Infinity and the result NaN, which the catch
        	// never sees.
        	double xTerm = TD/x;
        	double termA = 1 + C1*(xTerm) + C2*(Math.pow(xTerm, 2)) ;
        	double termB = 1 + C3*(xTerm) + C4*(Math.pow(xTerm, 2))+
	        				C5*(Math.pow(xTerm, 3))+ C6*(Math.pow(xTerm, 4)) + 
	        				C2*5/Math.pow(Math.PI, 4)*(Math.pow(xTerm, 5));
        	double termADer = -2*C2*TD*TD/Math.pow(x, 3) - C1*TD/Math.pow(x, 2);
        	// Derivative of termB with respect to x. termB is the same polynomial, written with
        	// xTerm, whereas this line uses explicit powers of x.
        	double termBDer = -25*C2*Math.pow(TD, 5)/(Math.pow(Math.PI, 4)*Math.pow(x, 6))-4*C6*Math.pow(TD, 4)/Math.pow(x, 5)
        			-3*C5*Math.pow(TD, 3)/Math.pow(x, 4) - 2*C4*Math.pow(TD, 2)/Math.pow(x, 3)- C3*TD/Math.pow(x, 2);
        	
            // Product rule for x*x1*A/B: x1*A/B + x*x1*(B*A'-B'*A)/B^2. With x1 = 0 the
            // derivative is 0 wherever the quotient is finite.
            double Vf = x*x1;
        	
            ableitung = x1*termA/termB + Vf*(termB*termADer-termBDer*termA)/Math.pow(termB, 2);
            
        }
        catch (Exception _ex) 
        {
            logger.error(_ex.getMessage());            
        }

        return ableitung;        
    }

	/**Greift auf den Parameter der von der Funktion beschrieben wird zu
	 * 
	 * @return der von der Funktion beschriebene Parameter
	 * */
	public eLatticeName getParam() 
	{
		return ParamName;
	}

    /**
     * liefert Grad des Polynoms
     * oder die Gesamtanzahl an Funktionen in einer Gleichung
     */
    public int getDegree() 
    {
        // Returns 0 regardless of the parameters, just as getESU always returns null.
        return 0;
    }

    /**
     * Returns the ESU of a function
     */
    public String getESU() 
    {
        return null;
    }
	
	/**Berechnung des Funktionswertes bei x
	 * @param x Anstiegsstelle
	 * 
	 * @return Funktionswert bei Anstiegstelle
	 * */
    public double getValue(double x) {
        double funktionsWert = 0;

        try        
        {
        	double xTerm = TD/x;
        	
        	// Worked value with TD = 200 and x = 50: xTerm = 4, numerator 1 - 0.30852 + 0.38928 ≈
        	// 1.0808, denominator ≈ 5.945, ratio ≈ 0.1818. Times x this gives ≈ 9.09, and with x1
        	// = 6E16 the result is ≈ 5.45E17 plus a0, so a0 makes no visible difference at that
        	// scale.
        	funktionsWert = a0 + x1*x*(1 + C1*(xTerm) + C2*(Math.pow(xTerm, 2))) / 
        			(1 + C3*(xTerm) + C4*(Math.pow(xTerm, 2)) + C5*(Math.pow(xTerm, 3)) + 
        			C6*(Math.pow(xTerm, 4)) + C2*(5/Math.pow(Math.PI, 4))*(Math.pow(xTerm, 5)));

        } 
        catch (Exception _ex) 
        {
            logger.error(_ex.getMessage());
        }

        return funktionsWert;
     }
    
	/**String-Representation der Funktion
	 * 
	 * @return String, der die Funktion benennt
	 * */
    public String toString() 
    {
       String s = null;
       try        
       {
           // A fixed label; none of the parameters appear in it.
           s = "Approximation of Debye-Fct";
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
    	
        DebyeFct debyeFct = new DebyeFct(5.51546,200.0,6E16,eLatticeName.a);
        
        double t1 = 33.0;
        double t2 = Math.pow(5.0, 2);
        
        System.out.println(new StringBuilder("Funktionswert Debyefunktion an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f(").append(x).append(")=").append(debyeFct.getValue(x)).toString());

        System.out.println("Ableitung:");

        System.out.println(new StringBuilder("Funktionswert der Ableitung an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f\'(").append(x).append(")=").append(debyeFct.getDerivative(x)).toString());           
        
        System.out.println();
        System.out.println(new StringBuilder("TD^2/x^2:").append(t1).toString());
        System.out.println(new StringBuilder("(TD/x)^2:").append(t2).toString());

    }

}
