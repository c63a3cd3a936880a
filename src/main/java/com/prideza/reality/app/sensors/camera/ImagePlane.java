package com.prideza.reality.app.sensors.camera;

import java.nio.ByteBuffer;

/**
 * Holds one image plane's buffer and its strides. All fields are final and set only by the
 * constructor.
 */
public class ImagePlane{
    public final ByteBuffer buffer;
    /*
     * Number of bytes to shift to the next pixel
     */
    public final int pixelStride;
    /*
     * Number of bytes to shift to next row
     */
    public final int rowStride;

    ImagePlane(ByteBuffer buffer, int pixelStride, int rowStride){
        this.buffer = buffer;
        this.pixelStride = pixelStride;
        this.rowStride = rowStride;
    }
}
