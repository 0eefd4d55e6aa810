/*
 * Computes, in closed form, the eigenvalues and eigenvectors of a symmetric 3x3 tensor with one
 * decoupled axis. With isBeta, x and z are coupled through [0][2] and y is the unique axis;
 * otherwise x and y are coupled through [0][1] and z is unique. The coupled 2x2 block gives two
 * roots by the quadratic formula and one vector from its first row, the unique axis gives another
 * vector, and the third is a cross product. formatDouble rounds every result before it is stored
 * in ExpansionParams, together with the determinant of the vector matrix.
 */
package zenvoTo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import myObjects.ExpansionParams;

import org.apache.log4j.Logger;

import Jama.Matrix;

public class MonoclinicEVAnalytic 
{
	static Logger logger=Logger.getLogger(MonoclinicEVAnalytic.class);

	private double[][] EVCrystal;
	private double[] _Eigenwerte;  // eigenvalues
	private double[][] _Eigenvector;  // eigenvectors

	/** default constructor **/
	public MonoclinicEVAnalytic()
	{
		super();
	}

	public ExpansionParams returnMonoclinicEVAnalytic(double[][] pEVCrystal, boolean isBeta)
	{
		// A null array is logged and gives null, and an empty array gives null. A failure after
		// the ExpansionParams is created returns it with only the fields set so far.
		ExpansionParams rv=null;
		try
		{
			if (pEVCrystal.length>0)
			{
	    		rv=new ExpansionParams();
	    		VectorProds.Vector3D<Double> EV1=null, EV2=null, EV3=null;
	    		double[][] EigenVector=new double[3][3];
	        	double l1=0,l2=0,l3=0;
	        	double B11=0,B12=0,B13=0,B22=0,B33=0,E1=0,D1=0;
	        	double x1=0,x2=0,x3=0;
	        	
	     	   if(isBeta)
	     	   {
	     		   B11=pEVCrystal[0][0]; B13=pEVCrystal[0][2];
	     		   B22=pEVCrystal[1][1];
	     		   B33=pEVCrystal[2][2];
	       	   
	     		   // The unique-axis value stays in the middle slot whatever its size, so the
	     		   // three values are not sorted overall.
	     		   l2=B22;
	     		   // Roots of [[B11,B13],[B13,B33]], with l3 taking the + sign. For Dkl0 in main,
	     		   // sqrt(14.2884+50.6944)≈8.0612, so l3≈19.011 and l1≈10.949.
	     		   l3=(B11+B33+(Math.sqrt(Math.pow((B11-B33), 2)+4*Math.pow(B13,2))))/2;
	     		   l1=(B11+B33-(Math.sqrt(Math.pow((B11-B33), 2)+4*Math.pow(B13,2))))/2; 
	       	    
	     		   if (l1>l3)  // if eigenvalue 1 > eigenvalue 3, switch!
	     		   {  double temp=l1;
	     		      l1=l3;
	     		      l3=temp;
	     		   }
	      	    
	     		   EV2=new VectorProds.Vector3D<Double>(0.0,1.0,0.0);
	      	    
	     		   // From (B11 - l1)·x1 + B13·x3 = 0 we get x1 = -D1·x3. x3 is normalised and
	     		   // given the sign opposite D1, so x1 comes out non-negative. With Dkl0 from
	     		   // main, D1 ≈ -1.6631, giving EV1 ≈ (0.857, 0, 0.515). With B13 = 0 the axes
	     		   // are already principal, and l1 = min(B11, B33) lies along x or z.
	     		   D1=B13/(B11-l1);
	     		   x1=0;x3=0;
	     		   if (D1>0) x3=-Math.sqrt(1.0/(Math.pow(D1, 2)+1.0));   
	     		   else { if (D1<0) x3=Math.sqrt(1.0/(Math.pow(D1, 2)+1.0)); }
	     		   x1=-1.0*D1*x3;
	     		   if (B13==0) { x1=(B11<=B33) ? 1.0 : 0.0; x3=1.0-x1; }
	     		   EV1=new VectorProds.Vector3D<Double>(x1,0.0,x3);
	     		   // The cross product of EV1 and EV2 gives the third vector, which is
	     		   // perpendicular to both in the x–z plane.
	     		   EV3=EV1.cross(EV2);
	     	   }
	     	   else
	     	   {
	      	    
	     		   B11=pEVCrystal[0][0]; B12=pEVCrystal[0][1];
	     		   B22=pEVCrystal[1][1];
	     		   B33=pEVCrystal[2][2];
	      	    
	     		   l3=B33;
	     		   // Same roots for the x–y block; for EklO in main they are l1≈10.949 and
	     		   // l2≈19.011, with l3=11.97 between them.
	     		   l2=(B11+B22+(Math.sqrt(Math.pow((B11-B22), 2)+4*Math.pow(B12,2))))/2.0;
	     		   l1=(B11+B22-(Math.sqrt(Math.pow((B11-B22), 2)+4*Math.pow(B12,2))))/2.0;
	      	    
	     		   if (l1>l2) 
	     		   {  double temp=l1;
	     		      l1=l2;
	     		      l2=temp;
	     		   }
	      	    
	     		   EV3=new VectorProds.Vector3D<Double>(0.0,0.0,1.0);
	      	    
	     		   // Like D1, E1 has the sign of B12. For EklO, E1 = -3.56/2.1406 ≈ -1.6631, so
	     		   // x2≈0.515 and x1≈0.857; Egr0, with B12=+3.56, gives x2≈-0.515.
	     		   E1=B12/(B11-l1);
	     		   x1=0.0;x2=0.0;
	     		   if (E1>0.0) x2=-Math.sqrt(1.0/(Math.pow(E1, 2)+1.0));   
	     		   else { if (E1<0.0) x2=Math.sqrt(1.0/(Math.pow(E1, 2)+1.0)); }
	     		   x1=-1.0*E1*x2;
	     		   // This equals the value just computed, because x2 has the opposite sign to E1,
	     		   // so -E1·x2 = |E1|/sqrt(E1²+1), which is not negative.
	     		   x1=Math.sqrt(Math.pow(E1, 2)/(Math.pow(E1, 2)+1.0));
	     		   // As in the beta case: with B12 = 0, l1 = min(B11, B22) lies along x or y.
	     		   if (B12==0) { x1=(B11<=B22) ? 1.0 : 0.0; x2=1.0-x1; }
	     		   EV1=new VectorProds.Vector3D<Double>(x1,x2,0.0);
	     		   EV2=EV3.cross(EV1);
	     	   }
	     	   
			   // The rows of EigenVector hold EV1, EV2 and EV3, matching l1, l2 and l3.
			   EigenVector[0]=new double[] {formatDouble(EV1.getA().doubleValue()),formatDouble(EV1.getB().doubleValue()),formatDouble(EV1.getC().doubleValue())};
			   EigenVector[1]=new double[] {formatDouble(EV2.getA().doubleValue()),formatDouble(EV2.getB().doubleValue()),formatDouble(EV2.getC().doubleValue())};
			   EigenVector[2]=new double[] {formatDouble(EV3.getA().doubleValue()),formatDouble(EV3.getB().doubleValue()),formatDouble(EV3.getC().doubleValue())};
			   
			   rv.setEigenValues(new double[] {formatDouble(l1),formatDouble(l2),formatDouble(l3)});
			   rv.setEigenVector(EigenVector);
			   
			   // The determinant is taken of the rounded rows, so it is close to, not exactly, its
			   // unrounded value.
			   Matrix _matrixEV=new Matrix(EigenVector);
			   rv.setDeterminantEigenvector(formatDouble(_matrixEV.det()));
			} // end if
		}
		catch(Exception _ex)
		{
        	logger.error(_ex);
		}
		return rv;	
	}	
	
