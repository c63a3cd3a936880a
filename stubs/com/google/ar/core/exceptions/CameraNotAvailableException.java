// Stands in for ARCore's CameraNotAvailableException.
package com.google.ar.core.exceptions;

/** The camera could not be opened or was taken by another app. */
public class CameraNotAvailableException extends Exception {
}
