package com.prideza.reality.app.sensors.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implementation of CameraController using the Camera2 API's.
 *
 * <p>Frames are read through an {@link ImageReader} whose Surface is the target of a repeating
 * preview request.
 */
public final class Camera2Controller implements CameraController {
  /**
   * Camera sensor's physical orientation, in degrees clockwise from the natural orientation.
   */
  int sensorOrientation;

  /** ID of the current CameraDevice. */
  String cameraId;

  /**
   * This may be null. Processing then closes each frame without delivering it.
   */
  FrameListener listener;

  /**
   * Holds the latest frame waiting for processing. The processing task clears it with
   * getAndSet(null) and then owns the frame exclusively.
   */
  AtomicReference<Image> latestImage = new AtomicReference<>();

  /**
   * A {@link Handler} for running camera callbacks in the background. Created when beginning
   * camera, and destroyed when camera stops.
   */
  Handler cameraHandler;

  /**
   * A {@link Handler} for processing captured camera frames in the background.
   * Created when beginning camera, and destroyed when camera stops.
   */
  Handler processingHandler;

  /**
   * A {@link Semaphore} guarding the opening and closing of the camera.
   */
  Semaphore cameraLock = new Semaphore(1);

  /**
   * CameraDevice context for interfacing with the camera.
   */
  CameraDevice cameraDevice;

  CameraCaptureSession captureSession;

  /**
   * An {@link ImageReader} that handles gathering image data.
   */
  ImageReader imageReader;

  /**
   * {@link CaptureRequest.Builder} for the camera preview
   */
  CaptureRequest.Builder requestBuilder;

  /** Whether continuous autofocus is used instead of manual focus. */
  private boolean continuousAutoFocus = false;

  /** Whether a repeating request is pending to be issued. */
  boolean repeatPending = true;

  /**
   * An additional thread for running tasks that shouldn't block the UI.
   */
  private HandlerThread cameraThread;

  /**
   * An additional thread for processing captured camera frames that shouldn't block the UI.
   */
  private HandlerThread processingThread;

  Context context;

  private Camera2Controller(Context context, FrameListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public static Camera2Controller create(Context context, FrameListener listener) {
    return new Camera2Controller(context, listener);
  }

  /* package private */ void applyAutoFocus(CaptureRequest.Builder requestBuilder) {
    // The builder is null until onOpened creates it. The focus mode is kept in
    // continuousAutoFocus, and onConfigured applies it later.
    if (requestBuilder != null) {
      if (continuousAutoFocus) {
        requestBuilder.set(
            CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

        // In continuous mode, the camera device will control focus distance and ignore any input
        requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, null);
      } else {
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);

        // Manual mode uses focusDistance. It defaults to 0.5 and may be replaced in onConfigured.
        requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
      }
    } else {
      Log.w("8thWallJava", "setCameraAutofocusRequest should only be called on a non-NULL request builder");
    }
  }

  /** Focus distance (diopters), per Camera2 standards, if in manual focus mode. */
  float focusDistance = 0.5f;

  private int readSensorOrientation() {
    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    try {
      CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
      return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    } catch (CameraAccessException e) {
      throw new RuntimeException("Error querying camera sensor orientation", e);
    }
  }

  /**
   * Besides choosing the camera, this also creates the ImageReader, whose listener runs on
   * cameraHandler. That handler must therefore exist before this is called. Returns null if no
   * camera qualifies or a query fails.
   */
  private String selectCameraId() {
    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    String cameraId = null;
    try {
      String[] cameraIdList = manager.getCameraIdList();
      // Use the first camera that does not face the front.
      for (String id : cameraIdList) {
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // Cameras that report no facing are skipped along with front cameras.
        if (facing == null || facing == CameraCharacteristics.LENS_FACING_FRONT) {
          continue;
        }

        cameraId = id;
        break;
      }

      // The reader yields 640x480 frames and lets at most three images be acquired at once.
      imageReader = ImageReader.newInstance(640, 480, ImageFormat.YUV_420_888, 3);
      imageReader.setOnImageAvailableListener(imageListener, cameraHandler);
      return cameraId;
    } catch (CameraAccessException | NullPointerException e) {
      e.printStackTrace();
    }
    return cameraId;
  }

