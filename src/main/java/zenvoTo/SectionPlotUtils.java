/*
 * Converts a crystal direction [uvw] into Cartesian components from lattice parameters for a given
 * temperature, and builds a circle of points in 1° steps around an axis. It maps 3D points onto a
 * section plane, either by the projection I − n·nᵀ or by two axis rotations that bring the plane
 * normal onto z. Circle points pass through Visualize.fZOv, which yields a fourth value;
 * rotateIntoSection expects that value in column 3. Most methods catch any exception and log it
 * instead of throwing.
 */
package zenvoTo;

import java.util.List;

import myObjects.LattParam;
import myObjects.eCrystalSystem;
import myObjects.functions.IFunctions;

import org.apache.log4j.Logger;

public class SectionPlotUtils {
	
	static Logger logger = Logger.getLogger(SectionPlotUtils.class);
	

	/**
	 * Returns null when _polyList is null or any step throws. The metric tensor G has a², b², c²
	 * on its diagonal and products with the cosine of the included angle off it, so det(G) = V²,
	 * the squared cell volume. The direction is divided by its length t = sqrt(uvwᵀ·G·uvw), so the
	 * result is a unit vector whose z is its projection on c. Example: cubic a = 2, [110]: G =
	 * 4·I, V = 8, t = 2.828, giving (0.707, 0.707, 0).
	 */
	public static double[] returnUVW2Ortho(int[] _uvw, double dTemp, List<IFunctions> _polyList, eCrystalSystem pCrystalSystem, double[][] pCTE){
		double[] _rv = null;
		try{
			if(_polyList != null){
				LattParam _lattParam = CalcUVW_HKL.returnLattParam(_polyList, dTemp, pCrystalSystem);
				
				double[][] _matrice = new double[3][3];
				_matrice[0][0] = returnRounded(_lattParam.getA()*_lattParam.getA(), 6);
				_matrice[1][1] = returnRounded(_lattParam.getB()*_lattParam.getB(), 6);
				_matrice[2][2] = returnRounded(_lattParam.getC()*_lattParam.getC(), 6);
				
				_matrice[0][1] = returnRounded(_lattParam.getA()*_lattParam.getB()*Math.cos(Math.toRadians(_lattParam.getGamma())), 6);
				_matrice[1][0] = _matrice[0][1];
				
				_matrice[0][2] = returnRounded(_lattParam.getA()*_lattParam.getC()*Math.cos(Math.toRadians(_lattParam.getBeta())), 6);
				_matrice[2][0] = _matrice[0][2];
				
				_matrice[2][1] = returnRounded(_lattParam.getB()*_lattParam.getC()*Math.cos(Math.toRadians(_lattParam.getAlpha())), 6);
				_matrice[1][2] = _matrice[2][1];
				
				Jama.Matrix _mat = new Jama.Matrix(_matrice);
				double dDet = _mat.det();
				
				
				double dVolume = Math.sqrt((returnRounded(dDet, 4)));
				double a = _lattParam.getA(), b = _lattParam.getB(), c = _lattParam.getC();
				double alpha = Math.toRadians(_lattParam.getAlpha()), beta  = Math.toRadians(_lattParam.getBeta());
				double gamma = Math.toRadians(_lattParam.getGamma());
				
				double aRec = (b*c*Math.sin(alpha)) / dVolume;
				double bRec = (a*c*Math.sin(beta)) / dVolume;
				double cRec = (a*b*Math.sin(gamma)) / dVolume;
				
				double alphaRecTerm1 = Math.cos(beta)*Math.cos(gamma) - Math.cos(alpha);
				double alphaRecTerm2 = Math.sin(beta)*Math.sin(gamma);
				
				// cos α* = (cos β cos γ − cos α)/(sin β sin γ); β* and γ* use the same pattern
				// with the angles permuted.
				double alphaRec = Math.acos(alphaRecTerm1 / alphaRecTerm2);
				
				double betaRecTerm1 = Math.cos(alpha)*Math.cos(gamma) - Math.cos(beta);
				double betaRecTerm2 = Math.sin(alpha)*Math.sin(gamma);
				double betaRec = Math.acos(betaRecTerm1 / betaRecTerm2);
				
				double gammaRecTerm1 = Math.cos(beta)*Math.cos(alpha) - Math.cos(gamma);
				double gammaRecTerm2 = Math.sin(beta)*Math.sin(alpha);
				double gammaRec =  Math.acos(gammaRecTerm1 / gammaRecTerm2);			
				
				int u = _uvw[0], v = _uvw[1], w = _uvw[2];
				
				// Expands uvwᵀ·G·uvw: the squared terms use the diagonal, and each symmetric
				// off-diagonal entry is counted twice.
				double t_uvwTerm1 = Math.pow(u, 2)*_matrice[0][0] + Math.pow(v, 2)*_matrice[1][1] + Math.pow(w, 2)*_matrice[2][2];
				double t_uvwTerm2 = (2*v*w*_matrice[2][1]) + (2*u*v*_matrice[1][0]) + (2*u*w*_matrice[2][0]);
				double t_uvw = Math.sqrt(t_uvwTerm1 + t_uvwTerm2);
				
				double dVolRec = 1/dVolume;
				
				double x = 1 / (dVolRec*c*t_uvw)*(u*bRec - v*aRec*Math.cos(gammaRec));
				double y = v / (bRec*t_uvw);
				double z = 1 / t_uvw * (u*a*Math.cos(beta) + v*b*Math.cos(alpha) + w*c); 
							
				_rv = new double[3];
				_rv[0] = x;
				_rv[1] = y;
				_rv[2] = z;
			}
		}catch(Exception _ex){
			logger.error(_ex.getMessage());
		}
		return _rv;
	}
	/**
	 * Rounds half up through Math.round on the scaled value, e.g. returnRounded(0.12345678, 6) =
	 * 0.123457.
	 */
	private static double returnRounded( double value, final int frac) {
    	return ( Math.round( Math.pow(10, frac) * value) / Math.pow(10, frac));
	}	
	
	
	/**
	 * True only when both arrays are non-null, have equal length and match element by element; a
	 * null on either side, even both, gives false, and two empty arrays give true.
	 */
	public static boolean compareArrays(int[] a1, int[] a2){
		boolean b = true;
		if(a1 != null && a2 != null){
			if(a1.length != a2.length){
				b = false;
				return b;
			}
			
			for(int i = 0; i < a2.length; i++){
				if(a2[i] != a1[i]){
					b = false;
					return b;
				}
			}
		}else{
			b = false;
			return b;
		}
		return b;
	}
	/**
	 * Rotates the start point about nRotAxis in 1° steps with the Rodrigues matrix, which assumes
	 * a unit-length axis. Each step rotates the previous rounded point, so rounding errors
	 * accumulate. Rows 0–360 hold the point after 1° to 361°, passed through fZOv (four values
	 * each). Row 361 ends up holding uvw2 passed through fZOv.
	 */
	public static double[][] generateCircleCoords(double[] nRotAxis, double[] sStartCoord, double[] uvw2, double[][] pCTE){
		double[][] rv = new double[360+2][3+1];
		
		double[] n = new double[3];
		n[0] = nRotAxis[0];
		n[1] = nRotAxis[1];
		n[2] = nRotAxis[2];
		
		double dAlpha = Math.toRadians(0);
		double[][] rotationMatrice = new double[3][3];
		
		dAlpha = Math.toRadians(1);
		double dTerm = 1 - Math.cos(dAlpha);
		
		rotationMatrice[0][0] = n[0]*n[0]*dTerm + Math.cos(dAlpha);
		rotationMatrice[0][1] = n[0]*n[1]*dTerm - n[2]*Math.sin(dAlpha);
		rotationMatrice[0][2] = n[0]*n[2]*dTerm + n[1]*Math.sin(dAlpha);
		
		rotationMatrice[1][0] = n[0]*n[1]*dTerm + n[2]*Math.sin(dAlpha);
		rotationMatrice[1][1] = n[1]*n[1]*dTerm + Math.cos(dAlpha);
		rotationMatrice[1][2] = n[1]*n[2]*dTerm - n[0]*Math.sin(dAlpha);
		
		rotationMatrice[2][0] = n[0]*n[2]*dTerm - n[1]*Math.sin(dAlpha);
		rotationMatrice[2][1] = n[1]*n[2]*dTerm + n[0]*Math.sin(dAlpha);
		rotationMatrice[2][2] = n[2]*n[2]*dTerm + Math.cos(dAlpha);
		     	
		
		// merker is the caller's sStartCoord array itself, so that array is overwritten with each
		// rotated point.
		double[] merker = sStartCoord;
				 
		for(int iAlpha = 0; iAlpha < rv.length; iAlpha++){
			
			for(int i = 0; i < 3; i++){
				double coeff = 0;
				for(int j = 0; j < 3; j++){
					coeff += merker[j] *rotationMatrice[i][j];
				}
				rv[iAlpha][i] = returnRounded(coeff, 6);
			}
			
		    // The next step rotates the plain rotated point, not the fZOv result.
		    merker[0] = rv[iAlpha][0];
			merker[1] = rv[iAlpha][1];
			merker[2] = rv[iAlpha][2];
			
			double[] dmultCTE = Visualize.fZOv(merker[0], merker[1], merker[2], pCTE);
			rv[iAlpha][0] = dmultCTE[0];
			rv[iAlpha][1] = dmultCTE[1];
			rv[iAlpha][2] = dmultCTE[2];
			rv[iAlpha][3] = dmultCTE[3];
		}		
		double[] uvw2CTE = Visualize.fZOv(uvw2[0], uvw2[1], uvw2[2], pCTE);
		rv[360+1] = uvw2CTE;
		
		return rv;
	}
	
