/*
 * Empty class whose desired assertion status ColorNode and ColorView query.
 */
package com.prideza.reality.schema.nested;

public final class Placeholder {}
