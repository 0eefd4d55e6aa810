package myObjects;

/**
 * A plain holder for a direction [uvw] in the orthogonal frame, like ObjHKL. Every field starts
 * at 0.0 until set.
 */
public class ObjUVW {
	private double x;
	private double y;
	private double z;
	private double Volume;
	private double UVWAmp;

	public void setX(double pX) {
		x = pX;
	}

	public void setY(double pY) {
		y = pY;
	}

	public void setZ(double pZ) {
		z = pZ;
	}

	public void setVolume(double volume) {
		this.Volume = volume;
	}

	public double getUVWAmp() {
		return UVWAmp;
	}

	public void setUVWAmp(double uVWAmp) {
		this.UVWAmp = uVWAmp;
	}
}
