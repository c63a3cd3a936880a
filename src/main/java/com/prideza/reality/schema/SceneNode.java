package com.prideza.reality.schema;

import com.prideza.reality.schema.nested.TextSchema;
import com.prideza.reality.schema.plane.PlaneEntry;
import com.prideza.reality.schema.plane.PlaneEntrySchema;
import com.prideza.reality.a.schema.PlaneSchema;
import com.prideza.reality.a.schema.PlaneStruct;
import com.prideza.reality.schema.section.Section;
import com.prideza.reality.schema.section.SectionSchema;
import org.a.G;
import org.a.J;
import org.a.M;

/**
 * Indices used here: 1 transform, 3 attachment, 4 section, 5 plane entry, 6 child.
 */
public final class SceneNode extends J {
    SceneNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  public final PlaneStruct getTransform() {
    return (PlaneStruct) a(PlaneSchema.FACTORY, 1, null, 0);
  }
  // Always allocates a single element, whatever the count.
  public final M initChild(int count) {
    return (M) a(TextSchema.HOLDER, 6, 1);
  }
  public final void setAttachment(AttachmentView _value) {
    a(AttachmentSchema.FACTORY, 3, _value);
  }
  public final Section getSection() {
    return (Section) a(SectionSchema.FACTORY, 4, null, 0);
  }
  public final PlaneEntry getPlaneEntry() {
    return (PlaneEntry) a(PlaneEntrySchema.FACTORY, 5, null, 0);
  }
  public final M getChild() {
    // Reads index 6 through TextSchema.HOLDER, the same index and holder that initChild uses.
    return (M) a(TextSchema.HOLDER, 6, null, 0);
  }
}
