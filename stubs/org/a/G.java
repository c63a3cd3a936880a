// Stand-in for the obfuscated Cap'n Proto runtime: a segment being built, handing on to org.capnproto.SegmentBuilder.
package org.a;

import org.capnproto.SegmentBuilder;

public class G extends H {
  G(SegmentBuilder segment) {
    super(segment);
  }
}
