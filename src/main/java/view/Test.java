/*
 * Builds one EinsteinFct and one SatFct as IFunctions and prints, for each one, its text form and
 * its value and derivative at 25, with a blank line after each.
 */
package view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import myObjects.eLatticeName;
import myObjects.functions.EinsteinFct;
import myObjects.functions.IFunctions;
import myObjects.functions.SatFct;

public class Test
{
	List<String> stringList = new ArrayList<String>();
	List<Integer> integerList = new ArrayList<Integer>();
	
    public static void main(String... args) throws Exception
    {
        List<IFunctions> myFunctions = new ArrayList<IFunctions>();
        myFunctions.add(new EinsteinFct(120, 12, 120, eLatticeName.a));
        myFunctions.add(new SatFct(88, 12, 2, 3, eLatticeName.beta));
        
        Iterator<IFunctions> itFunctions = myFunctions.iterator();
        
        while(itFunctions.hasNext())
        {
        	final IFunctions element = itFunctions.next();
        	// The result of this call is discarded; the value is computed again for the printout
        	// below.
        	element.getValue(25);
        	System.out.println("toString: " + element.toString());
        	System.out.println("Value: " + element.getValue(25));
        	System.out.println("Derivative: " + element.getDerivative(25));
        	System.out.println();
        }
    }
}
