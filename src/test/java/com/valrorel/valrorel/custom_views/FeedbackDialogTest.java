package com.valrorel.valrorel.custom_views;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.activities.CropTypesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest extends AppTest {

    private static Dialog openFromDrawer() {
        CropTypesActivity home = Robolectric.buildActivity(CropTypesActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        return ShadowDialog.getLatestDialog();
    }

    private static Callable<Boolean> toastShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        };
    }

    private static int feedbackRequests() throws IOException {
        int count = 0;
        for (String line : serverLog()) {
            if (line.startsWith("POST /api/feedback ")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void feedbackIsPostedWithItsPrefixAndToken() throws Exception {
        Dialog dialog = openFromDrawer();
        ((EditText) dialog.findViewById(R.id.etFeedback)).setText("Leaves turn yellow");
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitUntil(toastShown());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("POST /api/feedback Token=YOUR_FEEDBACK_TOKEN Message=**Leaves turn yellow -> 200", serverLog("Leaves turn yellow"));
    }

    @Test
    public void emptyFeedbackShowsTheErrorAndSendsNothing() throws Exception {
        Dialog dialog = openFromDrawer();
        int requests = feedbackRequests();
        dialog.findViewById(R.id.btnSubmit).performClick();

        EditText feedback = dialog.findViewById(R.id.etFeedback);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_required_validation), feedback.getError().toString());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(requests, feedbackRequests());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aFailedPostKeepsTheDialogOpen() throws Exception {
        useServer(closedServer());
        try {
            Dialog dialog = openFromDrawer();
            ((EditText) dialog.findViewById(R.id.etFeedback)).setText("Lost");
            dialog.findViewById(R.id.btnSubmit).performClick();
            waitUntil(toastShown());

            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertEquals("Lost", ((EditText) dialog.findViewById(R.id.etFeedback)).getText().toString());
        } finally {
            useServer(serverUrl);
        }
    }

    @Test
    public void cancelClosesTheDialog() {
        Dialog dialog = openFromDrawer();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
