/*
 * Drives a Camera1 camera as a CameraController. start opens the first camera not facing the
 * front, sets a 640 by 480 NV21 preview on a SurfaceTexture and starts a processing thread; stop
 * undoes all of it. Preview frames are parked in latestPreviewData and consumed by onPreviewFrame,
 * which wraps them with reusable direct buffers and passes an ImageFrame to the FrameListener. The
 * camera and the processing thread share the latest frame and the handler, and stop quits and
 * joins the thread before clearing them.
 */
package com.prideza.reality.app.sensors.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implementation of CameraController using the Camera1 API's, for devices below API level 22.
 *
 * <p>NV21 preview frames arrive through {@link PreviewCallbackAdapter} and are delivered on the
 * processing thread.
 */
public final class Camera1Controller implements CameraController {
  /** Same preview size as the Camera2 reader. */
  private static final int WIDTH = 640;
  private static final int HEIGHT = 480;

  /**
   * Receives every processed frame; while it is null, frames are dropped.
   */
  FrameListener listener;

  /**
   * Holds the latest preview frame waiting for processing. The processing task clears it with
   * getAndSet(null).
   */
  AtomicReference<byte[]> latestPreviewData = new AtomicReference<>();

  /** A {@link Handler} for processing preview frames; exists while the camera runs. */
  Handler processingHandler;

  /**
   * The thread behind processingHandler; stop joins it so no frame is processed after stop
   * returns.
   */
  private HandlerThread processingThread;

  /** The open camera, or null when stopped. */
  private Camera camera;

  /** Camera1 needs a preview target; frames are read from the callback, not from this. */
  private SurfaceTexture previewTexture;

  /** Camera sensor's physical orientation, in degrees clockwise from the natural orientation. */
  private int sensorOrientation;

  /**
   * One direct NV21 block: the whole frame, then views starting at V and at U (NV21 is VU
   * interleaved), as ImageFrame.fromBuffers takes them.
   */
  private ByteBuffer[] frameBuffers;

  private boolean continuousAutoFocus = false;

  /**
   * Set by start even when no camera opens, so stopIfRunning still shuts down the processing
   * thread.
   */
  private boolean running = false;

  private Camera1Controller(Context context, FrameListener listener) {
    this.listener = listener;
  }

  public static Camera1Controller create(Context context, FrameListener listener) {
    return new Camera1Controller(context, listener);
  }

  /** Open the first camera not facing the front and start the preview. */
  @Override
  public final void start() {
    // Marked running before anything can fail, so a later stopIfRunning tears down whatever start
    // managed to create.
    running = true;

    // The thread exists before the camera opens, so processingHandler is ready when the first
    // preview frame arrives.
    processingThread = new HandlerThread("CameraProcessing");
    processingThread.start();
    processingHandler = new Handler(processingThread.getLooper());

    Camera.CameraInfo info = new Camera.CameraInfo();
    // Camera ids run from 0; the loop stops at the first camera not facing the front and also
    // keeps that camera's sensor orientation.
    for (int id = 0; id < Camera.getNumberOfCameras(); ++id) {
      Camera.getCameraInfo(id, info);
      if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
        camera = Camera.open(id);
        sensorOrientation = info.orientation;
        break;
      }
    }
    if (camera == null) {
      Log.w("8thWallJava", "No back-facing camera to open.");
      // Returning here leaves the processing thread running and camera null; stop still ends the
      // thread.
      return;
    }

    Camera.Parameters parameters = camera.getParameters();
    // This size and NV21 fix the buffer layout that onPreviewFrame allocates.
    parameters.setPreviewSize(WIDTH, HEIGHT);
    parameters.setPreviewFormat(ImageFormat.NV21);
    camera.setParameters(parameters);
    // Called after setParameters, because applyAutoFocus reads the parameters back from the
    // camera.
    applyAutoFocus();

