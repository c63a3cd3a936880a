/*
 * Turns each new ARCore frame into one request message plus the raw Y, U and V camera buffers, and
 * hands it to the owning XRAndroid through executeRealityRequest. update pulls a frame from the
 * ARCore session, and processFrame runs only when that frame's timestamp is newer than the last
 * one handled. processFrame fills a SceneNode with app info, session config, screen orientation,
 * camera intrinsics and pose, orientation-sensor data, tracking error, light, tracked images, up
 * to 15 planes, the point cloud, the frame matrix and, when debug data is enabled, hit-test
 * landmarks. sessionConfig is shared between setConfig and processFrame. start, pause and stop
 * drive the orientation sensor and the ARCore session together.
 */
package com.prideza.reality.app.xr.android;

import android.content.Context;
import android.hardware.Sensor;
import android.media.Image;
import android.util.Log;

import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Camera;
import com.google.ar.core.CameraIntrinsics;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.LightEstimate;
import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.NotYetAvailableException;
import com.google.ar.core.exceptions.SessionPausedException;
import com.prideza.c8.config.Platform;
import com.prideza.c8.util.SupportUtils;
import com.prideza.reality.schema.MarkerNode;
import com.prideza.reality.schema.SceneNode;
import com.prideza.reality.schema.Session;
import com.prideza.reality.schema.SessionReader;
import com.prideza.reality.schema.SessionSchemas;
import com.prideza.reality.schema.ShapeSchema;
import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.TextNode;
import com.prideza.reality.a.schema.ErrorCode;
import com.prideza.reality.a.schema.FloatStruct;
import com.prideza.reality.a.schema.FrameStruct;
import com.prideza.reality.a.schema.ImageStruct;
import com.prideza.reality.api.schema.tracking.LandmarkStruct;
import com.prideza.reality.a.schema.MeshStruct;
import com.prideza.reality.api.schema.tracking.PlaneStruct;
import com.prideza.reality.api.schema.tracking.PlaneType;
import com.prideza.reality.a.schema.SceneSchema;
import com.prideza.reality.a.schema.SceneStruct;
import com.prideza.reality.a.schema.SensorMode;
import com.prideza.reality.a.schema.TrackerStruct;
import com.prideza.reality.a.schema.SensorType;
import com.prideza.reality.app.info.AppInfo;
import com.prideza.reality.app.sensors.arcore.ArCoreFrame;
import com.prideza.reality.app.sensors.arcore.ArCoreSession;
import com.prideza.reality.app.sensors.orientation.OrientationSensor;
import com.prideza.reality.app.sensors.orientation.SensorReading;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.a.B;
import org.a.M;
import org.capnproto.MessageBuilder;

/**
 * This wraps ARCore to provide GPU/CPU memory buffers.
 */
public final class ArCoreProvider extends XRProviderBase {

  private final Context context;
  private final OrientationSensor sensorSource;
  private final ArCoreSession arSession;

  /**
   * Starts at 0. update processes a frame only if its timestamp is strictly greater, so a frame
   * repeated with the same timestamp is never sent twice.
   */
  private long lastTimestamp;

  /**
   * Copied into every outgoing scene node. setConfig replaces it only when the incoming config
   * reports isIdle.
   */
  private SessionReader sessionConfig;

  private ArCoreProvider(Context context, XRAndroid xrAndroid) {
    super(xrAndroid);
    this.context = context;
    this.sensorSource = OrientationSensor.create(context);
    this.arSession = ArCoreSession.create(context);
    // Builds a reader over a freshly initialized Session root, so a config exists to copy before
    // setConfig is first called.
    sessionConfig = ((Session) new MessageBuilder().getRoot(SessionSchemas.factory)).createReader();
  }

  public static ArCoreProvider create(Context context, XRAndroid xrAndroid) {
    return new ArCoreProvider(context, xrAndroid);
  }

  /**
   * Copies ARCore's point cloud into the tracker's point list, reading four floats per point: x,
   * y, z and confidence.
   */
  private static void copyPointCloud(Frame frame, TrackerStruct tracker) {
    PointCloud pointCloud = frame.acquirePointCloud();
    FloatBuffer pointCloudBuffer = pointCloud.getPoints();
    // The list is sized from the floats remaining, and each loop pass consumes exactly four of
    // them, so 400 floats give 100 entries.
    M outPoints = tracker.initPoints(pointCloudBuffer.remaining() / 4);
    int i = 0;
    while (pointCloudBuffer.hasRemaining()) {
      BlobNode outPosition = ((FloatStruct) outPoints.a(i)).getPosition();
      outPosition.setX(pointCloudBuffer.get());
      outPosition.setY(pointCloudBuffer.get());
      outPosition.setZ(pointCloudBuffer.get());
      // Each point cloud entry has 4 floats; the fourth is a confidence.
      ((FloatStruct) outPoints.a(i)).setConfidence(pointCloudBuffer.get());
      ++i;
    }
    // Releases the acquired ARCore point cloud once every point has been copied; the FloatBuffer
    // is not read after this.
    pointCloud.release();
  }

