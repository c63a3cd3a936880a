// Stand-in for the obfuscated Cap'n Proto runtime: a segment being read, handing on to org.capnproto.SegmentReader.
package org.a;

import org.capnproto.SegmentReader;

public class H {
  final SegmentReader segment;

  H(SegmentReader segment) {
    this.segment = segment;
  }
}
