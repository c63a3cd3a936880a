// Stands in for ARCore's Point.
package com.google.ar.core;

/** A tracked feature point. */
public class Point implements Trackable {
}