  /**
   * Runs only when debug data is enabled. It hit-tests the view centre, using integer division, so
   * a 1080x1920 session tests at (540, 960). The hits are written as landmarks with a type and a
   * position (no rotation) into a separate SceneStruct message. That message is serialized into
   * the data of a single child TextNode labelled DEBUG_HIT_TEST.
   */
  private void addHitTestResults(Frame frame, SceneNode sceneNode) {
    if (!XRAndroidJni.releaseConfigIsRequestDebugDataEnabled()) {
      return;
    }

    List<HitResult> hitResults =
        frame.hitTest(arSession.getWidth() / 2, arSession.getHeight() / 2);

    MessageBuilder hitMessage = new MessageBuilder();
    SceneStruct debugScene = (SceneStruct) hitMessage.getRoot(SceneSchema.factory);
    debugScene.initLandmarks(hitResults.size());
    int i = 0;
    for (HitResult hitResult : hitResults) {
      Trackable trackable = hitResult.getTrackable();
      // Planes map to PLANE, points to POINT and any other trackable to UNSPECIFIED.
      if (trackable instanceof Plane) {
        ((LandmarkStruct) debugScene.getLandmarks().a(i)).setType(SensorMode.PLANE);
      } else if (trackable instanceof Point) {
        ((LandmarkStruct) debugScene.getLandmarks().a(i)).setType(SensorMode.POINT);
      } else {
        ((LandmarkStruct) debugScene.getLandmarks().a(i)).setType(SensorMode.UNSPECIFIED);
      }

      Pose hitPose = hitResult.getHitPose();
      ((LandmarkStruct) debugScene.getLandmarks().a(i)).getPose().getPosition().setX(hitPose.tx());
      ((LandmarkStruct) debugScene.getLandmarks().a(i)).getPose().getPosition().setY(hitPose.ty());
      ((LandmarkStruct) debugScene.getLandmarks().a(i)).getPose().getPosition().setZ(hitPose.tz());
      ++i;
    }

    // Sets the scene node's children to a one-element list holding the debug node.
    sceneNode.initChildren(1);
    TextNode textNode = (TextNode) sceneNode.getChildren().a(0);
    textNode.setText("DEBUG_HIT_TEST");
    // The serialized length sizes the data field before the bytes are set.
    byte[] blob = SupportUtils.toBytes(hitMessage);
    textNode.initData(blob.length);
    textNode.setData(blob);
  }

