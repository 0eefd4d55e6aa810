/*
 * Builds JFreeChart panels that plot lattice parameters against temperature, and fits polynomials
 * to that data. returnPolyStat makes a weighted fit as a two-row array: the coefficients and their
 * _reg.SEC values. The array overload of createChartPanelRegression draws that fit as a sampled
 * curve, adds R² from GoF, and stores the coefficient text in the plot's no-data message.
 * returnPolyOrder later walks a tabbed pane of these panels, reads the chosen order from radio
 * buttons and refits each drawn curve through returnPolyFitArray into a Polynom. This means the
 * dataset indices used when charting must match the ones read back. returnChiSquare and
 * returnRSquareValue compare observed and calculated arrays.
 */
package zenvoTo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import myObjects.Polynom;
import myObjects.eLatticeName;
import myObjects.functions.IFunctions;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYErrorRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.function.PolynomialFunction2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.statistics.Regression;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.xy.YIntervalSeries;
import org.jfree.data.xy.YIntervalSeriesCollection;

public class FitUtilities {
	    
	/**
	 * Shared by all methods. Most of them log a caught exception here and return null, zero or a
	 * partial result instead of rethrowing it.
	 */
	static Logger logger = Logger.getLogger(FitUtilities.class);
	
	/**
	 * Dataset 0 is drawn as unconnected markers. Optional error bars go at index 1 with their
	 * legend entry hidden, so only the measured series appears in the legend. Only the sizing step
	 * is guarded, so an exception while building the chart reaches the caller.
	 */
	public ChartPanel createScatterPlot(XYDataset dataset, YIntervalSeriesCollection yintervalseriescollection, String LatticeParam, String sTempUnit)
    {
			NumberAxis xAxis = new NumberAxis("Temperature [" + sTempUnit + "]");
			xAxis.setAutoRangeIncludesZero(false);
			xAxis.setAutoRange(true);
			NumberAxis yAxis = new NumberAxis("Lattice parameter " + LatticeParam);
			yAxis.setAutoRangeIncludesZero(false);
			yAxis.setAutoRange(true);
			XYLineAndShapeRenderer renderer1 = new XYLineAndShapeRenderer(false, true);		                        
            XYPlot plot = new XYPlot(dataset, xAxis, yAxis, renderer1);            
            if (yintervalseriescollection != null)
            {
            	XYErrorRenderer errorrenderer = new XYErrorRenderer();
              	plot.setDataset(1, yintervalseriescollection);
            	plot.setRenderer(1, errorrenderer);
            	plot.getRenderer(1).setSeriesVisibleInLegend(0, false);
            }            
            JFreeChart chart = new JFreeChart("Scatterplot", JFreeChart.DEFAULT_TITLE_FONT, plot, true);
			LegendTitle legend = chart.getLegend();
			Font labelFont = new Font("Arial", Font.BOLD, 12);
			legend.setItemFont(labelFont);
			ChartPanel chartPanel = new ChartPanel(chart, false);
			// The preferred size is 75% of the screen width and 55% of its height, so 1920×1080
			// gives 1440×594. On a headless system the exception is logged and the panel keeps
			// ChartPanel's default size.
			try {
				Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
				double x = dim.getWidth() * 0.75d;
				double y = dim.getHeight() * 0.55d;
				Dimension newDim = new Dimension();
				newDim.setSize(x, y);
				chartPanel.setPreferredSize(newDim);
			}catch(HeadlessException _DimEx){
				logger.error(_DimEx.getMessage());
			}catch(Exception _ex){
				logger.error(_ex.getMessage());
			}
            return chartPanel;            
    }

