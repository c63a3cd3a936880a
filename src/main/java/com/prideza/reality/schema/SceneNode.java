/*
 * Gives a J access to five indexed members: the getters cast whatever the inherited four-argument
 * a returns for each schema's factory, while initChildren and setSessionConfig use three-argument
 * forms that take a count or a SessionReader.
 */
package com.prideza.reality.schema;

import com.prideza.reality.schema.nested.TextSchema;
import com.prideza.reality.a.schema.ConfigSchema;
import com.prideza.reality.a.schema.ConfigStruct;
import com.prideza.reality.a.schema.PlaneSchema;
import com.prideza.reality.a.schema.PlaneStruct;
import com.prideza.reality.schema.section.Section;
import com.prideza.reality.schema.section.SectionSchema;
import org.a.G;
import org.a.J;
import org.a.M;

/**
 * Indices used here: 1 transform, 3 session config, 4 app info, 5 display, 6 children.
 */
public final class SceneNode extends J {
    SceneNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  /**
   * Each getter passes null and 0 after the index; only the factory, the index and the cast type
   * differ between them.
   */
  public final PlaneStruct getTransform() {
    return (PlaneStruct) a(PlaneSchema.factory, 1, null, 0);
  }
  /**
   * The count goes to a with TextSchema.listFactory, and the M it returns is the list at index 6,
   * so callers fill that rather than building a list themselves.
   */
  public final M initChildren(int count) {
    return a(TextSchema.listFactory, 6, count);
  }
  /**
   * Takes a SessionReader, not a builder, and passes it with SessionSchemas.factory as the value
   * for index 3.
   */
  public final void setSessionConfig(SessionReader _value) {
    a(SessionSchemas.factory, 3, _value);
  }
  public final Section getAppInfo() {
    return (Section) a(SectionSchema.FACTORY, 4, null, 0);
  }
  public final ConfigStruct getDisplay() {
    return (ConfigStruct) a(ConfigSchema.factory, 5, null, 0);
  }
  public final M getChildren() {
    // Reads index 6 through TextSchema.listFactory, the same as initChildren.
    return a(TextSchema.listFactory, 6, null, 0);
  }
}