  /**
   * Builds and sends one request for the given ARCore frame. Tracker data is initialized first,
   * and pose, error, light, images, planes, points and matrix are all written into that struct
   * below. Order matters at the end: hit tests are added before the request is built, and the
   * camera image is closed only after executeRealityRequest returns.
   */
  private void processFrame(ArCoreFrame cameraFrame) {
    MessageBuilder message = new MessageBuilder();
    SceneNode sceneNode = (SceneNode) message.getRoot(ShapeSchema.factory);
    sceneNode.getTransform().initTrackerData();
    AppInfo.getInstance().writeTo(sceneNode.getAppInfo());

    if (sessionConfig != null) {
      sceneNode.setSessionConfig(sessionConfig);
    }
    SupportUtils.setScreenOrientation(sceneNode.getDisplay(), context);

    Frame frame = cameraFrame.frame;
    Camera camera = frame.getCamera();
    // The frame timestamp is the same value update compared against lastTimestamp.
    sceneNode.getTransform().getCamera().getFrame().setTimestamp(frame.getTimestamp());

    // Set current intrinsic parameters:
    CameraIntrinsics cameraIntrinsics = camera.getTextureIntrinsics();
    // ARCore returns dimensions as [width, height], so index 1 is the height. These are texture
    // intrinsics, describing the GPU texture rather than the CPU image.
    int[] imageDimensions = cameraIntrinsics.getImageDimensions();
    sceneNode.getTransform().getCamera().getIntrinsics().setPixelsHeight(imageDimensions[1]);
    sceneNode.getTransform().getCamera().getIntrinsics().setPixelsWidth(imageDimensions[0]);

    // The principal point is [x, y], in the same pixel space as the texture dimensions.
    float[] cameraPrinciplePoint = cameraIntrinsics.getPrincipalPoint();
    sceneNode.getTransform().getCamera().getIntrinsics().setCenterPointY(cameraPrinciplePoint[1]);
    sceneNode.getTransform().getCamera().getIntrinsics().setCenterPointX(cameraPrinciplePoint[0]);

    // The focal length is [fx, fy]: index 0 is horizontal and index 1 vertical.
    float[] cameraFocalLength = cameraIntrinsics.getFocalLength();
    sceneNode.getTransform().getCamera().getIntrinsics().setFocalLengthVertical(cameraFocalLength[1]);
    sceneNode.getTransform().getCamera().getIntrinsics().setFocalLengthHorizontal(cameraFocalLength[0]);

    // The camera pose is written only while tracking; otherwise the position and rotation keep
    // their schema defaults. The rotation is stored in w, x, y, z order.
    if (camera.getTrackingState() == TrackingState.TRACKING) {
      Pose pose = camera.getPose();
      SupportUtils.setVector3(pose.tx(), pose.ty(), pose.tz(),
          sceneNode.getTransform().getTrackerData().getPose().getPosition());
      SupportUtils.setVector4(pose.qw(), pose.qx(), pose.qy(), pose.qz(),
          sceneNode.getTransform().getTrackerData().getPose().getRotation());
    }

    // Set device geo transform:
    SupportUtils.setVector4(sensorSource.attitude[0], sensorSource.attitude[1],
        sensorSource.attitude[2], sensorSource.attitude[3],
        sceneNode.getTransform().getSensors().getAttitude());

    // Attitude and display rotation are read from the sensor's current arrays at this moment,
    // separately from the drained samples below.
    SupportUtils.setVector4(sensorSource.displayRotation[0], sensorSource.displayRotation[1],
        sensorSource.displayRotation[2], sensorSource.displayRotation[3],
        sceneNode.getTransform().getSensors().getDisplayRotation());

    // Each drained reading becomes one sample entry with its timestamp and xyz value. Sensor types
    // other than accelerometer, magnetic field and gyroscope keep the schema's default type.
    List<SensorReading> samples = sensorSource.drainSamples();

    M output = sceneNode.getTransform().getSensors().initSamples( samples.size() );
    for (int i = 0; i < samples.size(); ++i) {
      SensorReading sample = samples.get(i);
      FrameStruct outputSample = (FrameStruct) output.a(i);
      outputSample.setTimestamp(sample.timestamp);
      SupportUtils.setVector3(sample.valueX, sample.valueY, sample.valueZ, outputSample.getValue());
      switch (sample.sensorType) {
        case Sensor.TYPE_ACCELEROMETER:
          outputSample.setSensorType( SensorType.ACCELEROMETER );
          break;
        case Sensor.TYPE_MAGNETIC_FIELD:
          outputSample.setSensorType( SensorType.MAGNETIC_FIELD );
          break;
        case Sensor.TYPE_GYROSCOPE:
          outputSample.setSensorType( SensorType.GYROSCOPE );
          break;
      }
    }

    // Maps tracking state to an error code: TRACKING gives ERR_NONE, PAUSED gives ERR_TIMEOUT, and
    // STOPPED gives ERR_FAILED.
    switch (camera.getTrackingState()) {
      case TRACKING:
        sceneNode.getTransform().getTrackerData().setError( ErrorCode.ERR_NONE);
        break;
      case PAUSED:
        sceneNode.getTransform().getTrackerData().setError( ErrorCode.ERR_TIMEOUT);
        break;
      case STOPPED:
        sceneNode.getTransform().getTrackerData().setError( ErrorCode.ERR_FAILED);
        break;
    }

    TrackerStruct tracker = sceneNode.getTransform().getTrackerData();
    LightEstimate lightEstimate = frame.getLightEstimate();
    // Pixel intensity is set only for a VALID estimate; otherwise the status field keeps its
    // default.
    if(lightEstimate.getState() == LightEstimate.State.VALID) {
      tracker.getStatus().setPixelIntensity(lightEstimate.getPixelIntensity());
    }

    // Only images currently in TRACKING state are sent. They are filtered first so the output list
    // can be sized exactly, so three images with one tracking give a single entry.
    if (!cameraFrame.augmentedImages.isEmpty()) {
      ArrayList<AugmentedImage> filteredImages =
          new ArrayList<>(cameraFrame.augmentedImages.size());
      for (AugmentedImage image : cameraFrame.augmentedImages) {
        if (image.getTrackingState() == TrackingState.TRACKING) {
          filteredImages.add(image);
        }
      }

      if (!filteredImages.isEmpty()) {
        M outEntries = tracker.initImages(filteredImages.size());
        int i = 0;
        for (AugmentedImage image : filteredImages) {
          ImageStruct outEntry = (ImageStruct) outEntries.a( i );
          Pose pose = image.getCenterPose();
          SupportUtils.setVector3(pose.tx(), pose.ty(), pose.tz(), outEntry.getPose().getPosition());
          SupportUtils.setVector4(pose.qw(), pose.qx(), pose.qy(), pose.qz(),
              outEntry.getPose().getRotation());
          // The image extent is 2D in the X and Z axes, so Y is written as 0.
          SupportUtils.setVector3(image.getExtentX(), 0.0f, image.getExtentZ(), outEntry.getExtent());

          // The id is the Java hashCode of the AugmentedImage object, and the name is the one it
          // was registered under.
          outEntry.setId( image.hashCode() );
          outEntry.setName( image.getName() );
          ++i;
        }
      }
    }

    // Planes are copied before the point cloud; both write into the same tracker struct.
    copyPlanes(cameraFrame, tracker);
    copyPointCloud(frame, tracker);

    // The matrix list takes the length of cameraFrame.matrix and is copied element by element.
    float[] matrixIn = cameraFrame.matrix;
    B matrix = tracker.initMatrix( matrixIn.length );
    for ( int i = 0; i < matrixIn.length; ++i ) {
      matrix.a( i, matrixIn[i] );
    }

    // All three buffers stay null if the camera image is not yet available, and the request is
    // still sent without image data.
    ByteBuffer yPlane = null;
    ByteBuffer uPlane = null;
    ByteBuffer vPlane = null;
    Image image = null;
    try {
      image = frame.acquireCameraImage();
      // The camera rotation of 90 is written only when a CPU image was acquired.
      sceneNode.getTransform().getCamera().setRotation(90);
      Image.Plane[] planes = image.getPlanes();

      // For the Y plane, rows and columns are the image height and width, and bytes per row is the
      // row stride, which can exceed the width. The data pointer is 0 because the pixels travel as
      // separate buffers in the request.
      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setRows( image.getHeight() );
      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setCols( image.getWidth() );
      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setBytesPerRow( planes[0].getRowStride() );
      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setDataPointer( 0L );

      MeshStruct mesh = sceneNode.getTransform().getCamera().getFrame().getUvPlanes();
      // The U plane pixel stride: 1 for planar chroma, 2 for interleaved.
      mesh.setPixelStride( planes[1].getPixelStride() );
      // The chroma planes are half size, rounded up, so a 640x480 image gives 320x240, and a width
      // of 641 gives 321 columns.
      mesh.getUPlane().getImage().getSpec().setRows( (image.getHeight() + 1) / 2);
      mesh.getUPlane().getImage().getSpec().setCols( (image.getWidth() + 1) / 2);
      mesh.getUPlane().getImage().getSpec().setBytesPerRow(planes[1].getRowStride());
      mesh.getUPlane().getImage().getSpec().setDataPointer( 0L );
      mesh.getVPlane().getImage().getSpec().setRows( (image.getHeight() + 1) / 2);
      mesh.getVPlane().getImage().getSpec().setCols( (image.getWidth() + 1) / 2);
      mesh.getVPlane().getImage().getSpec().setBytesPerRow(planes[2].getRowStride());
      mesh.getVPlane().getImage().getSpec().setDataPointer( 0L );

      // Plane buffers 0, 1 and 2 are the Y, U and V buffers passed to the request builder below.
      Image.Plane[] planesIn = image.getPlanes();
      yPlane = planesIn[0].getBuffer();
      uPlane = planesIn[1].getBuffer();
      vPlane = planesIn[2].getBuffer();
    } catch (NotYetAvailableException ex) {
      // The image can be unavailable, especially in early frames. That case is only logged, and
      // the frame is still sent with null image buffers.
      Log.w("8thWallJava", "ARCore image not avaiable.", ex);
    }

    // Hit tests go into the same message, so they must be added before the request is built.
    addHitTestResults(frame, sceneNode);

    RealityRequest request = new RealityDataBuilder()
        .withRequest(message)
        .withYPlane(yPlane)
        .withUPlane(uPlane)
        .withVPlane(vPlane)
        .build();

    // The Y, U and V buffers point into the Image's memory, so the image is closed only after the
    // request has been executed.
    getXrAndroid().executeRealityRequest(request);
    if (image != null) {
      image.close();
    }
  }

