/*
 * Draws a rectangular grid of 3D points as a wireframe or as dots, optionally filled with
 * translucent quads, and colours in red any part that touches a point whose fourth value is
 * negative. The constructor stores the grid, flattens it into a point list for getData, and
 * derives the half-extents that getBounds returns. plot reads the grid directly on every repaint,
 * and isSelected scans it in row-major order to find the point under the mouse. Each point array
 * needs at least four entries, and every row is read with the length of row 0.
 */
package org.math.plot.plots;

import java.awt.Color;

import org.math.plot.render.AbstractDrawer;

public class GridPlot3DSphere extends Plot
{
    /**
     * Half-extents of the plot box, set once by setXYZEV in the constructor.
     */
    private double xMax, yMax, zMax;
    private float fTransparency = (float) 0.3;
    /**
     * Indexed as [row][column][value]: values 0 to 2 are x, y and z, and value 3 only chooses red
     * or the plot colour.
     */
    private double[][][] XYZ_list;
    /**
     * Holds the same point arrays as XYZ_list, one per grid point in row-major order, so a change
     * to a point shows up in both.
     */
    private double[][] XYZ_list2D;
    public boolean draw_lines = true;
    public boolean fill_shape = true;
    
    /**
     * Instantiates a new grid plot.
     *
     * @param n the title
     * @param pTransparency the transparency of the filled shape
     * @param c the color
     * @param pXYZ_list the pXYZ_list
     * @param pDrawLines draw the grid lines instead of dots
     * @param pFillShape fill the grid cells
     */
    public GridPlot3DSphere(final String n, final float pTransparency, final Color c, final double[][][] pXYZ_list , boolean pDrawLines, boolean pFillShape) {
		// The grid must have at least one row, because buildXYZ_list and setXYZEV both read row 0.
		super(n, c);
		this.draw_lines = pDrawLines;
		this.fill_shape = pFillShape;
		this.XYZ_list = pXYZ_list;
		this.fTransparency = pTransparency;
		// Must run before anything calls getData, which otherwise returns null.
		this.buildXYZ_list();
		this.setXYZEV();
	}

    /*
     * Points with a negative fourth value are drawn in red.
     */
    @Override
    public void plot(final AbstractDrawer draw, final Color c) {
        // `visible` is inherited; a hidden plot skips all drawing.
        if (!visible)
            return;

        draw.setColor(c);
        draw.setLineWidth(1);

        if(draw_lines)
        {
			draw.setLineType(1);
			for (int i = 0; i < XYZ_list.length; i++) {
				// Joins neighbours along each row: an R×C grid gives R·(C−1) segments, so a 3×4
				// grid gives 3·3 = 9.
				for (int j = 0; j < XYZ_list[0].length - 1; j++) {
					// The colour is set again for each segment, so one red segment does not tint
					// the segments after it.
					if (XYZ_list[i][j][3] < 0 || XYZ_list[i][j + 1][3] < 0)
						draw.setColor(Color.RED);
					else
						draw.setColor(c);
					draw.drawLine(new double[] { XYZ_list[i][j][0],
							XYZ_list[i][j][1], XYZ_list[i][j][2] }, new double[] { XYZ_list[i][j + 1][0],
							XYZ_list[i][j + 1][1], XYZ_list[i][j + 1][2] });
				}
			}

			// Joins neighbours down each column: C·(R−1) segments, 4·2 = 8 for a 3×4 grid, 17
			// lines in all with the row pass.
			for (int j = 0; j < XYZ_list[0].length; j++) {
				for (int i = 0; i < XYZ_list.length - 1; i++) {
					if (XYZ_list[i][j][3] < 0 || XYZ_list[i + 1][j][3] < 0)
						draw.setColor(Color.RED);
					else
						draw.setColor(c);
					draw.drawLine(new double[] { XYZ_list[i][j][0], XYZ_list[i][j][1],
							XYZ_list[i][j][2] }, new double[] { XYZ_list[i + 1][j][0],
							XYZ_list[i + 1][j][1], XYZ_list[i + 1][j][2] });
				}
			}
		}
        else
        {
        	draw.setDotType(1);
            draw.setDotRadius(2);
            for (int i = 0; i < XYZ_list.length; i++)
            	for (int j = 0; j < XYZ_list[0].length; j++)
            	{
            		if(XYZ_list[i][j][3] < 0 )
            			draw.setColor(Color.RED);
            		else draw.setColor(c);
                    draw.drawDot(XYZ_list[i][j][0],XYZ_list[i][j][1],XYZ_list[i][j][2]);
            	}
        }
        if(fill_shape)
        {
        	for (int j = 0; j < XYZ_list[0].length-1; j++)
				for (int i = 0; i < XYZ_list.length - 1; i++) {
					// A cell is red only if both of its rows have a negative corner: if [i][j]
					// alone is negative, row i+1 has none and the cell keeps colour c.
					if((XYZ_list[i][j][3] < 0 ||
		            		 XYZ_list[i][j+1][3] < 0 )&&
		            		 (XYZ_list[i+1][j][3] < 0 ||
		            		 XYZ_list[i+1][j+1][3] < 0  	)
					 )
			                 draw.setColor(Color.RED);
	                 else draw.setColor(c);
					// Corners go (i,j), (i,j+1), (i+1,j+1), (i+1,j), so the quad is walked around
					// its edge rather than crosswise.
					draw.fillPolygon(fTransparency,
							 new double[] {XYZ_list[i][j][0],	XYZ_list[i][j][1],	XYZ_list[i][j][2]		},
	                         new double[] {XYZ_list[i][j+1][0],	XYZ_list[i][j+1][1],XYZ_list[i][j+1][2]		},
	                         new double[] {XYZ_list[i+1][j+1][0],	XYZ_list[i+1][j+1][1],	XYZ_list[i+1][j+1][2]		},
							 new double[] {XYZ_list[i+1][j][0],	XYZ_list[i+1][j][1],	XYZ_list[i+1][j][2]			});
				}
        }
        return;
    }