	/**
	 * Multiplies each point by I − n·nᵀ; for a unit nVec this removes the component along nVec,
	 * projecting onto the plane through the origin normal to it. Only columns 0–2 of each output
	 * row are written, and extra columns stay 0. An empty input returns null.
	 */
	public static double[][] HouseholderTransformation(double[][] psectionPlotCoords, double[] nVec){
		double[][] rv = null;
		try{
			if(psectionPlotCoords.length != 0){
				rv = new double[psectionPlotCoords.length][psectionPlotCoords[0].length];
				
				double[][] dyadProd = new double[3][3];
				
				for(int i = 0; i < 3; i++){
					for(int j = 0; j < 3; j++){
						dyadProd[i][j] = nVec[i]*nVec[j];
					}
				}
				
				double[][] HouseholderMat = new double[3][3];
				HouseholderMat[0][0] = 1;
				HouseholderMat[1][1] = 1;
				HouseholderMat[2][2] = 1;
				
				for(int i = 0; i < 3; i++){
					for(int j = 0; j < 3; j++){
						HouseholderMat[i][j] = HouseholderMat[i][j] - dyadProd[i][j];
					}
				}				
				
				for(int i = 0; i < psectionPlotCoords.length; i++){
					for(int j = 0; j < 3; j++){
						double sum = 0;
						for(int k = 0; k < 3; k++){
							sum += HouseholderMat[j][k]*psectionPlotCoords[i][k];
						}
						rv[i][j] = returnRounded(sum, 6);
					}
				}	
			}
		}catch(Exception _ex){
			logger.error(_ex);
		}
		return rv;
	}
	
