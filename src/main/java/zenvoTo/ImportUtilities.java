/*
 * Reads semicolon-separated lattice-parameter measurements and pipe-separated literature
 * polynomial coefficients into the program's model objects. importMeasurmentData parses each row
 * itself. The crystal system decides the expected column count and which LattParam fields are
 * filled, and returnLattParam with returnStdUncertainty split values written as "5.4321(12)" into
 * value and standard uncertainty. importCSVbindBean instead binds columns by position onto
 * LattParam properties. The two literature methods turn per-parameter strings into Polynom objects
 * through returnPolynomForStringValue. Parsing failures are caught and logged through the shared
 * logger, and show up as null results, null list entries or a fallback uncertainty of 1.
 */
package zenvoTo;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.bean.ColumnPositionMappingStrategy;
import au.com.bytecode.opencsv.bean.CsvToBean;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import myObjects.LattParam;
import myObjects.MeasurementData;
import myObjects.Polynom;
import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.IFunctions;

import org.apache.log4j.Logger;

/**
 * Holds no instance fields, so one instance can serve any number of imports.
 */
public class ImportUtilities {
	/**
	 * Shared by every method; caught exceptions are logged here instead of rethrown, so callers
	 * learn of failure only from null or fallback results.
	 */
	static Logger logger = Logger.getLogger(ImportUtilities.class);
	
