/*
 * Crystal system choices, with select as the first constant, plus helpers that list every
 * constant's name and map a name back to a constant.
 */
package myObjects;

public enum eCrystalSystem {
	select,
	Triclinic,
	Monoclinic,
	Orthorhombic,
	Hexagonal,
	Rhombohedral,
	Tetragonal,
	Cubic ;
	
	public static String[] enumsToStringArray(){
		// Names follow declaration order, so select is first in the returned array.
		String[] results = new String[values().length];
	    int count = 0;
	    for(eCrystalSystem each : values()){
	    	results[count] = each.toString();
	        count ++;
	    }
		return results;
	}
	
	public static eCrystalSystem fromString(String _name){
		// Matching is exact and case-sensitive; select and any unknown name return null, and a
		// null argument throws NullPointerException from the string switch.
		switch(_name){
			case "Triclinic":
				return eCrystalSystem.Triclinic;
			case "Monoclinic":
				return eCrystalSystem.Monoclinic;
			case "Orthorhombic":
				return eCrystalSystem.Orthorhombic;
			case "Rhombohedral":
				return eCrystalSystem.Rhombohedral;
			case "Hexagonal":
				return eCrystalSystem.Hexagonal;
			case "Tetragonal":
				return eCrystalSystem.Tetragonal;
			case "Cubic":
				return eCrystalSystem.Cubic;
			default: return null;
		}
	}
	
}
