/*
 * Builds an expansion tensor of a crystal at one temperature from the lattice-parameter functions
 * held in an ExpansionParams, diagonalises it, and writes the tensor, eigenvalues, eigenvectors
 * and derived angles back into that object. returnCalcExpansionParams picks a branch per crystal
 * system and fills the symmetric 3x3 tensor from the values and temperature derivatives of a, b, c
 * and the angles. doEigenDecomposition then stores its results in instance fields that the main
 * method reads afterwards. The triclinic and monoclinic paths also call setUVW, whose axis matrix
 * feeds returnAngleCrys, and build axis coordinates scaled by the largest absolute eigenvalue. All
 * intermediate results pass through instance fields, so concurrent calls on one instance overwrite
 * each other's state.
 */
package zenvoTo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import myObjects.ExpansionParams;
import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.IFunctions;

import org.apache.log4j.Logger;

public class MathExpansionCoeffBAKK {

	static Logger logger = Logger.getLogger(MathExpansionCoeff.class);

	/**
	 * Tensor of the current call; every branch mirrors [i][j] into [j][i], so it stays symmetric.
	 */
	private double EVCrystal[][];

	/**
	 * Filled by doEigenDecomposition: the rounded eigenvalues, the rounded eigenvectors read as
	 * columns (returnAngleCrys takes component j of vector i from [j][i]), and the determinant of
	 * the unrounded eigenvector matrix.
	 */
	private double _Eigenwerte[];
	private double _Eigenvector[][];
	private double _detEigenvector;

	/**
	 * Rows are the a, b and c axis vectors in Cartesian space, each followed by a 1.
	 */
	private double _CrystallographicAxesCoord[][];
	/**
	 * Rows are unit vectors along a, b and c; row 1 has length 1 because sin²α(cos²γ* + sin²γ*) +
	 * cos²α = 1.
	 */
	private double _UVW[][];

	private int iJacobiIterations;

	double A[][];
	double V[][];
	double Y[];

