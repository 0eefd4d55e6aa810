/*
 * Names of the six lattice parameters, with helpers that list every name in declaration order and
 * parse a name back to its constant.
 */
package myObjects;

public enum eLatticeName {
	a,
	b,
	c,
	alpha,
	beta,
	gamma;
	
	public static String[] enumsToStringArray(){
		String[] results = new String[values().length];
	    int count = 0;
	    for(eLatticeName each : values()){
	    	results[count] = each.toString();
	        count ++;
	    }
		return results;
	}
	
	public static eLatticeName fromString(String _name){
		// Lowercasing makes the match case-insensitive, so "Alpha" gives alpha; unknown names
		// return null, and a null argument throws NullPointerException.
		switch(_name.toLowerCase()){
			case "a":
				return eLatticeName.a;
			case "b":
				return eLatticeName.b;
			case "c":
				return eLatticeName.c;
			case "alpha":
				return eLatticeName.alpha;
			case "beta":
				return eLatticeName.beta;
			case "gamma":
				return eLatticeName.gamma;
			default: return null;
		}
	}
}