	/**
	 * Overlays a polynomial curve on the scatter data of series 0. The curve is sampled at 800
	 * points between dStart and dEnd and its legend key holds the polynomial text and R². It
	 * returns null if an input is null or if anything throws.
	 */
	public ChartPanel createChartPanelRegression(XYDataset _dataset, YIntervalSeriesCollection yintervalseriescollection, String LatticeParam, double [] _polyCoefficients, double dStart, double dEnd, String sTempUnit)
	{
		ChartPanel chartPanel = null;
		try {
			if (_dataset !=null & _polyCoefficients !=null) {
				// A dataset that is not an XYSeriesCollection throws ClassCastException here,
				// which the outer catch turns into a null result.
				XYSeriesCollection _seriesColl=(XYSeriesCollection)_dataset;								
				if (_seriesColl != null) {
					XYSeries _series = _seriesColl.getSeries(0);					
					if(_series != null) {
						int _itemCount = _series.getItemCount();
						double[] xData =new double[_itemCount];
						double[] yData =new double[_itemCount];
						double[] yDataCalc = new double[_itemCount];
						Polynom _p = new Polynom(_polyCoefficients,eLatticeName.a );
						for (int i=0; i < _itemCount; i++) {
							xData[i] = (double) _series.getX(i);
							yData[i] = (double) _series.getY(i);
							yDataCalc[i] = _p.getValue(yData[i]); 
						}							
						// A bound of exactly 0 counts as unset and is replaced by the data's
						// range. With x values from 300 to 900 and both bounds 0, the curve spans
						// 300 to 900. A real bound of 0 therefore cannot be requested.
						if(dStart == 0.0d) {
							dStart = minValue(xData);
						}
						if(dEnd == 0.0d) {
							dEnd = maxValue(xData);
						}
						NumberAxis xAxis = new NumberAxis("Temperature [" + sTempUnit + "]");
						xAxis.setAutoRangeIncludesZero(false);
						xAxis.setAutoRange(true);
						NumberAxis yAxis = new NumberAxis(LatticeParam);
						yAxis.setAutoRangeIncludesZero(false);
						yAxis.setAutoRange(true);					
						XYLineAndShapeRenderer renderer1 = new XYLineAndShapeRenderer(false, true);		                        
			            XYPlot plot = new XYPlot(_dataset, xAxis, yAxis, renderer1);            
			            if (yintervalseriescollection != null)
			            {
			            	XYErrorRenderer errorrenderer = new XYErrorRenderer();
			              	plot.setDataset(1, yintervalseriescollection);
			            	plot.setRenderer(1, errorrenderer);
			            }

			            PolynomialFunction2D curve1 = new PolynomialFunction2D(_polyCoefficients);
			            String sPolyCoeff = _p.toString();
			            Polynom _poly = new Polynom(_polyCoefficients,eLatticeName.a );
			            double R2 = GoF.returnR2(xData, yData, _poly);			            				            
			            XYDataset regressionData1 = DatasetUtilities.sampleFunction2D(curve1,dStart, dEnd, 800, sPolyCoeff + " -> R^2: " + Double.toString(R2));
			            XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer(true, false);
			            renderer2.setSeriesPaint(0, java.awt.Color.blue);							
			            // The curve goes after the error bars, at index 2 when they take index 1.
			            int dsCount = (yintervalseriescollection != null) ? 2 : 1;
			            plot.setDataset(dsCount, regressionData1);
			            plot.setRenderer(dsCount, renderer2);
						JFreeChart chart = new JFreeChart("Regression", JFreeChart.DEFAULT_TITLE_FONT, plot, true);
						LegendTitle legend = chart.getLegend();
						Font labelFont = new Font("Arial", Font.BOLD, 12);
						legend.setItemFont(labelFont);
						chartPanel = new ChartPanel(chart, false);
						return chartPanel;
					}
				}
			}
		}catch (Exception _ex){
			logger.error(_ex.getMessage());
		}

		return chartPanel;
	}

