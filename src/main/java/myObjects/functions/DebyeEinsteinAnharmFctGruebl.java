/*
 * Evaluates a0 + x1·Debye + x2·Einstein + x3·anharmonic, with the Einstein part taken as
 * 1/(exp(TE/x)−1) without a TE factor and the anharmonic part written in u = TD/x. getValue
 * weights all three parts at the end. getDerivative builds x1 into the Debye slope and applies x2
 * and x3 only in its final sum. Both methods print intermediate values to standard output, and
 * toString returns a fixed name only.
 */
package myObjects.functions;

import myObjects.eLatticeName;

import org.apache.log4j.Logger;

/**Implementation der sogenannten Debye-Einstein-Anharmonic-Funktion
 * 
 *
 */
public class DebyeEinsteinAnharmFctGruebl implements IFunctions {

    //Attribute
    private double kb = 1.3806488*Math.pow(10, -23);// Boltzmanskonstante
    /**
     * These coefficients are shared by getValue and getDerivative: C1 and C2 form the numerator 1
     * + C1·u + C2·u², and C3 to C6 plus 5·C2/π⁴·u⁵ form the denominator, with u = TD/x.
     */
    private double C1 = -0.07713;
    private double C2 = 0.02433;
    private double C3 = 0.30548;
    private double C4 = 0.06513;
    private double C5 = 0.03487;
    private double C6 = -0.00324;

    public double a0 = 5.51546;
    public double TD = 200.0;
    public double x1 = 11;
    public double x2 = -11;
    public double x3 = -2;
    public double TE = 110.0;

    public eLatticeName ParamName = null;

    // logger defined for class
    static Logger logger = Logger.getLogger(DebyeEinsteinAnharmFctGruebl.class);

    //Konstruktor
    public DebyeEinsteinAnharmFctGruebl(double pa0, double px1, double px2, double px3, 
            double pTD, double pTE, eLatticeName _lattName) {
        // The parameter order here is a0, x1, x2, x3, TD, TE, unlike DebyeEinsteinAnharmFct, which
        // takes the weights first.
        a0 = pa0;
        TD = pTD;
        x1 = px1;
        x2 = px2;
        x3 = px3;
        TE = pTE;
        ParamName = _lattName;
    }

