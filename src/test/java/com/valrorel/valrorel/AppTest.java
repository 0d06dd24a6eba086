/*
 * A base class for Robolectric tests that talk to an HTTP API. Before each test class it settles
 * the server URL once and writes it to the system property that RetrofitHelper reads on every
 * call. The URL and the in-process server are static, so test classes in one JVM share a single
 * server on a port the system chose. The helpers let a test switch to an unreachable URL, read the
 * server's request log, register apps with the shadow package manager, and poll a condition while
 * running the main looper's queued work.
 */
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the API server's stand-in, started once on a free port, and waits for what
 * arrives on the main thread from other threads.
 */
public abstract class AppTest {
    /** The API server the app is pointed at, with a trailing slash. */
    protected static String serverUrl;
    private static ApiServer server;

    /**
     * A server given with the setting on the command line (see README) is used as it is; else the
     * stand-in starts here.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        // serverUrl stays set after the first class, so later classes reuse the same server rather
        // than starting another.
        if (serverUrl == null) {
            serverUrl = System.getProperty(RetrofitHelper.BASE_URL_SETTING);
            if (serverUrl == null) {
                // Port 0 lets the system pick a free port.
                server = ApiServer.start(0, "stubs/api-server/diseases.properties");
                serverUrl = "http://127.0.0.1:" + server.getPort() + "/";
            }
        }
        // This runs even when the URL was already known, which undoes any useServer redirect that
        // an earlier test left behind.
        useServer(serverUrl);
    }

    protected static void useServer(String url) {
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, url);
    }

    /** A server where nothing listens, so connections are refused. */
    protected static String closedServer() throws IOException {
        // Binding to port 0 claims a free port, and closing the socket at once leaves nothing
        // listening there, so requests fail to connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** What the server logged, a line a request. */
    protected static List<String> serverLog() throws IOException {
        if (server != null) {
            return server.getLog();
        }
        List<String> lines = new ArrayList<>();
        // Without an in-process server, the log is fetched over HTTP from the server's log path,
        // one line per request.
        try (BufferedReader log = new BufferedReader(new InputStreamReader(new URL(serverUrl + "log").openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = log.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Installs an app whose activity takes the filter's intents. */
    protected static void installApp(String packageName, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // Implicit activity intents resolve only to filters that have the default category, so it
        // is added here.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 seconds and sleeps 5 ms between checks, so other threads such as
        // OkHttp's can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(5);
            // Idling the main looper runs the runnables other threads posted to it, such as
            // ProgressRequestBody's updates and call results, so the condition can see their
            // effect.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The server's last log line that contains the text, or null. */
    protected static String serverLog(String text) throws IOException {
        String found = null;
        for (String line : serverLog()) {
            // The scan goes on after a match, so the last matching line wins, which is the most
            // recent of repeated requests.
            if (line.contains(text)) {
                found = line;
            }
        }
        return found;
    }
}
