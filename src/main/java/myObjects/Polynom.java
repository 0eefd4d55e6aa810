/*
 * Polynomial in one variable whose coefficients are stored in ascending power order, tagged with a
 * lattice parameter name and an optional sESU string. getValue evaluates it by Horner's scheme;
 * getDerivative builds a new Polynom from the derivative's coefficients and evaluates that;
 * toString writes the nonzero terms with coefficients rounded by round. Each of these methods
 * catches its own exceptions, logs the message and returns a fallback value instead of throwing.
 */
package myObjects;

import java.math.BigDecimal;
import java.math.RoundingMode;

import myObjects.functions.IFunctions;

import org.apache.log4j.Logger;

public class Polynom implements IFunctions {
	/**
	 * Index i holds the coefficient of x to the power i, so {1, 2, 3} means 1 + 2x + 3x^2; both
	 * constructors replace this default with the caller's array.
	 */
	public double[] koeffizienten = { 0.0 };
	public String sESU = null;
	public eLatticeName ParamName;
	static Logger logger =Logger.getLogger(Polynom.class);
	
	public Polynom(double[] koeffizienten, eLatticeName _lattName) {
		this.koeffizienten = koeffizienten;
		this.ParamName = _lattName;
	}
	
	public Polynom(double[] koeffizienten,String sESU, eLatticeName _lattName) {
		this.koeffizienten = koeffizienten;
		this.sESU = sESU;
		this.ParamName = _lattName;
	}
	
	@Override
	public eLatticeName getParam() {
		return this.ParamName;
	}
	@Override
	public double getDerivative(double x){
		double rv = 0.0;
		try{
			if(this.getDegree() > 0){
				// The derivative has one coefficient fewer; coefficient i becomes i *
				// koeffizienten[i] at index i - 1, so {1, 2, 3} turns into {2, 6}, which gives 2 +
				// 6*2 = 14 at x = 2.
				double[] koeffizientenDerAbleitung = new double[this.koeffizienten.length - 1];
				for(int i=1; i<this.koeffizienten.length; i++){
					koeffizientenDerAbleitung[i - 1] = this.koeffizienten[i] * i;
				}
				Polynom ableitung = new Polynom(koeffizientenDerAbleitung, this.ParamName);
				rv = ableitung.getValue(x);
				return rv;
			}else{
				// A constant has degree 0, so this branch is taken; the message is logged and 0.0
				// is returned.
				throw new Exception("Derivative not possible!");
			}
		}catch(Exception _ex){
			logger.error(_ex.getMessage());
		}
		return rv;
	}
	
	@Override
	public double getValue(double x) {
		double funktionsWert = 0.0;
		try{
			// Horner's scheme from the highest power down: for {1, 2, 3} at x = 2 the running
			// value goes 3, then 3*2+2 = 8, then 8*2+1 = 17. An empty array gives degree -1, the
			// loop never runs, and 0.0 is returned.
			for (int i = getDegree(); i >= 0; i--) {
				funktionsWert = funktionsWert * x;
				funktionsWert = funktionsWert + getKoeffizient(i);
			}
			return funktionsWert;
		}catch (Exception _ex){
			logger.error(_ex.getMessage());
		}
		return funktionsWert;
	}

	@Override
	public int getDegree() {
		return (koeffizienten.length - 1);
	}

	public double getKoeffizient(int stelle) {
		return koeffizienten[stelle];
	}

	@Override
	public String toString() {
		String s = null;
		try{
			s = "f(T)=";
			if (getDegree() < 0) {
				s = "ERROR: Grad negativ!";
			}
			if (getDegree() == 0) {
				s += String.valueOf(koeffizienten[0]);
			}
			if (getDegree() > 0) {
				for (int i = 0; i <= getDegree(); i++) {
					// Zero coefficients are skipped, so {1.0, -2.0, 0.0, 3.0} prints as f(T)=1.0
					// -2.0*T + 3.0*T^3; a negative term gets only a space because its minus sign
					// comes from the number itself.
					if (koeffizienten[i] != 0) {
						if (i > 0) {
							if (koeffizienten[i] > 0) {
								s += " + ";
							}
							if (koeffizienten[i] < 0) {
								s += " ";
							}
						}
						// Scale 4 keeps five significant digits, independent of the term's
						// magnitude.
						s += round(koeffizienten[i], 4, RoundingMode.HALF_DOWN);
						if (i > 1) {
							s += "*T^" + String.valueOf(i);
						}
						else if (i == 1) {
							s += "*T";
						}
					}
				}
			}
		}catch(Exception _ex){
			logger.error(_ex.getMessage());
		}
		
		return s;
	}

	/**
	 * Demo that prints a cubic's degree, its text form, and its value and derivative at 260.
	 */
	public static void main(String[] args) {
		double x = 260;
		double[] test1 = { 6.8003, -0.000061987, 0.00000012117, -0.00000000016016 };
		Polynom poly1 = new Polynom(test1, eLatticeName.a);
		System.out.println("Polynom " + poly1.getDegree() + ". Grades");
		System.out.println(poly1);
		System.out.println("Funktionswert an der Stelle: " + x + " beträgt: \n" + "f(" + x + ")=" + poly1.getValue(x));
		System.out.println("Ableitung:");
		System.out.println();
		
		System.out.println("Funktionswert NEU der Ableitung an der Stelle: " + x + " beträgt: \n" + "f(" + x + ")=" + poly1.getDerivative(x));
		System.out.println();
	}
	
	/**
     * Round a double value to scale + 1 significant digits.
     *
     * @param d the value to be rounded.
     * @param scale the number of digits after the first significant digit.
     * @param mode the rounding mode.
     * @return d rounded, or d itself if it is NaN or infinite.
     */
    public static double round(double d, int scale, RoundingMode mode) 
    {
        // NaN and infinity are returned unchanged because BigDecimal.valueOf cannot represent
        // them.
        if (Double.isNaN(d) || Double.isInfinite(d))
            return d;

        // make sure we have a valid scale
        scale = Math.max(scale, 0);

        BigDecimal bd = BigDecimal.valueOf(d);

        // normalize to one digit before the decimal point
        BigDecimal bc = new BigDecimal(bd.unscaledValue(), bd.precision() - 1);

        // bc.scale() is still precision - 1 rather than the new scale, so the shift restores the
        // original magnitude: 1.234567 rounds to 1.2346 with shift 0, and -0.000061987 gives
        // -6.1987 shifted by 4 - 9 = -5.
        return bc.setScale(scale, mode)
            .scaleByPowerOfTen(bc.scale() - bd.scale()).doubleValue();
    }
    
    @Override
    public String getESU(){
    	return this.sESU;
    }
    
    public void setsESU(String pESU){
    	this.sESU = pESU;
    }
}