	/**
	 * Berechnet für das Kristallsystem der übergebenen Parameter den
	 * Ausdehnungstensor, dessen Eigenwerte und Eigenvektoren sowie die
	 * zugehörigen Winkel und setzt diese in den Parametern.
	 * 
	 * @param pTemp
	 *            Referenztemperatur der Winkelabhängigkeit
	 * @param _expParams
	 *            Gitterparameter und Kristallsystem; siehe hier
	 *            {@link eCrystalSystem}
	 * @return die ergänzten Parameter oder null
	 */
	public ExpansionParams returnCalcExpansionParams(double pTemp,
			ExpansionParams _expParams) {
		ExpansionParams rv = null;
		try {
			if (_expParams != null) {
				eCrystalSystem pCrystallsystem = _expParams.getCrystalSystem();
				// The temperature is stored before any function is evaluated, so it stays set even
				// when a later step throws and null is returned.
				_expParams.setdTemp(pTemp);
				
				// These arrays are recreated on every call. _UVW and _CrystallographicAxesCoord
				// are cleared, since only the triclinic and monoclinic paths assign them.
				EVCrystal = new double[3][3];
				_Eigenwerte = new double[3];
				_Eigenvector = new double[3][3];
				_UVW = null;
				_CrystallographicAxesCoord = null;

				// TRICLINIC
				if (pCrystallsystem == eCrystalSystem.Triclinic) {
					// A null from findObj makes returnUniversalCTE throw; the exception reaches
					// the outer catch and the method returns null.
					IFunctions aPol = _expParams.findObj(eLatticeName.a);
					IFunctions bPol = _expParams.findObj(eLatticeName.b);
					IFunctions cPol = _expParams.findObj(eLatticeName.c);
					IFunctions alphaPol = _expParams.findObj(eLatticeName.alpha);
					IFunctions betaPol = _expParams.findObj(eLatticeName.beta);
					IFunctions gammaPol = _expParams
							.findObj(eLatticeName.gamma);
					// returnUniversalCTE also sets _UVW and _CrystallographicAxesCoord as side
					// effects.
					EVCrystal = returnUniversalCTE(aPol, bPol, cPol, alphaPol,
							betaPol, gammaPol, pTemp);
				}

				// MONOCLINIC
				else if (pCrystallsystem == eCrystalSystem.Monoclinic) {

					IFunctions aPol = _expParams.findObj(eLatticeName.a);
					IFunctions bPol = _expParams.findObj(eLatticeName.b);
					IFunctions cPol = _expParams.findObj(eLatticeName.c);
					// Beta wins when both angles are present; if neither is found, cBetaGamma
					// stays null, getValue throws and the method returns null.
					boolean isBeta = true;
					IFunctions cBetaGamma = null;

					if (_expParams.findObj(eLatticeName.beta) != null) {
						cBetaGamma = _expParams.findObj(eLatticeName.beta);
					} else if (_expParams.findObj(eLatticeName.gamma) != null) {
						cBetaGamma = _expParams.findObj(eLatticeName.gamma);
						isBeta = false;
					}

					double a = aPol.getValue(pTemp);
					double b = bPol.getValue(pTemp);
					double c = cPol.getValue(pTemp);
					double dObliqueAngle = toRad(cBetaGamma.getValue(pTemp));
					double aDer = aPol.getDerivative(pTemp);
					double bDer = bPol.getDerivative(pTemp);
					double cDer = cPol.getDerivative(pTemp);
					double gammaDer = toRad(cBetaGamma.getDerivative(pTemp));

					EVCrystal[0][0] = formatDouble(aDer / a);
					// The b diagonal carries the angle term d(ln b)/dT + θ'·cot θ. Example: b =
					// 10, b' = 1e-4, θ = 100°, θ' = 0.001° gives 1e-5 + 1.745e-5·(−0.1763) ≈
					// 6.9225e-6.
					EVCrystal[1][1] = formatDouble(bDer / b + gammaDer
							* (1 / Math.tan(dObliqueAngle)));
					EVCrystal[2][2] = formatDouble(cDer / c);

					// The shear term goes into the a–b pair for gamma and into the a–c pair for
					// beta, the other pair is zeroed, and setUVW gets the oblique angle in the
					// matching position.
					if (!isBeta) {
						EVCrystal[0][1] = formatDouble(-0.5
								* (aDer / a - bDer / b)
								* (1 / Math.tan(dObliqueAngle)) - gammaDer / 2);
						EVCrystal[1][0] = EVCrystal[0][1];
						EVCrystal[0][2] = 0;
						EVCrystal[2][0] = EVCrystal[0][2];
						setUVW(toRad(90), toRad(90), dObliqueAngle);
					} else {
						EVCrystal[0][2] = formatDouble(-0.5
								* (aDer / a - bDer / b)
								* (1 / Math.tan(dObliqueAngle)) - gammaDer / 2);
						EVCrystal[2][0] = EVCrystal[0][2];
						EVCrystal[0][1] = 0;
						EVCrystal[1][0] = 0;
						setUVW(toRad(90), dObliqueAngle, toRad(90));
					}

					EVCrystal[1][2] = 0;
					EVCrystal[2][1] = 0;

					doEigenDecomposition(EVCrystal);
					// All three axis lengths below use this one value, so the axes differ only in
					// direction.
					double maxEV = findMaxValue(_Eigenwerte);
					if (isBeta) { // BETA-FALL
						// With alpha = gammaStern = 90°, a lies in the x–z plane at angle beta
						// from z, and b lies along y.
						_CrystallographicAxesCoord = returnCrystallographicAxesCoord(
								maxEV, maxEV, maxEV, toRad(90), dObliqueAngle,
								toRad(90));
					} else { // GAMMA-FALL
						// With alpha = beta = 90 degrees, gammaStern is 180 - gamma, as in setUVW.
						_CrystallographicAxesCoord = returnCrystallographicAxesCoord(
								maxEV, maxEV, maxEV, toRad(90), toRad(90),
								toRad(180) - dObliqueAngle);
					}
					_expParams.setCrystallographicAxesCoord(_CrystallographicAxesCoord);
				}

				// TETRAGONAL or HEXAGONAL
				else if (pCrystallsystem == eCrystalSystem.Tetragonal
						|| pCrystallsystem == eCrystalSystem.Hexagonal) {
					// b reuses a and its derivative, giving a diagonal tensor with two equal
					// entries. Example: a = 4, a' = 4e-5, c = 6, c' = 3e-5 gives diag(1e-5, 1e-5,
					// 5e-6).
					IFunctions aPol = _expParams.findObj(eLatticeName.a);
					IFunctions cPol = _expParams.findObj(eLatticeName.c);
					double a = aPol.getValue(pTemp);
					double b = a;
					double c = cPol.getValue(pTemp);
					double aDer = aPol.getDerivative(pTemp);
					double bDer = aDer;
					double cDer = cPol.getDerivative(pTemp);
					EVCrystal[0][0] = formatDouble(aDer / a);
					EVCrystal[1][1] = formatDouble(bDer / b);
					EVCrystal[2][2] = formatDouble(cDer / c);
					EVCrystal[0][1] = 0;
					EVCrystal[1][0] = EVCrystal[0][1];
					EVCrystal[0][2] = 0;
					EVCrystal[2][0] = EVCrystal[0][2];
					EVCrystal[1][2] = 0;
					EVCrystal[2][1] = EVCrystal[1][2];
					doEigenDecomposition(EVCrystal);
				}

				// RHOMBOHEDRAL
				else if (pCrystallsystem == eCrystalSystem.Rhombohedral) {
					// The first two diagonal entries share the cot term and the third is a'/a
					// alone. At alpha = 90° the cot is about 6e-17, so all three entries are
					// practically equal.
					IFunctions aPol = _expParams.findObj(eLatticeName.a);
					IFunctions obliqueAnglePol = _expParams
							.findObj(eLatticeName.alpha);
					double a = aPol.getValue(pTemp);
					double obliqueAngle = toRad(obliqueAnglePol
							.getValue(pTemp));
					double aDer = aPol.getDerivative(pTemp);
					double obliqueAngleDerValue = toRad(obliqueAnglePol
							.getDerivative(pTemp));
					EVCrystal[0][0] = formatDouble(aDer / a
							+ obliqueAngleDerValue * (1 / Math.tan(obliqueAngle)));
					EVCrystal[1][1] = EVCrystal[0][0];
					EVCrystal[2][2] = formatDouble(aDer / a);
					EVCrystal[0][1] = 0;
					EVCrystal[1][0] = EVCrystal[0][1];
					EVCrystal[0][2] = 0;
					EVCrystal[2][0] = EVCrystal[0][2];
					EVCrystal[1][2] = 0;
					EVCrystal[2][1] = EVCrystal[1][2];
					doEigenDecomposition(EVCrystal);
				}

				// ORTHOROMBIC
				else if (pCrystallsystem == eCrystalSystem.Orthorhombic) {
					IFunctions aPol = _expParams.findObj(eLatticeName.a);
					IFunctions bPol = _expParams.findObj(eLatticeName.b);
					IFunctions cPol = _expParams.findObj(eLatticeName.c);
					double a = aPol.getValue(pTemp);
					double b = bPol.getValue(pTemp);
					double c = cPol.getValue(pTemp);
					double aDer = aPol.getDerivative(pTemp);
					double bDer = bPol.getDerivative(pTemp);
					double cDer = cPol.getDerivative(pTemp);
					EVCrystal[0][0] = formatDouble(aDer / a);
					EVCrystal[1][1] = formatDouble(bDer / b);
					EVCrystal[2][2] = formatDouble(cDer / c);
					EVCrystal[0][1] = 0;
					EVCrystal[1][0] = EVCrystal[0][1];
					EVCrystal[0][2] = 0;
					EVCrystal[2][0] = EVCrystal[0][2];
					EVCrystal[1][2] = 0;
					EVCrystal[2][1] = EVCrystal[1][2];
					doEigenDecomposition(EVCrystal);
				}

				// CUBIC
				else if (pCrystallsystem == eCrystalSystem.Cubic) {
					// A single relative rate fills all three diagonal entries.
					IFunctions aPol = _expParams.findObj(eLatticeName.a);
					double a = aPol.getValue(pTemp);
					double aDer = aPol.getDerivative(pTemp);
					EVCrystal[0][0] = formatDouble(aDer / a);
					EVCrystal[1][1] = EVCrystal[0][0];
					EVCrystal[2][2] = EVCrystal[0][0];
					EVCrystal[0][1] = 0;
					EVCrystal[1][0] = EVCrystal[0][1];
					EVCrystal[0][2] = 0;
					EVCrystal[2][0] = EVCrystal[0][2];
					EVCrystal[1][2] = 0;
					EVCrystal[2][1] = EVCrystal[1][2];
					doEigenDecomposition(EVCrystal);
				}

				// A system matching no branch leaves EVCrystal and the eigen arrays at the zeros
				// created above and skips the decomposition.
				rv = _expParams;
				rv.setEVCrystal(EVCrystal);
				rv.setEigenValues(_Eigenwerte);
				rv.setEigenVector(_Eigenvector);

				double[][] _angleBasis = returnAngleBasis(_Eigenvector);
				rv.setAngleEVBasis(_angleBasis);
				
				// Ist die Transformationsmatrix _UVW gesetzt, werden die Winkel
				// der Eigenvektoren zu den Kristallachsen ermittelt und in rv gesetzt
				if (_UVW != null){			
					// Row k, column i holds the angle between crystal axis k and eigenvector i.
					double[][] _angleCrysEV = returnAngleCrys(_Eigenvector,_UVW);
					rv.setTransformationMatrix(_UVW);
					rv.setAngleEVCrys(_angleCrysEV);
				}
										
				rv.setJacobiIterations(iJacobiIterations);
				rv.setDeterminantEigenvector(formatDouble(_detEigenvector));
				rv.setCrystallographicAxesCoord(_CrystallographicAxesCoord);		
			}

		} catch (Exception _ex) {
			// rv stays null if the failure came before the parameters were assigned to it;
			// otherwise the partly filled parameters are returned.
			logger.error(_ex);
		}
		return rv;
	}

