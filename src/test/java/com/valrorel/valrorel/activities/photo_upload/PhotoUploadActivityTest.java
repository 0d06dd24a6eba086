/*
 * Robolectric tests of the photo upload screen. The tests drive it as a camera or gallery app
 * would, by answering its startActivityForResult intents with real JPEG files. The upload goes to
 * the server chosen in AppTest, whose log shows the path with user id, crop, language and
 * location, along with the image parts received. On success the activity opens
 * DiseaseHtmlDetailActivity and finishes. Other tests cover missing apps, unreadable files, a
 * not-a-crop message, server and connection errors, and an upload that keeps running across a
 * rotation, answered by hand through a socket.
 */
package com.valrorel.valrorel.activities.photo_upload;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.activities.DiseaseHtmlDetailActivity;
import com.valrorel.valrorel.models.Crop;
import com.valrorel.valrorel.utils.GlobalOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadActivityTest extends AppTest {
    /**
     * Two solid colours for test photos. As the tests below assert, the server answers a
     * LEAF_BROWN photo with a disease and a SKY_BLUE photo with a not-a-valid-photo message.
     */
    private static final int LEAF_BROWN = 0xff7a5a2e;
    private static final int SKY_BLUE = 0xff0000ff;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders of its first use, and every test has a new data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets the test reach the static field, and clearing its map before each
        // test makes FileProvider read its folders again.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private ActivityController<PhotoUploadActivity> open(String cropName) {
        // Only the name varies between tests, and every crop uses Tomato's picture and label.
        Crop crop = new Crop(cropName, R.drawable.tomato, R.string.tomato);
        return Robolectric.buildActivity(PhotoUploadActivity.class, PhotoUploadActivity.intentBuilder(app, crop)).setup();
    }

    private static void writeJpeg(OutputStream out, int color) throws Exception {
        // A 640x480 solid image at JPEG quality 90. The upload log later reports 256x256, so the
        // photo is resized before it is sent.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closing flushes the data, also for content resolver streams.
        out.close();
    }

    /** Clicks the camera button and answers as a camera app: a photo of the colour in its file. */
    private void takePhoto(PhotoUploadActivity activity, int color) throws Exception {
        activity.findViewById(R.id.camera_view).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent carries the URI to write. Writing through the content resolver fills
        // the activity's own file just as a camera app would.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(app.getContentResolver().openOutputStream(output), color);
        // Null result data is what a camera gives back when it has written to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * Each poll drains the started-activity queue, so earlier starts such as the camera are
     * skipped. It returns true once one of them targets the class, and drained intents are gone
     * for later checks.
     */
    private static Callable<Boolean> startedActivity(final Activity activity, final Class<?> started) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(started.getName())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void cameraPhotoIsUploadedAndItsDiseaseOpens() throws Exception {
        // The permission and a last known network location make GlobalOptions report 28.6 and
        // 77.2, which appear as lat and lng in the upload path.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(28.6);
        location.setLongitude(77.2);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // A camera app must exist, or the button only shows a toast, as the next test shows.
        installApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        PhotoUploadActivity activity = open("Tomato").get();
        assertEquals("Tomato", activity.getSupportActionBar().getTitle());

        takePhoto(activity, LEAF_BROWN);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog must be determinate, so it shows a percentage rather than a spinner.
        assertTrue(wait instanceof ProgressDialog && wait.isShowing() && !((ProgressDialog) wait).isIndeterminate());

        waitUntil(startedActivity(activity, DiseaseHtmlDetailActivity.class));
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The path carries the user id from GlobalOptions, the crop, the device language and the
        // location as text.
        String upload = serverLog("DetectDiseaseV2/" + GlobalOptions.getInstance().getUserId() + "/Tomato?language=en&lat=28.6&lng=77.2");
        // The log line doubles as the failure message, so a mismatch shows what the server
        // received.
        assertTrue(upload, upload.contains("parts=[image_0.jpg image/jpeg 256x256") && upload.contains("-> 200 EarlyBlight 0.9"));
    }

    @Test
    public void withoutCameraAppAToastSaysSo() {
        PhotoUploadActivity activity = open("Tomato").get();
        activity.findViewById(R.id.camera_view).performClick();
        // No camera app is installed, so the click ends in the app_not_found toast.
        assertEquals(app.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPhotosAreSentInOneUpload() throws Exception {
        installApp("com.example.gallery", IntentFilter.create(Intent.ACTION_PICK, "image/*"));
        PhotoUploadActivity activity = open("Rice").get();
        activity.findViewById(R.id.gallery_view).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery intent allows several picks. It is answered below with ClipData that holds
        // two file URIs.
        assertTrue(gallery.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        File first = new File(app.getFilesDir(), "first.jpg");
        File second = new File(app.getFilesDir(), "second.jpg");
        writeJpeg(new FileOutputStream(first), LEAF_BROWN);
        writeJpeg(new FileOutputStream(second), LEAF_BROWN);
        ClipData picked = ClipData.newRawUri("photos", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent result = new Intent();
        result.setClipData(picked);
        // Both photos go in one request, as the parts image_0 and image_1.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, result);

        waitUntil(startedActivity(activity, DiseaseHtmlDetailActivity.class));
        String upload = serverLog("/Rice?language=en");
        assertTrue(upload, upload.contains("parts=[image_0.jpg image/jpeg 256x256") && upload.contains(", image_1.jpg image/jpeg 256x256"));
    }

    // Only real decoding fails on what is no image.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void photosThatCannotBeReadShowTheError() throws Exception {
        installApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        installApp("com.example.gallery", IntentFilter.create(Intent.ACTION_PICK, "image/*"));
        PhotoUploadActivity activity = open("Potato").get();
        // The camera app answers OK without writing a photo.
        activity.findViewById(R.id.camera_view).performClick();
        // RESULT_OK with nothing written to EXTRA_OUTPUT leaves the photo file with no image to
        // decode.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.error_retry_alert), latestDialogMessage());

        File notAPhoto = new File(app.getFilesDir(), "notes.txt");
        // An empty file named .txt, picked from the gallery as a single data URI rather than as
        // ClipData.
        new FileOutputStream(notAPhoto).close();
        activity.findViewById(R.id.gallery_view).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPhoto)));
        assertEquals(app.getString(R.string.error_retry_alert), latestDialogMessage());
        // Neither failure reached the server, so no request for Potato was logged.
        assertNull(serverLog("/Potato?"));
    }

    @Test
    public void notACropPhotoShowsTheMessageAndItsCameraButtonTakesAnother() throws Exception {
        installApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        final PhotoUploadActivity activity = open("Tomato").get();
        takePhoto(activity, SKY_BLUE);
        // The message dialog has a tvMessage view and the wait dialog does not, so the poll waits
        // until the message dialog is the latest one.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString().contains("not a valid photo"));

        // The dialog's camera button dismisses the dialog and starts a new capture.
        dialog.findViewById(R.id.btnCameraIcon).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void failedUploadsShowTheRetryOrConnectionError() throws Exception {
        installApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        // The server knows no diseases of Banana and answers 404.
        PhotoUploadActivity activity = open("Banana").get();
        takePhoto(activity, LEAF_BROWN);
        // dialogWithMessage skips the ProgressDialog and waits for the alert that follows the
        // failed upload.
        waitUntil(dialogWithMessage());
        assertEquals(app.getString(R.string.error_retry_alert), latestDialogMessage());

        // The same flow against a refused connection gives unable_to_connect instead of
        // error_retry_alert.
        useServer(closedServer());
        try {
            activity = open("Tomato").get();
            takePhoto(activity, LEAF_BROWN);
            waitUntil(dialogWithMessage());
            assertEquals(app.getString(R.string.unable_to_connect), latestDialogMessage());
        } finally {
            useServer(serverUrl);
        }
    }

    private static Callable<Boolean> dialogWithMessage() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Excluding the ProgressDialog means only the alert shown after it counts.
                return !(dialog instanceof ProgressDialog) && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null;
            }
        };
    }

    @Test
    public void aRotatedScreenShowsTheRunningUploadAndGetsItsAnswer() throws Exception {
        installApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        // A server that holds the upload until the screen has been rotated.
        ServerSocket slowServer = new ServerSocket(0);
        useServer("http://127.0.0.1:" + slowServer.getLocalPort() + "/");
        try {
            ActivityController<PhotoUploadActivity> controller = open("Tomato");
            takePhoto(controller.get(), LEAF_BROWN);
            // accept returns once the app connects. The request stays unread and unanswered, so
            // the upload is still open during the rotation.
            Socket upload = slowServer.accept();
            Dialog waitBefore = ShadowDialog.getLatestDialog();

            // recreate destroys and rebuilds the activity as a configuration change does. The new
            // activity must show its own progress dialog for the upload that is still running.
            controller.recreate();
            PhotoUploadActivity rotated = controller.get();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof ProgressDialog && wait.isShowing() && wait != waitBefore);

            // A minimal disease answer. Its Url is not checked here, only that the detail page
            // starts.
            String answer = "{\"Disease\":{\"Name\":\"LateBlight\",\"Url\":\"http://127.0.0.1/LateBlight\"}}";
            // Content-Length uses the string length, which equals the byte count because the JSON
            // is plain ASCII. Connection: close ends the exchange once the body is sent.
            upload.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + answer.length() + "\r\nConnection: close\r\n\r\n" + answer).getBytes(StandardCharsets.UTF_8));
            upload.close();
            // The answer must reach the rotated activity, which opens the detail page and
            // finishes.
            waitUntil(startedActivity(rotated, DiseaseHtmlDetailActivity.class));
            assertTrue(rotated.isFinishing());
        } finally {
            // The listener closes and the shared URL is restored even when the test fails, so
            // later tests use the shared server.
            slowServer.close();
            useServer(serverUrl);
        }
    }
}
