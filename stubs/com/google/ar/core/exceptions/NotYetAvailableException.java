// Stands in for ARCore's NotYetAvailableException.
package com.google.ar.core.exceptions;

/** What was asked of a frame is not there yet, such as its camera image. */
public class NotYetAvailableException extends Exception {
}