	/**
	 * Returns null when the file is null, holds no rows, or any row fails, because the
	 * MeasurementData is built only after the loop ends and partial rows are dropped. For
	 * monoclinic data isBeta decides whether the fifth column is beta or gamma; it is also stored
	 * as the result's flag.
	 */
	public MeasurementData importMeasurmentData(File file, eCrystalSystem _eCrystalSystem, boolean isBeta){
		MeasurementData _list = null;
		CSVReader reader = null;
		try{
			if(file == null){
				throw new Exception("No Crystal System or Measurement Dataset selected!");
			} else {
				// Fields are separated by semicolons, not commas; the reader is closed in the
				// finally block through closeReader even when a row fails.
				reader = new CSVReader(new FileReader(file.getAbsolutePath()),';');
				ArrayList<LattParam> _measurementData = new ArrayList<LattParam>();
				String [] nextLine;
				boolean isUncertainty = false;
				int iCounter = 0;
				double[] dValue = null;
				double dMinTemp = 0, dMaxTemp = 0;
				while((nextLine = reader.readNext())!=null){
					dValue = null;
					LattParam _obj = new LattParam();
					// The first row seeds both temperature bounds so later rows only widen them;
					// temperatures 300, 100, 500 give min 100 and max 500.
					if(iCounter == 0){
						dMinTemp = Double.parseDouble(nextLine[0]);
						dMaxTemp = Double.parseDouble(nextLine[0]);
					}
					// The temperature is parsed before the column count is checked, so a
					// non-numeric first column fails the import for every system.
					if(dMinTemp > Double.parseDouble(nextLine[0])) dMinTemp = Double.parseDouble(nextLine[0]);
					if(dMaxTemp < Double.parseDouble(nextLine[0])) dMaxTemp = Double.parseDouble(nextLine[0]);
					
					// Whether uncertainties are present is decided once, from the a column of the
					// first row; returnLattParam then rejects any later field that does not follow
					// the same choice.
					if((iCounter == 0)&&(nextLine[1].indexOf("(") >-1)) isUncertainty = true;
					
					// The expected column count is temperature plus one column per independent
					// parameter: 7 triclinic, 5 monoclinic, 4 orthorhombic, 3 tetragonal,
					// hexagonal or rhombohedral, 2 cubic.
					if(_eCrystalSystem == eCrystalSystem.Triclinic){
						if(nextLine.length!=7) throw new Exception("Column count does not match with selected crystal system!");
						//Temperature extraction
						_obj.setTemp(Double.parseDouble(nextLine[0]));
						//Uncertainty extraction for a
						dValue = returnLattParam(nextLine[1], isUncertainty);
						// When returnLattParam fails it returns null, so this index access throws
						// and the outer catch turns the whole import into a null result.
						_obj.setA(dValue[0]);
						_obj.setA_u(dValue[1]);
						//Uncertainty extraction for b
						dValue = returnLattParam(nextLine[2], isUncertainty);
						_obj.setB(dValue[0]);
						_obj.setB_u(dValue[1]);
						//Uncertainty extraction for c
						dValue = returnLattParam(nextLine[3], isUncertainty);
						_obj.setC(dValue[0]);
						_obj.setC_u(dValue[1]);
						//Uncertainty extraction for alpha
						dValue = returnLattParam(nextLine[4], isUncertainty);
						_obj.setAlpha(dValue[0]);
						_obj.setAlpha_u(dValue[1]);
						//Uncertainty extraction for beta
						dValue = returnLattParam(nextLine[5], isUncertainty);
						_obj.setBeta(dValue[0]);
						_obj.setBeta_u(dValue[1]);
						//Uncertainty extraction for gamma
						dValue = returnLattParam(nextLine[6], isUncertainty);
						_obj.setGamma(dValue[0]);
						_obj.setGamma_u(dValue[1]);
						
					} else if (_eCrystalSystem == eCrystalSystem.Monoclinic)
					{
						if(nextLine.length!=5) throw new Exception("Column count does not match with selected crystal system!");
						//Temperature extraction
						_obj.setTemp(Double.parseDouble(nextLine[0]));
						//Uncertainty extraction for a
						dValue = returnLattParam(nextLine[1], isUncertainty);
						_obj.setA(dValue[0]);
						_obj.setA_u(dValue[1]);
						//Uncertainty extraction for b
						dValue = returnLattParam(nextLine[2], isUncertainty);
						_obj.setB(dValue[0]);
						_obj.setB_u(dValue[1]);
						//Uncertainty extraction for c
						dValue = returnLattParam(nextLine[3], isUncertainty);
						_obj.setC(dValue[0]);
						_obj.setC_u(dValue[1]);
						
						// Only one angle column exists for monoclinic data, so the same column
						// index feeds beta or gamma and the other angle keeps its default.
						if(isBeta){
							//Uncertainty extraction for beta
							dValue = returnLattParam(nextLine[4], isUncertainty);
							_obj.setBeta(dValue[0]);
							_obj.setBeta_u(dValue[1]);
						} else {
							//Uncertainty extraction for gamma
							dValue = returnLattParam(nextLine[4], isUncertainty);
							_obj.setGamma(dValue[0]);
							_obj.setGamma_u(dValue[1]);
						}
						
					} else if (_eCrystalSystem == eCrystalSystem.Orthorhombic){
						if(nextLine.length!=4) throw new Exception("Column count does not match with selected crystal system!");
						//Temperature extraction
						_obj.setTemp(Double.parseDouble(nextLine[0]));
						//Uncertainty extraction for a
						dValue = returnLattParam(nextLine[1], isUncertainty);
						_obj.setA(dValue[0]);
						_obj.setA_u(dValue[1]);
						//Uncertainty extraction for b
						dValue = returnLattParam(nextLine[2], isUncertainty);
						_obj.setB(dValue[0]);
						_obj.setB_u(dValue[1]);
						//Uncertainty extraction for c
						dValue = returnLattParam(nextLine[3], isUncertainty);
						_obj.setC(dValue[0]);
						_obj.setC_u(dValue[1]);
					} else if(_eCrystalSystem == eCrystalSystem.Tetragonal || _eCrystalSystem == eCrystalSystem.Hexagonal){
						if(nextLine.length!=3) throw new Exception("Column count does not match with selected crystal system!");
						//Temperature extraction
						_obj.setTemp(Double.parseDouble(nextLine[0]));
						//Uncertainty extraction for a
						dValue = returnLattParam(nextLine[1], isUncertainty);
						_obj.setA(dValue[0]);
						_obj.setA_u(dValue[1]);
						//Uncertainty extraction for c
						dValue = returnLattParam(nextLine[2], isUncertainty);
						_obj.setC(dValue[0]);
						_obj.setC_u(dValue[1]);
					} else if(_eCrystalSystem == eCrystalSystem.Rhombohedral){
						if(nextLine.length!=3) throw new Exception("Column count does not match with selected crystal system!");
						//Temperature extraction
						_obj.setTemp(Double.parseDouble(nextLine[0]));
						//Uncertainty extraction for a
						dValue = returnLattParam(nextLine[1], isUncertainty);
						_obj.setA(dValue[0]);
						_obj.setA_u(dValue[1]);
						//Uncertainty extraction for alpha
						dValue = returnLattParam(nextLine[2], isUncertainty);
						_obj.setAlpha(dValue[0]);
						_obj.setAlpha_u(dValue[1]);
					} else if(_eCrystalSystem == eCrystalSystem.Cubic){
						if(nextLine.length!=2) throw new Exception("Column count does not match with selected crystal system!");
						//Temperature extraction
						_obj.setTemp(Double.parseDouble(nextLine[0]));
						//Uncertainty extraction for a
						dValue = returnLattParam(nextLine[1], isUncertainty);
						_obj.setA(dValue[0]);
						_obj.setA_u(dValue[1]);
					}
					// Rows are kept in file order; nothing sorts them by temperature.
					_measurementData.add(_obj);
					iCounter++;
				}
				// A file with no rows leaves the list empty, and the method then returns null
				// rather than an empty MeasurementData.
				if(!_measurementData.isEmpty()){
					_list = new MeasurementData();
					_list.setMinTemp(dMinTemp);
					_list.setMaxTemp(dMaxTemp);
					_list.setCrystalSystem(_eCrystalSystem);
					_list.setMeasurementData(_measurementData);
					_list.setFlag(isBeta);
				}
			}
		} catch(IOException _ioEx){
			logger.error(_ioEx.getMessage());
		} catch(Exception _ex){
			logger.error(_ex.getMessage());
		} finally {
			closeReader(reader);
		}
		return _list;
	}
	/*
	 * Function splits value into value and uncertainty
	 */
	private double[] returnLattParam(String pLattParam, boolean uncertainty){
		double[] rv = null;
		try{
			rv = new double[2];
			// With uncertainties on, "5.4321(12)" splits at the point into "5" and "4321(12)", so
			// the bracket is at index 4 of the decimal part. The bracket split gives "5.4321" and
			// "12", and the result is {5.4321, 0.0012}. Requiring indexOf greater than 0 also
			// refuses a field that starts with a bracket.
			if((pLattParam.indexOf("(") > 0) && uncertainty){
				String[] sSplitDec = pLattParam.split("\\.");
				// A value with no decimal point, such as "90(1)", has no second part here, so this
				// access throws and the method returns null.
				int indexBracket = sSplitDec[1].indexOf("(");
				String[] sSplitBracket = pLattParam.split("\\(|\\)");
				rv[0] = Double.parseDouble(sSplitBracket[0]);
				rv[1] = returnStdUncertainty(sSplitBracket[1], indexBracket);
			} else if((pLattParam.indexOf("(") < 0) && !uncertainty) {
				// Without uncertainties every parameter gets an uncertainty of 1.
				rv[0] = Double.parseDouble(pLattParam);
				rv[1] = 1;
			} else {
				// A field that disagrees with the first row's choice, in either direction, ends
				// here; the catch below logs it and the method returns null.
				throw new Exception("No mixed data (with AND without uncertainties) are allowed. Please check your data set.");
			}
		} catch(NumberFormatException _nbrEx){
			logger.error(_nbrEx.getMessage());
			rv = null;
		} catch(Exception _ex){
			logger.error(_ex.getMessage());
			rv = null;
		}
		return rv;
	}
	
