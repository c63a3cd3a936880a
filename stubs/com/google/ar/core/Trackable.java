// Stands in for ARCore's Trackable.
package com.google.ar.core;

/** Something a frame tracks: a plane, a point or an augmented image. */
public interface Trackable {
}
