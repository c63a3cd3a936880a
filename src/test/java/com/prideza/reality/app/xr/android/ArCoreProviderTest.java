/*
 * Runs frames through the ARCore engine of XRAndroid. Each test queues a Frame on Session.
 * NativeEngine.carried pulls the request the engine answered out of XRAndroid's current reality,
 * and Node reads that request by raw pointer and data offsets. setUp creates, configures and
 * resumes one XRAndroid with ARCore marked installed. tearDown undoes this and clears the static
 * NativeEngine debug flag, so tests do not affect each other.
 */
package com.prideza.reality.app.xr.android;

import static org.junit.Assert.assertEquals;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Camera;
import com.google.ar.core.CameraIntrinsics;
import com.google.ar.core.Frame;
import com.google.ar.core.LightEstimate;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.prideza.c8.util.SupportUtils;
import com.prideza.example.HostConfig;
import com.prideza.reality.a.schema.ErrorCode;
import com.prideza.reality.a.schema.SensorMode;

import standin.NativeEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.capnproto.Data;
import org.capnproto.SegmentBuilder;
import org.capnproto.SegmentReader;
import org.capnproto.StructBuilder;
import org.capnproto.StructFactory;
import org.capnproto.StructList;
import org.capnproto.StructReader;
import org.capnproto.StructSize;
import org.capnproto.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArCoreProviderTest {
  private static final String KEY = "made-up-app-key";
  /**
   * Focal length 500 in x and y, principal point 540, 960 at the centre of a 1080 by 1920 image.
   */
  private static final CameraIntrinsics INTRINSICS = new CameraIntrinsics(
      new float[] {500, 500}, new float[] {540, 960}, new int[] {1080, 1920});
  // Looks straight down from 1 m above the origin.
  private static final Pose DOWN =
      new Pose(new float[] {0, 1, 0}, new float[] {-0.70710677f, 0, 0, 0.70710677f});
  private XRAndroid xr;
  /**
   * send pre-increments this value, so every frame gets a new timestamp, and the tests compare
   * against the latest one.
   */
  private long timestamp = 1000;

  @Before
  public void setUp() {
    // Any re-check of the made-up key goes to a port where nothing listens.
    System.setProperty("com.prideza.validation.endpoint", "https://127.0.0.1:1/%s");
    // Cleared before create so the call log starts with this test's newXRAndroid, configure and
    // resume.
    NativeEngine.calls.clear();
    ArCoreApk.setInstalled(true);
    XRAndroid.create(RuntimeEnvironment.getApplication(), 0);
    xr = XRAndroid.getInstance();
    xr.configure(HostConfig.idle(KEY));
    xr.resume();
  }

  @After
  public void tearDown() {
    XRAndroid.destroy();
    ArCoreApk.setInstalled(false);
    NativeEngine.requestDebugData = false;
    System.clearProperty("com.prideza.validation.endpoint");
  }

  /** Queues a frame on the device, then returns the request the engine answered for it. */
  private Node send(TrackingState state, List<Trackable> trackables, float[] points, byte[] image) {
    Session.queueFrame(new Frame(++timestamp, new Camera(state, DOWN, INTRINSICS), trackables,
        points, new LightEstimate(LightEstimate.State.NOT_VALID, 0), image));
    return Node.of(NativeEngine.carried(xr.getCurrentRealityXR()));
  }

  private static Plane plane() {
    // A 2 m by 2 m upward-facing plane at the origin with an empty polygon, 1 m below the DOWN
    // camera.
    return new Plane(Plane.Type.HORIZONTAL_UPWARD_FACING, Pose.IDENTITY, 2, 2, new float[0]);
  }

  @Test
  public void realityPerFrameAnswersTheFrameRequest() {
    Node request = send(TrackingState.TRACKING, Collections.singletonList(plane()), new float[0],
        new byte[1080 * 1920 * 3 / 2]);

    // The logged size 2,073,600 is 1080 × 1920, the Y plane only, not the full 3,110,400-byte
    // array.
    assertEquals(Arrays.asList("newXRAndroid", "configure", "resume", "yuv 2073600"),
        NativeEngine.calls);
    // Pointers 1, 0, 0 lead to the struct whose first long is the frame timestamp.
    assertEquals(timestamp, request.at(1, 0, 0).longAt(0));
    // Pointers 1, 4 lead to the tracker struct, whose list at pointer 2 holds the one plane.
    assertEquals(1, request.at(1, 4).list(2).size());
    assertEquals(KEY, request.at(3).text(2));
    // The child list at pointer 6 stays empty while debug data is off.
    assertEquals(0, request.list(6).size());
  }

  @Test
  public void copiesFifteenPlanesTrackedImagesAndFourFloatPoints() {
    List<Trackable> trackables = new ArrayList<>();
    // Sixteen planes are sent, but only fifteen come out, as the checks below show.
    for (int i = 0; i < 16; i++) {
      trackables.add(plane());
    }
    trackables.add(new AugmentedImage("lost", TrackingState.PAUSED, Pose.IDENTITY, 1, 1));
    trackables.add(new AugmentedImage("seen", TrackingState.TRACKING, Pose.IDENTITY, 1, 1));
    Node tracker = send(TrackingState.TRACKING, trackables,
        new float[] {1, 2, 3, 0.5f, 4, 5, 6, 0.25f}, null).at(1, 4);

    assertEquals(15, tracker.list(2).size());
    // Only the augmented image that is tracking is copied; the paused one is dropped.
    assertEquals(1, tracker.list(5).size());
    assertEquals("seen", tracker.list(5).get(0).text(2));
    StructList.Reader<Node> points = tracker.list(4);
    assertEquals(2, points.size());
    // The second point's struct at pointer 0 holds its x of 4, and its own first float holds the
    // confidence 0.25.
    assertEquals(4, points.get(1).at(0).floatAt(0), 0);
    assertEquals(0.25f, points.get(1).floatAt(0), 0);
  }

  @Test
  public void pausedAndStoppedTrackingGiveTimeoutAndFailed() {
    List<Trackable> none = Collections.emptyList();
    // The error is stored zero-based.
    assertEquals(ErrorCode.ERR_TIMEOUT - 1,
        send(TrackingState.PAUSED, none, new float[0], null).at(1, 4).shortAt(0));
    assertEquals(ErrorCode.ERR_FAILED - 1,
        send(TrackingState.STOPPED, none, new float[0], null).at(1, 4).shortAt(0));
  }

  @Test
  public void debugDataAddsTheCentreHitTest() {
    // With the flag on, the request gains a child list entry holding a hit test from the image
    // centre. From 1 m above, straight down, that test lands on the plane below.
    NativeEngine.requestDebugData = true;
    StructList.Reader<Node> children =
        send(TrackingState.TRACKING, Collections.singletonList(plane()), new float[0], null)
            .list(6);

    assertEquals(1, children.size());
    assertEquals("DEBUG_HIT_TEST", children.get(0).text(0));
    // The child's data at pointer 1 is itself a message, parsed again with Node.
    StructList.Reader<Node> hits = Node.of(children.get(0).data(1)).list(0);
    assertEquals(1, hits.size());
    assertEquals(SensorMode.PLANE - 1, hits.get(0).shortAt(0));
  }

  /** Reads a message by the pointer and field offsets its schema lays out. */
  static final class Node extends StructReader {
    /**
     * Node is only ever read: the builder methods throw, and the struct size of zero is not used
     * for reading.
     */
    static final StructFactory<StructBuilder, Node> FACTORY =
        new StructFactory<StructBuilder, Node>() {
          @Override
          public StructBuilder constructBuilder(
              SegmentBuilder s, int data, int pointers, int dataSize, short count) {
            throw new UnsupportedOperationException();
          }

          @Override
          public Node constructReader(SegmentReader s, int data, int pointers, int dataSize,
              short count, int limit) {
            return new Node(s, data, pointers, dataSize, count, limit);
          }

          @Override
          public StructSize structSize() {
            return new StructSize((short) 0, (short) 0);
          }

          @Override
          public Node asReader(StructBuilder builder) {
            throw new UnsupportedOperationException();
          }
        };

    Node(SegmentReader s, int data, int pointers, int dataSize, short count, int limit) {
      super(s, data, pointers, dataSize, count, limit);
    }

    /**
     * Parses a whole message and returns its root struct as a Node.
     */
    static Node of(byte[] message) {
      return (Node) SupportUtils.readFromBytes(message, FACTORY);
    }

    /**
     * Follows the given pointer fields one after another, each step reading a struct from the one
     * before.
     */
    Node at(int... path) {
      Node node = this;
      for (int pointer : path) {
        node = node._getPointerField(FACTORY, pointer, null, 0);
      }
      return node;
    }

    StructList.Reader<Node> list(int pointer) {
      return _getPointerField(new StructList.Factory<>(FACTORY), pointer, null, 0);
    }

    short shortAt(int offset) {
      return _getShortField(offset);
    }

    float floatAt(int offset) {
      return _getFloatField(offset);
    }

    long longAt(int offset) {
      return _getLongField(offset);
    }

    String text(int pointer) {
      // Reads the text at a pointer field, with no default value.
      return _getPointerField(Text.factory, pointer, null, 0, 0).toString();
    }

    byte[] data(int pointer) {
      return _getPointerField(Data.factory, pointer, null, 0, 0).toArray();
    }
  }
}