    /**
     * Rounds to scale+1 = 5 significant digits with HALF_DOWN. Example 12.345678: the unscaled
     * value is 12345678, with scale 6 and precision 8; bc = 1.2345678 at scale 7; setScale(4)
     * gives 1.2346; scaling by 10^(7-6) gives 12.346. NaN and infinities pass through unchanged,
     * and any exception is logged and 0 is returned.
     */
    public static double formatDouble(double dCoefficient)
    {
    	double rv=0;
    	try
    	{
	        int scale = 4;
	        RoundingMode mode = RoundingMode.HALF_DOWN; 
	        
	        // check the value is a number
	        if (Double.isNaN(dCoefficient) || Double.isInfinite(dCoefficient)) return dCoefficient;
	
	        // negative scale is invalid
	        scale = Math.max(scale, 0);
	
	        BigDecimal bd = BigDecimal.valueOf(dCoefficient);
	
	        // round to scale+1 significant digits
	        BigDecimal bc = new BigDecimal(bd.unscaledValue(), bd.precision() - 1);
	        BigDecimal rounded = bc.setScale(scale,mode);
	        rounded = rounded.scaleByPowerOfTen(bc.scale() - bd.scale());
	        return rounded.doubleValue();
    	}
        catch(NumberFormatException _nbrFormatEx)
        {
        	logger.error(_nbrFormatEx.getMessage());
        }
    	catch(Exception _ex)
    	{
    		logger.error(_ex.getMessage());
    	}
    	return rv;
    }
    
