/*
 * Model for one calculation run: a temperature, a crystal system, one function per lattice
 * parameter, and the eigen results and matrices derived from them. Only setdTemp and
 * setCrystalSystem fire property change events through the JGoodies Model base class, so bound
 * components see changes to those two values alone. Every other setter stores its argument by
 * reference and notifies no one. findObj picks the function for a given lattice parameter name out
 * of the stored list.
 */
package myObjects;

import com.jgoodies.binding.beans.Model;

import java.util.List;

import myObjects.functions.IFunctions;

public class ExpansionParams extends Model  {
	private static final long serialVersionUID = 1L;
	private double dTemp;
	private eCrystalSystem CrystalSystem;
	private String sTempUnit;
	/**
	 * Stays false until a caller sets it; nothing in this class sets it.
	 */
	private boolean flag;					// when Calculation succeed, then true!
	
	/**
	 * findObj iterates this list, so it must be set before findObj is called.
	 */
	private List<IFunctions> LattParamFunc;
	
	private double[]	 EigenValue;
	private double[][]   EigenVector; // eigen Vector and Basis
	private int 		 JacobiIterations;
	private double       DeterminantEigenvector;
	private double[][]   EVCrystal; 	// eigen Vector in Crystal system
	
	private double[][]   AngleEVBasis;
	private double[][]   AngleEVCrys;
	private double[][]   TransformationMatrix;
	private double[][] 	 CrystallographicAxesCoord;
	
	/**
	 * Names sent with the events fired by setdTemp and setCrystalSystem; listeners that filter by
	 * property name compare against these strings.
	 */
	public static final String TEMP_PROPERTY = "dTemp";
	public static final String CRYSTALSYSTEM_PROPERTY = "CrystalSystem";
	
	public ExpansionParams() {
	}
	
	public ExpansionParams(double dTemp){
		this.dTemp = dTemp;
	}
	
	public double getdTemp() {
		return dTemp;
	}
	
	public void setdTemp(double dTemp) {
		// The old value is read before assignment so listeners receive both the previous and the
		// new temperature.
		double oldTemp = this.dTemp;
		this.dTemp = dTemp;
		firePropertyChange(TEMP_PROPERTY,oldTemp,this.dTemp);
	}

	public String getTempUnit() {
		return sTempUnit;
	}

	public void setTempUnit(String pTempunit) {
		// Unlike setdTemp, this fires no event, so bound listeners are not told when the unit
		// changes.
		this.sTempUnit = pTempunit;
	}

	public eCrystalSystem getCrystalSystem() {
		return CrystalSystem;
	}

	public void setCrystalSystem(eCrystalSystem crystalSystem) {
		// The previous system is captured first so the change event carries both old and new
		// values.
		eCrystalSystem oldCrystalSystem = this.CrystalSystem;
		this.CrystalSystem = crystalSystem;
		firePropertyChange(CRYSTALSYSTEM_PROPERTY,oldCrystalSystem,this.CrystalSystem);
	}

	public double[] getEigenValues() {
		return EigenValue;
	}

	public void setEigenValues(double[] eigenVaue) {
		// The caller's array is kept itself, not copied, so later edits to it show through
		// getEigenValues; the other array setters behave the same way.
		this.EigenValue = eigenVaue;
	}

	public double[][] getEigenVector() {
		return EigenVector;
	}

	public void setEigenVector(double[][] eigenVector) {
		this.EigenVector = eigenVector;
	}

	public double[][] getAngleEVBasis() {
		return AngleEVBasis;
	}

	public void setAngleEVBasis(double[][] pAngleBasis) {
		this.AngleEVBasis = pAngleBasis;
	}

	public double[][] getTransformationMatrix() {
		return TransformationMatrix;
	}

	public void setTransformationMatrix(double[][] pTransformationMatrix) {
		this.TransformationMatrix = pTransformationMatrix;
	}

	public double[][] getAngleEVCrys() {
		return AngleEVCrys;
	}

	public void setAngleEVCrys(double[][] pAngleEVCrys) {
		this.AngleEVCrys = pAngleEVCrys;
	}

	public int getJacobiIterations() {
		return JacobiIterations;
	}

	public void setJacobiIterations(int iJacobiIterations) {
		this.JacobiIterations = iJacobiIterations;
	}

	public double getDeterminantEigenvector() {
		return DeterminantEigenvector;
	}

	public void setDeterminantEigenvector(double pDeterminantEigenvector) {
		DeterminantEigenvector = pDeterminantEigenvector;
	}

	public List<IFunctions> getLattParamFunc() {
		return LattParamFunc;
	}

	public void setLattParamFunc(List<IFunctions> pLattParamFunc) {
		// Stored by reference, so adding to or removing from the caller's list afterwards changes
		// what findObj searches.
		this.LattParamFunc = pLattParamFunc;
	}

	public double[][] getCrystallographicAxesCoord() {
		return CrystallographicAxesCoord;
	}

	public void setCrystallographicAxesCoord(double[][] _crysAxesCoord) {
		this.CrystallographicAxesCoord = _crysAxesCoord;
	}
	
	public double[][] getEVCrystal() {
		return EVCrystal;
	}

	public void setEVCrystal(double[][] eVCrystal) {
		EVCrystal = eVCrystal;
	}
	
	public boolean getFlag(){
		return flag;
	}
	
	public void setFlag(boolean bFlag){
		this.flag = bFlag;
	}
	
/**
 * give the specified lattice parameter-function back!
 * @param _lattName lattice parameter name
 * @see eLatticeName
 * @return lattice parameter-function
 * */
	public IFunctions findObj(eLatticeName _lattName){
		// Stays null when no function has the requested name, so callers must check the result.
		IFunctions rv = null;
		// The loop does not stop at the first match, so if two functions share a name the later
		// one in the list is returned; a null list throws NullPointerException here.
		for (IFunctions _fct : this.LattParamFunc) {
			// Comparison uses the function's own getParam value, so a function whose getParam
			// returns null throws NullPointerException here.
			if(_fct.getParam().equals(_lattName)){
				rv = _fct;
			}
		}
		return rv;
	}
}