	/**
	 * Returns 1 after logging if sValue is not a valid decimal number.
	 */
	private double returnStdUncertainty(String sValue, int pos){
		double rv = 1;
		try{
			// The digits stand in the value's last pos decimal places, e.g. "12" with pos 4 gives
			// 0.0012 and "12" with pos 1 gives 1.2.
			rv = new BigDecimal(sValue).movePointLeft(pos).doubleValue();
		} catch (NumberFormatException _nbrEx){
			logger.error(_nbrEx);
		} catch (Exception _ex){
			logger.error(_ex);
		}
		return rv;
	}
	
	/**
	 * Unlike importMeasurmentData, values are bound by column position onto LattParam properties,
	 * so no uncertainty parsing is done and no temperature range is set on the result. Returns
	 * null for a null file, the select system, an empty file or any failure while reading.
	 */
	public MeasurementData importCSVbindBean(File file, eCrystalSystem _eCrystalSystem, boolean isBeta){
		MeasurementData _list = null;
		ColumnPositionMappingStrategy <LattParam> strat = new ColumnPositionMappingStrategy();
		strat.setType(LattParam.class);
		
		String [] columns = null;
		// The names are matched against LattParam's bean properties, and their order is the
		// expected column order in the file, the same layouts importMeasurmentData checks by
		// count.
		if(_eCrystalSystem == eCrystalSystem.Triclinic){
			columns = new String[]{"Temp", "a", "b", "c", "alpha", "beta", "gamma"};
		} else if (_eCrystalSystem == eCrystalSystem.Monoclinic) {
			if(isBeta){
				columns = new String[]{"Temp", "a", "b", "c", "beta"};
			} else {
				columns = new String[]{"Temp", "a", "b", "c", "gamma"};
			}
		} else if (_eCrystalSystem == eCrystalSystem.Orthorhombic){
			columns = new String[]{"Temp", "a", "b", "c"};
		} else if (_eCrystalSystem == eCrystalSystem.Tetragonal || _eCrystalSystem == eCrystalSystem.Hexagonal) {
			columns = new String[]{"Temp", "a", "c"};
		} else if (_eCrystalSystem == eCrystalSystem.Rhombohedral){
			columns = new String[]{"Temp", "a", "alpha"};
		} else if (_eCrystalSystem == eCrystalSystem.Cubic){
			columns = new String[]{"Temp", "a"};
		} 
		strat.setColumnMapping(columns);
		CSVReader reader = null;
		try {
			// The select placeholder system is rejected here together with a missing file, before
			// the file is opened.
			if(file == null || _eCrystalSystem == eCrystalSystem.select){
				throw new Exception("No Crystal System or Measurement Dataset selected!");
			} else {
				reader = new CSVReader(new FileReader(file.getAbsolutePath()),';');
				CsvToBean <LattParam> bean = new CsvToBean();
				// The whole remaining file is read in one call, each line becoming one LattParam
				// filled through the position mapping.
				List<LattParam> _measurementData = bean.parse(strat, reader);
				if(!_measurementData.isEmpty()){
					_list = new MeasurementData();
					_list.setCrystalSystem(_eCrystalSystem);
					_list.setMeasurementData(_measurementData);
					_list.setFlag(isBeta);
				}
			}
		} catch (IOException _ioEx){
			logger.error(_ioEx.getMessage());		
		} catch(Exception _ex){
			logger.error(_ex.getMessage());
		} finally {
			closeReader(reader);
		}
		return _list;
	}
	
