package zenvoTo;

import myObjects.Polynom;

public class GoF {
	
	private static final int SP = 4;
	
	public static double returnR2(double[] pX, double[] pY, Polynom pPoly) {
		double rv = -1.0d;
		// SSE estimates the total variability of the residuals
		// SST ("Sum of SquareTotal") estimates the total variability of the response
		
		int n; // n = number of elements of x[] and y[]
		double mean, SSE, SST, R2 , sum;
		
  		// Control object references and array length
  		if(pX == null || pY == null || pPoly == null) {
			// A return value of -1 marks null input or arrays of unequal length.
			return rv;
		}
		if(pX.length != pY.length) {
			return rv;
		}
  		
  		n=pX.length;

		mean = 0.0d;
		SSE=0.0d;
	   	sum=0.0d;
		SST=0.0d;
	   	R2=0.0d;
		
		// find the mean of y value
		for(int i=0; i<n; i++) {
		     sum=sum+pY[i];
		}
		   mean=sum/n;
		
		// calculate SSE and SST
		for(int i=0; i<n; i++) {
            SSE=SSE+Math.pow((pY[i]-pPoly.getValue(pX[i])),2.0d);
            SST=SST+Math.pow((pY[i]-mean),2.0d);
		}
				      
		  // This equals 1 − SSE/SST. When SST is zero, as with n = 0 or all y values equal, R² is
		  // undefined and -1 is returned.
		  if(SST == 0.0d) {
			  return rv;
		  }
		  R2=(SST-SSE)/SST;

	    // The result keeps four significant digits, so 0.98765 becomes 0.9877.
	    rv = roundSignificant(R2, SP);
		  
		return rv;
	}
	
	/**
	 * Rounds small values to about the given number of significant digits.
	 */
	private static double roundSignificant(double d, int significantPrecision)
	{
		if ((d != 0.0d) && (significantPrecision >= 1 && significantPrecision <= 14))
		{
			double mul10 = 1.0d;
			double minVal = Math.pow(10.0d, (significantPrecision - 1));
			while (Math.abs(d) < minVal)
			{
				mul10 *= 10.0d;
				d *= 10.0d;
			}
			return  Math.round(d)/mul10; 
		}
		return d;
	}
}