	/**
	 * Takes the two-row result of returnPolyStat: row 0 holds the coefficients and row 1 a value
	 * per coefficient that is printed as Δpj. Both rows must be at least as long as row 0. The
	 * index placement here is what returnPolyOrder relies on when it reads the curve back.
	 */
	public ChartPanel createChartPanelRegression(XYDataset _dataset, YIntervalSeriesCollection yintervalseriescollection, String LatticeParam, double [][] _polyCoefficients, double dStart, double dEnd, String sTempUnit)
	{
		ChartPanel chartPanel = null;
		try {
			if (_dataset !=null & _polyCoefficients !=null) {
				XYSeriesCollection _seriesColl=(XYSeriesCollection)_dataset;
				if (_seriesColl != null) {
					XYSeries _series = _seriesColl.getSeries(0);
					if(_series != null) {
						int _itemCount = _series.getItemCount();
						double[] xData =new double[_itemCount];
						double[] yData =new double[_itemCount];
						double[] yDataCalc = new double[_itemCount];
						Polynom _p = new Polynom(_polyCoefficients[0],eLatticeName.a );
						for (int i=0; i < _itemCount; i++) {
							xData[i] = (double) _series.getX(i);
							yData[i] = (double) _series.getY(i);
							yDataCalc[i] = _p.getValue(yData[i]);
						}
						if(dStart == 0.0d) {
							dStart = minValue(xData);
						}
						if(dEnd == 0.0d) {
							dEnd = maxValue(xData);
						}
						NumberAxis xAxis = new NumberAxis("Temperature [" + sTempUnit + "]");
						xAxis.setAutoRangeIncludesZero(false);
						xAxis.setAutoRange(true);
						NumberAxis yAxis = new NumberAxis(LatticeParam);
						yAxis.setAutoRangeIncludesZero(false);
						yAxis.setAutoRange(true);
						XYLineAndShapeRenderer renderer1 = new XYLineAndShapeRenderer(false, true);
			            XYPlot plot = new XYPlot(_dataset, xAxis, yAxis, renderer1);
			            // Ends as 1 without error bars and 2 with them, so the fitted curve is
			            // always the last dataset added.
			            int dsCount=1;
			            if (yintervalseriescollection != null)
			            {
							XYErrorRenderer errorrenderer = new XYErrorRenderer();
			              	plot.setDataset(1, yintervalseriescollection);
			            	plot.setRenderer(1, errorrenderer);
							plot.getRenderer(1).setSeriesVisibleInLegend(0, false);
			              	dsCount++;
			            }

			            PolynomialFunction2D curve1 = new PolynomialFunction2D(_polyCoefficients[0]);
			            String sPolyCoeff = _p.toString();
			            Polynom _poly = new Polynom(_polyCoefficients[0],eLatticeName.a );
			            double R2 = GoF.returnR2(xData, yData, _poly);
			            int iCoeff = _polyCoefficients[0].length;
			            String sRegParamStdErr="";
			            String sDelta="\u0394";
			            // Each coefficient and its Δ value are rounded to four places and appended
			            // on their own line. The same text goes into the legend key and the plot's
			            // no-data message.
			            for(int j = 0;j<iCoeff;j++) {
				            double dCoeff= Polynom.round(_polyCoefficients[0][j], 4, RoundingMode.HALF_DOWN);
				            double dErr= Polynom.round(_polyCoefficients[1][j], 4, RoundingMode.HALF_DOWN);
			            	if (j < 4) {
				            	sRegParamStdErr = sRegParamStdErr + "\np" + Integer.toString(j) + "=" + Double.toString(dCoeff)+", " + sDelta + "p" + Integer.toString(j) + "=" + Double.toString(dErr) + "; ";
			            	}
			            	else {
					            sRegParamStdErr = sRegParamStdErr + "\np" + Integer.toString(j) + "=" + Double.toString(dCoeff)+", " + sDelta + "p" + Integer.toString(j) + "=" + Double.toString(dErr) + "; ";
			            	}
			            }
			            XYDataset regressionData1 = DatasetUtilities.sampleFunction2D(curve1,dStart, dEnd, 800, sPolyCoeff + " -> R^2: " + Double.toString(R2) + "\n" + sRegParamStdErr);
			            XYLineAndShapeRenderer renderer2 = new XYLineAndShapeRenderer(true, false);
			            renderer2.setSeriesPaint(0, java.awt.Color.blue);
			            plot.setDataset(dsCount, regressionData1);
			            plot.setRenderer(dsCount, renderer2);
						JFreeChart chart = new JFreeChart("Regression", JFreeChart.DEFAULT_TITLE_FONT, plot, true);
						// the parameter uncertainties are kept in the plot so returnPolyOrder can read them back
						plot.setNoDataMessage(sRegParamStdErr);
						LegendTitle legend = chart.getLegend();
						Font labelFont = new Font("Arial", Font.BOLD, 12);
						legend.setItemFont(labelFont);
						chartPanel = new ChartPanel(chart, false);
						return chartPanel;
					}
				}
			}
		}catch (Exception _ex){
			logger.error(_ex.getMessage());
		}
		return chartPanel;
	}

	/**
	 * Refits a polynomial of the given order to series 0 of the dataset. On a dataset sampled from
	 * a drawn curve this recovers that curve's coefficients. It returns null if the dataset is
	 * null or the regression throws.
	 */
	public double[] returnPolyFitArray(XYDataset _dataset, int _iOrder){
        
        double[] coefficients = null;
        try {
            if (_dataset != null ){                   
                         // For order 2 this returns four values, three coefficients followed by
                         // R², so three remain after the chop. They are in the same order
                         // PolynomialFunction2D takes them.
                         coefficients = Regression.getPolynomialRegression(_dataset,0,_iOrder);
						 // drop the trailing entry (R^2) returned by getPolynomialRegression
						 double[] coefficientsChop = new double[coefficients.length-1];
						System.arraycopy(coefficients, 0, coefficientsChop, 0, coefficients.length-1);
						 coefficients = coefficientsChop;
            }
        }catch (Exception _ex){
            logger.error(_ex.getMessage());        
        }
		return coefficients;
    }
    