	/**
	 * Accepts null so both importers can call it from finally even when no reader was created; a
	 * failed close is only logged.
	 */
	private void closeReader(CSVReader reader){
		try{
			if(reader != null) reader.close();
		} catch(IOException _ioEx){
			logger.error(_ioEx.getMessage());
		}
	}
	
	/**
	 * sPolynomials holds one coefficient string per independent parameter, packed from index 0 in
	 * the order a, b, c, alpha, beta, gamma, so for monoclinic the angle is at index 3. Returns
	 * null for a null array or select. If the array is too short, the index error is caught and
	 * the list is returned with the entries added so far. An unparsable string adds a null entry.
	 */
	public List <IFunctions> returnLiteraturePolynomialList(String[] sPolynomials, eCrystalSystem pCrystalSystem, boolean isBeta){
		List<IFunctions> _listPoly = null;
		try{
			if(sPolynomials != null && pCrystalSystem != eCrystalSystem.select){
				_listPoly = new ArrayList <IFunctions> ();
				//Returns a list under following order: a, b, c, alpha, beta, gamma
				if(pCrystalSystem == eCrystalSystem.Triclinic){
					//Parse a
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.a));
					//Parse b
					_listPoly.add(returnPolynomForStringValue(sPolynomials[1], eLatticeName.b));
					//Parse c
					_listPoly.add(returnPolynomForStringValue(sPolynomials[2], eLatticeName.c));
					//Parse alpha
					_listPoly.add(returnPolynomForStringValue(sPolynomials[3], eLatticeName.alpha));
					//Parse beta
					_listPoly.add(returnPolynomForStringValue(sPolynomials[4], eLatticeName.beta));
					//Parse gamma
					_listPoly.add(returnPolynomForStringValue(sPolynomials[5], eLatticeName.gamma));
				} else if (pCrystalSystem == eCrystalSystem.Monoclinic){
					//Parse a
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.a));
					//Parse b
					_listPoly.add(returnPolynomForStringValue(sPolynomials[1], eLatticeName.b));
					//Parse c
					_listPoly.add(returnPolynomForStringValue(sPolynomials[2], eLatticeName.c));
					// isBeta only chooses whether the fourth string is labelled beta or gamma; the
					// list holds four entries either way.
					if(isBeta) _listPoly.add(returnPolynomForStringValue(sPolynomials[3], eLatticeName.beta));
					else _listPoly.add(returnPolynomForStringValue(sPolynomials[3], eLatticeName.gamma));
				} else if (pCrystalSystem == eCrystalSystem.Orthorhombic){
					//Parse a
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.a));
					//Parse b
					_listPoly.add(returnPolynomForStringValue(sPolynomials[1], eLatticeName.b));
					//Parse c
					_listPoly.add(returnPolynomForStringValue(sPolynomials[2], eLatticeName.c));
				} else if (pCrystalSystem == eCrystalSystem.Tetragonal){
					//Parse a
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.a));
					//Parse c
					_listPoly.add(returnPolynomForStringValue(sPolynomials[1], eLatticeName.c));
				} else if (pCrystalSystem == eCrystalSystem.Rhombohedral){
					//Parse a
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.a));
					//Parse alpha
					_listPoly.add(returnPolynomForStringValue(sPolynomials[1], eLatticeName.alpha));
				} else if (pCrystalSystem == eCrystalSystem.Hexagonal){
					//Parse a
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.a));
					//Parse c
					_listPoly.add(returnPolynomForStringValue(sPolynomials[1], eLatticeName.c));
				} else if (pCrystalSystem == eCrystalSystem.Cubic){
					//Parse a
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.a));
				}
			}
		}
		catch(Exception _ex){
			logger.error(_ex.getMessage());
		}
		return _listPoly;
	}
	
	/**
	 * Only Triclinic, Monoclinic and Rhombohedral add entries; any other system except select
	 * returns an empty list rather than null.
	 */
	public List <IFunctions> returnLiteratureAnglePolynomialList(String[] sPolynomials, eCrystalSystem pCrystalSystem, boolean isBeta){
		List<IFunctions> _listPoly = null;
		try{
			if(sPolynomials != null && pCrystalSystem != eCrystalSystem.select){
				// Angle strings start at index 0 here, whereas in returnLiteraturePolynomialList
				// they follow the length strings.
				_listPoly = new ArrayList <IFunctions> ();
				//Returns a list under following order: alpha, beta, gamma
				if(pCrystalSystem == eCrystalSystem.Triclinic){
					//Parse alpha
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.alpha));
					//Parse beta
					_listPoly.add(returnPolynomForStringValue(sPolynomials[1], eLatticeName.beta));
					//Parse gamma
					_listPoly.add(returnPolynomForStringValue(sPolynomials[2], eLatticeName.gamma));
				} else if (pCrystalSystem == eCrystalSystem.Monoclinic){
					// Monoclinic has a single angle, so only its label depends on isBeta.
					if(isBeta) _listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.beta));
					else _listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.gamma));
				} else if (pCrystalSystem == eCrystalSystem.Rhombohedral){
					//Parse alpha
					_listPoly.add(returnPolynomForStringValue(sPolynomials[0], eLatticeName.alpha));
				}
			} 
		} catch(Exception _ex){
			logger.error(_ex.getMessage());
		}
		
		return _listPoly;
	}
	
	/**
	 * Coefficients are separated by "|" and kept in written order, so "1.2|0.003|4e-6" gives {1.2,
	 * 0.003, 4e-6} labelled with the lattice parameter. Returns null after logging for a null or
	 * empty string, a non-numeric coefficient or a single coefficient.
	 */
	private Polynom returnPolynomForStringValue(String sValue, eLatticeName _LatticeParam){
		Polynom _rv = null;
		try{
			if(!sValue.isEmpty()){
				String[] sSplitValues = sValue.split("\\|");
				// At least two coefficients are required. split drops trailing empty fields, so
				// "1|2|" yields {1, 2}, while a leading "|" leaves an empty first field that fails
				// to parse.
				if(sSplitValues.length > 1){
					double [] _dCoeff = new double[sSplitValues.length];
					int iCount = 0;
					for(String _sCoeff : sSplitValues){
						_dCoeff[iCount] = Double.parseDouble(_sCoeff);
						iCount++;
					}
					_rv = new Polynom(_dCoeff, _LatticeParam);
				} else {
					throw new Exception("returnPolynomForStringValue: Check Order of Polynomial");
				}
			} else {
				throw new Exception("returnPolynomForStringValue: Empty String");
			}
		} catch (Exception _ex){
			logger.error(_ex.getMessage());
		}
		return _rv;
	}
	
	public List <IFunctions> returnCosFunctionsList(){
		List<IFunctions> _rv = null;
		
		return _rv;
	}
	
	
	/**
	 * Runs a triclinic import with isBeta true on a fixed file and discards the result; any
	 * failure appears only in the log.
	 */
	public static void main(String[] args){
		ImportUtilities _iu = new ImportUtilities();
		File _file = new File("C:\\00UncertaintyTric.csv");
		_iu.importMeasurmentData(_file, eCrystalSystem.Triclinic, true);
	}
}
