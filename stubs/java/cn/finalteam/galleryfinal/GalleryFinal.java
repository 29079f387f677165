package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Stand-in for GalleryFinal (not served by any registry here): the photo picker and the camera.
 * Neither the device's camera nor its picker can be had here, so openCamera and openGallerySingle
 * both take the newest image file in the device's pictures folder
 * (Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), subfolders included) and hand
 * it back through onHanlderSuccess(requestCode, a list of one PhotoInfo), or call
 * onHanlderFailure(requestCode, message) when there is none. The answer comes later on the main
 * looper, as a picker's answer would.
 */
public class GalleryFinal {

    /** What the picker or camera reports back (the names are the library's, misspelling included). */
    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private GalleryFinal() {
    }

    /** "Takes a photo": answers with the newest picture in the pictures folder. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        answerWithNewestPicture(requestCode, callback);
    }

    /** "Picks one photo": answers with the newest picture in the pictures folder. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        answerWithNewestPicture(requestCode, callback);
    }

    private static void answerWithNewestPicture(final int requestCode, final OnHanlderResultCallback callback) {
        final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final File newest = newestImage(folder);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (newest == null) {
                    callback.onHanlderFailure(requestCode, "No picture found in " + folder);
                } else {
                    List<PhotoInfo> result = new ArrayList<>();
                    result.add(new PhotoInfo(newest.getAbsolutePath()));
                    callback.onHanlderSuccess(requestCode, result);
                }
            }
        });
    }

    private static File newestImage(File dir) {
        File newest = null;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            File candidate = file.isDirectory() ? newestImage(file) : (isImage(file) ? file : null);
            if (candidate != null && (newest == null || candidate.lastModified() > newest.lastModified())) {
                newest = candidate;
            }
        }
        return newest;
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