    /**
     * Runs the analytic case on four sample tensors: the first two differ only in the sign of B12,
     * the last two only in the sign of B13. Each result replaces the last and none is printed.
     */
    public static void main(String[] args)
    {
 	   MonoclinicEVAnalytic _exp=new MonoclinicEVAnalytic();
 	   
	   ExpansionParams _rv;
	   double[][] EklO=new double[3][3];
	   EklO[0][0]=13.09; EklO[0][1]=-3.56; EklO[0][2]=0;
	   EklO[1][0]=-3.56; EklO[1][1]=16.87; EklO[1][2]=0;
	   EklO[2][0]=0; EklO[2][1]=0; EklO[2][2]=11.97;
	   _rv=_exp.returnMonoclinicEVAnalytic(EklO,false);

	   double[][] Egr0=new double[3][3];
	   Egr0[0][0]=13.09; Egr0[0][1]=3.56; Egr0[0][2]=0;
	   Egr0[1][0]=3.56; Egr0[1][1]=16.87; Egr0[1][2]=0;
	   Egr0[2][0]=0; Egr0[2][1]=0; Egr0[2][2]=11.97;
	   _rv=_exp.returnMonoclinicEVAnalytic(Egr0,false);
	   
	   double[][] Dkl0=new double[3][3];
	   Dkl0[0][0]=13.09; Dkl0[0][1]=0; Dkl0[0][2]=-3.56;
	   Dkl0[1][0]=0; Dkl0[1][1]=11.97; Dkl0[1][2]=0;
	   Dkl0[2][0]=-3.56; Dkl0[2][1]=0; Dkl0[2][2]=16.87;
	   _rv=_exp.returnMonoclinicEVAnalytic(Dkl0,true); // beta monoclinic

	   double[][] Dgr0=new double[3][3];
	   Dgr0[0][0]=13.09; Dgr0[0][1]=0; Dgr0[0][2]=3.56;
	   Dgr0[1][0]=0; Dgr0[1][1]=11.97; Dgr0[1][2]=0;
	   Dgr0[2][0]=3.56; Dgr0[2][1]=0; Dgr0[2][2]=16.87;
	   _rv=_exp.returnMonoclinicEVAnalytic(Dgr0,true); // beta monoclinic

    }

}
