/*
 * Mutable record for one row of lattice data at a single temperature: lengths a, b and c, angles
 * alpha, beta and gamma, and a separate _u value for each of the six. Fields are only read and
 * written through setters and getters, and nothing checks or derives one from another.
 */
package myObjects;

public class LattParam {
	/**
	 * All fields except the three below start at 0.0 until a setter assigns them.
	 */
	private double Temp;
	private double a;
	private double b;
	private double c;
	private double a_u;
	private double b_u;
	private double c_u;
	private double alpha_u;
	private double beta_u;
	private double gamma_u;
	/**
	 * Only these three fields start non-zero, so a row whose angles are never set reports 90.0 for
	 * each of them.
	 */
	private double alpha = 90.0;
	private double beta = 90.0;
	private double gamma = 90.0;
	
	/**
	 * Creates an empty row; callers fill it field by field through the setters.
	 */
	public LattParam(){};
	
	public void setA(double p_a){
		this.a = p_a;
	}

	public double getA(){
		return this.a;
	}
	
	public void setB(double p_b){
		this.b = p_b;
	}
	
	public double getB(){
		return this.b;
	}
	
	public void setC(double p_c){
		this.c = p_c;
	}
	
	public double getC(){
		return this.c;
	}
	
	public void setAlpha(double p_alpha){
		this.alpha = p_alpha;
	}
	
	public double getAlpha(){
		return this.alpha;
	}
	
	public void setBeta(double p_beta){
		this.beta = p_beta;
	}
	
	public double getBeta(){
		return this.beta;
	}
	public void setGamma(double p_gamma){
		this.gamma = p_gamma;
	}
	
	public double getGamma(){
		return this.gamma;
	}
	
	public void setTemp(double pTemp){
		this.Temp = pTemp;
	}
	
	public double getTemp(){
		return this.Temp;
	}

	/**
	 * Leaves out the six _u values and ends with a newline, so rows printed one after another
	 * appear on separate lines.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append("LattParam")
			.append("[Temp = ").append(Temp)
			.append(", a: = ").append(a)
			.append(", b: = ").append(b)
			.append(", c: = ").append(c)
			.append(", alpha: = ").append(alpha)
			.append(", beta: = ").append(beta)
			.append(", gamma: = ").append(gamma)
			.append("]\n")
			.toString();
	}

	public double getA_u() {
		return a_u;
	}

	public void setA_u(double a_u) {
		this.a_u = a_u;
	}

	public double getB_u() {
		return b_u;
	}

	public void setB_u(double b_u) {
		this.b_u = b_u;
	}

	public double getC_u() {
		return c_u;
	}

	public void setC_u(double c_u) {
		this.c_u = c_u;
	}

	public double getAlpha_u() {
		return alpha_u;
	}

	public void setAlpha_u(double alpha_u) {
		this.alpha_u = alpha_u;
	}

	public double getBeta_u() {
		return beta_u;
	}

	public void setBeta_u(double beta_u) {
		this.beta_u = beta_u;
	}

	public double getGamma_u() {
		return gamma_u;
	}

	public void setGamma_u(double gamma_u) {
		this.gamma_u = gamma_u;
	}
}
