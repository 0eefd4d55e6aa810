/*
 * Holds eigenvalues together with their eigenvectors in one object; the constructor and setters
 * keep the arrays passed in by reference, without copying.
 */
package myObjects;

public class ObjEigen {
	
	private double[] _eigenValue;
	private double[][] _eigenVector;
	
	public ObjEigen(double[] pEigenValue, double[][] pEigenVector){
		this._eigenValue = pEigenValue;
		this._eigenVector = pEigenVector;
	}
	
	public double[] getEigenValue() {
		return _eigenValue;
	}
	
	public void setEigenValue(double[] _eigenValue) {
		this._eigenValue = _eigenValue;
	}
	
	public double[][] getEigenVector() {
		return _eigenVector;
	}
	
	public void setEigenVector(double[][] _eigenVector) {
		this._eigenVector = _eigenVector;
	}
}
