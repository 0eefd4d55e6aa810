package zenvoTo;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import myObjects.eCrystalSystem;
import myObjects.eLatticeName;
import myObjects.functions.CosFct;
import myObjects.functions.DebyeEinsteinAnharmFctGruebl;
import myObjects.functions.DebyeFct;
import myObjects.functions.DebyeFct2Term;
import myObjects.functions.EinsteinFct;
import myObjects.functions.EinsteinFct2Term;
import myObjects.functions.IFunctions;
import myObjects.functions.SatFct;

import org.apache.log4j.Logger;

/**
 * Reads parameters from text fields on a panel by name: prefix + axis letter, then prefix + axis +
 * "_" + suffix. Example: iFct 3 with axis A reads "txtEinA", "txtEinA_TE", …, "txtEinA_CE2".
 */
public class ReturnFunctionLists
{
	private HashMap<String, JTextField> componentMap;
	
	private String[] _prefixLatt={"txtEin","txtDeb","txtEin","txtDebye","txtDebEinAn"}; // axial lattice constants prefix of the single Fct object  
	/**
	 * Row iFct-1 here must agree with _pCount in returnLatticeList. _pCount is one more than the
	 * row length: 3, 3, 5, 5, 6.
	 */
	private String[][] _SufLatt={{"TE","CE"},{"TD","x1"},{"TE","CE","TE2","CE2"},{"TD","TD2","x1","x2"},{"x1","x2","x3","TD","CE"}}; // lattice constants suffix of the single Fct object
	private String[][] _LattParam={{"A"},{"A","C"},{"A","B","C"}}; // lattice parameters: a, b, c
	
	private String[] _prefixAngle={"txtPoly","txtEin","txtCOS","txtSat"}; // angle constants prefix of the single Fct object
	private String[][] _SufAngle={{""},{"TE","CE"},{"A","B"},{"A","B","C"}}; // angle constants suffix of the single Fct object
	private String[][] _AngleParam={{"Oblique"},{"Alpha","Beta","Gamma"}}; // angle parameters: alpha, beta, gamma
	
	static Logger logger=Logger.getLogger(ReturnFunctionLists.class);
	
	/** default constructor **/	
	public ReturnFunctionLists()
	{
		super();
	}	
	
