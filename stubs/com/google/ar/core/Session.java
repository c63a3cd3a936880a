// Stands in for ARCore's Session: plays back the frames a run queues, one per update, as a device would.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.SessionPausedException;

import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Session {
  private static final Queue<Frame> queuedFrames = new ConcurrentLinkedQueue<>();

  // Before the camera's first image, update returns an empty frame at timestamp 0.
  private Frame frame = new Frame(0, new Camera(TrackingState.PAUSED, Pose.IDENTITY,
      new CameraIntrinsics(new float[2], new float[2], new int[2])), Collections.emptyList(),
      new float[0], new LightEstimate(LightEstimate.State.NOT_VALID, 0), null);
  private boolean resumed;

  public Session(Context context) {
  }

  /** Hands the device camera a frame; each update of a resumed session takes the next one. */
  public static void queueFrame(Frame frame) {
    queuedFrames.add(frame);
  }

  /** The stand-in has no camera to set up, so any config goes. */
  public void configure(Config config) {
  }

  /** The stand-in has no GL, so the camera image is not drawn into the texture. */
  public void setCameraTextureName(int textureId) {
  }

  public void resume() throws CameraNotAvailableException {
    resumed = true;
  }

  public void pause() {
    resumed = false;
  }

  public void close() {
    // Only the resumed flag is cleared, so this stub can be resumed and updated again, unlike
    // ARCore, where a closed session must not be used.
    resumed = false;
  }

  /** Returns the next queued frame, or the last one again when none is queued. */
  public Frame update() throws CameraNotAvailableException {
    if (!resumed) {
      throw new SessionPausedException();
    }
    Frame next = queuedFrames.poll();
    if (next != null) {
      frame = next;
    }
    return frame;
  }
}
