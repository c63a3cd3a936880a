// Stands in for ARCore's SessionPausedException.
package com.google.ar.core.exceptions;

/** A session was used while it was paused. */
public class SessionPausedException extends IllegalStateException {
}
