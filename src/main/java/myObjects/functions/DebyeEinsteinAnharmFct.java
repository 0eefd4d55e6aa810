/*
 * Evaluates a0 plus three weighted parts in x: a rational approximation x·A(u)/B(u) of a Debye
 * term with u = TD/x, an Einstein term TE/(exp(TE/x)−1) and an anharmonic term, weighted by x1, x2
 * and x3. getValue and getDerivative read the same public fields and coefficients C1 to C6 on
 * every call, so a field changed after construction affects both. getDerivative builds each weight
 * into its part's slope and prints each part to standard output before summing.
 */
package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

/**
 * Implementation der sogenannten Debye-Einstein-Anharmonic-Funktion
 */
public class DebyeEinsteinAnharmFct implements IFunctions 
{
	
	//Attribute
    private double kb = 1.3806488*Math.pow(10, -23);//Boltzmanskonstante
    /**
     * C1 and C2 form the numerator 1 + C1·u + C2·u², and C3 to C6 plus 5·C2/π⁴·u⁵ form the
     * denominator of the Debye quotient, with u = TD/x.
     */
    private double C1 = -0.07713;
    private double C2 = 0.02433;
    private double C3 = 0.30548;
    private double C4 = 0.06513;
    private double C5 = 0.03487;
    private double C6 = -0.00324;

	/**
	 * Public and mutable. The constructor takes them in the order x1, x2, x3, a0, TD, TE, with a0
	 * after the weights.
	 */
	public double a0 = 5.51546;
	public double TD = 200.0;
	public double x1 = 11;
	public double x2 = -11;
	public double x3 = -2;
	public double TE = 110.0;
	
    public eLatticeName ParamName = null;
    
    static Logger logger = Logger.getLogger(EinsteinFct.class);            

    //Konstruktor
	public DebyeEinsteinAnharmFct(double px1, double px2, double px3, double pa0, double pTD, double pTE, eLatticeName _lattName)
	{
		a0 = pa0;
		TD = pTD;
		x1 = px1;
		x2 = px2;
		x3 = px3;
		TE = pTE;
		ParamName = _lattName;
	}	
	
	/**
	 * Berechnung der Ableitung bei x
	 * @param x Anstiegsstelle
	 * 
	 * @return Ableitung bei Anstiegsstelle
	 * */
    public double getDerivative(double x) 
    {
        double debyeDer = 0;
        double einsteinDer = 0;
        double AnharmDer = 0;
        double ableitung = 0;

        try        
        {

        	// termA and termB are the Debye numerator and denominator with TD/x written out; the
        	// doubled plus before the C6 term is a unary plus. In termADer and termBDer, each
        	// power (TD/x)^k contributes −k·C·TD^k/x^(k+1).
        	double termA = 1 + (C1* TD)/(x) + (C2*Math.pow(TD, 2))/(Math.pow(x, 2)) ;
        	double termB = 1 + (C3* TD)/(x) + (C4*Math.pow(TD, 2))/(Math.pow(x, 2))+(C5*Math.pow(TD,3))/(Math.pow(x, 3))+
        			+(C6*Math.pow(TD, 4))/(Math.pow(x, 4)) + (C2*5/Math.pow(Math.PI, 4)*(Math.pow(TD,5)/Math.pow(x, 5)));
        	double termADer = -2*C2*TD*TD/Math.pow(x, 3) - C1*TD/Math.pow(x, 2);
        	double termBDer = -25*C2*Math.pow(TD, 5)/(Math.pow(Math.PI, 4)*Math.pow(x, 6))-4*C6*Math.pow(TD, 4)/Math.pow(x, 5)
        			-3*C5*Math.pow(TD, 3)/Math.pow(x, 4) - 2*C4*Math.pow(TD, 2)/Math.pow(x, 3)- C3*TD/Math.pow(x, 2);
        	
            // x1 enters the Debye part here, so debyeDer is added below without further scaling.
            // Product rule for x*x1*A/B.
            double Vf = x*x1;
                        
            debyeDer = x1*termA/termB + Vf*(termB*termADer-termBDer*termA)/Math.pow(termB, 2);

        	System.out.println("Debye-Term");
        	System.out.println(debyeDer+"\n");

        	// With e = exp(TE/x), the chain rule gives −TE/x², which combines with the minus from
        	// the reciprocal to give x2·TE²·e/(x²(e−1)²).
        	einsteinDer = x2*TE*TE*Math.exp(TE/x)/(Math.pow(-1 + Math.exp(TE/x), 2)*Math.pow(x, 2));

        	System.out.println("Einstein-Term");
        	System.out.println(einsteinDer+"\n");       

        	// The anharmonic value is (TD/x)·P/(e−1)³ with e = exp(TD/x) and P the bracket
        	// repeated here. quot1 comes from differentiating (e−1)^−3, quot2 from differentiating
        	// TD/x, and quot3 carries P's own derivative; each already includes x3.
        	double termA1 = Math.pow(TD, 2)*x3*Math.exp(TD/x)*(x*Math.exp(3*TD/x)+9*x*Math.exp(2*TD/x)-12*TD*Math.exp(2*TD/x)-9*x*Math.exp(TD/x)-12*TD*Math.exp(TD/x)-x);
        	double termB1 = 8*Math.pow(x, 3)*Math.pow(Math.exp(TD/x)-1, 4);
                	
        	double termA2 = TD*x3*(x*Math.exp(3*TD/x)+9*x*Math.exp(2*TD/x)-12*TD*Math.exp(2*TD/x)-9*x*Math.exp(TD/x)-12*TD*Math.exp(TD/x)-x);
        	double termB2 = 24*(Math.pow(x, 2))*(Math.pow((Math.exp(TD/x)-1), 3));
        	
        	double termA3 = TD*x3*(-3*TD*Math.exp(3*TD/x)/x+Math.exp(3*TD/x)-18*TD*Math.exp(2*TD/x)/x+24*Math.pow(TD, 2)*Math.exp(2*TD/x)/(x*x)
        	+9*Math.exp(2*TD/x)+9*TD*Math.exp(TD/x)/x+12*TD*TD*Math.exp(TD/x)/(x*x)-9*Math.exp(TD/x)-1);
        	
        	double termB3 = 24*x*Math.pow(Math.exp(TD/x)-1, 3);

        	double quot1 = termA1/termB1;
        	double quot2 = termA2/termB2;
        	double quot3 = termA3/termB3;
        	
            // The factor 24 restores the true coefficients: 24/8 = 3 from the cube's chain rule,
            // and 24/24 = 1 for the other two. quot2 is subtracted because d(TD/x)/dx is negative.
            AnharmDer = 24*(quot1 - quot2 + quot3);
          
        	System.out.println("Anharmonischer-Term");
        	System.out.println(AnharmDer+"\n");       
        	
            // No weights are applied here, since x1, x2 and x3 already sit inside each part; on a
            // caught exception 0 is returned.
            ableitung = debyeDer+einsteinDer+AnharmDer;
        }
        catch (Exception _ex) 
        {
            logger.error(_ex.getMessage());            
        }

        return ableitung;        
    }

