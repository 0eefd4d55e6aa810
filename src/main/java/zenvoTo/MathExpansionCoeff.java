/*
 * Computes a crystal's thermal expansion tensor at one temperature from lattice-parameter
 * functions of temperature, then finds its principal values and axes. returnCalcExpansionParams
 * picks a branch by crystal system and builds a symmetric 3x3 tensor from each parameter's value
 * and temperature derivative. It then diagonalizes the tensor through MatrixLib's Jacobi routines,
 * or through MonoclinicEVAnalytic for monoclinic cells. Branches pass results through instance
 * fields that the entry method resets and finally writes back into the same ExpansionParams
 * object, with angles between eigenvectors and axes. Concurrent calls on one instance would
 * therefore mix results.
 */
package zenvoTo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import myObjects.ExpansionParams;
import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.IFunctions;

import org.apache.log4j.Logger;

public class MathExpansionCoeff {
	static Logger logger = Logger.getLogger(MathExpansionCoeff.class);
	/**
	 * Expansion tensor in the orthonormal frame; every branch writes [i][j] and [j][i] with the
	 * same value, so the eigen solvers receive a symmetric matrix.
	 */
	private double[][] EVCrystal;
	private double[] _Eigenwerte; // EigenWerte im Kristallbasissystem
	private double[][] _Eigenvector; // EigenVektoren im Kristallbasissystem
	/**
	 * Set to 1 on the Jacobi path and taken from MonoclinicEVAnalytic on the monoclinic path;
	 * rounded with formatDouble only when stored into the result.
	 */
	private double _detEigenvector;
	/**
	 * Three rows for the cell axes a, b and c, each an (x, y, z, 1) point in the orthonormal
	 * frame.
	 */
	private double[][] _CrystallographicAxesCoord;
	private double[][] _UVW; //Transformationsmatric uvw - Orth abc
	private int iJacobiIterations;
	double[][] A;
	double[][] V;
	double[] Y;
	/**
	 * Returns the same ExpansionParams instance it was given, filled in, or null when the input is
	 * null or an exception occurs before the result is assigned.
	 */
	public ExpansionParams returnCalcExpansionParams(double pTemp,ExpansionParams _expParams)
	{
		ExpansionParams rv=null;
		try {
			
			if( _expParams!=null){
				
				eCrystalSystem pCrystallsystem = _expParams.getCrystalSystem();
				// The temperature is stored on the input object, which also becomes the return
				// value, so callers see it even when the calculation later fails.
				_expParams.setdTemp(pTemp);
				// The tensor and eigen fields are reset on every call. _UVW and
				// _CrystallographicAxesCoord are cleared, since only the triclinic and monoclinic
				// branches assign them.
				EVCrystal=new double [3][3];
				_Eigenwerte = new double[3];
				_Eigenvector = new double[3][3];
				_UVW = null;
				_CrystallographicAxesCoord = null;
				// returnUniversalCTE runs the Jacobi decomposition itself and sets _UVW and
				// _CrystallographicAxesCoord as side effects, so this branch makes no separate
				// eigen call.
				if(pCrystallsystem == eCrystalSystem.Triclinic)
					{
						IFunctions aPol=_expParams.findObj(eLatticeName.a);
						IFunctions bPol=_expParams.findObj(eLatticeName.b);
						IFunctions cPol=_expParams.findObj(eLatticeName.c);
						IFunctions alphaPol=_expParams.findObj(eLatticeName.alpha);
			    		IFunctions betaPol=_expParams.findObj(eLatticeName.beta);
			    		IFunctions gammaPol=_expParams.findObj(eLatticeName.gamma);
			    		EVCrystal = returnUniversalCTE(aPol,bPol,cPol,alphaPol,betaPol,gammaPol,pTemp);
				}
			    else if(pCrystallsystem == eCrystalSystem.Monoclinic)
			    {
			    		IFunctions aPol=_expParams.findObj(eLatticeName.a);
			    		IFunctions bPol=_expParams.findObj(eLatticeName.b);
			    		IFunctions cPol=_expParams.findObj(eLatticeName.c);
			    		// Beta is preferred when both angles are present; if findObj yields
			    		// neither, obliqueAngle stays null, getValue throws, the outer catch logs
			    		// it and null is returned.
			    		boolean isBeta=true;
			    		IFunctions obliqueAngle=null;
			    		if(_expParams.findObj(eLatticeName.beta)!=null)
			    			obliqueAngle=_expParams.findObj(eLatticeName.beta);
			    		else
			    			if(_expParams.findObj(eLatticeName.gamma)!=null)
			    			{
			    				obliqueAngle=_expParams.findObj(eLatticeName.gamma);
			    				isBeta=false;
			    			}
			    		double a=aPol.getValue(pTemp);
			    		double b=bPol.getValue(pTemp);
			    		double c=cPol.getValue(pTemp);
			    		double dObliqueAngle=toRad(obliqueAngle.getValue(pTemp));
						
			    		double aDer=aPol.getDerivative(pTemp);
			    		double bDer=bPol.getDerivative(pTemp);
			    		double cDer=cPol.getDerivative(pTemp);
			    		double dObliqueAngleDer=toRad(obliqueAngle.getDerivative(pTemp));
			    		// With gamma as the oblique angle only the a-b block couples, so c stays a
			    		// principal direction and the xz and yz terms are zero.
			    		if(!isBeta){
			    			EVCrystal[0][0]=formatDouble(aDer/a);
			    			EVCrystal[1][1]=formatDouble(bDer/b+dObliqueAngleDer*(1/Math.tan(dObliqueAngle)));
			    			EVCrystal[2][2]=formatDouble(cDer/c);
			    			EVCrystal[0][1]=formatDouble((-0.5*(aDer/a-bDer/b)*(1/Math.tan(dObliqueAngle))-dObliqueAngleDer/2));
			    			EVCrystal[1][0]=EVCrystal[0][1];
			    			EVCrystal[0][2]=0;
			    			EVCrystal[2][0]=0;
			    			EVCrystal[1][2]=0;
			    			EVCrystal[2][1]=0;
			    			this.setUVW(toRad(90),toRad(90),dObliqueAngle);
				    		
			    		}else
			    			{
					    		// With beta as the oblique angle the coupling sits in the a-c
					    		// block, leaving b as a principal direction.
					    		EVCrystal[0][0]=formatDouble(aDer/a+dObliqueAngleDer*(1/Math.tan(dObliqueAngle)));
			    				EVCrystal[1][1]=formatDouble(bDer/b);
			    				EVCrystal[2][2]=formatDouble(cDer/c);
			    				EVCrystal[0][2]=formatDouble((0.5*(aDer/a-cDer/c)*(1/Math.tan(dObliqueAngle))-dObliqueAngleDer/2));
			    				EVCrystal[2][0]=EVCrystal[0][2];
			    				EVCrystal[0][1]=0;
			    				EVCrystal[1][0]=0;
			    				EVCrystal[1][2]=0;
			    				EVCrystal[2][1]=0;
			    				this.setUVW(toRad(90),dObliqueAngle,toRad(90));
			    			}
		    			// The analytic solver replaces Jacobi here; isBeta tells it which
		    			// off-diagonal block holds the coupling.
		    			MonoclinicEVAnalytic _monoAnalyticEV=new MonoclinicEVAnalytic();
			    		ExpansionParams _expParamRV = _monoAnalyticEV.returnMonoclinicEVAnalytic(EVCrystal,isBeta);
			    		
			    		_Eigenwerte=_expParamRV.getEigenValues();
			    		_Eigenvector=_expParamRV.getEigenVector();
			    		_detEigenvector=_expParamRV.getDeterminantEigenvector();
			    		
			    		// All three axis vectors get the same length, the largest eigenvalue
			    		// magnitude; for eigenvalues {-3e-5, 1e-5, 2e-5} that is 3e-5, which
			    		// becomes 300 after the 1e7 scaling.
			    		double maxEV=findMaxValue(_Eigenwerte);
			    		if(isBeta)
			    			_CrystallographicAxesCoord=returnCrystallographicAxesCoord(maxEV, maxEV, maxEV, toRad(90), dObliqueAngle, toRad(90));//Maxima für die Vektoren in der Kristallographischen Achsen
			    		else // gammaStern is 180 - gamma here, as in setUVW
			    			_CrystallographicAxesCoord=returnCrystallographicAxesCoord(maxEV, maxEV, maxEV, toRad(90), toRad(90), toRad(180)-dObliqueAngle);//Maxima für die Vektoren in der Kristallographischen Achsen
			    		_expParams.setCrystallographicAxesCoord(_CrystallographicAxesCoord);
			    		
			    
			    }else if((pCrystallsystem == eCrystalSystem.Tetragonal)||(pCrystallsystem == eCrystalSystem.Hexagonal))
			    {
		 			IFunctions aPol=_expParams.findObj(eLatticeName.a);
		    		IFunctions cPol=_expParams.findObj(eLatticeName.c);
		    		double a=aPol.getValue(pTemp);
		    		// These two systems share one length for a and b, so the b rate mirrors a;
		    		// a'/a = 1e-5 gives xx = yy = 1e-5.
		    		double b=a;
		    		double c=cPol.getValue(pTemp);
		    		
		    		double aDer=aPol.getDerivative(pTemp);
		    		double bDer=aDer;
		    		double cDer=cPol.getDerivative(pTemp);
		    				
		    		EVCrystal[0][0]=formatDouble(aDer/a);
			    	EVCrystal[1][1]=formatDouble(bDer/b);
			    	EVCrystal[2][2]=formatDouble(cDer/c);
			    	EVCrystal[0][1]=0;
			    	EVCrystal[1][0]=EVCrystal[0][1];
			    	EVCrystal[0][2]=0;
			    	EVCrystal[2][0]=EVCrystal[0][2];
			    	EVCrystal[1][2]=0;
			    	EVCrystal[2][1]=EVCrystal[1][2];
			    	this.doEigenDecompositionJacobi(EVCrystal);
			    }else if((pCrystallsystem == eCrystalSystem.Rhombohedral))
			    {
		    		IFunctions aPol=_expParams.findObj(eLatticeName.a);
		    		IFunctions _obliqueAnglePol=_expParams.findObj(eLatticeName.alpha);
		    		double a=aPol.getValue(pTemp);
		    		double obliqueAngle=toRad(_obliqueAnglePol.getValue(pTemp));
		    		double aDer=aPol.getDerivative(pTemp);
		    		double obliqueAngleDerValue=toRad(_obliqueAnglePol.getDerivative(pTemp));
		    		// Both in-plane terms include the alpha rate times cot(alpha); with alpha at
		    		// 90 degrees the cotangent is about 0, and xx reduces to a'/a.
		    		EVCrystal[0][0]=formatDouble(aDer/a+obliqueAngleDerValue*(1/Math.tan(obliqueAngle)));
			    	EVCrystal[1][1]=EVCrystal[0][0];
			    	EVCrystal[2][2]=formatDouble(aDer/a);
			    	EVCrystal[0][1]=0;
			    	EVCrystal[1][0]=EVCrystal[0][1];
			    	EVCrystal[0][2]=0;
			    	EVCrystal[2][0]=EVCrystal[0][2];
			    	EVCrystal[1][2]=0;
			    	EVCrystal[2][1]=EVCrystal[1][2];
			    	this.doEigenDecompositionJacobi(EVCrystal);
		    	
			    }else if((pCrystallsystem == eCrystalSystem.Orthorhombic))
			    {
			    		IFunctions aPol=_expParams.findObj(eLatticeName.a);
			    		IFunctions bPol=_expParams.findObj(eLatticeName.b);
			    		IFunctions cPol=_expParams.findObj(eLatticeName.c);
			    		
			    		double a=aPol.getValue(pTemp);
			    		double b=bPol.getValue(pTemp);
			    		double c=cPol.getValue(pTemp);
			    		
			    		double aDer=aPol.getDerivative(pTemp);
			    		double bDer=bPol.getDerivative(pTemp);
			    		double cDer=cPol.getDerivative(pTemp);
			    		EVCrystal[0][0]=formatDouble(aDer/a);
				    	EVCrystal[1][1]=formatDouble(bDer/b);
				    	EVCrystal[2][2]=formatDouble(cDer/c);
				    	EVCrystal[0][1]=0;
				    	EVCrystal[1][0]=EVCrystal[0][1];
				    	EVCrystal[0][2]=0;
				    	EVCrystal[2][0]=EVCrystal[0][2];
				    	EVCrystal[1][2]=0;
				    	EVCrystal[2][1]=EVCrystal[1][2];
				    	this.doEigenDecompositionJacobi(EVCrystal);
			    		
		    	
			    }else if((pCrystallsystem == eCrystalSystem.Cubic))
			    {
			    		IFunctions aPol=_expParams.findObj(eLatticeName.a);
			    		
			    		double a=aPol.getValue(pTemp);
			    		
			    		double aDer=aPol.getDerivative(pTemp);
			    		// One relative rate fills the whole diagonal; a'/a = 1.2e-5 gives
			    		// eigenvalues 1.2e-5 three times.
			    		EVCrystal[0][0]=formatDouble(aDer/a);
				    	EVCrystal[1][1]=EVCrystal[0][0];
				    	EVCrystal[2][2]=EVCrystal[0][0];
				    	EVCrystal[0][1]=0;
				    	EVCrystal[1][0]=EVCrystal[0][1];
				    	EVCrystal[0][2]=0;
				    	EVCrystal[2][0]=EVCrystal[0][2];
				    	EVCrystal[1][2]=0;
				    	EVCrystal[2][1]=EVCrystal[1][2];
				    	this.doEigenDecompositionJacobi(EVCrystal);
	
			    }
			    
			    

			    // If no branch matches, EVCrystal and the eigen arrays stay all zero; acos(0) then
			    // gives 90 degrees in every angle entry.
			    rv=_expParams;
				rv.setEVCrystal(EVCrystal);
				rv.setEigenValues(_Eigenwerte);
				rv.setEigenVector(_Eigenvector);
				// Angles between each eigenvector and the x, y and z axes are computed for every
				// system, including the monoclinic analytic path.
				double[][] _angleBasis=returnAngleBasis(_Eigenvector);
				rv.setAngleEVBasis(_angleBasis);
				// _UVW is only non-null after a triclinic or monoclinic calculation.
				if (_UVW!=null)
				{
					MatrixLib mLib = new MatrixLib();
					// returnAngleCrys fills [axis][eigenvector]; the transpose stores it as
					// [eigenvector][axis], matching the row layout of the basis angles.
					double[][] 	_angleCrysEV = mLib.transpose(returnAngleCrys(_Eigenvector,_UVW));	
					rv.setTransformationMatrix(_UVW);
					rv.setAngleEVCrys(_angleCrysEV);
				}
				rv.setJacobiIterations(iJacobiIterations);
				rv.setDeterminantEigenvector(formatDouble(_detEigenvector));
				rv.setCrystallographicAxesCoord(_CrystallographicAxesCoord);
			}
		} catch (Exception _ex) {
			// An exception after rv is assigned still returns the partly filled object, not null.
			logger.error(_ex);
		}
		return rv;
	}	
	
	
	/**
	 * A null matrix or one with no rows throws inside the try and prints the empty message
	 * instead.
	 */
	public static void printMatrix(double[][] m){
		try{
			int rows = m.length;
			int columns = m[0].length;
			String str = "|\t";

			for(int i = 0; i < rows; i++) {
				for(int j = 0; j < columns; j++){
					str += m[i][j] + "\t";
				}

				System.out.println(str + "|");
				str = "|\t";
			}
		}catch (Exception e){System.out.println("Matrix is empty!!");}
	}