    /**Berechnung der Ableitung bei x
     * @param x Anstiegsstelle
     * 
     * @return Ableitung bei Anstiegsstelle
     * */
    public double getDerivative(double x) {
        double debyeDer = 0;
        double einsteinDer = 0;
        double AnharmDer = 0;
        double ableitung = 0;

        try        {
            double termA = 1 + (C1* TD)/(x) + (C2*Math.pow(TD, 2))/(Math.pow(x, 2)) ;
            double termB = 1 + (C3* TD)/(x) + (C4*Math.pow(TD, 2))/(Math.pow(x, 2))+(C5*Math.pow(TD,3))/(Math.pow(x, 3))+
            +(C6*Math.pow(TD, 4))/(Math.pow(x, 4)) + (C2*5/Math.pow(Math.PI, 4)*(Math.pow(TD,5)/Math.pow(x, 5)));
            double termADer = -2*C2*TD*TD/Math.pow(x, 3) - C1*TD/Math.pow(x, 2);
            double termBDer = -25*C2*Math.pow(TD, 5)/(Math.pow(Math.PI, 4)*Math.pow(x, 6))-4*C6*Math.pow(TD, 4)/Math.pow(x, 5)
                    -3*C5*Math.pow(TD, 3)/Math.pow(x, 4) - 2*C4*Math.pow(TD, 2)/Math.pow(x, 3)- C3*TD/Math.pow(x, 2);

            double Vf = x*x1;

            // Product rule for x*x1*A/B.
            debyeDer = x1*termA/termB + Vf*(termB*termADer-termBDer*termA)/Math.pow(termB, 2);

            System.out.println("Debye-Term");
            System.out.println(debyeDer+"\n");             

            // This is the slope of the unweighted 1/(e−1) with e = exp(TE/x): TE·e/(x²(e−1)²). x2
            // is applied in the final sum.
            einsteinDer = (TE * Math.exp(TE / x)) / (x*x*Math.pow(Math.exp(TE/x) - 1, 2));

            System.out.println("Einstein-Term");
            System.out.println(einsteinDer+"\n");   

            double xTerm               = (TD/x);
            
            // For the anharmonic value TD·N(u)/(e^u−1)³, the quotient rule in u gives
            // TD·(N′(e^u−1) − 3N·e^u)/(e^u−1)⁴, which equals 12·TD times this bracket over the
            // fourth power. du/dx = −u²/TD then yields the factor −12u².
            AnharmDer                   = -12 * Math.pow(xTerm, 2) * ( (xTerm * Math.exp(3*xTerm) - 2 * Math.exp(3*xTerm) + 4*xTerm * Math.exp(2*xTerm) + xTerm * Math.exp(xTerm) + 2* Math.exp(xTerm))/Math.pow(Math.exp(xTerm)-1 , 4));

            System.out.println("Anharmonischer-Term");
            System.out.println(AnharmDer+"\n");       
            // x1 is already inside debyeDer, so only x2 and x3 are applied here; on a caught
            // exception 0 is returned.
            ableitung = debyeDer+x2*einsteinDer+x3*AnharmDer;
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
        double debye = 0;
        double einstein = 0;
        double anharmonic = 0;

        try        
        {

            double xTerm                = (TD/x);

            // At x = 0, u is infinite and the result is NaN or Infinity, not an exception.
            debye                        = x*(1 + C1*xTerm + C2*(Math.pow(xTerm, 2))) 
            / (1 + C3*xTerm + C4*(Math.pow(xTerm, 2)) 
                    + C5*(Math.pow(xTerm, 3)) 
                    + C6*(Math.pow(xTerm, 4)) 
                    + C2*(5/Math.pow(Math.PI, 4))*(Math.pow(xTerm, 5)));

        // With main's TE = 134.828 and x = 500, TE/x ≈ 0.2697, so this part is about 1/0.3095 ≈
        // 3.23 before x2 weights it.
        einstein                      = 1/(Math.exp(TE/x)-1);

        // Expanding, 3(3−4u) and −3(3+4u) give 9 − 12u and −9 − 12u as the coefficients of exp(2u)
        // and exp(u).
        anharmonic                  = (TD*(Math.exp(3*TD/x)+3*(3-4*TD/x)*Math.exp(2*TD/x)-3*(3+4*TD/x)*Math.exp(TD/x)-1))/Math.pow((Math.exp(TD/x)-1), 3);



        // Both lines print the unweighted anharmonic part before the sum is formed.
        System.out.println(new StringBuilder("TEST1 Funktionswert der Ableitung an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f\'(").append(x).append(")=").append(Double.toString(anharmonic)).toString());  
        
        System.out.println(new StringBuilder("TEST2 Funktionswert der Ableitung an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f\'(").append(x).append(")=").append(Double.toString(anharmonic)).toString());          
            
            
        funktionsWert             	= a0 + x1*debye + x2*einstein + x3*anharmonic;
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
            s = "Debye-Einstein-Anharmonic";

        }
        catch (Exception _ex) 
        {
            logger.error(_ex.getMessage());            
        }

        return s;
    }


    public static void main(String[] args) 
    {

        double x = 500;

        // By this class's parameter order: a0 = 10.327, x1 = 0.000339136, x2 = −0.0445914, x3 =
        // −5.15142e−06, TD = 796.669, TE = 134.828.
        DebyeEinsteinAnharmFctGruebl DebEinAnhFct = new DebyeEinsteinAnharmFctGruebl(10.327,0.000339136,-0.0445914,-5.15142e-06,796.669,134.828,eLatticeName.a);

        System.out.println(new StringBuilder("Funktionswert Debye-Einstein-Anharmonic-Funktion an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f(").append(x).append(")=").append(DebEinAnhFct.getValue(x)).toString());

        System.out.println("Ableitung:");

        // getDerivative's per-part lines print before this result, because it is evaluated while
        // the string is built.
        System.out.println(new StringBuilder("Funktionswert der Ableitung an der Stelle: ").append(x).append(" betr\u00e4gt: \n").append("f\'(").append(x).append(")=").append(DebEinAnhFct.getDerivative(x)).toString());           

        System.out.println();

    }

}
