package zenvoTo;

import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.math.plot.FrameView;
import org.math.plot.Plot2DPanel;

public class Visualize {
	/**
	 * The axis (or plot type) a projection is made along.
	 */
	public static enum ProjectionDirection {
		X,
		Y,
		Z,
		SectionPlot
	}
	
	/**
	 * Set the Logger for Log4j instance
	 */
	static Logger logger = Logger.getLogger(Visualize.class);
	/**
	 * Setup the info required to easilly draw the vector direction for the F(x) calculations.
	 * @param fHorCoord The coords of the vertical plane, rotated around the z axis
	 * @param XYZMatrix The XYZ (ellipsoid) matrix
	 * @return The calculated x, y, z values and sign flag for each rotation and coord
	 */
	public static double[][][] generateVertLineArrays(double[][] fHorCoord, double[][] XYZMatrix) {
		//setup the return value..
		int iVertArray = fHorCoord.length;
		// With n vertical points, the rows cover a full turn in 4*iInc steps. For example, n=7
		// gives iInc=3, 13 rows and a 30 degree step, from 0 to 360. Fewer than 3 points give
		// one row at 0 * Infinity degrees, which is NaN.
		int iInc = (iVertArray -1) / 2;		
		int iHorArray = (iInc*4)+1;
		
		double[][][] rv = new double[iHorArray][iVertArray][4];
		try {
			double[] v = new double[3];
			double iDegreeNow;
			double x,y,z;
			double iDegree = 10;
			try {
				// Row iInc is at 90 degrees and row 4*iInc at 360. For example, iInc=4 gives a
				// 22.5 degree step.
				iDegree = 90.0 / iInc;
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
			double dRad;
			for (int i=0; i < iHorArray ; i++) {
				for (int j=0; j < iVertArray ; j++) { //Vert array so can use the X or Y axis.
					
					iDegreeNow = (i * iDegree);
					x = fHorCoord[j][0];
					y = fHorCoord[j][1];
			   		z = fHorCoord[j][2];
					dRad = Math.toRadians(iDegreeNow);
					// rotate the point around the z axis
					double[][] R = new double[2][2];				
					R[0][0] = Math.cos(dRad);
					R[0][1] = -Math.sin(dRad);
					R[1][0] = Math.sin(dRad);
					R[1][1] = Math.cos(dRad);
					v[0] = (R[0][0]*x + R[0][1]*y); 
					v[1] = (R[1][0]*x + R[1][1]*y);
					v[2] = z;
					
					//Round the values to make them look nicer		   		
					v[0] = Math.round(v[0]*100.0d) / 100.0d;
					v[1] = Math.round(v[1]*100.0d) / 100.0d;
					v[2] = Math.round(v[2]*100.0d) / 100.0d;
					
					double[] rvO = fZOv(v[0],v[1],v[2],XYZMatrix);
					rv[i][j][0] = rvO[0];
					rv[i][j][1] = rvO[1];
					rv[i][j][2] = rvO[2];
					rv[i][j][3] = rvO[3];
				}
			}
			return rv;
		} catch (Exception e) {
			logger.error("generateLineArrays: " + e.getMessage());
			System.out.println("generateLineArrays: " + e.toString());
		}
		return rv; 
	}			
	
	public static double[][] fVertPlane(int iInc, double[][] XYZMatrix) { //Axis 2 as Coords, Axis 1 as no Coords (Effectively 2D)	
		
		int iVertArray = (iInc*2)+1;		
		double[][] rv = new double[iVertArray][4];
		try {
			
			double iDegree = 10;
			// Row iInc is at 90 degrees and row 2*iInc at 180. iInc = 0 gives a single row at
			// 0 * Infinity degrees, which is NaN.
			try {iDegree = 90.0 / iInc; } catch(Exception e) { throw e; }

			double x = 0,y = 0,z = 0;
			double iDegreeNow;
			double dRad;
			for (int i=0;i<iVertArray;i++) {
				iDegreeNow = (i * iDegree);
				dRad = Math.toRadians(iDegreeNow);
				// Sweeps from +z (0 degrees) through +x (90) to -z (180). Column 3 is never set
				// and stays 0.
				x = (Math.sin(dRad));
		   		y = 0;
		   		z = (Math.cos(dRad));				
				
		   		//Round the values to make them look nicer
		   		rv[i][0] = Math.round(x*100.0d) / 100.0d;
		   		rv[i][1] = y;
		   		rv[i][2] = Math.round(z*100.0d) / 100.0d;
			}			    		
			return rv;
			
		} catch(Exception e) {
			logger.error("fVertPlane" + e.getMessage());
			System.out.println("fVertPlane" + e.toString());
		}		
		return rv;
	}
	
		
	/**
	 * Generates the projection around a given axis using 2D array.
	 * @param _pDirection The axis to project along
	 * @param XYZComplete The XYZ values from generateVertLineArrays
	 * @return The 2D coords and sign flag of the projection
	 */
	public static double[][] generateProjetion(ProjectionDirection _pDirection, double[][][] XYZComplete) {
		int iIncHor = XYZComplete.length;
		int iIncVert = XYZComplete[0].length;
		double[][] rv = new double[iIncHor][3]; 
		try {
			
			if (_pDirection  == ProjectionDirection.X ) {
				// With 4*iInc+1 rows, index iInc is the 90 degree row and 3*iInc is the 270 degree
				// row. For example, 13 rows give 3 and 9.
				int iYZPlanePlus90 =iIncHor / 4;
				int iYZPlanePlus270 = iYZPlanePlus90 * 3;
							    		
	    		int iArrayLength = iIncVert*2;
	    		rv = new double[iArrayLength][3];
	    		for (int i=0; i < iIncVert;i++) {
	    			rv[i][0] = XYZComplete[iYZPlanePlus90][i][1];
	    			rv[i][1] = XYZComplete[iYZPlanePlus90][i][2];
	    			rv[i][2] = XYZComplete[iYZPlanePlus90][i][3];
	    		}
	    		//take it back to the start
	    		int iDesc = iIncVert-1;
	    		int iCount = iIncVert;
	    		// Appending the opposite half reversed makes the outline return to its start,
	    		// giving 2*iIncVert rows.
	    		for (int i=0; i < iIncVert;i++) {
	    			//iterate backwards along the opposite plane
	    			rv[iCount+i][0] = XYZComplete[iYZPlanePlus270][iDesc-i][1];
	    			rv[iCount+i][1] = XYZComplete[iYZPlanePlus270][iDesc-i][2];
	    			rv[iCount+i][2] = XYZComplete[iYZPlanePlus270][iDesc-i][3];
	    		}
	    		
			} else if (_pDirection  == ProjectionDirection.Y ) {
				// Row 0 is 0 degrees and row iIncHor/2 is 180 degrees. For example, 13 rows give
				// 6.
				int iXZPlanePlus180 = iIncHor / 2;
							    		
	    		int iArrayLength = iIncVert*2;
	    		rv = new double[iArrayLength][3];
	    		for (int i=0; i < iIncVert;i++) {
	    			rv[i][0] = XYZComplete[0][i][0];
	    			rv[i][1] = XYZComplete[0][i][2];
	    			rv[i][2] = XYZComplete[0][i][3];
	    		}
	    		//take it back to the start
	    		int iDesc = iIncVert-1;
	    		int iCount = iIncVert;
	    		for (int i=0; i < iIncVert;i++) {
	    			//iterate backwards along the opposite plane
	    			rv[iCount+i][0] = XYZComplete[iXZPlanePlus180][iDesc-i][0];
	    			rv[iCount+i][1] = XYZComplete[iXZPlanePlus180][iDesc-i][2];
	    			rv[iCount+i][2] = XYZComplete[iXZPlanePlus180][iDesc-i][3];
	    		}

			} else if (_pDirection  == ProjectionDirection.Z ) {
				// The middle vertical index is the 90 degree point of fVertPlane, which is the z=0
				// equator.
				int iXYPlane = iIncVert/2;
				for (int i=0; i < iIncHor;i++) {
	    			rv[i][0] = XYZComplete[i][iXYPlane][0];
	    			rv[i][1] = XYZComplete[i][iXYPlane][1];
	    			rv[i][2] = XYZComplete[i][iXYPlane][3];	    			
				}
			}

		} catch (Exception e) {
			System.out.println("generateProjetion: " + e.toString());
			logger.error(e.getMessage());
		}
		return rv;
	}
	
	
	/**
	 * Calculate the value of the XYZ matrix along the given direction.
	 * @param x x-part of unit circle
	 * @param y y-part of unit circle
	 * @param z z-part of unit circle
	 * @param XYZMatrix The calculated XYZ (ellipsoid)
	 * @return The scaled x, y, z values and a sign flag
	 */
	public static double[] fZOv(double x, double y, double z, double[][] XYZMatrix) {
		double[] RV = new double[4];
		try	{

			double[] nV = new double[3];		
			// A zero vector gives NaN components rather than an exception. This happens for every
			// SectionPlot point from generateCircleCoords.
			double nvAmp = x*x + y*y + z*z;
			double vLength = Math.sqrt(nvAmp);	
			nV[0] = x / vLength;
			nV[1] = y / vLength;
			nV[2] = z / vLength;

			//Now calculate out the value
			double tValue=0;
			for (int i=0;i<3;i++) {		
				for (int j=0;j<3;j++) {
					// Sums the quadratic form nV·M·nV, which needs XYZMatrix to be at least 3x3. A
					// smaller matrix is caught below and returns all zeros.
					double dCheck = nV[i] * nV[j] * XYZMatrix[i][j];
					tValue += dCheck;
				}
			}
			
			// The 1e7 scale means the 0.5 tolerance below accepts only raw quadratic-form values
			// within 5e-8 of zero. The output point is the unit direction times this scaled value,
			// so a negative value places the point on the opposite side.
			tValue = tValue * 10000000;
			RV[3] = 1;
			// The flag stays 1 for positive values and for NaN, since Double.compare puts NaN
			// above 0. Near-zero negatives, including -0.0, give 0. Other negatives give
			// Double.compare's negative result.
			if (Double.compare(tValue,0) < 0) {
			   	if (equals(tValue,0,.5)) { //Just a check to see if the values are close. 
			   		RV[3] = 0;
			   	} else {
			   		RV[3] = Double.compare(tValue,0);
			   	}
			}

		   	RV[0] = Math.round(tValue * nV[0] * 100.0d) / 100.0d;
		   	RV[1] = Math.round(tValue * nV[1] * 100.0d) / 100.0d;
		   	RV[2] = Math.round(tValue * nV[2] * 100.0d) / 100.0d;
		} catch (Exception e) {
			logger.error(e.getMessage());
			System.out.println("fZOv" + e.toString());
		}

		return RV;
	}
	
	/**
	 * Check to see if two doubles are equal within the given epsilon.
	 * @param a The first double
	 * @param b The second double
	 * @param eps The epsilon value
	 * @return Wether a = b
	 */
	public static boolean equals(double a, double b, double eps) {
		// The bound is exclusive: a difference equal to eps is not equal.
		if (Math.abs(a - b) < eps) {
			return true;
		} else { 
			return false;
		}
	}
	
	/**
	 * Project on to a single plane
	 * @param pProjDir The direction of projection
	 * @param XYZMatrix The XYZ (ellipsoid) coords 
	 * @return The 2d coords of length
	 */
	public static double[][] generate2DProjectionNewCalc(ProjectionDirection pProjDir,double[][] XYZMatrix) {
		double[][] _unitCircleCoords = generateCircleCoords(pProjDir);
		double[][] rv = new double[_unitCircleCoords.length][3];
		try
		{
			double[] _calcRV;
			double[] ds;
			for (int i=0;i< _unitCircleCoords.length;i++) {
				ds = _unitCircleCoords[i];				
				_calcRV = Visualize.fZOv(ds[0], ds[1], ds[2], XYZMatrix);
				// SectionPlot matches no branch, so its rows stay zero.
				if (pProjDir == ProjectionDirection.X) {
					rv[i][0] = _calcRV[1];
					rv[i][1] = _calcRV[2];
					rv[i][2] = _calcRV[3];
				} else if (pProjDir == ProjectionDirection.Y) {
					rv[i][0] = _calcRV[0];
					rv[i][1] = _calcRV[2];
					rv[i][2] = _calcRV[3];
				} else if (pProjDir == ProjectionDirection.Z) {
					rv[i][0] = _calcRV[0];
					rv[i][1] = _calcRV[1];
					rv[i][2] = _calcRV[3];
				}
			}
					
		} catch (Exception e) {
			logger.error(e.getMessage());
			System.out.println("generate2DProjectionNewCalc: " + e.toString());
		}
		return rv;
	}
	
	/**
	 * Generate the circle coords (unit radius) around a given plane.
	 * @param pProjDir The direction of projection
	 * @return 3D coords of units circle
	 */
	private static double[][] generateCircleCoords(ProjectionDirection pProjDir) {
		// 361 one-degree steps repeat the 0 degree point at 360 to close the circle. SectionPlot
		// leaves every row at zero.
		double[][] rv= new double[361][3];
		for (int i=0; i < rv.length;i++) {
			double x = Math.cos(Math.toRadians(i*1)) * 1.0d;
			double y = Math.sin(Math.toRadians(i*1)) * 1.0d;
			if (pProjDir == ProjectionDirection.X) {
				rv[i][0] = 0d;
				rv[i][1] = x;
				rv[i][2] = y;
			} else if (pProjDir == ProjectionDirection.Y) {
				rv[i][0] = x;
				rv[i][1] = 0;
				rv[i][2] = y;
			} else if (pProjDir == ProjectionDirection.Z) {
				rv[i][0] = x;
				rv[i][1] = y;
				rv[i][2] = 0;
			}
		}
		
		return rv;
	}

	public static void main(String[] args) {
		
		Plot2DPanel p2 = new Plot2DPanel();
		double[][] XYZ = generateCircleCoords(ProjectionDirection.X);
		p2.addScatterPlot("Projection Circle", org.math.plot.utils.Array.getColumnsRangeCopy(XYZ, 0, 1));
		p2.setLegendOrientation("South");
		new FrameView(p2).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		

	}

}