	/**
	 * Returns null when iFct ≤ 0 or > 5, when the crystal system is unrecognised, or when a field
	 * is empty or absent. Builds one function per axis, in LattParamSel order.
	 */
	public List<IFunctions> returnLatticeList(JPanel _panel, eCrystalSystem _eCS, int iFct)
	{
		List<IFunctions> rv=null;
		try
		{
			createComponentMap(_panel);
			
			if (iFct>0)
			{
				// parameter count per function type
  		    	int _pCount=0;
  		    	String _latt,_name,_suffix,_txt;
  		    	if (iFct==1) _pCount=3;
  		    	else if (iFct==2) _pCount=3;
  		    	else if (iFct==3) _pCount=5;
  		    	else if (iFct==4) _pCount=5;
  		    	else if (iFct==5) _pCount=6;
  		    	// Rejects iFct outside 1..5 before it indexes the prefix tables.
  		    	if (_pCount==0) throw new Exception("Parameter count!");
				
	      	    List<double[]> myParamsList = new ArrayList<double[]>();
       			String prefFct=_prefixLatt[iFct-1];
       			
      			int iParams=_SufLatt[iFct-1].length;
				String[] LattParamSel=null;
  			   	_eCS.name();
				// The axis count follows symmetry: A, B and C for triclinic, monoclinic and
				// orthorhombic; A and C for hexagonal and tetragonal; A alone for rhombohedral and
				// cubic.
				if (_eCS==eCrystalSystem.Triclinic||_eCS==eCrystalSystem.Monoclinic||_eCS==eCrystalSystem.Orthorhombic) LattParamSel=_LattParam[2];
				else		   				
				{  if (_eCS==eCrystalSystem.Hexagonal||_eCS==eCrystalSystem.Tetragonal) LattParamSel=_LattParam[1];
				   else
				   {  if (_eCS==eCrystalSystem.Rhombohedral||_eCS==eCrystalSystem.Cubic) LattParamSel=_LattParam[0];
				      else // default
				    	 logger.error("Select Crystal System!");
				   }
				}
				
				// first collect the relevant parameter data into a list of double[]
	      		for (int i=0;i<LattParamSel.length;i++)
	      		{
	      		   int iCounter=0;
	      		   double[] _params = new double[_pCount];
		       	   _latt=LattParamSel[i];
	      		   _name=prefFct+_latt;
	      		   _txt=getComponentByName(_name);
	   			   if (_txt.isEmpty()) throw new Exception("Empty Textfield!");
	      		   // The base value goes to slot 0 and the suffixed values follow in table order.
	      		   // The constructors below read them in that order.
	      		   _params[iCounter]=S2D(_txt);
	      		   for (int j=0;j<iParams;j++)
	    	       { 
	    	    	  iCounter++;
	    	    	  _suffix=_SufLatt[iFct-1][j];
		      		  _name=prefFct+_latt+"_"+_suffix;
		      		  _txt=getComponentByName(_name);
		   			  if (_txt.isEmpty()) throw new Exception("Empty Textfield!");
	  	    		  _params[iCounter]=S2D(_txt);
	    	       }
	      		   myParamsList.add(_params);
	      		}
  		    	
  		    	// second: create the single function element and add it to the list
  		    	rv=new ArrayList<IFunctions>();
  		    	// second counter so that LattParamSel is walked in step with the parameter list
  		    	int iSelLattCount=0;
				if (iFct==1) for (double[] _d : myParamsList) 
				{
					rv.add(new EinsteinFct(_d[0],_d[1],_d[2],eLatticeName.fromString(LattParamSel[iSelLattCount])));
					iSelLattCount++;
				}	    					

				else if (iFct==2) for (double[] _d : myParamsList) 
				{
					rv.add(new DebyeFct(_d[0],_d[1],_d[2],eLatticeName.fromString(LattParamSel[iSelLattCount])));
					iSelLattCount++;
				}	    					
				else if (iFct==3) for (double[] _d : myParamsList) 
				{
					rv.add(new EinsteinFct2Term(_d[0],_d[1],_d[2],_d[3],_d[4],eLatticeName.fromString(LattParamSel[iSelLattCount])));
					iSelLattCount++;
				}  		    	
				else if (iFct==4) for (double[] _d : myParamsList) 
				{
					rv.add(new DebyeFct2Term(_d[0],_d[1],_d[2],_d[3],_d[4],eLatticeName.fromString(LattParamSel[iSelLattCount])));
					iSelLattCount++;
				}  
				else if (iFct==5) for (double[] _d : myParamsList) // Gruebl function
				{
					rv.add(new DebyeEinsteinAnharmFctGruebl(_d[0],_d[1],_d[2],_d[3],_d[4],_d[5],eLatticeName.fromString(LattParamSel[iSelLattCount])));
					iSelLattCount++;
				}  
			}	    			
		}
		catch(Exception _ex)
		{
			logger.error(_ex);
		}
		return rv;
	}	
	/**
	 * Appends to _list and returns that same list; on failure, such as an empty field, it returns
	 * null, so no overview is built without the angles. Triclinic (Alpha, Beta, Gamma), Monoclinic
	 * (one Oblique angle, beta or gamma by isBeta) and Rhombohedral (one Oblique angle, alpha) are
	 * handled. A null _list gives null.
	 */
	public List<IFunctions> returnLatticeListAngle(JPanel _panel, List<IFunctions> _list, eCrystalSystem _eCS, int iFct, boolean isBeta)
	{
		List<IFunctions> rv=null;
		try
		{
			if (_list==null) throw new Exception("Empty Lattice Parameter List!");
			rv=_list;
			createComponentMap(_panel);

			int _pCount=0;
   		    if (iFct==1||iFct==2) _pCount=3;
   		    else
   		    	if (iFct==3) _pCount=4;
				   
	      	    List<double[]> myParamsList = new ArrayList<double[]>();

	      	    // The angle prefix is indexed by iFct itself, with 0 meaning the literature
	      	    // polynomial.
	      	    String prefFct=_prefixAngle[iFct];
    			int iParams=_SufAngle[iFct].length;
    			String _latt,_name,_suffix,_txt;
    			String[] AngleParamSel=null;
    			String[] AngleNameSel=null; // lattice parameter names of the angles
  			    _eCS.name();
  	    		
  			    
  			   	String[] sPoly=null;
  	      		if (_eCS==eCrystalSystem.Triclinic)
  			    {
  		    	   AngleParamSel=_AngleParam[1];
  		    	   AngleNameSel=AngleParamSel;
  		    	   sPoly=new String[3];
  			    }
  			    else if (_eCS==eCrystalSystem.Monoclinic||_eCS==eCrystalSystem.Rhombohedral)
  			    {
  			    	AngleParamSel=_AngleParam[0];
  			    	// as in ImportUtilities.returnLiteratureAnglePolynomialList
  			    	AngleNameSel=new String[]{_eCS==eCrystalSystem.Rhombohedral ? "alpha" : (isBeta ? "beta" : "gamma")};
  		    	    sPoly=new String[1];
  			    }
  				else logger.error("Select Crystal System!");

  				// first collect the relevant parameter data into a list of double[]
	      		for (int i=0;i<AngleParamSel.length;i++)
	      		{
	      		   int iCounter=0;
	      		   double[] _params = new double[_pCount];
		       	   _latt=AngleParamSel[i];
	      		   _name=prefFct+_latt;
	      		   _txt=getComponentByName(_name);
	      		   // The polynomial path keeps the raw text, with no empty check, and passes it to
	      		   // ImportUtilities together with isBeta.
	      		   if (iFct==0) sPoly[i]=_txt; // literature polynomial values
	      		   else
	      		   {
		      		   if (_txt.isEmpty()) throw new Exception("Empty Textfield!");
		      		   _params[iCounter]=S2D(_txt);
		      		   for (int j=0;j<iParams;j++)
		    	       { 
		    	    	  iCounter++;
		    	    	  _suffix=_SufAngle[iFct][j];
			      		  _name=prefFct+_latt+"_"+_suffix;
			      		  _txt=getComponentByName(_name);
			   			  if (_txt.isEmpty()) throw new Exception("Empty Textfield!");
		  	    		  _params[iCounter]=S2D(_txt);
		    	       }
		      		   myParamsList.add(_params);
	      		   }
	      		}
  		    	int iSelLattCount=0;
  		    	if (iFct==0) { ImportUtilities _iU=new ImportUtilities(); List<IFunctions> _l=_iU.returnLiteratureAnglePolynomialList(sPoly, _eCS, isBeta); if (_l!=null) rv.addAll(_l); }
  		    	if (iFct==1) 
				{
					for (double[] _d : myParamsList) 
					{
						rv.add(new EinsteinFct(_d[0],_d[1],_d[2],eLatticeName.fromString(AngleNameSel[iSelLattCount])));
						iSelLattCount++;
					}
				}
				else if (iFct==2) 
				{
					for (double[] _d : myParamsList) 
					{
						rv.add(new CosFct(_d[0],_d[1],_d[2],eLatticeName.fromString(AngleNameSel[iSelLattCount])));
						iSelLattCount++;
					}
				}
				else if (iFct==3) 
				{
					for (double[] _d : myParamsList) 
					{
						rv.add(new SatFct(_d[0],_d[1],_d[2],_d[3],eLatticeName.fromString(AngleNameSel[iSelLattCount])));
						iSelLattCount++;
					}
				}  		    	
			}	    			
		catch(Exception _ex)
		{
			logger.error(_ex);
			rv=null;
		}
		return rv;
	}	