  /**
   * Copies at most 15 planes; the list is sized min(count, 15), and the loop breaks once 15 are
   * written. Each polygon vertex is two floats, x and z, so 8 floats give 4 vertices, with Y left
   * unset.
   */
  private void copyPlanes(ArCoreFrame frame, TrackerStruct tracker) {
    if (!frame.planes.isEmpty()) {
      M trackerEntries = tracker.initPlanes(Math.min(frame.planes.size(), 15));

      int i = 0;
      for (Plane plane : frame.planes) {
        PlaneStruct trackerEntry = (PlaneStruct) trackerEntries.a(i);
        Pose pose = plane.getCenterPose();
        SupportUtils.setVector3(pose.tx(), pose.ty(), pose.tz(), trackerEntry.getPose().getPosition());
        SupportUtils.setVector4(pose.qw(), pose.qx(), pose.qy(), pose.qz(),
            trackerEntry.getPose().getRotation());
        SupportUtils.setVector3(plane.getExtentX(), 0.0f, plane.getExtentZ(), trackerEntry.getExtent());

        FloatBuffer polygonPoints = plane.getPolygon();
        M outPoints = trackerEntry.initVertices( polygonPoints.remaining() / 2 );

        // The buffer position is restored after reading, so the plane's polygon buffer is left
        // where it was found.
        int savedPolygonPosition = polygonPoints.position();
        int j = 0;
        while (polygonPoints.hasRemaining()) {
          BlobNode blob = (BlobNode) outPoints.a(j);
          blob.setX(polygonPoints.get());
          blob.setZ(polygonPoints.get());
          ++j;
        }
        ((Buffer) polygonPoints).position(savedPolygonPosition);

        trackerEntry.setId(plane.hashCode());
        // Both upward- and downward-facing horizontal planes map to HORIZONTAL.
        switch (plane.getType()) {
          case HORIZONTAL_DOWNWARD_FACING:
          case HORIZONTAL_UPWARD_FACING:
            trackerEntry.setType( PlaneType.HORIZONTAL);
            break;
          case VERTICAL:
            trackerEntry.setType( PlaneType.VERTICAL);
            break;
          default:
            trackerEntry.setType( PlaneType.UNSPECIFIED);
        }
        ++i;

        // Breaking at 15 keeps the index inside the list allocated above.
        if (i == 15) {
          break;
        }
      }
    }
  }

