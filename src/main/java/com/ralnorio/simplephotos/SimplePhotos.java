/*
 * Launches a camera or gallery app for images and turns the result into a list of local JPEG
 * files. For the camera, getPhotoFromCamera creates an empty file under the cache directory,
 * stores its path and FileProvider URI through PreferencesHelper, grants the matching camera apps
 * access and starts the activity. onActivityResult later reads those values back, revokes the
 * grant and shrinks the file. For the gallery, each returned URI is copied into a new cache file
 * and shrunk the same way. The host must forward its onActivityResult here, and outcomes arrive
 * through SimplePhotosCallbacks.
 */
package com.ralnorio.simplephotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ralnorio.simplephotos.exceptions.AppNotFoundException;
import com.ralnorio.simplephotos.exceptions.DirNotWritableException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SimplePhotos helps you getting photos from either the camera or the gallery.
 * Uses {@link FileProvider} to generate a URI to the capture directory.
 *
 */
public class SimplePhotos {
    /**
     * This subdirectory of the app cache holds both camera targets and gallery copies.
     */
    private static final String PHOTOS_DIRECTORY_NAME = "simplePhotos";
    private static final String ERROR_MESSAGE_CAMERA_NOT_FOUND = "Camera App not found";
    private static final String ERROR_MESSAGE_GALLERY_NOT_FOUND = "Gallery App not found";
    /**
     * onActivityResult picks its branch from these codes, so a host that uses 121 or 122 for its
     * own requests would have those results read as photos.
     */
    private static final int REQUEST_CODE_GALLERY_SELECT = 121;
    private static final int REQUEST_CODE_CAMERA_CAPTURE = 122;

    /**
     * onPhotosSelected receives at least one file, onError fires when no file could be produced,
     * and onCancelledByUser fires for any result code other than RESULT_OK. showLoading and
     * hideLoading bracket the copy and compress work.
     */
    public interface SimplePhotosCallbacks {
        void onPhotosSelected(List<File> paths);
        void onError();
        void onCancelledByUser();
        void showLoading();
        void hideLoading();
    }

