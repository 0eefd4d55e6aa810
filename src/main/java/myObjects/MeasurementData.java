/*
 * Holds a list of LattParam rows with their crystal system, a minimum and maximum temperature, and
 * a flag that callers set once a calculation succeeds.
 */
package myObjects;

import java.util.List;

public class MeasurementData {
	private eCrystalSystem _crystalSystem;
	private List<LattParam> _measurementData;
	/**
	 * Min and max temperature are stored separately; this class never checks them against each
	 * other or against the rows.
	 */
	private double _minTemp;
	private double _maxTemp;
	private boolean flag;					// when Calculation succeed, then true!
	
	public double getMaxTemp() {
		return _maxTemp;
	}
	public void setMaxTemp(double _maxTemp) {
		this._maxTemp = _maxTemp;
	}
	public double getMinTemp() {
		return _minTemp;
	}
	public void setMinTemp(double _minTemp) {
		this._minTemp = _minTemp;
	}
	public eCrystalSystem getCrystalSystem() {
		return _crystalSystem;
	}
	public void setCrystalSystem(eCrystalSystem _crystalSystem) {
		this._crystalSystem = _crystalSystem;
	}
	public List<LattParam> getMeasurementData() {
		return _measurementData;
	}
	/**
	 * Keeps the list reference itself, so later changes to the caller's list are visible through
	 * getMeasurementData.
	 */
	public void setMeasurementData(List<LattParam> _measurementData) {
		this._measurementData = _measurementData;
	}
	public boolean getFlag(){
		return flag;
	}
	
	public void setFlag(boolean bFlag){
		this.flag = bFlag;
	}
}
