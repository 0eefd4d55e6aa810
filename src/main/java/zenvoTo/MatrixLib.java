/*
 * Diagonalises a symmetric 3x3 matrix with Jacobi rotations. Each pass finds the largest
 * off-diagonal entry and applies, on both sides, the rotation that zeroes it. MatEigenvalue_Jacobi
 * leaves the eigenvalues on the diagonal. MatEigenvector_Jacobi also multiplies the rotations
 * together, so the columns of its result are the eigenvectors. The pivot indices p and q are
 * fields that Jacobi_Find_Max writes and the caller reads right after, so calls on one instance
 * share them.
 */
package zenvoTo;

import org.apache.log4j.Logger;

public class MatrixLib 
{
	static Logger logger=Logger.getLogger(MathExpansionCoeff.class);
	/**
	 * Loop limit used when the caller passes 0; each loop applies one rotation.
	 */
	private int iMaxLoops=10;
	private double dErrMin=-2;
	private int p=0,q=0;

	
	public MatrixLib()
	{
		super();
	}	
	
	// Jacobi eigenvalue algorithm  
	// the trace of the matrix is invariant under the rotations
  
	public double[][] MatEigenvalue_Jacobi(double[][] Mat)
	{
		return MatEigenvalue_Jacobi(Mat,0);
	}

	public double[][] MatEigenvalue_Jacobi(double[][] Mat,int pMaxLoops)
	{
		// A aliases the caller's array, so the rotations overwrite Mat in place and the returned
		// matrix is that same array.
		double[][] A=Mat;
		int Loops=1,MaxLoops;
		double dpq=0,co=0,si=0,t=0,x=0;
		try
		{
			MaxLoops=(pMaxLoops==0) ? iMaxLoops:pMaxLoops;
			// Loops starts at 1, so the body runs at most MaxLoops times.
			while (Loops<=MaxLoops)
			{
			   Loops++;
			   Jacobi_Find_Max(A);
			   // p stays -1 only when every off-diagonal entry is exactly 0, so the matrix is
			   // already diagonal.
			   if (p<0) break;
			   // Example: for [[2,1,0],[1,2,0],[0,0,3]] the pivot is p=0, q=1 and dpq=0, so t=1
			   // and co=si≈0.7071. The rotation gives diagonal 1,3,3 with zero off-diagonals, so
			   // the next pass breaks.
			   dpq=(A[q][q]-A[p][p]);
			   if (dpq==0) // equal diagonal elements: rotate by 45 degrees
			   {
		           // Without this case x would be 0, signum(0) would give t=0, and the pivot would
		           // never be removed.
		           t=1;
			   }
			   else
		       {  // t is the smaller root of t^2 + 2xt - 1 = 0
				  x=(0.5*dpq)/A[p][q];
				  // The smaller root keeps |t| at most 1, a rotation of at most 45 degrees.
				  t=Math.signum(x)/(Math.abs(x)+Math.sqrt(x*x+1));
			   }
			   co=1/Math.sqrt(t*t+1);						// co=cos(theta)
			   si=t*co;										// si=sin(theta), t=tan(theta)
			   A=FastRotation_Jacobi(A,si,co,p,q);
			} // end while 
		} // end try
		catch(Exception _ex)
		{
			logger.error(_ex);
		}
		// An exception, such as a matrix smaller than 3x3, is only logged, and the partly rotated
		// matrix is still returned.
		return MatMopUp(A);
	}
		
	
	private double Jacobi_Find_Max(double[][] A)
	{ // find the largest off-diagonal element aij
	    double big=0;

	    // big starts at 0 and the test is strict, so p and q stay -1 unless some off-diagonal
	    // entry is nonzero; a tie keeps the first entry in row-major order.
	    p=-1;q=-1;
	    for(int i=0;i<3;i++)
		     for(int j=0;j<3;j++)
	            if ((i!=j) && (Math.abs(A[i][j]) > big)) { big=Math.abs(A[i][j]); p=i; q=j;}
	    return big;
	}
	