  /**
   * Starts the orientation sensor before the ARCore session.
   */
  @Override
  public void start() {
    sensorSource.start();
    arSession.start();
  }

  /**
   * The config is stored for outgoing messages only when idle, but it is always forwarded to the
   * ARCore session.
   */
  @Override
  public void setConfig(SessionReader config) {
    if (config.isIdle()) {
      sessionConfig = config;
    }
    arSession.configure( config );
  }

  /**
   * Reports the ARCore session's texture id and its width and height.
   */
  @Override
  public void fillAppEnvironment(MarkerNode output) {
    output.getTextures().getArCoreTexture().setTextureId( arSession.getTextureId() );
    output.getTextures().getArCoreTexture().setWidth(arSession.getWidth());
    output.getTextures().getArCoreTexture().setHeight(arSession.getHeight());
  }

  /**
   * Camera-unavailable and session-paused errors are logged, and the update is skipped. A null
   * frame, or one no newer than lastTimestamp, is also skipped.
   */
  @Override
  public void update() {
    ArCoreFrame cameraFrame;

    try {
      cameraFrame = arSession.update();
    } catch (CameraNotAvailableException | SessionPausedException ex) {
      Log.w("8thWallJava", "Error updating ARCore frame", ex);
      return;
    }
    if (cameraFrame != null && cameraFrame.frame.getTimestamp() > lastTimestamp) {
      lastTimestamp = cameraFrame.frame.getTimestamp();
      processFrame(cameraFrame);
    }
  }

  /**
   * pause stops the sensor and pauses the session, keeping both reusable; stop below destroys
   * them.
   */
  @Override
  public void pause() {
    sensorSource.stop();
    arSession.pause();
  }

  @Override
  public void stop() {
    sensorSource.destroy();
    arSession.destroy();
  }

  @Override
  public Platform getProviderType() {
    return Platform.ARCORE;
  }
}