	/**
	 * The rotation by alpha about x zeroes nVec's y component, and beta about y then zeroes its x
	 * component. For n2 ≠ 0 this puts nVec on the +z axis, so points on the section plane get z
	 * near 0. Each output row keeps the rotated x and y plus the input's column 3, so input rows
	 * need at least four columns. If n2 and n3 are both 0, alpha is NaN and so is every output.
	 */
	public static double[][] rotateIntoSection(double[][] psectionPlotCoords, double[] nVec){
		double[][] rv = null;
		try{
			double n1 = nVec[0];
			double n2 = nVec[1];
			double n3 = nVec[2];
			
			double alpha = Math.signum(n2)*Math.acos(n3/Math.sqrt(n2*n2 + n3*n3));
			double beta = Math.signum(n1)*Math.acos(Math.sqrt(n2*n2 + n3*n3)/Math.sqrt(n1*n1 + n2*n2 +n3*n3));
			
			//rotation for x-axis:
			double[][] Rx = new double[3][3];
			Rx[0][0] = 1;
			Rx[0][1] = 0;
			Rx[0][2] = 0;
			Rx[1][0] = 0;
			Rx[1][1] = Math.cos(alpha);
			Rx[1][2] = -Math.sin(alpha);
			Rx[2][0] = 0;
			Rx[2][1] = Math.sin(alpha);
			Rx[2][2] = Math.cos(alpha);
			
			//rotation for y-axis:
			double[][] Ry = new double[3][3];
			Ry[0][0] = Math.cos(beta);
			Ry[0][1] = 0;
			Ry[0][2] = -Math.sin(beta);
			Ry[1][0] = 0;
			Ry[1][1] = 1;
			Ry[1][2] = 0;
			Ry[2][0] = Math.sin(beta);
			Ry[2][1] = 0;
			Ry[2][2] = Math.cos(beta);
			

			rv = new double[psectionPlotCoords.length][3];
			
			for(int i = 0; i < psectionPlotCoords.length; i++){
				double x = psectionPlotCoords[i][0];
				double y = psectionPlotCoords[i][1];
				double z = psectionPlotCoords[i][2];
				
				double rotX = 0;
				double rotY = 0;
				double rotZ = 0;
			
				rotX =x*Rx[0][0]+y*Rx[0][1]+z*Rx[0][2];
				rotY =x*Rx[1][0]+y*Rx[1][1]+z*Rx[1][2];
				rotZ =x*Rx[2][0]+y*Rx[2][1]+z*Rx[2][2];
				
				double rot2X = 0;
				double rot2Y = 0;
				double rot2Z = 0;
				
				rot2X =rotX*Ry[0][0]+rotY*Ry[0][1]+rotZ*Ry[0][2];
				rot2Y =rotX*Ry[1][0]+rotY*Ry[1][1]+rotZ*Ry[1][2];
				rot2Z =rotX*Ry[2][0]+rotY*Ry[2][1]+rotZ*Ry[2][2];				
				
				
				rv[i][0] = rot2X;
				rv[i][1] = rot2Y;
				rv[i][2] = psectionPlotCoords[i][3];
			}
		}catch(Exception _ex){
			logger.error(_ex);
		}
		return rv;
	}
	
