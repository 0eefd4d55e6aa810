package zenvoTo;

import org.apache.log4j.Logger;

/**
 * Calculate the eigen Decomposition of a symmetric matrix
 */
public class EigenDec {

	static Logger logger = Logger.getLogger(EigenDec.class);

	// input matrix
	public static double[][] A;
	// rotate eigen Decomposition matrix
	public static double[][] AA;
	// eigen vectors matrix
	public static double[][] V;
	// position of the maximum value in the off-diagonal matrix elements 
	public static int[] pq;
	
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
	 * Do the decomposition of a (symmetric) matrix
	 * @param matrix
	 */
	public static void  doDecomposition(double[][] matrix)  {
		// Every failure here, including a non-square or non-symmetric input, is logged and not
		// rethrown; it leaves AA and V null. Results are only visible through the shared static
		// fields.
		try {	
			
			// A  matrix
			A = matrix;
					
			if (A != null) {
				
				// check the matrix is square
				if (A.length != A[0].length) {
					throw (new Exception( "Matrice not symmetric!"));
				} else {
					// use the size of array as the rank of matrix
					int n = A.length;
					// check if a Matrix is a Symmetric matrix
					boolean issymmetric = true;
					// Once issymmetric is cleared, the outer condition ends the scan that break
					// leaves running. Entries are compared exactly.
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
					// set  V
					for(int i=0;i<n;i++) {
						for(int j=0;j<n;j++) {
							V[i][j]=  0;
						}
						V[i][i] = 1;
					}
					// pq must exist before isDiagonal runs, since isDiagonal writes the next pivot
					// indices into it.
					pq = new int[2];
					boolean isDiagonal = isDiagonal();
					int iter = 0;
					int maxIter = 1000; 
				    // do Jacobi Decomposition
				    while (!isDiagonal) {
				    	
				    	// Reaching the limit throws, and the catch logs it and clears AA and V.
				    	if(iter >= maxIter) {
				    		throw (new Exception( "doEigenDecomposition: maximum iteration reached"));
				    	} else {
				    		transform(pq[0],pq[1]);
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
	 * Do the transformation of a matrix element between p and q indexes 
	 * @param p
	 * @param q
	 */
	private static void transform(int p,int q) {
		try {
			// A zero pivot is skipped, which also avoids dividing by zero in θ.
			if(AA[p][q] != 0) {		
				
				double Theta = 0;
			    // Calculate Theta
			    Theta  = (AA[q][q] - AA[p][p]) / (2 * AA[p][q]);	
				double tanphi = 1;
				// Equal diagonal entries give θ = 0, and tan φ = 1 then means a 45° rotation.
				if(Theta != 0) {
					// The smaller root of t² + 2θt − 1 = 0 keeps |tan φ| ≤ 1, so the angle stays
					// within π/4. For example, θ = 0.75 gives 1 / (0.75 + 1.25) = 0.5.
					tanphi = 1 / (Theta + Math.signum(Theta) * Math.sqrt(1 + Math.pow(Theta, 2)));
				} 
				// calculate phi from tan(phi);
				double phi = Math.atan(tanphi);
			    // Calculate cos and sin
				double c = Math.cos(phi);
				double s = Math.sin(phi);			
				
				double[][] P = new double[AA.length][AA.length];
				for(int i=0;i<AA.length;i++) {
					for(int j=0;j<AA.length;j++) {
						P[i][j] = 0;
					} 
					P[i][i] = 1;
				}
				P[p][p] =  c;
				P[q][q] =  c;
				P[p][q] =  s;
				P[q][p] = -s;
				// do TAT
				Jama.Matrix mP = new Jama.Matrix(P); 
				
				Jama.Matrix mA = new Jama.Matrix(AA);
				
				Jama.Matrix mV = new Jama.Matrix(V); 
				
				// AA becomes PᵀAP and V becomes PᵀV, so V·A·Vᵀ equals AA after every rotation.
				Jama.Matrix mB = mP.transpose().times(mA).times(mP);
				
				mP = mP.transpose();
			
				mA = mB;
				
				mB = mP.times(mV);
							
				AA = mA.getArray();
				V = mB.getArray();
			}		
		} catch (Exception e){
			logger.error(e);
		}
	}
	
	
	/**
	 * Check whether the matrix is diagonal; stores the position of the
	 * largest off-diagonal element in pq
	 * @return true when the largest off-diagonal element is below the precision
	 */
	private static boolean isDiagonal () {
	    // diagonal precision
	    double epsilon = 1e-32;
	    boolean rv = false;
	    double offDiag = 0;
	    double Diag = 0;
	    int n = AA.length;
	    for (int i = 0; i < n; i++){
	    for (int j = i +1; j < n; j++){ 
	    	// Only the upper triangle is scanned, by absolute value. pq keeps its previous pair
	    	// when every element is zero.
	    	if (offDiag < Math.abs(AA[i][j]) ) {
	    		 offDiag = Math.abs(AA[i][j]);
	    		 pq[0] = i;
	    		 pq[1] = j;
	    	}
	       
	    }  
	    }
	    if (offDiag < epsilon ) rv=true;
	    
	    return rv;
	}
	
	
	/**
	 * Method to test classes
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		double[][] cov = new double[3][3];
		
	    cov[0][0] = 1.0671E-05;
	    cov[1][1] = 1.0365E-05;
	    cov[2][2] = 9.6004E-06;
	    cov[0][2] = cov[2][0] = 2.6807E-06;
		doDecomposition(cov);
		System.out.println("---------------------------------");
		double[][] eigenMat = AA;
		EigenDec.print(eigenMat);
		System.out.println("---------------------------------");
		double[][] eigenVec = V;
		EigenDec.print(eigenVec);
		System.out.println("---------------------------------");
	}

}
