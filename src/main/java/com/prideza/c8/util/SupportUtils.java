/*
 * Gathers loosely related helpers around one instance feature: turning text written in a
 * caller-chosen alphabet into big-endian bytes, using a character-to-position index built once in
 * the constructor. The static helpers share no state with it. They serialize and parse Cap'n Proto
 * messages through ByteBufferChannel, either with the library's stream reader or by slicing a
 * buffer into segments directly. Others fill generated schema structs, derive the screen
 * orientation, and probe the device for network access, resolvable services and native library
 * files. Only encode reads the instance fields.
 */
package com.prideza.c8.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.WindowManager;

import com.prideza.reality.a.schema.ConfigStruct;
import com.prideza.reality.app.validation.android.XRAppValidationIntentService;
import com.prideza.reality.app.validation.android.XRAppValidationService;
import com.prideza.reality.display.schema.ScreenOrientation;
import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.TintWriter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.capnproto.DecodeException;
import org.capnproto.FromPointerReader;
import org.capnproto.MessageBuilder;
import org.capnproto.MessageReader;
import org.capnproto.ReaderOptions;
import org.capnproto.Serialize;

public class SupportUtils {
    /**
     * Digit characters in value order; position 0 is the zero digit, which also marks leading zero
     * bytes.
     */
    private char[] alphabet;
    /**
     * Radix of the conversion, equal to the alphabet length, e.g. 10 for "0123456789".
     */
    private int base;
    /**
     * Maps each character's code to its position in the alphabet; filled by buildCharIndex.
     */
    private SparseIntArray charIndex;

    public SupportUtils(String alphabet) {
        this(alphabet.toCharArray());
    }

    private SupportUtils(char[] alphabet) {
        this.alphabet = alphabet;
        // The alphabet is stored first because both base and the index are derived from it.
        this.base = this.alphabet.length;
        this.buildCharIndex();
    }
    // Decodes a string written in this alphabet's base into big-endian bytes.
    public final byte[] encode(String input) {
        // Null or empty input gives an empty array rather than an error, as does any character
        // outside the alphabet.
        if (input != null && input.length() != 0) {
            byte[] bytes;
            try {
                // Characters are looked up byte by byte, so a non-ASCII character becomes negative
                // bytes that match no alphabet entry.
                bytes = input.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return new byte[0];
            }

            // The number being built, least significant byte first; the single zero byte is the
            // starting value and the slot for the first digit.
            List<Byte> digits = new ArrayList<>();
            digits.add((byte) 0);

            for(int index = 0; index < bytes.length; ++index) {
                int charPosition = this.charIndex.get(bytes[index], -1);
                if (charPosition == -1) {
                    return new byte[0];
                }

                // Each step computes value = value * base + digit across the byte list. With
                // alphabet "0123456789" and input "256", the list is [2] after '2' and [25] after
                // '5'; '6' gives 250 + 6 = 256, stored as [0] with carry 1, which the loop below
                // appends as [0, 1].
                long carry = (long) charPosition;

                int i;
                for(i = 0; i < digits.size(); ++i) {
                    carry += ((Byte)digits.get(i) & 255) * this.base;
                    digits.set(i, (byte) (carry & 255L));
                    carry >>= 8;
                }

                // Carry bytes that do not fit in the current list extend it at the high end.
                while(carry > 0L) {
                    digits.add((byte) (carry & 255L));
                    carry >>= 8;
                }
            }

            // Each leading zero-digit character stands for a leading zero byte.
            for(int i = 0; bytes[i] == this.alphabet[0] && i < bytes.length - 1; ++i) {
                // The last character is not counted because the zero start value already supplies
                // one byte: in that alphabet "000" yields three zero bytes and "0256" yields 00 01
                // 00.
                digits.add((byte) 0);
            }

            byte[] digitBytes = new byte[digits.size()];

            // Reverses the little-endian list into the big-endian result.
            for(int i = 0; i < digitBytes.length; ++i) {
                digitBytes[i] = (byte) ((Byte) digits.get(digits.size() - i - 1)).intValue();
            }

            return digitBytes;
        } else {
            return new byte[0];
        }
    }

