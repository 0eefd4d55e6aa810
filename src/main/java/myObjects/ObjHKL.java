/*
 * Mutable holder for a point x, y, z together with aRec through gammaRec, Volume, VolumeRec, dHKL,
 * dHKLRec and HKLAmp. Each value is set and read on its own; no setter recomputes any other field.
 */
package myObjects;

public class ObjHKL {
	/**
	 * Every field starts at 0.0, and since nothing here derives one value from another, callers
	 * must keep related fields consistent themselves.
	 */
	private double x;
	private double y;
	private double z;
	private double aRec;
	private double bRec;
	private double cRec;
	private double alphaRec;
	private double betaRec;
	private double gammaRec;
	/**
	 * Volume and VolumeRec are independent fields; setting one leaves the other unchanged.
	 */
	private double Volume;
	private double VolumeRec;
	private double dHKL;
	private double dHKLRec;
	private double HKLAmp;
	
	public void setX(double pX) {
		x = pX;
	}
	
	public double getX() {
		return x;
	}
	
	public void setY(double pY) {
		y = pY;
	}
	
	public double getY() {
		return y;
	}
	
	public void setZ(double pZ) {
		z = pZ;
	}
	
	public double getZ() {
		return z;
	}

	public double getVolume() {
		return Volume;
	}

	public void setVolume(double volume) {
		this.Volume = volume;
	}

	public void setVolumeRec(double pVolRec) {
		VolumeRec = pVolRec;
	}

	public double getVolumeRec() {
		return VolumeRec;
	}

	public double getaRec() {
		return aRec;
	}

	public void setaRec(double aRec) {
		this.aRec = aRec;
	}

	public double getbRec() {
		return bRec;
	}

	public void setbRec(double bRec) {
		this.bRec = bRec;
	}

	public double getcRec() {
		return cRec;
	}

	public void setcRec(double cRec) {
		this.cRec = cRec;
	}

	public double getAlphaRec() {
		return alphaRec;
	}

	public void setAlphaRec(double alphaRec) {
		this.alphaRec = alphaRec;
	}

	public double getBetaRec() {
		return betaRec;
	}

	public void setBetaRec(double betaRec) {
		this.betaRec = betaRec;
	}

	public double getGammaRec() {
		return gammaRec;
	}

	public void setGammaRec(double gammaRec) {
		this.gammaRec = gammaRec;
	}

	public double getdHKL() {
		return dHKL;
	}

	public void setdHKL(double dHKL) {
		this.dHKL = dHKL;
	}
	
	/**
	 * Prints only the coordinates, as in X=1.0; Y=2.0; Z=3.0, leaving all Rec, volume, dHKL and
	 * amplitude fields out.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append("X=")
			.append(getX())
			.append("; Y=")
			.append(getY())
			.append("; Z=")
			.append(getZ())
			.toString();
	}

	public double getdHKLRec() {
		return dHKLRec;
	}

	public void setdHKLRec(double dHKLRec) {
		this.dHKLRec = dHKLRec;
	}

	public double getHKLAmp() {
		return HKLAmp;
	}

	public void setHKLAmp(double hKLAmp) {
		this.HKLAmp = hKLAmp;
	}
}