    public static void getPhotoFromCamera(FragmentActivity activity)
            throws AppNotFoundException,
            DirNotWritableException {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null resolveActivity means no installed app handles image capture. An IOException
        // while creating the target file is reported the same way, with the camera message.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                Uri photoUri = createPhotoFile(activity);
                // The grant comes before the launch because the camera app writes into this app's
                // private cache through the URI. EXTRA_OUTPUT makes the camera write the full
                // image there.
                grantWritePermission(activity, intent, photoUri);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(intent, REQUEST_CODE_CAMERA_CAPTURE);
            } catch (IOException e) {
                e.printStackTrace();
                throw new AppNotFoundException(ERROR_MESSAGE_CAMERA_NOT_FOUND);
            }
        } else {
            throw new AppNotFoundException(ERROR_MESSAGE_CAMERA_NOT_FOUND);
        }
    }

    /**
     * Grants read and write on the URI to each package that resolves the intent, since the app
     * that will handle it is not known beforehand. An empty list grants nothing.
     */
    private static void grantWritePermission(@NonNull Context context, Intent intent, Uri uri) {
        List<ResolveInfo> resInfoList =
                context.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private static void revokeWritePermission(@NonNull Context context, Uri uri) {
        // Withdraws both flags for this URI from every package that was granted them.
        context.revokeUriPermission(uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void getPhotoFromGallery(FragmentActivity activity, boolean supportMultipleSelect)
            throws AppNotFoundException {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE exists from API 18, so older devices return a single image whatever
        // supportMultipleSelect says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, supportMultipleSelect);
        }

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY_SELECT);
        } else {
            throw new AppNotFoundException(ERROR_MESSAGE_GALLERY_NOT_FOUND);
        }
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode,
                                        Intent data, SimplePhotosCallbacks simplePhotosCallbacks)
            throws DirNotWritableException {

        // The branch is chosen as follows. Code 121 with a data URI or clip data goes to the
        // gallery branch. Code 122, or any code with no data at all (including 121), reads the
        // camera file from preferences. Any other code with data copies the single data URI.
        if (resultCode == Activity.RESULT_OK) {
            simplePhotosCallbacks.showLoading();

            List<File> photos = new ArrayList<>();
            if (requestCode == REQUEST_CODE_GALLERY_SELECT && intentHasData(data)) {
                ClipData clipData = data.getClipData();
                // A single pick arrives in getData, while a multi-select arrives as ClipData,
                // which is read even when it holds only one item.
                if (clipData == null && data.getData() != null) {
                    Uri uri = data.getData();
                    try {
                        File file = getFileFromUri(context, uri);
                        compressPhoto(file);
                        photos.add(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (clipData != null) {
                    // A failed item is logged and skipped, so the remaining selection is still
                    // returned.
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        try {
                            File file = getFileFromUri(context, uri);
                            compressPhoto(file);
                            photos.add(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA_CAPTURE || !intentHasData(data)) {

                String lastPhotoUri = PreferencesHelper.getPhotoUri(context);
                String photoFilePath = PreferencesHelper.getPhotoFilePath(context);
                // These early returns leave the stored path and URI in place; only the removal
                // further down clears them.
                if (TextUtils.isEmpty(lastPhotoUri)) {
                    simplePhotosCallbacks.hideLoading();
                    simplePhotosCallbacks.onError();
                    return;
                }

                // The grant is withdrawn as soon as the URI is known, before the path is checked,
                // so a missing path still ends the camera app's access.
                revokeWritePermission(context, Uri.parse(lastPhotoUri));

                if (TextUtils.isEmpty(photoFilePath)) {
                    simplePhotosCallbacks.hideLoading();
                    simplePhotosCallbacks.onError();
                    return;
                }

                File file = new File(photoFilePath);
                try {
                    compressPhoto(file);
                    photos.add(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs whether compression succeeded or failed, so a later result without data
                // finds empty preferences and reports onError.
                PreferencesHelper.removePhotoPath(context);

            } else {
                // Reached only for a request code other than 121 and 122 whose intent carries
                // data.
                Uri photoUri = data.getData();
                try {
                    File file = getFileFromUri(context, photoUri);
                    compressPhoto(file);
                    photos.add(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            simplePhotosCallbacks.hideLoading();
            // onError is also reported when every photo failed to read.
            if (photos.size() > 0) {
                simplePhotosCallbacks.onPhotosSelected(photos);
            } else {
                simplePhotosCallbacks.onError();
            }
        } else {
            simplePhotosCallbacks.onCancelledByUser();
        }
    }

    private static void compressPhoto(File file) throws IOException {
        // decodeFile returns null for a missing file or non-image content. That becomes an
        // IOException, so callers skip the file.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bmp == null) {
            throw new IOException("unable to decode photo");
        }
        // Every photo is scaled to a square 256x256 JPEG and written back over the file
        int width = 256;
        int height = 256;

        // A 4000x3000 photo becomes 256x256, so the aspect ratio is not kept. The true flag turns
        // on filtering while scaling.
        bmp = Bitmap.createScaledBitmap(bmp, width,
                height, true);
        // The JPEG is built in memory first because it replaces the very file that was just
        // decoded.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        InputStream in = new ByteArrayInputStream(bos.toByteArray());
        writeToFile(in, file);
    }

    private static Uri createPhotoFile(Context context) throws IOException, DirNotWritableException {
        File tempPhotoDir = getTempPhotosDir(context);

        // createTempFile creates the empty file at once with a random name in the photos
        // directory, so the camera writes into an existing file.
        File tempFile = File.createTempFile(UUID.randomUUID().toString(), ".jpg", tempPhotoDir);
        Uri uriToFile = getUriToFile(context, tempFile);
        // Overwrites any values left by an earlier unfinished capture, so only the latest camera
        // request can be resolved.
        PreferencesHelper.savePhotoPath(context, tempFile.toString(), uriToFile.toString());
        return uriToFile;
    }

    private static Uri getUriToFile(@NonNull Context context, @NonNull File file) {

        String packageName = context.getApplicationContext().getPackageName();
        // The authority must match a FileProvider declared with paths that cover the cache
        // subdirectory; otherwise getUriForFile throws IllegalArgumentException.
        String authority = packageName + ".simplephotos.fileprovider";
        return FileProvider.getUriForFile(context, authority, file);
    }

    private static boolean intentHasData(Intent intent) {
        // A null intent counts as having no data, which routes the result to the camera handling.
        return intent != null && (intent.getData() != null || intent.getClipData() != null);
    }

    private static File getTempPhotosDir(Context context) throws DirNotWritableException {
        File photosDirectory = new File(context.getCacheDir(), PHOTOS_DIRECTORY_NAME);
        // mkdirs returns false when the directory already exists, so existence is checked first to
        // avoid treating that case as a failure.
        if (!photosDirectory.exists()) {
            if (!photosDirectory.mkdirs()) {
                throw new DirNotWritableException("unable to create temporary directory for storing photos");
            }
        }
        return photosDirectory;
    }

    private static File getFileFromUri(Context context, Uri photoUri) throws IOException, DirNotWritableException {
        File directory = getTempPhotosDir(context);
        // The name is a UUID plus the extension from getFileExtension. A null extension gives a
        // name ending in ".null".
        File photoFile = new File(directory, UUID.randomUUID().toString()
                + "." + getFileExtension(context, photoUri));

        // createNewFile returns false when a file of that name already exists, and that case is
        // reported as an unwritable directory.
        if (photoFile.createNewFile()) {
            InputStream pictureInputStream = context.getContentResolver().openInputStream(photoUri);
            // ContentResolver.openInputStream can return null, and this turns that case into an
            // IOException the caller already handles.
            if (pictureInputStream == null) {
                throw new FileNotFoundException("unable to read " + photoUri);
            }
            writeToFile(pictureInputStream, photoFile);
        } else {
            throw new DirNotWritableException("unable to create image file");
        }
        return photoFile;
    }

    private static void writeToFile(InputStream in, File file) throws IOException {
        // try-with-resources closes both streams even when a read or write throws.
        // FileOutputStream truncates an existing file before writing.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which stops the 1024-byte copy loop.
            while ((len = input.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * For content URIs it maps the resolver's type (image/jpeg gives "jpg"); otherwise it takes the
     * extension from the path.
     */
    private static String getFileExtension(Context context, @NonNull Uri uri) {
        String extension;

        String uriScheme = uri.getScheme();
        // For a content URI, a MIME type with no known extension yields null. For a file path with
        // no extension, getFileExtensionFromUrl gives an empty string, so the copy's name ends in
        // a bare dot.
        if (uriScheme.equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }

        return extension;
    }
}
