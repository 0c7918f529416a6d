/*
 * Bitmap helpers that turn drawables into bitmaps, rotate images by their EXIF orientation, shrink
 * image files under a byte limit, and write bitmaps as JPEG into the pictures folder.
 * compressImageFile returns a cold Observable that scales the decoded image down step by step and
 * writes the first small enough result to a new path generated under the camera directory.
 * compressImage keeps full size, applies the EXIF rotation and lowers JPEG quality instead.
 * saveBitmapToFile asks for storage permission first and reports the outcome through an optional
 * tip and an optional ImageSaveCallback.
 */
package com.yx.basic.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.yx.basic.R;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class ImageUtils {
  /**
   * Receives the result of saveBitmapToFile: onSaved gets the written file, and onFailed gets the
   * exception message, which may be null.
   */
  public interface ImageSaveCallback {
    void onSaved(File file);

    void onFailed(String error);
  }

  /** Saves a bitmap to Pictures directory and shows success tip. */
  @SuppressWarnings("checkResult")
  public static void saveBitmap(Activity activity, Bitmap mBitmap, final String name) {
    // Passes no callback and forces the tip on, so the outcome of the save is seen only as a tip.
    saveBitmapToFile(activity, mBitmap, name, null, true);
  }

  /**
   * Returns a new bitmap rotated by alpha degrees, with filtering on; createBitmap with a matrix
   * sizes the result to the rotated bounds, so 90 or 270 swaps width and height. A null input
   * gives null.
   */
  private static Bitmap rotateBitmap(Bitmap origin, int alpha) {
    if (origin == null) {
      return null;
    }
    int width = origin.getWidth();
    int height = origin.getHeight();
    Matrix matrix = new Matrix();
    matrix.postRotate(alpha);
    return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
  }

  /**
   * Reuses the backing bitmap of a BitmapDrawable when there is one; otherwise renders the
   * drawable onto a fresh bitmap at its intrinsic size, or 1x1 when either size is not positive,
   * as with a plain color drawable reporting -1. Non-opaque drawables get ARGB_8888 to keep alpha,
   * and opaque ones get the smaller RGB_565.
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable instanceof BitmapDrawable
        && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    Bitmap bitmap;
    if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
      bitmap = Bitmap.createBitmap(
              drawable.getIntrinsicWidth(),
              drawable.getIntrinsicHeight(),
              drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565);
    else
      bitmap =
              Bitmap.createBitmap(
                      1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565);

    Canvas canvas = new Canvas(bitmap);
    // Bounds must match the canvas before drawing, since a drawable paints only within its bounds.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Emits the path unchanged when the file is already within maxSize bytes, when the longer side
   * shrinks to 10 px or less, or when JPEG encoding fails; otherwise emits the new file path. It
   * runs on whatever scheduler the subscriber picks, and a file that decodes to a null bitmap ends
   * in onError.
   */
  public static Observable<String> compressImageFile(String path, long maxSize) {
    AppLog.logInfo("ImageUtils", "scaleImage");
    return Observable.create(
            emitter -> {
              FileOutputStream fileOutputStream = null;
              try {
                File file = new File(path);
                // A missing file has length 0, so it is passed through as is.
                if (file.length() <= maxSize) {
                  // 图片不大于 maxSize 时不压缩
                  emitter.onNext(path);
                  emitter.onComplete();
                  return;
                }
                Bitmap bitMap = BitmapFactory.decodeFile(path);
                int mTotalWidth = bitMap.getWidth();
                int mTotalHeight = bitMap.getHeight();
                Bitmap bitmapTmp;
                float scale;
                String outputPath;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int wh;
                // wh is the target length of the longer side; dividing it by that side gives one
                // scale for both axes, which keeps the aspect ratio.
                wh = Math.max(mTotalWidth, mTotalHeight);
                outputPath = FileDeleter.generateFilePath(GlobalConfig.cameraDir, ".jpg");
                // 每次缩小 10%，直到压缩结果不超过 maxSize
                while (true) {
                  // Each pass cuts wh by a tenth with integer division, e.g. 4000, 3600, 3240,
                  // 2916; the stop at 10 or less comes before the cut could round to zero.
                  wh = wh - wh / 10;
                  if (wh <= 10) {
                    emitter.onNext(path);
                    break;
                  }
                  // Example: 4000x3000 with wh 3600 gives scale 0.9, so the next try is 3600x2700.
                  scale = mTotalWidth > mTotalHeight ? (float) wh / mTotalWidth : (float) wh / mTotalHeight;
                  Matrix matrix = new Matrix();
                  matrix.postScale(scale, scale);
                  bitmapTmp = Bitmap.createBitmap(
                          bitMap,
                          0,
                          0,
                          mTotalWidth,
                          mTotalHeight,
                          matrix,
                          true);
                  // The buffer is reused, so it is cleared before each encode; otherwise the sizes
                  // of the tries would add up.
                  out.reset();
                  // Quality stays at 80; only the dimensions shrink between tries.
                  if (!bitmapTmp.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    emitter.onNext(path);
                    break;
                  }
                  if (out.size() > maxSize) {
                    continue;
                  } else {
                    // Only the first encoding at or under maxSize is written, taken straight from
                    // the buffer that was measured.
                    fileOutputStream = new FileOutputStream(outputPath);
                    out.writeTo(fileOutputStream);
                    fileOutputStream.flush();
                    emitter.onNext(outputPath);
                    AppLog.logInfo(
                            "ImageUtils",
                            "缩放图片成功，缩放前图片大小:("
                                    + mTotalWidth
                                    + " x "
                                    + mTotalHeight
                                    + ")-- "
                                    + file.length()
                                    + ", 缩放后图片大小:("
                                    + bitmapTmp.getWidth()
                                    + " x "
                                    + bitmapTmp.getHeight()
                                    + ")--"
                                    + out.size());
                    break;
                  }
                }
                // Reached after either break, so every path without an error completes after
                // exactly one onNext.
                emitter.onComplete();
              } catch (Throwable throwable) {
                AppLog.logException("ImageUtils", throwable);
                emitter.onError(throwable);
              } finally {
                // Closes the output whether or not the write succeeded.
                try {
                  if (fileOutputStream != null) {
                    fileOutputStream.close();
                  }
                } catch (Throwable throwable) {
                  AppLog.logException("ImageUtils", throwable);
                }
              }
            });
  }

  /**
   * Saves a bitmap to Pictures directory and shows optional tip.
   */
  @SuppressWarnings({"checkResult", "ResultOfMethodCallIgnored"})
  public static void saveBitmapToFile(
      Activity activity, Bitmap bitmap, final String name, ImageSaveCallback callback, boolean showTip) {
    // The save runs only in the permission result handler. The file path is name appended directly
    // to picturesDir with no separator added, so name should carry the .jpg extension.
    PermissionHelper.requestStorage((FragmentActivity) activity)
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(grant -> {
            File file = new File(GlobalConfig.picturesDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String mPath = GlobalConfig.picturesDir + name;
            File mFile = new File(mPath);
            // Quality 100 keeps the JPEG as close to the bitmap as the format allows;
            // try-with-resources closes the stream even when compress or scan throws.
            try (FileOutputStream outStream = new FileOutputStream(mFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                // Scanning adds the new file to the media store so gallery apps can see it; the
                // scan callback only logs.
                MediaScannerConnection.scanFile(
                    activity,
                    new String[] { mPath },
                    new String[] { "image/jpeg" },
                    (path, uri) -> AppLog.logInfo("ImageUtils", "MediaScannerConnection " + path)
                );
                if (showTip) {
                    SingleManager.getTipTools().showProgress(
                        String.format(activity.getString(R.string.basic_save_success_path),
                            GlobalConfig.picturesDir)
                    );
                }
                if (callback != null) {
                    callback.onSaved(mFile);
                }
            } catch (Exception e) {
                AppLog.logError("ImageUtils", e.getMessage());
                if (showTip) {
                    SingleManager.getTipTools().showProgress(activity.getString(R.string.basic_save_fail));
                }
                if (callback != null) {
                    callback.onFailed(e.getMessage());
                }
            }
        }, throwable -> {
            // A failed permission request reaches the callback but shows no tip.
            AppLog.logError("ImageUtils", throwable.getLocalizedMessage());
            if (callback != null) {
                callback.onFailed(throwable.getLocalizedMessage());
            }
        });
  }

  /**
   * inJustDecodeBounds reads only the header, so no pixel memory is used, and the result is
   * {width, height}. An empty path gives null, and a file that cannot be decoded gives {-1, -1}.
   */
  public static int[] getImageSize(String path) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    return new int[]{options.outWidth, options.outHeight};
  }

  /**
   * Writes an upright JPEG copy into the camera directory, named by the current milliseconds, and
   * returns its path. It returns null when the source cannot be decoded or the write fails.
   */
  public static String compressImage(String imgPath) {
    File file = new File(GlobalConfig.cameraDir);
    if (!file.exists()) {
      file.mkdirs();
    }
    String compressedImagePath;
    int rotate = getExifRotation(imgPath);
    compressedImagePath = GlobalConfig.cameraDir + System.currentTimeMillis() + ".jpg";
    try (FileOutputStream fileOutputStream = new FileOutputStream(compressedImagePath)) {
      Bitmap image = BitmapFactory.decodeFile(imgPath);
      if (image == null) {
        return null;
      }
      image = rotateBitmap(image, rotate);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      image.compress(Bitmap.CompressFormat.JPEG, 100, out);
      int options = 100;
      // While the result is over 1 MiB, quality drops by 10 from 100 down to a floor of 10, so
      // there are at most nine re-encodes. The last output is written even if it is still over 1
      // MiB.
      while (out.size() > 1 * 1024 * 1024 && options > 10) {
        out.reset();
        options -= 10;
        options = Math.max(10, options);
        image.compress(Bitmap.CompressFormat.JPEG, options, out);
      }
      AppLog.logDebug("ImageUtils", "压缩后的图片大小：" + out.size() / 1024 + "kb");
      out.writeTo(fileOutputStream);
      fileOutputStream.flush();
    } catch (Exception e) {
      AppLog.logError("ImageUtils", e.getMessage());
      return null;
    }
    return compressedImagePath;
  }

  /**
   * Maps the EXIF orientation tag to clockwise degrees for rotateBitmap; mirrored orientations, a
   * missing tag and read errors all give 0.
   */
  private static int getExifRotation(String path) {
    int rotateDegree = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      int orientation =
          exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotateDegree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotateDegree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotateDegree = 270;
          break;
      }
    } catch (IOException e) {
      AppLog.logException("ImageUtils", e);
    }
    return rotateDegree;
  }
}
