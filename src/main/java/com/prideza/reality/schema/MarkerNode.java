/*
 * Adds two accessors to J: createReader wraps the inherited fields a, b, c, d and e_2 in a
 * MarkerView with Integer.MAX_VALUE as remaining, and getTextures casts the result for index 0 to
 * Box.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class MarkerNode extends J {
    MarkerNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}
	
public final  MarkerView createReader (){
	return new MarkerView(a, b, c, d, e_2, Integer.MAX_VALUE);
}
  public final Box getTextures() {
    return (Box)
        a(BoxSchemas.FACTORY, 0, null, 0);
  }

}