    /**
     * Runs a weighted polynomial regression on series 0 and returns {coefficients, SEC} from
     * LinearRegression. It returns null if Regress reports failure or if anything throws, for
     * example a null dataset.
     */
    public double[][] returnPolyStat(XYDataset _dataset, YIntervalSeriesCollection yIntervallSeries, int _iOrder){
        double[][] rv = null;
       try {
			LinearRegression _reg = new LinearRegression();
			int iItems=_dataset.getItemCount(0);
			boolean bU = false;
			double[] uncertainty = null;
			if (yIntervallSeries  != null) {
				bU = true;
				YIntervalSeries _series = yIntervallSeries.getSeries(0);
				int count =_series.getItemCount();
				uncertainty = new double[count];
				for(int i=0;i < count;i++) {
					// The upper bar's distance from the value is taken as the uncertainty, so a
					// point at 5.0 with a high of 5.2 gives 0.2. The interval series must have at
					// least as many items as the dataset, or indexing throws and null is returned.
					double dUnc = _series.getYHighValue(i) - _series.getYValue(i);
					uncertainty[i] = dUnc;
				}
			}
			double[][] XY = new double[iItems][2];
			double[] x = new double[iItems];
			double[] y = new double[iItems];
			double[] weight = new double[iItems];
			for (int i=0; i < iItems;i++) {
			   x[i]=_dataset.getXValue(0,i);
			   y[i]=_dataset.getYValue(0,i);
			   XY[i][0]=_dataset.getXValue(0,i);
			   XY[i][1]=_dataset.getYValue(0,i);
			   if (bU) {
			   	// Inverse-variance weighting: 0.2 gives a weight of 25. A zero uncertainty gives
			   	// an infinite weight. Without interval data every point weighs 1.
			   	weight[i]= 1.0d/(uncertainty[i]*uncertainty[i]);
			   }
			   else {
			   	weight[i]= 1.0d;	
				}
			}
			if (_reg.Regress(XY, weight, _iOrder)) {
				double[] coef = _reg.C;
				double[] regParamStdErr = _reg.SEC;
				rv = new double[2][coef.length];
				rv[0] = coef;
				rv[1] = regParamStdErr;
			}
       }catch (Exception _ex){
            logger.error(_ex);        
        }
       return rv;    
    }
    
    /**
     * Scans each tab's inner panels in component order. A selected order radio button sets iOrder,
     * and each later ChartPanel is refit at that order into a Polynom named by the tab title.
     * Radio buttons must therefore come before the chart. The list is returned only if it is
     * non-empty. A selected "none" throws, which is caught and gives null.
     */
    public List<IFunctions> returnPolyOrder(JTabbedPane _tabbedPane){
        List<IFunctions>  rv = null;
        int iOrder=-1;
        try {
            if (_tabbedPane != null) {
                List<IFunctions> _polyList = new ArrayList<IFunctions>();                
                int iTotalTabs = _tabbedPane.getTabCount();
                for (int i=0; i < iTotalTabs; i++) {
                	Component _selTabComp = _tabbedPane.getComponentAt(i);
          			String _Tabname=_tabbedPane.getTitleAt(i);	
       			// Only JPanels nested one level inside a tab's JPanel are searched; components at
       			// other depths are ignored.
       			if (_selTabComp != null && _selTabComp instanceof JPanel){
					JPanel _panel = (JPanel)_selTabComp;
					Component[] _compList = _panel.getComponents();     
					for (Component c:_compList)
					{           
						if (c instanceof JPanel){							
							JPanel _panelInner = (JPanel)c;
							Component[] _compListInner = _panelInner.getComponents();     
							for (Component comp:_compListInner)
							{           							
								Polynom _poly=null;
								if (comp instanceof JRadioButton){
									JRadioButton _radio = (JRadioButton)comp;
									// iOrder persists across panels and tabs, so a chart with no
									// preceding selected button reuses the last order found.
									if (_radio.getText()=="Order 1" && _radio.isSelected()){iOrder=1;}
									else if (_radio.getText()=="Order 2" && _radio.isSelected()){iOrder=2;}
									else if (_radio.getText()=="Order 3" && _radio.isSelected()){iOrder=3;}
									else if (_radio.getText()=="Order 4" && _radio.isSelected()){iOrder=4;}
									else if (_radio.getText()=="Order 5" && _radio.isSelected()){iOrder=5;}
									else if (_radio.getText()=="none" && _radio.isSelected()){throw new Exception("Fit each single lattice parameter!");}
								}
								else if (comp instanceof ChartPanel && iOrder >0){                    
									JFreeChart _chart = ((ChartPanel)comp).getChart();
									XYPlot _plot = (XYPlot)_chart.getPlot();	
									String sRegParamUncertainties = _plot.getNoDataMessage();
									// The plot has 3 datasets with error bars and 2 without, so
									// index 2 or 1 is the fitted curve in both cases.
									XYDataset _fitDataset = _plot.getDataset(1);
									if (_plot.getDatasetCount()>2) {
										_fitDataset = _plot.getDataset(2);										
									}
									
									// If the fit fails this is null, and reading its length
									// throws. The handler then returns null for the whole list.
									double[] _coefficients = returnPolyFitArray(_fitDataset,iOrder);
									if (_coefficients.length > 0) {  										                                                                         
										_poly = new Polynom(_coefficients,sRegParamUncertainties,eLatticeName.fromString(_Tabname));
					                	 _polyList.add(_poly);

									}

								}
							}
							if (_polyList.size()> 0){
								rv = _polyList;                            
							}                                         
						}
					}
				}
			}            
		}            
        }catch (Exception _ex){
            logger.error(_ex.getMessage());
            rv = null;
        }
        return rv;    
    }
    