	/**
	 * Updates the columns (A·R) and then the rows (R^T·A) in place, where R has co at (p,p) and
	 * (q,q), si at (p,q) and -si at (q,p). MatEigenvector_Jacobi builds this same R as U.
	 */
	private double[][] FastRotation_Jacobi(double[][] A,double si,double co,int pP,int pQ)
	{ // rotate A:=U^T A U
	  double Ap=0,aq=0;
	  for(int i=0;i<3;i++)
	   { Ap=A[i][pP];
		 aq=A[i][pQ];
		 A[i][pP]=co*Ap-si*aq;
		 A[i][pQ]=si*Ap+co*aq;  
	   }
	  for(int j=0;j<3;j++)
	   { Ap=A[pP][j];
		 aq=A[pQ][j];
		 A[pP][j]=co*Ap-si*aq;
		 A[pQ][j]=si*Ap+co*aq;  
	   }
	  return A;
	}
	
	// Jacobi eigenvector algorithm  
    public double[][] MatEigenvector_Jacobi(double[][] mat)
    {
		return MatEigenvector_Jacobi(mat,0);
    }
                       	
	public double[][] MatEigenvector_Jacobi(double[][] mat,int pMaxLoops)
	{
		// V starts as the identity and accumulates every rotation. Its columns end up as
		// eigenvectors matching the diagonal of the rotated A, which overwrites mat.
		double[][] A=mat,U=M_ID(),V=M_ID();
		int Loops=1,MaxLoops;
		double dpq=0,co=0,si=0,t=0,x=0;
		try
		{
			MaxLoops=(pMaxLoops==0) ? iMaxLoops:pMaxLoops;
			while (Loops<=MaxLoops)
			{
			   Loops++;
			   Jacobi_Find_Max(A);
			   if (p<0) break;
			   dpq=(A[q][q]-A[p][p]);
			   if (dpq==0)  
			   {  // equal diagonal elements: rotate by 45 degrees
		           t=1;
			   }
			   else
		       {  // rotation
				  x=(0.5*dpq)/A[p][q];
				  t=Math.signum(x)/(Math.abs(x)+Math.sqrt(x*x+1));
			   }
			   co=1/Math.sqrt(t*t+1);						// co=cos(theta)
			   si=t*co;										// si=sin(theta), t=tan(theta)
			   A=FastRotation_Jacobi(A,si,co,p,q);
			   // accumulate the rotations
			   U=M_ID();
		       U[p][p] = co; U[p][q] = si;
		       U[q][p] =-si; U[q][q] = co;
	    	   V=multiplyMatrices(V,U);	      
			} // end while
		} // end try
		 catch(Exception _ex)
		{
			logger.error(_ex);
		}
		return MatMopUp(V);
	}
	
	/**
	 * Returns a new 3x3 array; only the top-left 3x3 of a and b is read.
	 */
	public double[][] multiplyMatrices(double a[][], double b[][])
    { // matrix product a*b
        double c[][] = new double[3][3];

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                c[i][j] = 0;
                for (int k = 0; k < 3; k++) {
                    c[i][j] += a[i][k] * b[k][j];                
                }
            }
        }

        return c;
    }
    
	private double[][] M_ID()
	{
		double[][] aRV=new double[3][3];
		try
		{ // Create 3x3 identity matrix
			for (int i = 0; i < 3; i++)
			{
				for (int j = 0; j < 3; j++) // Column
				{
					if (i!=j)
					 aRV[i][j]=0;
					else
					 aRV[i][j]=1;
				}
			}
		} // end try
		catch(Exception _ex)
		{
			logger.error(_ex);
		}
		return aRV;
	}
	
	private double[][] MatMopUp(double[][] Mat)
	{
		return MatMopUp(Mat,0);
	}
	
	/**
	 * In place, sets each entry whose magnitude is below ErrMin to 0; passing 0 selects dErrMin.
	 */
	private double[][] MatMopUp(double[][] Mat,double ErrMin)
	{
		double[][] A=Mat;
		if (ErrMin==0) ErrMin=dErrMin;
		try
		{
			for(int i=0;i<3;i++)
			  for(int j=0;j<3;j++)
			  {
				 if (Math.abs(A[i][j])<ErrMin) A[i][j]=0;
			  }
		}
		catch(Exception _ex)
		{
			logger.error(_ex);
		}
		return A;
	}
	// Transpose of a matrix
	public double[][] transpose(double inMatrix[][])
    {
        double[][] transposedM = new double[3][3];
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                transposedM[j][i] = inMatrix[i][j];
            }
        }
        return transposedM;
    }
}