	/**
	 * toRad(90) is pi/2, about 1.5708, the value used for every right angle in this class.
	 */
	private static double toRad(double dGrad) {

		double rv = 0.0;
		try {
			rv = Math.toRadians(dGrad);

		} catch (Exception _ex) {
			logger.error(_ex);
		}
		return rv;
	}
	/**
	 * Rounds to five significant digits with HALF_DOWN, so an exact tie goes toward zero:
	 * 1.23455e-5 becomes 1.2345e-5, while 1.234567e-5 becomes 1.2346e-5.
	 */
	public static double formatDouble(double dCoefficient)
	{
		double rv=0.0;
		try {
			int scale=4;
			RoundingMode mode=RoundingMode.HALF_DOWN;
						
			// NaN from acos of a value outside [-1, 1], or infinity from a zero length, is
			// returned unchanged rather than passed to BigDecimal.
			if(Double.isNaN(dCoefficient)||Double.isInfinite(dCoefficient))//catch NaN values
				return dCoefficient;
			scale = Math.max(scale,0);//Ensure nonnegative scale
		    BigDecimal bd = BigDecimal.valueOf(dCoefficient);
		    
		    //Normalize to one digit before the decimal point, so the scale counts significant digits.
		    BigDecimal bc = new BigDecimal(bd.unscaledValue(),bd.precision()-1);		    
		    // For 0.00020209 the code gets bd as 20209 at scale 8 and precision 5, so bc is 2.0209
		    // at scale 4. Rounding to scale 4 leaves 2.0209, and shifting by 4 - 8 = -4 powers of
		    // ten gives back 0.00020209.
		    return bc.setScale(scale,mode).scaleByPowerOfTen(bc.scale()-bd.scale()).doubleValue();
			} catch (NumberFormatException _nbrFormatEx) {
				logger.error(_nbrFormatEx.getMessage());
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}		
		return rv;
	}
	/**
	 * Rounds each element into a new array of the same length; the input array is left untouched.
	 */
	private static double[] formatVector(double[] pVector)
	{
		double[] newVector = new double[pVector.length];
		try {
			for(int i = 0; i < pVector.length; i++){
				newVector[i] = formatDouble(pVector[i]);
			}
			return newVector;
		} catch (NumberFormatException _nbrFormatEx) {
			logger.error(_nbrFormatEx.getMessage());
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return newVector;
	}
	private static double[][] formatTensor(double[][] pTensor)
	{
		// Column count comes from row 0, so the input must be rectangular and have at least one
		// row.
		double[][] newTensor = new double[pTensor.length][pTensor[0].length];
		try {		
			for(int i = 0; i < pTensor.length; i++){
			  for(int j = 0; j < pTensor[0].length; j++){
				newTensor[i][j] = formatDouble(pTensor[i][j]);
			  }
			}
			return newTensor;
		} catch (NumberFormatException _nbrFormatEx) {
			logger.error(_nbrFormatEx.getMessage());
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return newTensor;
	}

	/**
	 * Rows are the a, b and c directions of the cell, with the same row formulas as setUVW, each
	 * multiplied by its length and extended with 1 as a fourth coordinate.
	 */
	private double[][] returnCrystallographicAxesCoord(double a,double b,double c,double alpha,double beta,double gammaStern){
		double[][] _coords=new double[3][4];
		try{
			// Expansion values near 1e-5 become lengths near 100 after this scaling.
			a=a*10000000;//1e7
			b=b*10000000;//1e7
			c=c*10000000;//1e7
			_coords[0][0]=a*Math.sin(beta);
			_coords[0][1]=0;
			_coords[0][2]=a*Math.cos(beta);
			_coords[0][3]=1;
			_coords[1][0]=-b*Math.sin(alpha)*Math.cos(gammaStern);
			_coords[1][1]=b*Math.sin(alpha)*Math.sin(gammaStern);
			_coords[1][2]=b*Math.cos(alpha);
			_coords[1][3]=1;
			_coords[2][0]=0;
			_coords[2][1]=0;
			_coords[2][2]=c;
			_coords[2][3]=1;
		}catch(Exception _ex){
			logger.error(_ex.getMessage());
			System.out.println(_ex);
		}
		return _coords;
	}

	private double[][] returnAngleBasis(double[][] pEV) {
		double[][] rv=new double[3][3];
		try {
			// arccos (EV)
			for(int i=0;i<3;i++)
			{
				for(int j=0;j<3;j++)
				{
			
					// For a unit-length eigenvector, the arccosine of component j is its angle to
					// axis j; a component of 0.5 gives 60 degrees.
					rv[i][j]=formatDouble(Math.toDegrees(Math.acos(pEV[i][j])));
				}
			}
			return rv;
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}
	/**
	 * Each row of pUVW is a unit vector, since sin^2 + cos^2 = 1, so each dot product is the
	 * cosine of the angle between an eigenvector and a cell axis when the eigenvector has unit
	 * length.
	 */
	private double[][] returnAngleCrys(double[][] pEV,double[][] pUVW) {
		double[][] rv=new double[3][3];
		try {
			// arccos (EV . uvw)
			for(int i=0;i<3;i++)
			{
				double dEVa= 0,dEVb= 0,dEVc= 0;
				for(int j=0;j<3;j++)
				{
					dEVa+=pEV[i][j]*pUVW[0][j];
					dEVb+=pEV[i][j]*pUVW[1][j];
					dEVc+=pEV[i][j]*pUVW[2][j];
				}
			
				rv[0][i]=formatDouble(Math.toDegrees(Math.acos(dEVa)));
				rv[1][i]=formatDouble(Math.toDegrees(Math.acos(dEVb)));
				rv[2][i]=formatDouble(Math.toDegrees(Math.acos(dEVc)));
			}
			return rv;
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}
	public static double[] transformUVW2Orth(double[] uvw,double[][] pTransformMatrice){
		double[] rv=null;
		return rv;
	}
	/**
	 * Returns the largest absolute value, or 0 for an empty or all-zero array.
	 */
	private double findMaxValue(double[] a)
		{
			double max=0;
			for(int i=0;i<a.length;i++){
				if(Math.abs(a[i])>max)
					max=Math.abs(a[i]);
			}
			return max;
		}
	/**
	 * Builds the general triclinic tensor and also stores _UVW, _Eigenwerte, _Eigenvector and
	 * _CrystallographicAxesCoord on this instance.
	 */
	private double[][] returnUniversalCTE(IFunctions aPol,IFunctions bPol,IFunctions cPol,IFunctions alphaPol,IFunctions betaPol,IFunctions gammaPol,double pTemp){
		double[][] EVCrystal=new double[3][3];
		try {
			
			double a=aPol.getValue(pTemp);
    		double b=bPol.getValue(pTemp);
    		double c=cPol.getValue(pTemp);
    		double alpha=toRad(alphaPol.getValue(pTemp));
    		double beta=toRad(betaPol.getValue(pTemp));
    		double gamma=toRad(gammaPol.getValue(pTemp));
    		double dTerm1 = (Math.cos(alpha)*Math.cos(beta) - Math.cos(gamma));
    		double dTerm2 = Math.sin(alpha)*Math.sin(beta);
    		// gammaStern comes from cos(gammaStern) = (cos alpha cos beta - cos gamma) / (sin
    		// alpha sin beta); with all three angles at 90 degrees the ratio is 0 and gammaStern
    		// is 90 degrees.
    		double gammaStern=Math.acos(dTerm1/dTerm2);
    		this.setUVW(alpha, beta, gamma);

    		double aDer=aPol.getDerivative(pTemp);
    		double bDer=bPol.getDerivative(pTemp);
    		double cDer=cPol.getDerivative(pTemp);

    		// Angle derivatives are converted to radians per temperature unit, so they combine
    		// directly with cotangents of angles in radians.
    		double alphaDer=toRad(alphaPol.getDerivative(pTemp));
    		double betaDer=toRad(betaPol.getDerivative(pTemp));
    		double gammaDer=toRad(gammaPol.getDerivative(pTemp));
    		
    		//********************************************************************************************
    		double dTerm1Der= (gammaDer*Math.sin(gamma) - betaDer*Math.cos(alpha)*Math.sin(beta) - alphaDer*Math.sin(alpha)*Math.cos(beta))/(Math.sin(alpha)*Math.sin(beta));
    		double dTerm2Der= (alphaDer*Math.cos(alpha)*(Math.cos(alpha)*Math.cos(beta)-Math.cos(gamma)))/(Math.sin(alpha)*Math.sin(alpha)*Math.sin(beta));
    		double dTerm3Der= (betaDer*Math.cos(beta)*(Math.cos(alpha)*Math.cos(beta)-Math.cos(gamma)))/(Math.sin(beta)*Math.sin(beta)*Math.sin(alpha));
    		// dTerm1Der is the rate of the numerator over the denominator, and the other two terms
    		// are the quotient-rule parts from sin alpha and sin beta. The derivative of
    		// arccos(u), -u'/sqrt(1-u^2), equals -u'/sin(gammaStern).
    		double gammaSternDer= -(1/Math.sin(gammaStern))*(dTerm1Der-dTerm2Der-dTerm3Der);

    		//********************************************************************************************
    		double xx=formatDouble(aDer/a+betaDer*(1/Math.tan(beta)));
    		double yy=formatDouble(bDer/b+alphaDer*(1/Math.tan(alpha))+gammaSternDer*(1/Math.tan(gammaStern)));

    		double zz=formatDouble(cDer/c);
    		double xy=formatDouble(0.5*(1/Math.tan(gammaStern))*(aDer/a-bDer/b-alphaDer*(1/Math.tan(alpha))+betaDer*(1/Math.tan(beta)))+gammaSternDer/2);
    		double xz=formatDouble(0.5*(aDer/a-cDer/c)*(1/Math.tan(beta))-betaDer/2);
    		double yz=formatDouble(0.5*((aDer/a-cDer/c)*(1/Math.tan(gammaStern))*(1/Math.tan(beta))+(bDer/b-cDer/c)*(1/Math.tan(alpha)/Math.sin(gammaStern))-(((1/Math.sin(gammaStern))*alphaDer+betaDer*(1/Math.tan(gammaStern)))))); 
    		EVCrystal[0][0]=xx;
	    	EVCrystal[1][1]=yy;
	    	EVCrystal[2][2]=zz;
	    	EVCrystal[0][1]=xy;
	    	// The mirrored entries pass through formatDouble again; the value is already rounded,
	    	// so the matrix stays symmetric.
	    	EVCrystal[1][0]=formatDouble(EVCrystal[0][1]);
	    	EVCrystal[0][2]=xz;
	    	EVCrystal[2][0]=formatDouble(EVCrystal[0][2]);
	    	EVCrystal[1][2]=yz;
	    	EVCrystal[2][1]=formatDouble(EVCrystal[1][2]);
    		this.doEigenDecompositionJacobi(EVCrystal);
    		// Reads the eigenvalues that doEigenDecompositionJacobi just stored, so the order of
    		// these two calls matters.
    		double maxEV=findMaxValue(_Eigenwerte);//_Eigenwerte
    		this._CrystallographicAxesCoord=returnCrystallographicAxesCoord(maxEV, maxEV, maxEV, alpha, beta, gammaStern);//Maxima für die Vektoren in der Kristallographischen Achsen
    		
    		
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return EVCrystal;
	}
	/**
	 * Overwrites _Eigenwerte, _Eigenvector and _detEigenvector; a zero-length matrix skips all of
	 * this and leaves the earlier values in place.
	 */
	private void doEigenDecompositionJacobi(double[][] _matrice){
		try {
			if (_matrice.length>0)
			{
	
				MatrixLib mLib = new MatrixLib();
				
				// Each MatrixLib call gets its own copy, so EVCrystal stays as built whatever the
				// library does with its argument.
				double[][] 	_matrice1 = copyArray(_matrice);
				double[][] 	_matrice2 = copyArray(_matrice);
				
				double[][] 	dEigValue2 = mLib.MatEigenvalue_Jacobi(_matrice1);
				double[][] 	dEigVector2 = mLib.MatEigenvector_Jacobi(_matrice2);
				// Eigenvalues are read from the diagonal of the 3x3 matrix returned by the
				// library, so the input must be at least 3x3.
				double[] 	dRealEV2 = formatVector(new double[]{dEigValue2[0][0],dEigValue2[1][1],dEigValue2[2][2]});
				double[] 	_Eigenwerte2 = formatVector(dRealEV2);
				// Transposed before storing, since returnAngleBasis and returnAngleCrys treat each
				// row of _Eigenvector as one vector.
				double[][] 	_Eigenvector2 = mLib.transpose(dEigVector2);
				_Eigenvector2 = formatTensor(_Eigenvector2);
				
				this._Eigenwerte=_Eigenwerte2;
				this._Eigenvector=_Eigenvector2;
				_detEigenvector=1;
				
				
				// Console trace of the input tensor and its result, printed on every decomposition
				// in addition to the logger output.
				System.out.print("************************************\n");
				System.out.print("A =");
				System.out.println(Arrays.deepToString(_matrice));
				
				System.out.print("EigenValue2 =");
				System.out.println(Arrays.toString(_Eigenwerte2));
				System.out.print("EigenVector2 =");
				System.out.println(Arrays.deepToString(_Eigenvector2));
				System.out.print("Det EigenVector = "+String.valueOf(_detEigenvector)+"\n");
				
				System.out.print("************************************\n");
				System.out.print("************Rechtssystem************\n");
				System.out.print("************************************\n");
			}
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
	}
	/**
	 * Rows are unit vectors along the cell axes in the orthonormal frame. c lies on z, a lies in
	 * the x-z plane at beta to c, and b is placed using alpha and gammaStern.
	 */
	private void setUVW(double alpha,double beta,double gamma){
		double dTerm1 = (Math.cos(alpha)*Math.cos(beta) - Math.cos(gamma));
		double dTerm2 = Math.sin(alpha)*Math.sin(beta);
		// For alpha = beta = 90 degrees the ratio is -cos(gamma), so gamma = 100 degrees gives
		// about 0.1736 and gammaStern is 80 degrees.
		double gammaStern=Math.acos(dTerm1/dTerm2);
		this._UVW=new double[3][3];
		_UVW[0][0]=Math.sin(beta);
		_UVW[0][1]=0;
		_UVW[0][2]=Math.cos(beta);
		_UVW[1][0]=-Math.sin(alpha)*Math.cos(gammaStern);
		_UVW[1][1]=Math.sin(alpha)*Math.sin(gammaStern);
		_UVW[1][2]=Math.cos(alpha);
		_UVW[2][0]=0;
		_UVW[2][1]=0;
		_UVW[2][2]=1;

	}
	/**
	 * Runs the Jacobi decomposition on Matrice7, a symmetric tensor whose off-diagonal entries are
	 * all non-zero, and prints the result to the console.
	 */
	public static void main(String[] args)
	{
		double[][] Matrice1 = new double[3][3];
		Matrice1[0][0]=0.00020209;
		Matrice1[0][1]=-3.5889e-06;
		Matrice1[0][2]=0;
		Matrice1[1][0]=-3.5889e-06;
		Matrice1[1][1]=0.00020333;
		Matrice1[1][2]=0;
		Matrice1[2][0]=0;
		Matrice1[2][1]=0;
		Matrice1[2][2]=0.00047023;
		
		double[][] Matrice2 = new double[3][3];
		Matrice2[0][0]=0.00020209;
		Matrice2[0][1]=-3.5889e-06;
		Matrice2[0][2]=0;
		Matrice2[1][0]=-3.5889e-06;
		Matrice2[1][1]=0.00020333;
		Matrice2[1][2]=0;
		Matrice2[2][0]=0;
		Matrice2[2][1]=0;
		Matrice2[2][2]=0.00017023;
		
		double[][] Matrice3 = new double[3][3];
		Matrice3[0][0]=0.00020209;
		Matrice3[0][1]=-3.5889e-06;
		Matrice3[0][2]=0;
		Matrice3[1][0]=-3.5889e-06;
		Matrice3[1][1]=0.00020333;
		Matrice3[1][2]=0;
		Matrice3[2][0]=0;
		Matrice3[2][1]=0;
		Matrice3[2][2]=0.00020423;
		
		/************************************************************/
		double[][] Matrice4 = new double[3][3];
		Matrice4[0][0]=0.00020403;
		Matrice4[0][1]=-3.5307e-06;
		Matrice4[0][2]=0;
		Matrice4[1][0]=-3.5307e-06;
		Matrice4[1][1]=0.00020348;
		Matrice4[1][2]=0;
		Matrice4[2][0]=0;
		Matrice4[2][1]=0;
		Matrice4[2][2]=0.00046915;
		
		double[][] Matrice5 = new double[3][3];
		Matrice5[0][0]=0.00020403;
		Matrice5[0][1]=-3.5307e-06;
		Matrice5[0][2]=0;
		Matrice5[1][0]=-3.5307e-06;
		Matrice5[1][1]=0.00020348;
		Matrice5[1][2]=0;
		Matrice5[2][0]=0;
		Matrice5[2][1]=0;
		Matrice5[2][2]=0.00016915;
		
		double[][] Matrice6 = new double[3][3];
		Matrice6[0][0]=0.00020403;
		Matrice6[0][1]=-3.5307e-06;
		Matrice6[0][2]=0;
		Matrice6[1][0]=-3.5307e-06;
		Matrice6[1][1]=0.00020348;
		Matrice6[1][2]=0;
		Matrice6[2][0]=0;
		Matrice6[2][1]=0;
		Matrice6[2][2]=0.00020315;	
		/************************************************************/		
		double[][] Matrice7 = new double[3][3];
		Matrice7[0][0]=-3.9995e-06;
		Matrice7[0][1]=1.67839e-06;
		Matrice7[0][2]=2.67704e-06;
		Matrice7[1][0]=1.67839e-06;
		Matrice7[1][1]=1.23320e-05;
		Matrice7[1][2]=6.69650e-06;
		Matrice7[2][0]=2.67704e-06;
		Matrice7[2][1]=6.69650e-06;
		Matrice7[2][2]=6.09510e-06;
		MathExpansionCoeff _mE=new MathExpansionCoeff();
		_mE.doEigenDecompositionJacobi(Matrice7);
	}
	/**
	 * Element-by-element copy sized from row 0, so ragged input rows are not preserved.
	 */
	private static double[][] copyArray(double[][] pOrgArray)
	{
		double[][] rv = new double[pOrgArray.length][pOrgArray[0].length];
		try {
			for(int i = 0; i < pOrgArray.length; i++){
				for(int j = 0; j < pOrgArray[0].length; j++){
					rv[i][j] = pOrgArray[i][j];
				}
			}
			return rv;
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;	
	}
}
