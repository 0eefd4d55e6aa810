package VectorProds;

/**
 * A vector with the three components a, b and c.
 */
public class Vector3D<T extends Number> {
	private T a;
	private T b;
	private T c;

	public Vector3D(T pA, T pB, T pC) {
		a = pA;
		b = pB;
		c = pC;
	}

	public T getA() {
		return a;
	}

	public T getB() {
		return b;
	}

	public T getC() {
		return c;
	}

	/**
	 * Right-handed cross product this x pOther, e.g. (1,0,0) x (0,1,0) = (0,0,1).
	 */
	public Vector3D<Double> cross(Vector3D<? extends Number> pOther) {
		double a1 = a.doubleValue(), b1 = b.doubleValue(), c1 = c.doubleValue();
		double a2 = pOther.getA().doubleValue(), b2 = pOther.getB().doubleValue(), c2 = pOther.getC().doubleValue();
		return new Vector3D<Double>(b1 * c2 - c1 * b2, c1 * a2 - a1 * c2, a1 * b2 - b1 * a2);
	}
}