    /**
     * Maps a 3-bit size code to a width in bits: 1 gives 1 and 2 to 5 give 8, 16, 32 and 64, while
     * 0, 6 and 7 give 0. Any value outside 0 to 7, including a negative byte, throws Error.
     */
    public static int fieldSizeToBits(byte fieldSize) {
        switch(fieldSize) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 8;
            case 3:
                return 16;
            case 4:
                return 32;
            case 5:
                return 64;
            case 6:
            case 7:
                return 0;
            default:
                throw new Error("impossible field size: " + fieldSize);
        }
    }

    // Reads a message laid out as segment count, segment sizes and word-aligned segments.
    public static Object readFromBuffer(ByteBuffer input, FromPointerReader root) {
        try {
            // The default options supply the traversal limit checked once the segments are
            // located.
            ReaderOptions options = ReaderOptions.DEFAULT_READER_OPTIONS;
            // Sets little-endian order on the caller's buffer itself; reading starts at its
            // current position.
            input.order(ByteOrder.LITTLE_ENDIAN);
            // The header's first int holds the segment count minus one.
            int segmentCount = input.getInt() + 1;
            // More than 512 segments is rejected, surfacing as a RuntimeException from the catch
            // below.
            if (segmentCount > 512) {
                throw new IOException("too many segments");
            } else {
                ByteBuffer[] buffers = new ByteBuffer[segmentCount];
                // Start of the table of 4-byte segment sizes, each size counted in 8-byte words.
                int basePos = input.position();
                // Segment data begins after the size table, rounded up to an 8-byte boundary,
                // since + binds tighter than &. Starting at position 0 with two segments, basePos
                // is 4 and (4 + 8 + 7) & -8 gives 16; with one segment, (4 + 4 + 7) & -8 gives 8.
                int offset = basePos + (segmentCount << 2) + 7 & -8;
                int totalWords = 0;

                int segmentLen;
                int sizeNumBytesBuffer;
                for(int i = 0; i < buffers.length; totalWords += segmentLen) {
                    // Absolute reads leave the position alone; the position is then moved to this
                    // segment's start, the data start plus 8 bytes per word of all earlier
                    // segments.
                    segmentLen = input.getInt(basePos + (i << 2));
                    ((Buffer) input).position(offset + (totalWords << 3));
                    // The slice views the input from the segment start and is then cut to that
                    // segment's length in bytes.
                    ByteBuffer buffer = input.slice();
                    ((Buffer) buffer).limit(segmentLen << 3);
                    // A new slice reads big-endian whatever the source's order, so little-endian
                    // is set again.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    buffers[i] = buffer;
                    ++i;
                }

                // Leaves the input just past the last segment, so a following message in the same
                // buffer can be read next.
                sizeNumBytesBuffer = offset + (totalWords << 3);
                ((Buffer) input).position(sizeNumBytesBuffer);
                // Oversized messages are rejected before any reader is created.
                if (totalWords > options.traversalLimitInWords) {
                    throw new DecodeException("Message size exceeds traversal limit.");
                } else {
                    MessageReader message = new MessageReader(buffers, options);
                    // The root factory decides which struct type the returned reader has.
                    return message.getRoot(root);
                }
            }
        } catch (IOException e) {
            // Checked I/O errors are rethrown unchecked so callers need not declare them.
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses from the start of the array through the library's stream reader instead of slicing
     * segments by hand.
     */
    public static Object readFromBytes(byte[] bytes, FromPointerReader root) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            ByteBufferChannel byteChannel = ByteBufferChannel.wrap(byteBuffer);
            MessageReader message = Serialize.read(byteChannel, ReaderOptions.DEFAULT_READER_OPTIONS);
            return message.getRoot(root);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static ByteBuffer writeToBuffer(MessageBuilder message) {
        // Sized exactly to the message, word count times 8 bytes, because the channel's write puts
        // into this buffer and cannot grow it.
        ByteBuffer buffer = ByteBuffer.allocateDirect((int) Serialize.computeSerializedSizeInWords(message) << 3);
        try {
            Serialize.write(ByteBufferChannel.wrap(buffer), message);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ((Buffer) buffer).rewind();
        return buffer;
    }

    private void buildCharIndex() {
        // Keyed by character code; if a character appears twice, the later position replaces the
        // earlier one.
        this.charIndex = new SparseIntArray();

        for(int i = 0; i < this.alphabet.length; ++i) {
            char c = this.alphabet[i];
            this.charIndex.put(c, i);
        }

    }



    /**
     * Copies x, y, z and w into the red, green, blue and alpha fields in that order.
     */
    public static void setVector4(float x, float y, float z, float w, TintWriter vec4) {
        vec4.setRed(x);
        vec4.setGreen(y);
        vec4.setBlue(z);
        vec4.setAlpha(w);
    }

    public static void setVector3(float x, float y, float z, BlobNode vec3) {
        vec3.setX(x);
        vec3.setY(y);
        vec3.setZ(z);
    }

    /**
     * Returns 1 only for pointer type 6 and 0 for every other value.
     */
    public static short pointerTypeFlag(byte pointerType) {
        short flagBits;
        switch(pointerType) {
            case 6:
                flagBits = 1;
                break;
            default:
                flagBits = 0;
        }

        return flagBits;
    }

    /**
     * Combines the display's measured shape with its rotation to tell whether its natural
     * orientation is landscape or portrait, then maps the rotation to a ScreenOrientation.
     */
    public static void setScreenOrientation(ConfigStruct config, Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        int rotation = wm.getDefaultDisplay().getRotation();
        boolean portrait = h > w;
        boolean rotatedPortrait =
                rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        // Equal flags mean the natural orientation is landscape. A landscape-natural display at
        // ROTATION_90 measures taller than wide, so both flags are true and REVERSE_PORTRAIT is
        // chosen; a portrait-natural phone at ROTATION_90 measures wider, the flags differ and
        // LANDSCAPE is chosen. A square display counts as not portrait, and an unknown rotation
        // gives UNSPECIFIED.
        int orientation = portrait == rotatedPortrait ?
                (rotation == Surface.ROTATION_0 ? ScreenOrientation.LANDSCAPE :
                    (rotation == Surface.ROTATION_90 ? ScreenOrientation.REVERSE_PORTRAIT :
                      (rotation == Surface.ROTATION_180 ? ScreenOrientation.REVERSE_LANDSCAPE :
                        (rotation == Surface.ROTATION_270 ? ScreenOrientation.PORTRAIT :
                          ScreenOrientation.UNSPECIFIED))))
                :
                (rotation == Surface.ROTATION_0 ? ScreenOrientation.PORTRAIT :
                    (rotation == Surface.ROTATION_90 ? ScreenOrientation.LANDSCAPE :
                      (rotation == Surface.ROTATION_180 ? ScreenOrientation.REVERSE_PORTRAIT :
                        (rotation == Surface.ROTATION_270 ? ScreenOrientation.REVERSE_LANDSCAPE :
                          ScreenOrientation.UNSPECIFIED))));
        config.setOrientation(orientation);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Without the network-state permission it logs and reports no network instead of querying.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            Log.e("8thWall", "Error: ACCESS_NETWORK_STATE permission is not granted.");
            return false;
        }
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nw = conn.getActiveNetworkInfo();
        // True only for an active network that is available, connected and not roaming; no active
        // network gives false.
        return nw != null && nw.isAvailable() && nw.isConnected() && !nw.isRoaming();
    }

    /**
     * Tries the given intent first, then a fixed legacy component in another package; true if
     * either resolves.
     */
    private static boolean canResolveService(Context context, Intent serviceToResolve) {
        if (context.getPackageManager().resolveService(serviceToResolve, 0) != null) {
            return true;
        }

        Intent legacyIntent = new Intent();
        legacyIntent.setClassName("com.projecttango.tango",
                "com.google.atap.tango.TangoService");
        return context.getPackageManager().resolveService(legacyIntent, 0) != null;
    }

    /** True if the key validation service for this API level resolves. */
    public static boolean canResolveService(Context context) {
        // API 26 (O) and above check the regular service class; older levels check the intent
        // service class.
        Intent intent = new Intent(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? XRAppValidationService.class : XRAppValidationIntentService.class);
        return context.getPackageManager().resolveService(intent, 0) != null;
    }

    public static boolean bindTangoService(Context context,
                                           ServiceConnection tangoServiceConnection) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.google.tango",
                "com.google.atap.tango.TangoService");
        // Returns false without binding when neither the intent nor the legacy fallback resolves.
        if (!canResolveService(context, serviceIntent)) {
            return false;
        }
        // BIND_AUTO_CREATE creates the service if it is not running; the result is whatever
        // bindService returns.
        return context.bindService(serviceIntent, tangoServiceConnection,
                Context.BIND_AUTO_CREATE);
    }
    public static boolean isTangoSupported(Context context) {
        // Stays 0 when the app's own package lookup fails, so the API 24 (N) condition below is
        // then false.
        int targetSdkVersion = 0;
        try {
            targetSdkVersion = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("8thWallJava", e);
        }

        Intent tangoService = new Intent();
        tangoService.setClassName("com.google.tango",
                "com.google.atap.tango.TangoService");
        boolean hasTangoPackage = canResolveService(context, tangoService);

        // Blocked only when the app targets N or higher and the device also runs N or higher.
        boolean androidNWithDependencies = targetSdkVersion >= Build.VERSION_CODES.N
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (hasTangoPackage && androidNWithDependencies) {
            Log.e("8thWallJava", "ERROR: Tango C API has depdencies on private system "
                    + "libraries which are not accessible in Android N. For Tango support on N, "
                    + "lower the targetSdkVersion to 23 or less.");
        }

        // Support needs the service to resolve and not be blocked, and then both native libraries
        // to be present.
        boolean supportedTangoSdk = hasTangoPackage && !androidNWithDependencies;
        if (supportedTangoSdk) {
            String apkPackageName = context.getPackageName();
            String tangoClientApiDefaultLibraryPath =
                    "/data/data/" + apkPackageName + "/lib/libtango_client_api.so";

            // Library folder of the first service package, switching to the legacy package's
            // folder when it is missing.
            String rootPathBase = "/data/data/com.google.tango/libfiles/";
            if (!new File(rootPathBase).exists()) {
                rootPathBase = "/data/data/com.projecttango.tango/libfiles/";
            }
            // The client library may sit under any of these ABI folders or in the app's own lib
            // directory.
            boolean hasTangoClientLib = new File(rootPathBase
                    + "arm64-v8a/libtango_client_api.so").exists()
                    || new File(rootPathBase
                    + "armeabi-v7a/libtango_client_api.so").exists()
                    || new File(rootPathBase
                    + "x86_64/libtango_client_api.so").exists()
                    || new File(rootPathBase
                    + "x86/libtango_client_api.so").exists()
                    || new File(rootPathBase
                    + "default-v8a/libtango_client_api.so").exists()
                    || new File(tangoClientApiDefaultLibraryPath).exists();

            boolean hasTangoSupportLib = false;
            if (hasTangoClientLib) {
                String tangoSupportApiDefaultLibraryPath =
                        "/data/data/" + apkPackageName + "/lib/libtango_support_api.so";
                // The support library is looked for only in the app's own lib directory, and only
                // after the client library is found.
                hasTangoSupportLib = new File(tangoSupportApiDefaultLibraryPath).exists();
            }
            supportedTangoSdk = hasTangoSupportLib;
        }
        return supportedTangoSdk;
    }
    public static boolean isNullOrEmpty(String target) {
        return target == null || target.isEmpty();
    }

    public static byte[] toBytes (MessageBuilder message) {
        // Sized from the serialized word count times 8 bytes; the wrapping buffer lets the channel
        // write straight into this array.
        byte[] bytes = new byte[(int) Serialize.computeSerializedSizeInWords(message) << 3];
        try {
            Serialize.write(ByteBufferChannel.wrap(ByteBuffer.wrap(bytes)), message);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bytes;
    }
}
