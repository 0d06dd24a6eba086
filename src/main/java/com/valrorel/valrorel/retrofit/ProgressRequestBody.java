/*
 * Streams a file into an OkHttp request body in 2048-byte chunks. After each chunk it posts the
 * running percentage to a Handler on the main looper, so the callback can update views.
 * contentLength reports the file's size, so the body has a fixed length, and the last chunk of an
 * unchanged file reports 100.
 */
package com.valrorel.valrorel.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Sends a file's bytes as a request body and reports the share sent so far, on the main thread.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final UploadCallbacks uploadCallbacks;
    /**
     * Bound to the main looper, so the callbacks run on the UI thread whatever thread OkHttp
     * writes on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
    }

    public ProgressRequestBody(File file, UploadCallbacks uploadCallbacks) {
        this.file = file;
        this.uploadCallbacks = uploadCallbacks;
    }

    @Override
    public MediaType contentType() {
        // Every body is labelled as JPEG, whatever the file holds.
        return MediaType.parse("image/jpeg");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Multiplying before dividing keeps the integer result exact. For a 5000-byte file
                // the chunks give 100*2048/5000 = 40, then 81, then 100.
                final int percentage = (int) (100 * uploaded / fileLength);
                // Each post captures that chunk's final percentage and runs later on the main
                // thread, so several updates may queue while writing goes on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadCallbacks.onProgressUpdate(percentage);
                    }
                });
            }
        }
    }
}
