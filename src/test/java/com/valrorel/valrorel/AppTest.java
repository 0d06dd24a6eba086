package com.valrorel.valrorel;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.valrorel.stubs.ApiServer;
import com.valrorel.valrorel.retrofit.RetrofitHelper;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the API server's stand-in, started once on a free port, and waits for what
 * arrives on the main thread from other threads.
 */
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ApiServer.start(0, "stubs/api-server/diseases.properties");
        }
        useServerAt(server.getPort());
    }

    protected static void useServerAt(int port) {
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, "http://127.0.0.1:" + port + "/");
    }

    /** A port where nothing listens, so connections are refused. */
    protected static int closedPort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    /** Installs an app whose activity takes the filter's intents. */
    protected static void installApp(String packageName, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The server's last log line that contains the text, or null. */
    protected static String serverLog(String text) {
        String found = null;
        for (String line : server.getLog()) {
            if (line.contains(text)) {
                found = line;
            }
        }
        return found;
    }
}