    try {
      previewTexture = new SurfaceTexture(0);
      camera.setPreviewTexture(previewTexture);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The callback is set before startPreview, so it is in place for the first frame.
    camera.setPreviewCallback(new PreviewCallbackAdapter(this));
    camera.startPreview();
  }

  private void applyAutoFocus() {
    // Camera1 has no focus distance; infinity is its nearest to a fixed manual focus.
    String mode = continuousAutoFocus
        ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO : Camera.Parameters.FOCUS_MODE_INFINITY;
    Camera.Parameters parameters = camera.getParameters();
    // A mode the camera does not list is skipped, leaving the camera's current focus mode
    // unchanged.
    if (parameters.getSupportedFocusModes().contains(mode)) {
      parameters.setFocusMode(mode);
      camera.setParameters(parameters);
    }
  }

  @Override
  public final void setAutoFocus(boolean autofocus) {
    // Stored even without a camera, so the next start applies it.
    continuousAutoFocus = autofocus;
    if (camera != null) {
      applyAutoFocus();
    }
  }

  /** Runs on the processing thread for the newest frame; frames of a closed camera are dropped. */
  void onPreviewFrame(Camera camera) {
    // getAndSet(null) takes the newest frame and empties the slot, so a task that runs after
    // another has taken it finds null and returns.
    byte[] data = latestPreviewData.getAndSet(null);
    // The camera argument is the one that produced the frame; comparing it with the field drops
    // frames from a camera that stop already released or that was replaced.
    if (data == null || camera != this.camera || listener == null) {
      return;
    }

    // Made once per controller and reused for every frame; the Buffer casts keep position and
    // rewind bound to Buffer's methods, which older runtimes also have.
    if (frameBuffers == null) {
      int ysize = WIDTH * HEIGHT;
      // Example: ysize is 640*480 = 307200 and the chroma part is (480+1)/2*640 = 153600, so the
      // block is 460800 bytes; V starts at 307200 and U one byte later.
      ByteBuffer nv21 = ByteBuffer.allocateDirect(ysize + (HEIGHT + 1) / 2 * WIDTH);
      ((Buffer) nv21).position(ysize);
      ByteBuffer v = nv21.slice();
      ((Buffer) nv21).position(ysize + 1);
      ByteBuffer u = nv21.slice();
      ((Buffer) nv21).rewind();
      frameBuffers = new ByteBuffer[] {nv21, v, u};
    }
    ((Buffer) frameBuffers[0]).rewind();

    // The whole-frame view is rewound before each use so it starts at byte 0; the raw array and
    // the buffers go to ImageFrame.fromBuffers with the current elapsed-realtime time in
    // nanoseconds.
    listener.onFrame(ImageFrame.fromBuffers(SystemClock.elapsedRealtimeNanos(), data, WIDTH,
        HEIGHT, frameBuffers, sensorOrientation));
  }

  /** Close the camera and stop the processing thread. */
  @Override
  public final void stop() {
    running = false;
    if (camera != null) {
      // The callback is removed before the preview stops, so no new frames reach the adapter while
      // the camera is being released.
      camera.setPreviewCallback(null);
      camera.stopPreview();
      camera.release();
      camera = null;
    }
    if (previewTexture != null) {
      previewTexture.release();
      previewTexture = null;
    }

    if (processingThread != null) {
      // quitSafely lets messages already due finish, and join waits for them, so no onPreviewFrame
      // runs once stop returns.
      processingThread.quitSafely();
      try {
        processingThread.join();
      } catch (InterruptedException e) {
        // If interrupted, the wait is abandoned and stop goes on clearing state.
        e.printStackTrace();
      }
    }
    processingThread = null;
    processingHandler = null;
    // Dropping the parked frame keeps a restart from processing an image from the previous
    // session.
    latestPreviewData.set(null);
  }

  @Override
  public final void stopIfRunning() {
    // Keeps stop from running twice; stop itself also copes with a missing camera, texture or
    // thread.
    if (running) {
      stop();
    }
  }
}