  /**
   * Whether or not the camera session is started.
   */
  private boolean running = false;

  /**
   * Open the first camera not facing the front and start capturing frames.
   */
  @Override
  public final void start() {
    // This is set first, so stopIfRunning still stops after a start that fails partway through.
    running = true;

    // Thread for camera callbacks
    cameraThread = new HandlerThread("CameraCapture");
    cameraThread.start();
    cameraHandler = new Handler(cameraThread.getLooper());

    // Thread for processing captured frames
    processingThread = new HandlerThread("CameraProcessing");
    processingThread.start();
    processingHandler = new Handler(processingThread.getLooper());

    // Order matters here. The handlers above must exist for the reader's listener, and cameraId
    // must be set before the orientation can be read.
    cameraId = selectCameraId();
    if (cameraId == null) {
      // No camera qualifies, so nothing is opened; stop still ends the threads.
      return;
    }
    sensorOrientation = readSensorOrientation();

    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    try {
      // DeviceStateCallback releases the lock in onOpened, onDisconnected or onError, so stop
      // waits until the open attempt resolves. An open that throws gets no callback, so it is
      // released here.
      if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
        throw new RuntimeException("Time out waiting to lock camera opening.");
      }
      // Device callbacks are delivered on the camera thread.
      try {
        manager.openCamera(cameraId, deviceCallback, cameraHandler);
      } catch (CameraAccessException | RuntimeException e) {
        cameraLock.release();
        throw e;
      }
    } catch (CameraAccessException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
    }
  }

  /** Switch between continuous autofocus and manual focus. */
  @Override
  public final void setAutoFocus(boolean autofocus) {
    // This is stored even without a session, so the next onConfigured picks it up.
    continuousAutoFocus = autofocus;

    if (captureSession != null) {
      // The request builder and repeatPending are changed on the camera thread, where onReady
      // reads them, and before repeating stops.
      cameraHandler.post(() -> {
        if (captureSession == null) {
          return;
        }
        applyAutoFocus(requestBuilder);
        repeatPending = true;
        try {
          // Once repeating stops, the session becomes ready and onReady reissues the request,
          // because repeatPending is set.
          captureSession.stopRepeating();
        } catch (CameraAccessException e) {
          Log.w("8thWallJava", "Unable to stop all repeating captures");
        }
      });
    }
  }

  private final CameraDevice.StateCallback deviceCallback = new DeviceStateCallback(this);

  private final ImageReader.OnImageAvailableListener imageListener = new ImageAvailableListener(this);

  /** Close the camera and stop the background threads. */
  @Override
  public final void stop() {
    running = false;
    try {
      // Taking the lock waits for a pending open to finish. Session, device and reader are then
      // closed in that order.
      cameraLock.acquire();
      if (captureSession != null) {
        captureSession.close();
        captureSession = null;
      }
      if (cameraDevice != null) {
        cameraDevice.close();
        cameraDevice = null;
      }
      if (imageReader != null) {
        imageReader.close();
        imageReader = null;
      }

      sensorOrientation = 0;
    } catch (InterruptedException e) {
      throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
    } finally {
      // Releasing in finally lets a later start acquire the lock again.
      cameraLock.release();
    }

    if (cameraThread != null) {
      // quitSafely lets messages that are already due run before the looper exits. join then waits
      // for the thread to end.
      cameraThread.quitSafely();
      try {
        cameraThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    if (processingThread != null) {
      processingThread.quitSafely();
      try {
        processingThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    // The handlers and cameraId are cleared only after both threads have been joined, so no
    // callback finds them null.
    cameraId = null;
    processingThread = null;
    processingHandler = null;
    cameraThread = null;
    cameraHandler = null;
  }

  @Override
  public final void stopIfRunning() {
    if (running) {
      stop();
    }
  }

  /** Callback for the repeating capture request. */
  CameraCaptureSession.CaptureCallback captureCallback = new CaptureResultCallback(this);
}