	/**
	 * Prints one row per line, tab separated and between bars; a null or zero-row matrix fails on
	 * m[0] and prints the empty message instead.
	 */
	public static void printMatrix(double[][] m) {
		try {
			int rows = m.length;
			int columns = m[0].length;
			String str = "|\t";

			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < columns; j++) {
					str += m[i][j] + "\t";
				}
				System.out.println(str + "|");
				str = "|\t";
			}
		} catch (Exception e) {
			System.out.println("Matrix is empty!!");
		}
	}

	/**
	 * Converts degrees to radians
	 * 
	 * @param dGrad
	 *            degree
	 * @return radiant
	 */
	private static double toRad(double dGrad) {
		double rv = 0;
		try {
			rv = Math.toRadians(dGrad);
		} catch (Exception _ex) {
			logger.error(_ex);
		}
		return rv;
	}

	/**
	 * Rounds to five significant digits with HALF_DOWN by putting the point after the first digit,
	 * rounding at scale 4 and shifting back. Example: 1.23456E-5 gives unscaled 123456, scale 10
	 * and precision 6; bc = 1.23456 rounds to 1.2346, which is shifted by 5 − 10 = −5 to
	 * 1.2346E-5. NaN and infinities come back unchanged, and 0.0 yields 0. Rounding an already
	 * rounded value changes nothing.
	 */
	public static double formatDouble(double dCoefficient) {
		double rv = 0;
		try {
			int scale = 4;
			RoundingMode mode = RoundingMode.HALF_DOWN;
			if (Double.isNaN(dCoefficient) || Double.isInfinite(dCoefficient)) {
				return dCoefficient;
			}
			scale = Math.max(scale, 0);
			BigDecimal bd = BigDecimal.valueOf(dCoefficient);
			BigDecimal bc = new BigDecimal(bd.unscaledValue(),
					bd.precision() - 1);
			return bc.setScale(scale, mode)
					.scaleByPowerOfTen(bc.scale() - bd.scale()).doubleValue();
		} catch (NumberFormatException _nbrFormatEx) {
			logger.error(_nbrFormatEx.getMessage());
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}

	private static double[] formatVector(double[] pVector) {
		double newVector[] = new double[pVector.length];
		try {
			for (int i = 0; i < pVector.length; i++) {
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

	/**
	 * The column count comes from row 0, so an empty outer array throws before the try and reaches
	 * the caller.
	 */
	private static double[][] formatTensor(double[][] pTensor) {
		double newTensor[][] = new double[pTensor.length][pTensor[0].length];
		try {
			for (int i = 0; i < pTensor.length; i++) {
				for (int j = 0; j < pTensor[0].length; j++) {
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
	 * Only the diagonal is read, into a fixed array of length 3; a larger matrix throws at the
	 * fourth entry, which is logged, and the first three are kept.
	 */
	private static double[] returnformatedDiagonalTensor(double[][] pTensor) {
		double rv[] = new double[3];
		try {
			for (int i = 0; i < pTensor.length; i++) {
				rv[i] = formatDouble(pTensor[i][i]);
			}
		} catch (NumberFormatException _nbrFormatEx) {
			logger.error(_nbrFormatEx.getMessage());
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}

	/**
	 * Cartesian frame with c along z, a in the x–z plane at beta from z, and b at alpha from z
	 * with its xy projection at 180° − gammaStern from x. Lengths are multiplied by 1e7, so 1.2e-5
	 * becomes 120.
	 */
	private double[][] returnCrystallographicAxesCoord(double a, double b,
			double c, double alpha, double beta, double gammaStern) {
		double _coords[][] = new double[3][4]; // Last column is a dummy col for
												// an origin;
												// alpha = b,c; beta = a,c;
												// gammaStern = a,b
		try {
			a = a * 1e7;
			b = b * 1e7;
			c = c * 1e7;
			_coords[0][0] = a * Math.sin(beta);
			_coords[0][1] = 0;
			_coords[0][2] = a * Math.cos(beta);
			_coords[0][3] = 1;
			_coords[1][0] = -b * Math.sin(alpha) * Math.cos(gammaStern);
			_coords[1][1] = b * Math.sin(alpha) * Math.sin(gammaStern);
			_coords[1][2] = b * Math.cos(alpha);
			_coords[1][3] = 1;
			_coords[2][0] = 0;
			_coords[2][1] = 0;
			_coords[2][2] = c;
			_coords[2][3] = 1;
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
			System.out.println(_ex);
		}
		return _coords;
	}

	private double[][] returnAngleBasis(double[][] pEV) {
		double rv[][] = new double[3][3];
		try {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Takes the acos of each entry, so for unit columns [i][j] is the angle
					// between eigenvector j and Cartesian axis i: 1 gives 0°, 0 gives 90°, −1
					// gives 180°. A magnitude above 1 gives NaN, which passes through formatDouble
					// unchanged.
					rv[i][j] = formatDouble(Math.toDegrees(Math.acos(pEV[i][j])));
				}
			}
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}

	private double[][] returnAngleCrys(double[][] pEV, double[][] pUVW) {
		double rv[][] = new double[3][3];
		try {
			for (int i = 0; i < 3; i++) {
				double dEVa = 0;
				double dEVb = 0;
				double dEVc = 0;
				for (int j = 0; j < 3; j++) {
					// Dot product of eigenvector i with each unit axis row. Example: beta = 100°
					// gives the a row (0.9848, 0, −0.1736), so the eigenvector (0, 0, 1) makes
					// 100° with a and 0° with c.
					double dEVatmp = pEV[j][i] * pUVW[0][j];
					dEVa = dEVa + dEVatmp;
					
					double dEVbtmp = pEV[j][i] * pUVW[1][j];
					dEVb = dEVb + dEVbtmp;
					
					double dEVctmp = pEV[j][i] * pUVW[2][j];
					dEVc = dEVc + dEVctmp;
				}
				rv[0][i] = formatDouble(Math.toDegrees(Math.acos(dEVa)));
				rv[1][i] = formatDouble(Math.toDegrees(Math.acos(dEVb)));
				rv[2][i] = formatDouble(Math.toDegrees(Math.acos(dEVc)));
				
			}
		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
		}
		return rv;
	}
	
	public static double[] transformUVW2Orth(double uvw[],double pTransformMatrice[][]){
		double rv[] = null;
		return rv;
	}
	

	/**
	 * Starts from 0 and compares absolute values, so an empty array gives 0 and the sign is
	 * dropped: {−3e-5, 1e-5} gives 3e-5.
	 */
	private double findMaxValue(double a[]) {
		double max = 0;
		for (int i = 0; i < a.length; i++) {
			if (Math.abs(a[i]) > max)
				max = Math.abs(a[i]);
		}
		return max;
	}

	/**
	 * Triclinic tensor from a, b, c, the three angles and their derivatives, with angles in
	 * radians. gammaStern is the reciprocal-lattice angle acos((cos α cos β − cos γ)/(sin α sin
	 * β)).
	 */
	private double[][] returnUniversalCTE(IFunctions aPol, IFunctions bPol,
			IFunctions cPol, IFunctions alphaPol, IFunctions betaPol,
			IFunctions gammaPol, double pTemp) {
		// This local matrix shadows the field, and the caller stores the returned one. An
		// exception is logged and passed on, so the caller returns null.
		double EVCrystal[][] = new double[3][3];
		try {
			double a = aPol.getValue(pTemp);
			double b = bPol.getValue(pTemp);
			double c = cPol.getValue(pTemp);
			double alpha = toRad(alphaPol.getValue(pTemp));
			double beta = toRad(betaPol.getValue(pTemp));
			double gamma = toRad(gammaPol.getValue(pTemp));
			double dTerm1 = Math.cos(alpha) * Math.cos(beta) - Math.cos(gamma);
			double dTerm2 = Math.sin(alpha) * Math.sin(beta);
			// A quotient outside [−1, 1] makes gammaStern NaN without an exception, and the NaN
			// flows into the tensor entries.
			double gammaStern = Math.acos(dTerm1 / dTerm2);
			setUVW(alpha, beta, gamma);

			double aDer = aPol.getDerivative(pTemp);
			double bDer = bPol.getDerivative(pTemp);
			double cDer = cPol.getDerivative(pTemp);
			double alphaDer = toRad(alphaPol.getDerivative(pTemp));
			double betaDer = toRad(betaPol.getDerivative(pTemp));
			double gammaDer = toRad(gammaPol.getDerivative(pTemp));
			// Chain rule for gammaStern = acos(T) with T = dTerm1/dTerm2: dTerm1Der differentiates
			// the numerator over the fixed denominator, dTerm2Der and dTerm3Der are the parts from
			// 1/sin α and 1/sin β, and d(acos T)/dT = −1/sin(gammaStern).
			double dTerm1Der = (gammaDer * Math.sin(gamma) - betaDer
					* Math.cos(alpha) * Math.sin(beta) - alphaDer
					* Math.sin(alpha) * Math.cos(beta))
					/ (Math.sin(alpha) * Math.sin(beta));
			double dTerm2Der = alphaDer * Math.cos(alpha)
					* (Math.cos(alpha) * Math.cos(beta) - Math.cos(gamma))
					/ (Math.sin(alpha) * Math.sin(alpha) * Math.sin(beta));
			double dTerm3Der = betaDer * Math.cos(beta)
					* (Math.cos(alpha) * Math.cos(beta) - Math.cos(gamma))
					/ (Math.sin(beta) * Math.sin(beta) * Math.sin(alpha));
			double gammaSternDer = -1. / Math.sin(gammaStern)
					* (dTerm1Der - dTerm2Der - dTerm3Der);

			// d(ln c)/dT stands alone on the c diagonal, which fits the frame where c lies along
			// z.
			EVCrystal[0][0] = formatDouble(aDer / a + betaDer
					* (1 / Math.tan(beta)));
			EVCrystal[1][1] = formatDouble(bDer / b + alphaDer
					* (1 / Math.tan(alpha)) + gammaSternDer
					* (1 / Math.tan(gammaStern)));
			EVCrystal[2][2] = formatDouble(cDer / c);
			EVCrystal[0][1] = formatDouble(0.5
					* (1 / Math.tan(gammaStern))
					* (aDer / a - bDer / b - alphaDer * (1 / Math.tan(alpha)) + betaDer
							* (1 / Math.tan(beta))) + gammaSternDer / 2.);
			EVCrystal[1][0] = formatDouble(EVCrystal[0][1]);
			EVCrystal[0][2] = formatDouble(0.5 * (aDer / a - cDer / c)
					* (1 / Math.tan(beta)) - betaDer / 2.);
			EVCrystal[2][0] = formatDouble(EVCrystal[0][2]);
			EVCrystal[1][2] = formatDouble(0.5
					* ((aDer / a - cDer / c) * (1 / Math.tan(gammaStern))
							* (1 / Math.tan(beta)) + (bDer / b - cDer / c)
							* (1 / Math.tan(alpha) / Math.sin(gammaStern)) - (1.
							/ Math.sin(gammaStern) * alphaDer + betaDer
							* (1 / Math.tan(gammaStern)))));
			EVCrystal[2][1] = formatDouble(EVCrystal[1][2]);

			// Must run before findMaxValue, which reads the _Eigenwerte this call sets.
			doEigenDecomposition(EVCrystal);
			double maxEV = findMaxValue(_Eigenwerte);
			_CrystallographicAxesCoord = returnCrystallographicAxesCoord(maxEV,
					maxEV, maxEV, alpha, beta, gammaStern);

		} catch (Exception _ex) {
			logger.error(_ex.getMessage());
			throw _ex;
		}
		return EVCrystal;
	}
	
	/**
	 * Runs the static EigenDec decomposition and reads its V and AA fields right after it. The
	 * eigenvectors are rounded copies of V, the eigenvalues are the rounded diagonal of AA, and
	 * Jama takes the determinant from the unrounded V, which is ±1 for an orthonormal set.
	 */
	private void doEigenDecomposition(double[][] _matrice) {
		try {
			if (_matrice.length > 0) {
				EigenDec.doDecomposition(_matrice);
				double[][] eigenVector = formatTensor(EigenDec.V);
				double[] eigenValue = returnformatedDiagonalTensor(EigenDec.AA);
				_Eigenwerte = eigenValue;
				_Eigenvector = eigenVector;
				Jama.Matrix mEigenVector = new Jama.Matrix(EigenDec.V);
				_detEigenvector = mEigenVector.det();
			}
		} catch (Exception _ex) {
			// e.g. a failed decomposition, which leaves EigenDec.V null; passed on, so the
			// caller returns null
			logger.error(_ex.getMessage());
			throw _ex;
		}
	}

	/**
	 * Uses the same gammaStern formula as returnUniversalCTE. Example: alpha = gamma = 90° and
	 * beta = 100° give gammaStern = 90° and the rows (0.9848, 0, −0.1736), (≈0, 1, ≈0) and (0, 0,
	 * 1).
	 */
	private void setUVW(double alpha, double beta, double gamma) {
		double dTerm1 = Math.cos(alpha) * Math.cos(beta) - Math.cos(gamma);
		double dTerm2 = Math.sin(alpha) * Math.sin(beta);
		double gammaStern = Math.acos(dTerm1 / dTerm2);

		_UVW = new double[3][3];
		_UVW[0][0] = Math.sin(beta);
		_UVW[0][1] = 0;
		_UVW[0][2] = Math.cos(beta);
		_UVW[1][0] = -Math.sin(alpha) * Math.cos(gammaStern);
		_UVW[1][1] = Math.sin(alpha) * Math.sin(gammaStern);
		_UVW[1][2] = Math.cos(alpha);
		_UVW[2][0] = 0;
		_UVW[2][1] = 0;
		_UVW[2][2] = 1;
	}

}