	/**
	 * Greift auf den Parameter der von der Funktion beschrieben wird zu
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
     * 
     *  @return Grad der Funktion
     */
    public int getDegree() 
    {
        return 0;
    }

    /**
     * Returns the ESU of a function
     * 
     * @return String
     */
    public String getESU() 
    {
        return null;
    }
	
	/**
	 * Berechnung des Funktionswertes bei x
	 * @param x Anstiegsstelle
	 * 
	 * @return Funktionswert bei Anstiegstelle
	 * */
    public double getValue(double x) {
        double funktionsWert = 0;
        double debye = 0;
        double einstein = 0;
        double anharmonic = 0;
        try        
        {
        	// x = 0 makes TD/x infinite, which in double arithmetic yields Infinity or NaN rather
        	// than an exception.
        	debye 		= x*(1 + C1*(TD/x) + C2*(TD*TD/(x*x))) 
        					/ (1 + C3*(TD/x) + C4*(TD*TD/(x*x)) 
        					+ C5*(Math.pow(TD, 3)/Math.pow(x, 3)) 
        					+ C6*(Math.pow(TD, 4)/Math.pow(x, 4)) 
        					+ 5*C2/Math.pow(Math.PI, 4)*(Math.pow(TD, 5)/Math.pow(x, 5)));
        	einstein 	= TE/(Math.exp(TE/x)-1);
        	double AnTerm = (Math.exp(TD/x)-1);
        	// Math.exp overflows to Infinity past about 709.78, so with main's TD = 862.676 the
        	// term exp(3·TD/x) does so below x ≈ 3.65 and the ratio becomes NaN.
        	anharmonic 	= TD/x*(x*Math.exp(3*TD/x)+9*x*Math.exp(2*TD/x)
        					-12*TD*Math.exp(2*TD/x)-9*x*Math.exp(TD/x)-12*TD*Math.exp(TD/x)-x)/Math.pow(AnTerm, 3);
       
            // Here the three parts are unweighted, and x1, x2 and x3 scale them only in this sum.
            funktionsWert = a0 + x1*debye+x2*einstein+x3*anharmonic;
        } 
        catch (Exception _ex) 
        {
            logger.error(_ex.getMessage());
        }

        return funktionsWert;
     }
    
	/**
	 * String-Representation der Funktion als mathematische Formel
	 * 
	 * @return String, der die Funktion mathematisch beschreibt
	 * */
    public String toString() 
    {
       String s = null;
       try        {
           // The Debye and anharmonic parts are named by their temperature TD.
           s = new StringBuilder("f(T)=").append(Double.toString(a0))
                                    .append("+").append(Double.toString(x1))
                                    .append("*Debye(").append(Double.toString(TD))
                                    .append(",T)+").append(Double.toString(x2))
                                    .append("*(")
                                    .append(Double.toString(TE))
                                    .append("/(exp(")
                                    .append(Double.toString(TE))
                                    .append("/T)-1))+").append(Double.toString(x3))
                                    .append("*Anharmonic(").append(Double.toString(TD))
                                    .append(",T)").toString();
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
            
            // By this class's parameter order: x1 = 7.25497, x2 = 7.25497, x3 = −6.94748, a0 =
            // 10.3235, TD = 862.676, TE = 120.973.
            DebyeEinsteinAnharmFct DebEinAnhFct = new DebyeEinsteinAnharmFct(7.25497,7.25497,-6.94748,10.3235,862.676,120.973,eLatticeName.a);
            
            System.out.println(new StringBuilder("Funktionswert Debye-Einstein-Anharmonic-Funktion an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f(").append(x).append(")=").append(DebEinAnhFct.getValue(x)).toString());

            System.out.println("Ableitung:");

            // The per-part lines from getDerivative print before this result, because it is
            // evaluated while the string is built.
            System.out.println(new StringBuilder("Funktionswert der Ableitung an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f\'(").append(x).append(")=").append(DebEinAnhFct.getDerivative(x)).toString());           
            
            System.out.println();

    }

}
