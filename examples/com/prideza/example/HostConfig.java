/*
 * Builds config messages in the Cap'n Proto format for the host to pass to XRAndroid.configure.
 * Each static method starts a fresh MessageBuilder and makes its root through Factory, sized like
 * the session struct. It then fills a few pointer or data fields by index and serializes the whole
 * message with SupportUtils.toBytes. Factory takes the struct size as an argument, so the one
 * HostConfig builder type serves both the session root and the nested anchor struct.
 */
package com.prideza.example;

import com.prideza.c8.util.SupportUtils;
import com.prideza.reality.schema.AnchorSchemas;
import com.prideza.reality.schema.SessionSchemas;
import com.prideza.reality.schema.TargetSchemas;

import org.capnproto.MessageBuilder;
import org.capnproto.SegmentBuilder;
import org.capnproto.SegmentReader;
import org.capnproto.StructBuilder;
import org.capnproto.StructFactory;
import org.capnproto.StructReader;
import org.capnproto.StructSize;
import org.capnproto.Text;

/**
 * The host's side of a session config. The library only reads configs, so the engine host writes
 * them in its own code; this writes the fields SessionReader and AnchorReader read.
 */
public final class HostConfig extends StructBuilder {
  /**
   * Only Factory calls this, passing the place in the message where the runtime allocated the
   * struct.
   */
  private HostConfig(SegmentBuilder segment, int data, int pointers, int dataSize, short count) {
    super(segment, data, pointers, dataSize, count);
  }

  /** An idle config (a target is set) whose label is the app key. */
  public static byte[] idle(String appKey) {
    MessageBuilder message = new MessageBuilder();
    HostConfig session = message.initRoot(new Factory(SessionSchemas.factory.structSize()));
    // The Target at pointer 0 is left with every field at its default; only its presence is
    // written.
    session._initPointerField(TargetSchemas.factory, 0, 0);
    // Pointer 2 gets the key as text; idle writes nothing else into the session.
    session._setPointerField(Text.factory, 2, new Text.Reader(appKey));
    return SupportUtils.toBytes(message);
  }

  /** A config whose anchor asks for the given AnchorKinds kind of engine. */
  public static byte[] anchor(int kind) {
    MessageBuilder message = new MessageBuilder();
    HostConfig session = message.initRoot(new Factory(SessionSchemas.factory.structSize()));
    // Pointer 6 of the session gets a struct sized like the anchor schema, built as a HostConfig
    // so its data fields can be set; for example anchor(1) stores 0 in the first short and
    // anchor(4) stores 3.
    HostConfig anchor =
        session._initPointerField(new Factory(AnchorSchemas.factory.structSize()), 6, 0);
    // AnchorReader.getKind maps the stored 0..3 onto the 1-based kinds.
    anchor._setShortField(0, (short) (kind - 1));
    return SupportUtils.toBytes(message);
  }

  /**
   * Hands the runtime a HostConfig for every struct it allocates, with the size chosen per
   * instance; readers come back as plain StructReader, and asReader throws instead of converting.
   */
  private static final class Factory extends StructFactory<HostConfig, StructReader> {
    private final StructSize size;

    Factory(StructSize size) {
      this.size = size;
    }

    @Override
    public HostConfig constructBuilder(
        SegmentBuilder segment, int data, int pointers, int dataSize, short count) {
      return new HostConfig(segment, data, pointers, dataSize, count);
    }

    @Override
    public StructReader constructReader(SegmentReader segment, int data, int pointers,
        int dataSize, short count, int nestingLimit) {
      return new StructReader(segment, data, pointers, dataSize, count, nestingLimit);
    }

    @Override
    public StructSize structSize() {
      return size;
    }

    @Override
    public StructReader asReader(HostConfig builder) {
      throw new UnsupportedOperationException();
    }
  }
}
