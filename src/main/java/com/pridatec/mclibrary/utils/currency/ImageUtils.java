package com.pridatec.mclibrary.utils.currency;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for uploads: shrink a photo into a JPEG file, encode a bitmap as Base64.
 */
public class ImageUtils {
    /** Longest side of an uploaded picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0..100 scale, used for both the Base64 and the file output.
     */
    private static final int QUALITY = 80;

    /** JPEG bytes of the bitmap as Base64 without line breaks. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        // NO_WRAP keeps the result on one line, as a single JSON or form value.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The power of two to decode a picture of these bounds by, so its longest side stays near MAX_SIDE. */
    public static int sampleSize(BitmapFactory.Options bounds) {
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
        return sample;
    }

    /** Same job as zipImage. */
    public static void compressPic(String srcPath, String destPath) {
        zipImage(srcPath, destPath);
    }

    /**
     * Writes the picture at srcPath to destPath as a JPEG whose longest side is at most MAX_SIDE,
     * turned upright by its EXIF orientation. Nothing is written when srcPath is not a picture.
     */
    public static void zipImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, with no pixels allocated, so the sample can be
        // chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // Must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options);
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) return;
        int degree = readPictureDegree(srcPath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Rotates the already sampled bitmap. A 90 or 270 turn swaps its width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File dest = new File(destPath);
        // A failed mkdirs shows up as the IOException caught below, and then nothing is written to
        // destPath.
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Rotation in degrees stored in the picture's EXIF data; 0 when none or unreadable. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL. Mirrored orientations fall to the default
            // and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