    /**
     * Sums (observed − calculated)² / calculated. For observed {10, 20} and calculated {12, 18}
     * this gives 4/12 + 4/18 ≈ 0.556. Mismatched lengths return 0, and a calculated value of 0
     * makes that term infinite or NaN.
     */
    public double returnChiSquare (double[] observered, double[] calculated, boolean bTrueFreq){
        double rv=0;
        try {
           int iCount = observered.length;
           if (iCount == calculated.length){
               for(int i=0;i<iCount;i++){
                   double dDiff = observered[i] - calculated[i];
                   double dDiffSquare = Math.pow(dDiff, 2);
                   rv = rv + dDiffSquare/calculated[i];
               }
               return rv;
           }               
        }catch(Exception _ex){
            logger.error(_ex.getMessage());
        }
        return rv;
    }
    
    /**
     * For observed {1, 2, 3} and calculated {1, 2, 4}: the mean is 2, SSE is 1 and SST is 2, so
     * the result is 0.5.
     */
    public double returnRSquareValue (double[] observered, double[] calculated){
        double rv=0;
        try {
           int iCount = observered.length;
           if (iCount == calculated.length){
               double dMean = 0, dSST = 0;
               for(int i=0;i<iCount;i++){
                   dMean = dMean + observered[i]/iCount;
               }
               for(int i=0;i<iCount;i++){
                   double dDiff = observered[i] - calculated[i];                  
                   double dDiffSquare = Math.pow(dDiff, 2);
                   // R² = 1 - SSE/SST: rv sums the squared residuals, dSST the squared
                   // deviations from the mean.
                   rv = rv + dDiffSquare;
                   dSST = dSST + Math.pow(observered[i] - dMean, 2);
               }
               // If SST is 0, as with empty arrays or all-equal observations, double division
               // gives NaN or an infinite value rather than an exception.
               return 1 - rv/dSST;
           }               
        }catch(Exception _ex){
            logger.error(_ex.getMessage());
        }
        // Reached only when the lengths differ, and then rv is still 0.
        return rv;
    }

	/**
	 * Returns 0 for an empty array. Otherwise it starts from the first element, so all-negative
	 * data works.
	 */
	private static double maxValue(double[] dArray) {
		double max = dArray.length > 0 ? dArray[0] : 0;
		for(int ktr = 0; ktr < dArray.length; ktr++) {
			if(dArray[ktr] > max) {
				max = dArray[ktr];
			}
		}
		return max;
	}

	/**
	 * Unlike maxValue, an empty array throws here. Callers catch it and return a null panel.
	 */
	private static double minValue(double[] dArray) {
		double min = dArray[0];
		for(int ktr = 0; ktr < dArray.length; ktr++) {
			if(dArray[ktr] < min) {
				min = dArray[ktr];
			}
		}
		return min;
	}

}
