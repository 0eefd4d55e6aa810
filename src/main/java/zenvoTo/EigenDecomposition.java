package zenvoTo;

import org.apache.log4j.Logger;

/**
 * Calculate the eigen Decomposition of a symmetric matrix
 */
public class EigenDecomposition {

	static Logger logger = Logger.getLogger(EigenDecomposition.class);

	// eigen Decomposition matrix
	public static double[][] AA;
	// eigen vectors matrix
	public static double[][] V;
	// cos and sin holders
	private static double[] c;
	private static double[] s;
	
	/**
	 * Do the decomposition of a (symmetric) matrix
	 * @param A
	 */
	public static void  doDecomposition(double[][] A)  {
		// Failures, including a non-square or non-symmetric input, are logged and leave AA and V
		// null, so callers see no stale result.
		try {			
			if (A != null) {		
				// check the matrix is square
				if (A.length != A[0].length) {
					throw (new Exception( "Matrice not symmetric!"));
				} else {
					// use the size of array as the rank of matrix
					int n = A.length;
					// check if a Matrix is a Symmetric matrix
					boolean issymmetric = true;
					for (int j=0; j < n & issymmetric; j++) {
						for (int i=0; i < n & issymmetric; i++) {
							if (A[i][j] != A[j][i]) {
								issymmetric = false;
								break;
							}
						}	
					}
					// do deep copy for rotations	
					if(issymmetric) {
						AA = new double[n][n];
						V = new double[n][n];
						for(int i=0;i<n;i++) {
							for(int j=0;j<n;j++) {
								AA[i][j]=  A[i][j];
							} 
						}					
					} else {
						throw (new Exception( "Matrice not symmetric!"));
					}
					
					// set V
					for(int i=0;i<n;i++) {
						for(int j=0;j<n;j++) {
							V[i][j]=  0;
						}
						V[i][i] = 1;
					}
					boolean isDiagonal = isDiagonal();
					int iter = 0;
					int maxIter = 1000; 
					 // do Jacobi Decomposition
					c = new double[1];
					s = new double[1];
					// c and s start as an identity rotation. The one-element arrays let calcCosSin
					// return values through its parameters.
					c[0] = 1;
					s[0] = 0;
				    while (!isDiagonal) {
				    	if(iter >= maxIter) {
				    		throw (new Exception( "doEigenDecomposition: maximum iteration reached"));
				    	} else {
				    		// One iteration runs n sweeps over every pair j < k, so the limit
				    		// allows 1000 · n · n(n−1)/2 transform calls, which is 9000 for n = 3.
				    		for(int i=0;i<n;i++) {
				    			for(int j=0;j<(n-1);j++) {
				    				for(int k=j+1;k<n;k++) {				    
				    					// AA and V are read at each call, so every rotation starts
				    					// from the previous one's result.
				    					transform(j,k,AA,V);					    			
				    				}
				    			}
				    		}
				    		isDiagonal = isDiagonal();
				    	}
				    	iter++;
				    }
				}
			}				
		} catch (Exception e){
			logger.error(e);
			AA = null;
			V = null;
		}
	}
	
	/**
	 * Calculate cos and sin
	 * @param A
	 * @param p
	 * @param q
	 * @param c cos output
	 * @param s sin output
	 */
	private static void calcCosSin(double[][] A, int p, int q, double[] c, double[] s) {
		try {
			if(A[p][q] != 0) {
				double Theta = 0;
				Theta = (A[q][q] - A[p][p]) / A[p][q];
				double t =  Math.signum(Theta) / ( Math.pow(Math.abs(Theta), 2) ) + Math.sqrt( 1 + Math.pow(Theta, 2) );
				c[0] = 1.0 / Math.sqrt(1 + Math.pow(t, 2));
				s[0] = t * c[0];
			}
		} catch(Exception e) {
			logger.error(e.getMessage());
		}
	}
	
