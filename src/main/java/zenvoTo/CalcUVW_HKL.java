/*
 * Computes geometric quantities of a crystal lattice at a given temperature. Each lattice constant
 * comes from one IFunctions entry evaluated at that temperature, and returnLattParam fills in the
 * constants implied by the crystal system. From these constants both public calculators build the
 * metric matrix, the cell volume and the reciprocal constants. They then express a direction [uvw]
 * or a plane normal (hkl) as a unit vector (x, y, z) in a Cartesian frame. Finally they project a
 * 3x3 thermal-expansion tensor onto that vector. Failures are logged and give null or partially
 * filled results rather than exceptions.
 */
package zenvoTo;

import java.util.ArrayList;
import java.util.List;

import myObjects.LattParam;
import myObjects.ObjHKL;
import myObjects.ObjUVW;
import myObjects.Polynom;
import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.IFunctions;

import org.apache.log4j.Logger;

public class CalcUVW_HKL {
	
	/**
	 * Every catch block in the class reports only through this logger and never rethrows, so
	 * callers see failure only as a null or default-valued result.
	 */
	static Logger logger = Logger.getLogger(CalcUVW_HKL.class);
	
	/**
	 * <h1>Fuction that return a new Object of class ObjUVW</h1>
	 * @param _uvw
	 * @param dTemp
	 * @param _polyList
	 * @param pCrystalSystem
	 * @return
	 */
	public static ObjUVW returnObjUVW(int[] _uvw, double dTemp, List<IFunctions> _polyList, eCrystalSystem pCrystalSystem, double[][] pCTE) {
		// Stays null when _polyList is null or when any exception is thrown below, so callers must
		// null-check the result.
		ObjUVW _rv = null;
		try {
			if(_polyList != null) {
				LattParam _lattParam = CalcUVW_HKL.returnLattParam(_polyList, dTemp, pCrystalSystem);
				double[][] _matrice = new double[3][3];
				// Builds the symmetric metric matrix G with each entry rounded to 6 decimals, for
				// example a² on the diagonal and a·b·cos γ off it. Angles from LattParam are taken
				// in degrees and converted here.
				_matrice[0][0] = CalcUVW_HKL.returnRounded(_lattParam.getA()*_lattParam.getA(),6);
				_matrice[1][1] = CalcUVW_HKL.returnRounded(_lattParam.getB()*_lattParam.getB(),6);
				_matrice[2][2] = CalcUVW_HKL.returnRounded(_lattParam.getC()*_lattParam.getC(),6);
				_matrice[0][1] = CalcUVW_HKL.returnRounded(_lattParam.getA()*_lattParam.getB()*Math.cos(Math.toRadians(_lattParam.getGamma())),6);
				_matrice[1][0] = 	_matrice[0][1];
				_matrice[0][2] = CalcUVW_HKL.returnRounded(_lattParam.getA()*_lattParam.getC()*Math.cos(Math.toRadians(_lattParam.getBeta())),6);
				_matrice[2][0] = 	_matrice[0][2];
				_matrice[2][1] = CalcUVW_HKL.returnRounded(_lattParam.getB()*_lattParam.getC()*Math.cos(Math.toRadians(_lattParam.getAlpha())),6);
				_matrice[1][2] = 	_matrice[2][1];	
				Jama.Matrix _mat = new Jama.Matrix(_matrice);
				// det(G) equals V², and the volume is the square root of det rounded to 4
				// decimals. For a cubic cell with a = 4, G = diag(16, 16, 16), det = 4096 and V =
				// 64.
				double dDet = _mat.det();
				double dVolume = Math.sqrt(CalcUVW_HKL.returnRounded(dDet, 4));				
				//--- Reciproke gitter (a*,b*,c*) berechnen
				double a = _lattParam.getA();
				double b = _lattParam.getB();
				double c = _lattParam.getC();
				double alpha = Math.toRadians(_lattParam.getAlpha());
				double beta = Math.toRadians(_lattParam.getBeta());
				double gamma = Math.toRadians(_lattParam.getGamma());				
				// Reciprocal lengths follow a* = b·c·sin α / V; the cubic a = 4 case gives
				// 4·4·1/64 = 0.25. cRec is computed the same way.
				double aRec = (b * c * Math.sin(alpha)) / dVolume;
				double bRec = (a * c * Math.sin(beta)) / dVolume;
				double cRec = (a * b * Math.sin(gamma)) / dVolume;
				//-- alpha*, beta*, gamma* berechnen
				double alphaRecTerm1 = (Math.cos(beta)*Math.cos(gamma)) - (Math.cos(alpha));
				double alphaRecTerm2 = Math.sin(beta)*Math.sin(gamma);
				double alphaRec = Math.acos(alphaRecTerm1 / alphaRecTerm2);
				double betaRecTerm1 = (Math.cos(alpha) * Math.cos(gamma)) - (Math.cos(beta));
				double betaRecTerm2 = Math.sin(alpha) * Math.sin(gamma);
				double betaRec = Math.acos(betaRecTerm1 / betaRecTerm2);
				double gammaRecTerm1 = (Math.cos(beta) * Math.cos(alpha)) - (Math.cos(gamma));
				double gammaRecTerm2 = Math.sin(beta) * Math.sin(alpha);
				double gammaRec = Math.acos(gammaRecTerm1 / gammaRecTerm2);
				_rv = new ObjUVW();
				// The stored volume is round(sqrt(det), 4), while dVolume above, used in the
				// calculations, is sqrt(round(det, 4)).
				_rv.setVolume(CalcUVW_HKL.returnRounded(Math.sqrt(dDet), 4));
				MathExpansionCoeff.printMatrix(_matrice);
				int u = _uvw[0];
				int v = _uvw[1];
				int w = _uvw[2];
				// t_uvw is the length of the direct-lattice vector u·a + v·b + w·c, namely sqrt(uᵀ
				// G u), including both off-diagonal terms of each symmetric pair.
				double t_uvwTerm1 = (Math.pow(u, 2)*_matrice[0][0])+(Math.pow(v, 2)*_matrice[1][1])+(Math.pow(w, 2)*_matrice[2][2]);
				double t_uvwTerm2 = (2*v*w*_matrice[2][1])+(2*u*v*_matrice[1][0])+(2*u*w*_matrice[2][0]);
				double t_uvw = Math.sqrt(t_uvwTerm1+t_uvwTerm2);
				double dVolRec = 1/dVolume;
				// Each component is divided by t_uvw, giving a unit vector. For cubic a = 4 and
				// [1,1,0], t = √32 ≈ 5.657 and x = 64/(4·5.657)·0.25 ≈ 0.7071. The same case gives
				// y = 1/(0.25·5.657) ≈ 0.7071 and z = 0.
				double x = (1/(dVolRec*c*t_uvw))*((u * bRec) - (v * aRec * Math.cos(gammaRec)));
				double y = (v / (bRec*t_uvw));
				double z = (1/t_uvw)*( u*a*Math.cos(beta)+ v*b*Math.cos(alpha)+w*c);
				_rv.setX(x);
				_rv.setY(y);
				_rv.setZ(z);																
				// Thermal expansion along the normalized direction n: n^T * CTE * n
				double _amp = CalcUVW_HKL.returnLengthOfThermalExp(x, y, z, pCTE);
				_rv.setUVWAmp(_amp);
			}																		
		}
		catch(Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return _rv;
	}
	/**
	 * <h1>Fuction that return a new Object of class ObjHKL</h1>
	 * @param _hkl
	 * @param dTemp
	 * @param _polyList
	 * @param pCrystalSystem
	 * @return
	 */
	public static ObjHKL returnObjHKL(int[] _hkl, double dTemp, List<IFunctions> _polyList, eCrystalSystem pCrystalSystem, double[][] pCTE) {
		// As in returnObjUVW, the result remains null if _polyList is null or any step throws.
		ObjHKL _rv = null;
		try {
			if(_polyList != null) {
				LattParam _lattParam = CalcUVW_HKL.returnLattParam(_polyList, dTemp, pCrystalSystem);
				double[][] _matrice = new double[3][3];
				_matrice[0][0] = CalcUVW_HKL.returnRounded(_lattParam.getA()*_lattParam.getA(),6);
				_matrice[1][1] = CalcUVW_HKL.returnRounded(_lattParam.getB()*_lattParam.getB(),6);
				_matrice[2][2] = CalcUVW_HKL.returnRounded(_lattParam.getC()*_lattParam.getC(),6);
				_matrice[0][1] = CalcUVW_HKL.returnRounded(_lattParam.getA()*_lattParam.getB()*Math.cos(Math.toRadians(_lattParam.getGamma())),6);
				_matrice[1][0] = 	_matrice[0][1];
				_matrice[0][2] = CalcUVW_HKL.returnRounded(_lattParam.getA()*_lattParam.getC()*Math.cos(Math.toRadians(_lattParam.getBeta())),6);
				_matrice[2][0] = 	_matrice[0][2];
				_matrice[2][1] = CalcUVW_HKL.returnRounded(_lattParam.getB()*_lattParam.getC()*Math.cos(Math.toRadians(_lattParam.getAlpha())),6);
				_matrice[1][2] = 	_matrice[2][1];	
				Jama.Matrix _mat = new Jama.Matrix(_matrice);
				double dDet = _mat.det();
				double dVolume = Math.sqrt(CalcUVW_HKL.returnRounded(dDet, 4));				
				//--- Reciproke gitter (a*,b*,c*) berechnen
				double a = _lattParam.getA();
				double b = _lattParam.getB();
				double c = _lattParam.getC();
				double alpha = Math.toRadians(_lattParam.getAlpha());
				double beta = Math.toRadians(_lattParam.getBeta());
				double gamma = Math.toRadians(_lattParam.getGamma());				
				double aRec = (b * c * Math.sin(alpha)) / dVolume;
				double bRec = (a * c * Math.sin(beta)) / dVolume;
				double cRec = (a * b * Math.sin(gamma)) / dVolume;
				//-- alpha*, beta*, gamma* berechnen
				double alphaRecTerm1 = (Math.cos(beta)*Math.cos(gamma)) - (Math.cos(alpha));
				double alphaRecTerm2 = Math.sin(beta)*Math.sin(gamma);
				double alphaRec = Math.acos(alphaRecTerm1 / alphaRecTerm2);
				double betaRecTerm1 = (Math.cos(alpha) * Math.cos(gamma)) - (Math.cos(beta));
				double betaRecTerm2 = Math.sin(alpha) * Math.sin(gamma);
				double betaRec = Math.acos(betaRecTerm1 / betaRecTerm2);
				double gammaRecTerm1 = (Math.cos(beta) * Math.cos(alpha)) - (Math.cos(gamma));
				double gammaRecTerm2 = Math.sin(beta) * Math.sin(alpha);
				double gammaRec = Math.acos(gammaRecTerm1 / gammaRecTerm2);
				_rv = new ObjHKL();
				// Only the stored copies are rounded to 4 decimals; the unrounded aRec, alphaRec
				// and the others feed the reciprocal metric and the coordinates below.
				_rv.setaRec(CalcUVW_HKL.returnRounded(aRec,4));
				_rv.setbRec(CalcUVW_HKL.returnRounded(bRec,4));
				_rv.setcRec(CalcUVW_HKL.returnRounded(cRec,4));
				_rv.setAlphaRec(CalcUVW_HKL.returnRounded(Math.toDegrees(alphaRec),4));
				_rv.setBetaRec(CalcUVW_HKL.returnRounded(Math.toDegrees(betaRec),4));
				_rv.setGammaRec(CalcUVW_HKL.returnRounded(Math.toDegrees(gammaRec),4));			
				_rv.setVolume(CalcUVW_HKL.returnRounded(dVolume, 4));
				MathExpansionCoeff.printMatrix(_matrice);
				int h = _hkl[0];
				int k = _hkl[1];
				int l = _hkl[2];		
				// Reciproke Metrik Matrix erzeugen		
				double[][] _matriceRec = new double[3][3];
				// Reciprocal metric G* built the same way as G, from a*, b*, c* and α*, β*, γ*,
				// with 6-decimal rounding.
				_matriceRec[0][0] = CalcUVW_HKL.returnRounded(Math.pow(aRec, 2),6);
				_matriceRec[1][1] = CalcUVW_HKL.returnRounded(Math.pow(bRec, 2),6);
				_matriceRec[2][2] = CalcUVW_HKL.returnRounded(Math.pow(cRec, 2),6);
				_matriceRec[0][1] = CalcUVW_HKL.returnRounded((aRec*bRec*Math.cos(gammaRec)),6);
				_matriceRec[1][0] = _matriceRec[0][1];
				_matriceRec[0][2] = CalcUVW_HKL.returnRounded((aRec*cRec*Math.cos(betaRec)),6);
				_matriceRec[2][0] = _matriceRec[0][2];
				_matriceRec[2][1] = CalcUVW_HKL.returnRounded((bRec*cRec*Math.cos(alphaRec)),6);
				_matriceRec[1][2] = _matriceRec[2][1];
				MathExpansionCoeff.printMatrix(_matriceRec);
				double d_hklTerm1 = (Math.pow(h, 2)*_matriceRec[0][0])+(Math.pow(k, 2)*_matriceRec[1][1])+(Math.pow(l, 2)*_matriceRec[2][2]);
				double d_hklTerm2 = (2*k*l*_matriceRec[2][1])+(2*h*k*_matriceRec[1][0])+(2*h*l*_matriceRec[2][0]);
				// d_hkl = 1/sqrt(hᵀ G* h). For cubic a = 4 and (1,1,0): 0.0625 + 0.0625 = 0.125,
				// giving d ≈ 2.8284 and 1/d ≈ 0.3536. All-zero indices give an infinite d rather
				// than an exception.
				double d_hkl = 1/Math.sqrt(d_hklTerm1+d_hklTerm2);
				_rv.setdHKL(CalcUVW_HKL.returnRounded(d_hkl,4));
				_rv.setdHKLRec(CalcUVW_HKL.returnRounded(1/d_hkl,4));
				// Dimensionslose relative Koordinaten
				double dRec = 1/d_hkl;
				// Each component is scaled by d, giving a unit normal. For cubic a = 4 and
				// (1,1,0): x = 4/(64·0.25·0.3536) ≈ 0.7071, y = 0.25/0.3536 ≈ 0.7071 and z = 0.
				double x = 1/(dVolume*bRec*dRec) * (h*c-l*a*Math.cos(beta));				
				double y = (1/dRec)*(h*aRec*Math.cos(gammaRec)+k*bRec+l*cRec*Math.cos(alphaRec)); 	//c_1			
				double z = l / (c * dRec); 	//c_0
				_rv.setX(x);
				_rv.setY(y);
				_rv.setZ(z);											
				// Thermal expansion along the normalized direction n: n^T * CTE * n
				double _amp = CalcUVW_HKL.returnLengthOfThermalExp(x, y, z, pCTE);
				_rv.setHKLAmp(_amp);				
			}
		}
		catch(Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return _rv;
	}
	/**
	 * Normalizes (x, y, z) to n and returns the quadratic form Σ n_i·n_j·cTE[i][j], formatted by
	 * MathExpansionCoeff.formatDouble. With n = (0.7071, 0.7071, 0) and a diagonal tensor, this is
	 * 0.5·cTE[0][0] + 0.5·cTE[1][1]. A null or too-small cTE is caught and yields 0.
	 */
	private static double returnLengthOfThermalExp(double x, double y,
			double z, double[][] cTE) {
		double rv = 0;
		try
		{
			double[] nV = new double[3];

			double nvAmp = (x * x) + (y * y) + (z * z);
			// A zero vector makes vB zero, so the components become NaN instead of throwing.
			double vB = Math.sqrt(nvAmp);
			nV[0] = x / vB;
			nV[1] = y / vB;
			nV[2] = z / vB;

			// Now calculating thermal expansion factor
			double _amp = 0;

			for (int i = 0; i < 3; i++)
			{
				for (int j = 0; j < 3; j++)
				{
                    double dCheck = nV[i] * nV[j] * cTE[i][j];

					_amp += dCheck;

				}
			}
		
			rv = MathExpansionCoeff.formatDouble(_amp);
			return rv;
		}
         catch (Exception _ex)
         {
            logger.error(_ex.getMessage());
         }
        return rv;
	}
	/**
	 * <h1>Fuction that round a double value with given fraction digits</h1>
	 * @param value
	 * @param frac
	 * @return
	 */
	private static double returnRounded(double value, int frac) {
		// Scales by 10^frac, rounds to the nearest long and scales back: 3.14159265 with frac 4
		// becomes 31415.9265, then 31416, then 3.1416. Ties round toward positive infinity, so
		// -2.5 at frac 0 gives -2.
		return Math.round(Math.pow(10, frac) * value) / Math.pow(10, frac);
	}	
	/**
	 * <h1>Fuction return a new Object of storeIT LattParam, containing the lattice constants</h1>
	 * @param _listPoly
	 * @param pTemp
	 * @param pCrystaSystem
	 * @return
	 */
	public static LattParam returnLattParam(List<IFunctions> _listPoly, double pTemp, eCrystalSystem pCrystaSystem) {
		// Entries are applied in list order, so a later entry overwrites a value set earlier.
		// Constants that no entry sets keep whatever LattParam starts with. A null list throws
		// inside the try and returns the fresh, unfilled object.
		LattParam _lattParam = new LattParam();
		try {
			for(IFunctions polynom:_listPoly) {
				if(polynom.getParam() == eLatticeName.a) {
					_lattParam.setA(polynom.getValue(pTemp));
					// For cubic and rhombohedral systems the a entry also supplies b and c;
					// tetragonal and hexagonal copy it to b only.
					if ((pCrystaSystem == eCrystalSystem.Cubic) || (pCrystaSystem == eCrystalSystem.Rhombohedral)) {
						_lattParam.setB(polynom.getValue(pTemp));
						_lattParam.setC(polynom.getValue(pTemp));
					}
					else if(pCrystaSystem == eCrystalSystem.Tetragonal) {
						_lattParam.setB(polynom.getValue(pTemp));
					}
					else if(pCrystaSystem == eCrystalSystem.Hexagonal){
						_lattParam.setB(polynom.getValue(pTemp));
						// Hexagonal fixes γ at 120 degrees when the a entry is met, but a gamma
						// entry placed after it replaces this value.
						_lattParam.setGamma(120);										
					}					
				}
				else if(polynom.getParam() == eLatticeName.b) {
					_lattParam.setB(polynom.getValue(pTemp));
				}
				else if(polynom.getParam() == eLatticeName.c) {
					_lattParam.setC(polynom.getValue(pTemp));
				}
				else if(polynom.getParam() == eLatticeName.alpha) {
					_lattParam.setAlpha(polynom.getValue(pTemp));
					// Rhombohedral copies α into β and γ, and explicit beta or gamma entries later
					// in the list override the copy.
					if(pCrystaSystem == eCrystalSystem.Rhombohedral) {
						_lattParam.setBeta(polynom.getValue(pTemp));
						_lattParam.setGamma(polynom.getValue(pTemp));										
					}
				}
				else if(polynom.getParam() == eLatticeName.beta) {
					_lattParam.setBeta(polynom.getValue(pTemp));
				}
				else if(polynom.getParam() == eLatticeName.gamma) {
					_lattParam.setGamma(polynom.getValue(pTemp));
				}
			}
			return _lattParam;
		}
		catch(Exception _ex) {
			// Returns whatever was set before the exception, so the object may be partly filled.
			logger.error(_ex.getMessage());
		}
		return _lattParam;
	}
	/**
	 * Runs both calculators on a monoclinic example: polynomials for a, b, c and beta are
	 * evaluated at temperature 25 for indices (2, 3, 4). The returned objects are discarded.
	 */
	public static void main(String[] args)
	{
		List<IFunctions> _lP = new ArrayList<IFunctions>(); //Monoclinic
		Polynom a = new Polynom(new double[]{12.4665,0.000159457,0.0000000745038},eLatticeName.a);		
		Polynom b = new Polynom(new double[]{4.68341,0.0000822690,-0.0000000227556},eLatticeName.b);
		Polynom c = new Polynom(new double[]{13.9075,0.000170493,-0.0000000807028},eLatticeName.c);
		Polynom beta = new Polynom(new double[]{93.7635,0.000387424,0.0000000849056},eLatticeName.beta);
		
		_lP.add(a);
		_lP.add(b);
		_lP.add(c);
		_lP.add(beta);
		
		// The tensor stays all zero, so every term n_i·n_j·cTE[i][j] is 0 and the amplitudes sum
		// to 0 before formatting.
		double[][] dArray = new double[3][3];
		
		 CalcUVW_HKL.returnObjUVW(new int[]{2,3,4}, 25, _lP,eCrystalSystem.Monoclinic,dArray);
		 CalcUVW_HKL.returnObjHKL(new int[]{2,3,4}, 25, _lP, eCrystalSystem.Monoclinic,dArray);
	}	
}