	/**
	 * Returns vec1 × vec2 for two 3-element arrays and null for any other length; a null argument
	 * throws inside the try and also ends in null.
	 */
	public static double[] returnCrossProduct(double[] vec1, double[] vec2){
		double[] rv = null;
		try{
			int iLength = vec1.length;
			if(iLength != 3 || vec2.length != iLength)
				return rv;
			else{
				rv = new double[3];
				rv[0] = vec1[1]*vec2[2] - vec1[2]*vec2[1];
				rv[1] = vec1[2]*vec2[0] - vec1[0]*vec2[2];
				rv[2] = vec1[0]*vec2[1] - vec1[1]*vec2[0];
			}
		}catch(Exception _ex){
			logger.error(_ex.getMessage());
		}
		return rv;
	}
	/**
	 * Divides each component by the Euclidean length; a zero vector gives NaN components, and a
	 * length other than 3 gives null.
	 */
	public static double[] returnNormalizedVector(double[] vec){
		double[] rv = null;
		try{
			int iLength = vec.length;
			if(iLength != 3){
				return rv;
			}else{
				rv = new double[3];
				double sq = vec[0]*vec[0] + vec[1]*vec[1]+vec[2]*vec[2];
				for(int i = 0; i < iLength; i++){
					rv[i] = vec[i]/ Math.sqrt(sq);
				}
			}
		}catch(Exception _ex){
			logger.error(_ex.getMessage());
		}
		return rv;
	}	
}