    /**
     * Flattens the grid points of XYZ_list into XYZ_list2D
     */
    private void buildXYZ_list()
    {
    	// Assumes every row has as many columns as row 0; a 3×4 grid gives 12 entries.
    	int iTotalCoord = XYZ_list.length * XYZ_list[0].length;
    	XYZ_list2D = new double[iTotalCoord][3];
    	int iCounter = 0;
    	for(int i = 0; i<XYZ_list.length; i++)
	    	for(int j = 0; j<XYZ_list[0].length; j++)
	    	{
	    		double[] v = XYZ_list[i][j];
	    		if(iCounter < iTotalCoord)
	    		{
	    			XYZ_list2D[iCounter] = v;
	    			iCounter++;
	    		}
	    	}
    }

    @Override
	public void setData(final double[][] _Z)
    {
        // The argument is ignored; the list is rebuilt from the current XYZ_list.
        buildXYZ_list();
    }

    @Override
    public double[][] getData() {
        return XYZ_list2D;
    }

    /**
     * @return the bounds, symmetric around the origin
     */
    @Override
    public double[][] getBounds() {
        return new double[][] { { -xMax, -yMax, -zMax }, { xMax, yMax, zMax } };
    }

    public void setData(double[][][] _Z) {
        // Only swaps the grid: getData and getBounds keep the values built from the earlier grid
        // until buildXYZ_list or setXYZEV run again.
        XYZ_list = _Z;
    }
    
    /**
     * identifies the maximum values of the grid values for the drawer object for x, y and z direction
     */
	private void setXYZEV()
	{
		// Middle column index from the column count: 21 columns give (21−1)/2 = 10, and 20 columns
		// also give 10. The same index also picks the row for yMax, so the grid needs more than
		// iInc rows.
		int iInc = (XYZ_list[0].length-1)/2;
		this.xMax =  XYZ_list[0][iInc][0];
		this.yMax =  XYZ_list[iInc][iInc][1];
		this.zMax = XYZ_list[0][0][2];
	}
    
    @Override
	public double[] isSelected(int[] screenCoordTest, AbstractDrawer draw) {
        // Row-major scan, so when several points fall inside the box the first one in that order
        // wins.
        for (int i = 0; i < XYZ_list.length; i++)
            for (int j = 0; j < XYZ_list[0].length; j++) {
                final double[] XY = { XYZ_list[i][j][0], XYZ_list[i][j][1], XYZ_list[i][j][2] };
                final int[] screenCoord = draw.project(XY);
                // A point matches only if both screen axes lie strictly within note_precision
                // pixels of the test point.
                if (screenCoord[0] + note_precision > screenCoordTest[0] && screenCoord[0] - note_precision < screenCoordTest[0]
                        && screenCoord[1] + note_precision > screenCoordTest[1] && screenCoord[1] - note_precision < screenCoordTest[1])
                    return XY;
            }
        // Null tells the caller that no grid point was hit.
        return null;
    }
    
}