	private double S2D(String _p)
	{
		double rv=0.0;
		// Unparseable text is logged and passed on, so the list built from it becomes null.
		try { rv=Double.parseDouble(_p); }
		catch(NumberFormatException _nbrEx) {logger.error(_nbrEx); throw _nbrEx;}
		return rv;
	}

	private int S2I(String _p)
	{
		int rv=0;
		try { rv=Integer.parseInt(_p); }
		catch(NumberFormatException _nbrEx) {logger.error(_nbrEx);}
		return rv;
	}

	
	private void createComponentMap(JPanel _panel) 
	{
		try
		{
	        componentMap = new HashMap<String, JTextField>();
	        Component[] components = _panel.getComponents();
	        for (int i=0;i<components.length;i++) 
	        {
	            if (components[i] instanceof JTextField) 
	            {
	                JTextField _txt=(JTextField)components[i];
	                String _txtName=_txt.getName();
	                // An empty name stops the scan. Fields after it are left out of the map, so
	                // lookups for them return null. An empty text is kept, so the caller that needs
	                // it reports it. Only direct children of the panel are scanned.
	                if (_txtName.isEmpty()) throw new Exception("Empty Textfield!");
	                componentMap.put(_txt.getName(), _txt);
	            }
	        }
		}
		catch(Exception _ex)
		{
			logger.error(_ex);
		}
    }

    /**
     * Returns null when the name is absent. createComponentMap must have run first.
     */
    public String getComponentByName(String name) 
    {
    	String rv=null;
        if (componentMap.containsKey(name)) 
        {
        	JTextField _txt=componentMap.get(name);
        	rv=_txt.getText();
        }
        return rv;
    }
	
}