	/**
	 * Do the rotation of a matrix element between p and q indexes 
	 * @param p
	 * @param q
	 */
	private static void rotate(int p,int q) {
		// AA[p][q] must be nonzero. With AA[p][p] = 3, AA[q][q] = 1 and AA[p][q] = 1, this gives d
		// = 1, t ≈ 0.4142, c ≈ 0.9239 and s ≈ 0.3827.
		double d = ( AA[p][p] - AA[q][q] ) / (2.0 * AA[p][q]);
		double t = Math.signum(d) / (Math.abs(d) + Math.sqrt(d*d + 1.0));
		double c = 1.0 / Math.sqrt(t*t+ 1.0);
		double s = t * c;
		// change the matrix elements
		// of row p and column p
		int n = AA.length;
		// diagonal elements
		AA[p][p] += t * AA[p][q];
		// Both diagonal updates read AA[p][q], so they must come before it is zeroed. In the
		// example they give 3.4142 and 0.5858.
		AA[q][q] -= t * AA[p][q];
		AA[p][q] = AA[q][p] = 0.0;
		// The orthogonal transformation
	    // p-th and q-th rows and columns 
		for (int k = 0; k < n; k++) {
			if (k != p && k != q){
				// Both new values are computed from the old AA[k][p] and AA[k][q] before either is
				// written. Both mirror entries are set, so AA stays symmetric.
				double akp = c * AA[k][p] + s * AA[k][q];
				double akq = -s * AA[k][p] + c * AA[k][q];
				AA[k][p] = AA[p][k] = akp;
				AA[k][q] = AA[q][k] = akq;
			}
		}
		// Transformation of the eigen vectors
		for (int k = 0; k < n; k++){
			// Rotating columns p and q of V accumulates the eigenvectors as columns.
			double rkp = c * V[k][p] + s * V[k][q];
			double rkq = -s * V[k][p] + c * V[k][q];
			V[k][p] = rkp;
			V[k][q] = rkq;
		}
	}	
	
	
	/**
	 * Do the transformation of a matrix element between p and q indexes 
	 * @param p
	 * @param q
	 * @param A
	 * @param VV
	 */
	private static void transform(int p,int q, double[][] A, double[][] VV) {
		try {
			if(A[p][q] != 0) {					
				
				double Theta = 0;
			    // Calculate Theta
			    Theta  = (A[q][q] - A[p][p]) / (2 * A[p][q]);	
				// P·A·Pᵀ zeroes A[p][q] when t = tan φ solves t² − 2θt − 1 = 0. The smaller root
				// keeps |t| ≤ 1; equal diagonal entries give θ = 0 and t = −1, a 45° rotation.
				double t =  -(Theta < 0 ? -1 : 1) / ( Math.abs(Theta) + Math.sqrt( 1 + Math.pow(Theta, 2) ) );

			    // Calculate cos and sin
				double c = 1.0 / Math.sqrt(1 + Math.pow(t, 2));
				double s = t * c;
				
				double[][] P = new double[A.length][A.length];
				for(int i=0;i<A.length;i++) {
					for(int j=0;j<A.length;j++) {
						P[i][j] = 0;
					} 
					P[i][i] = 1;
				}
				P[p][p] =  c;
				P[p][q] =  s;
				P[q][q] =  c;
				P[q][p] = -s;
								
				// do TAT
				Jama.Matrix mP = new Jama.Matrix(P); 
				
				Jama.Matrix mA = new Jama.Matrix(A);
				
				Jama.Matrix mV = new Jama.Matrix(VV); 
				
				Jama.Matrix mB = mP.times(mA);
				
				
				// Flipping the off-diagonal signs of mP turns P into Pᵀ. Because mB already holds
				// P·A, this gives AA = P·A·Pᵀ and V = V·Pᵀ, keeping Vᵀ·A·V equal to AA.
				mP.set(p, q, -s);
				mP.set(q, p,  s);
				mA = mB.times(mP);
				
				mB  = mV.times(mP);
							
				// The inputs A and VV are left unchanged, and the static fields are replaced with
				// the new arrays produced by Jama.
				AA = mA.getArray();
				V  = mB.getArray();
			}		
		} catch (Exception e){
			logger.error(e);
		}
	}
	
