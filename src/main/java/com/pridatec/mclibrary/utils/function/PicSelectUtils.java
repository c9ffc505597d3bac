package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.pridatec.mclibrary.utils.currency.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, then hands it to the listener
 * in the forms asked for (the objects follow the order of the PicTypes given).
 * The host activity must pass its onActivityResult here.
 */
public class PicSelectUtils {
    public enum PicType {Bitmap, Base64, FilePath}

    public interface OnSelectListener {
        void select(int requestId, Object... obj);
    }

    private static final int REQUEST_CAMERA = 0x7e2, REQUEST_GALLERY = 0x7e3;
    private static final int AVATAR_SIZE = 300;

    private final Activity activity;
    private boolean avatar;
    private int requestId;
    private OnSelectListener listener;
    private PicType[] types;
    private Uri photoUri;

    public PicSelectUtils(Context context) {
        // The context must be an Activity; any other context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    /** In avatar mode the picture is cut to its centre square of AVATAR_SIZE pixels. */
    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    /** camera true opens the camera app, false the gallery; requestId comes back in select(). */
    public void startSelect(Boolean camera, int requestId, OnSelectListener listener, PicType... types) {
        this.requestId = requestId;
        this.listener = listener;
        // Each call replaces the pending request, so only the last selection started is answered.
        this.types = types;
        // camera is a boxed Boolean, so null throws here.
        if (camera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The full-size photo goes to a new media store entry; without one the camera returns
            // only a thumbnail in the "data" extra.
            try {
                photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } catch (Exception e) {
                photoUri = null;
            }
            // Without an output Uri the camera's thumbnail in the "data" extra is used instead.
            if (photoUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other requests, cancelled picks and calls made with no listener set are ignored.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        Bitmap bitmap = null;
        // The order is: the thumbnail extra, then a Uri in the result, then the photo written to
        // photoUri.
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (data != null && data.getData() != null) {
            bitmap = decode(data.getData());
        } else if (requestCode == REQUEST_CAMERA && photoUri != null) {
            bitmap = decode(photoUri);
        }
        // An unreadable picture ends here, and the listener is not called.
        if (bitmap == null) return;
        if (avatar) bitmap = centreSquare(bitmap);
        File file = save(bitmap);
        // One entry for each requested type, in the same order. A FilePath entry is null when the
        // file could not be written.
        Object[] objects = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            switch (types[i]) {
                case Bitmap:
                    objects[i] = bitmap;
                    break;
                case Base64:
                    objects[i] = ImageUtils.bitmapToBase64(bitmap);
                    break;
                case FilePath:
                    objects[i] = file == null ? null : file.getAbsolutePath();
                    break;
            }
        }
        listener.select(requestId, objects);
    }

    /** Reads the picture, sampled down as uploads are (ImageUtils.sampleSize). */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                // The stream is opened twice because the bounds pass uses it up.
                BitmapFactory.decodeStream(in, null, options);
            }
            // Uses the same halving rule as uploads, so a 4000 px photo decodes at 1000 px.
            options.inSampleSize = ImageUtils.sampleSize(options);
            options.inJustDecodeBounds = false;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap centreSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square. A 1000×750 bitmap gives a 750 px square from x = 125, y =
        // 0, which is then scaled to 300×300.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
    }

    /** Writes the picture as a JPEG in the app's cache folder, where uploads read it from. */
    private File save(Bitmap bitmap) {
        // Uses the external cache when available, else the internal one; both are cleared with the
        // app's data.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Millisecond names keep earlier pictures from being overwritten, unless two saves fall in
        // the same millisecond.
        File file = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 here, against the 80 used by ImageUtils.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