	/**
	 * Do the transformation of a matrix element between p and q indexes 
	 * with given cos and sin
	 * @param p
	 * @param q
	 * @param c
	 * @param s
	 * @param A
	 * @param VV
	 */
	private static void transformRot(int p,int q, double c, double s, double[][] A, double[][] VV) {
		try {			
				double[][] P = new double[3][3];
				for(int i=0;i<3;i++) {
					for(int j=0;j<3;j++) {
						P[i][j] = 0;
					} 
					P[i][i] = 1;
				}
				 
				P[p][p] =  c;
				P[p][q] = -s;
				P[q][q] =  c;
				P[q][p] =  s;
								
				// do TAT
				Jama.Matrix mP = new Jama.Matrix(P); 
				
				Jama.Matrix mA = new Jama.Matrix(A);
				
				Jama.Matrix mV = new Jama.Matrix(VV); 
				
				Jama.Matrix mB = mP.times(mA);
				
				mP.set(p, q, s);
				mP.set(q, p,-s);
				mA = mB.times(mP);
				
				mB = mV.times(mP);
							
				AA = mA.getArray();
				V  = mB.getArray();
		} catch (Exception e){
			logger.error(e);
		}
	}
	
	/**
	 * Maximum absolute off-diagonal element
	 * @return the maximum absolute off-diagonal value
	 */
	private static double maxOffDiag() {
		double max = 0;
		int n = AA.length;
		// Only the upper triangle is checked, which is enough when AA is symmetric. The result is
		// 0 when n is 1.
		for (int i = 0; i < (n-1); i++){
		for (int j = i +1; j < n; j++){ 
			double aij = Math.abs(AA[i][j]);
			if(aij > max) {
				max = aij;
			}
		}
		}
		return max;
	}
	
	/**
	 * Check whether the matrix is diagonal
	 * @return true when the sum of squared off-diagonal elements is below the precision
	 */
	private static boolean isDiagonal () {
	    //  diagonal precision
	    double epsilon = 1e-16;
	    boolean rv = false;
	    double offDiag = 0;
	    double Diag = 0;
	    int n = AA.length;
	    for (int i = 0; i < n; i++){
	    for (int j = 0; j < n; j++){ 
	    	if(i == j) {
	    		Diag += Math.abs(AA[i][i]*AA[i][i]);
	    	} else {
	    		offDiag += Math.abs(AA[i][j]*AA[i][j]);
	    	}
	    }  
	    }
	    // The off-diagonal sum of squares counts each pair twice, so staying below 1e-16 means
	    // each |a_pq| is under about 7.1e-9.
	    if (offDiag < epsilon ) rv = true;
	    return rv;
	}

	private static void print(double[][] M) {
		int n = M.length;
 	    for(int i=0; i < n ; i++) {
 	        for(int j=0; j < n ; j++) {
 	          System.out.print(M[i][j] + " ");
 	        }
 	        System.out.println();
 	      }
 	 }
	/**
	 * Method to test classes
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		double[][] CTE_test = new double[3][3];
		
		CTE_test[0][0] = 1.0685E-05 ;
		CTE_test[0][1] = 0.0;
		CTE_test[0][2] = 2.8452E-06;
		CTE_test[1][0] = 0.0;
		CTE_test[1][1] = 1.0545E-05;
		CTE_test[1][2] = 0.0;
		CTE_test[2][0] = 2.8452E-06;
		CTE_test[2][1] = 0.0;
		CTE_test[2][2] = 9.289E-06 ;
		
		doDecomposition(CTE_test);
		System.out.println("---------------------------------");
		double[][] eigenMat = AA;
		EigenDecomposition.print(eigenMat);
		System.out.println("---------------------------------");
		double[][] eigenVec = V;
		EigenDecomposition.print(eigenVec);
		System.out.println("---------------------------------");
	}

}
