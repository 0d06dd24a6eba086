/*
 * Robolectric tests of the disease list screen. It is reached either with a crop, in which case it
 * fetches that crop's diseases from the server, or with a DiseaseResponse already in hand, in
 * which case it shows each disease's probability. The tests check the request path and language
 * through the server log, the page URL that a row opens, and the error dialog when the server
 * can't be reached. The package-private start and rowWithText helpers are shared with the other
 * activity tests.
 */
package com.valrorel.valrorel.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.models.Crop;
import com.valrorel.valrorel.models.Disease;
import com.valrorel.valrorel.serializables.DiseaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiseasesListActivityTest extends AppTest {

    private static final Crop TOMATO = new Crop("Tomato", R.drawable.tomato, R.string.tomato);

    /**
     * Checks that the intent names the expected activity before building it, so a wrong target
     * fails here and shows both class names.
     */
    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Returns the first child whose given TextView matches exactly. Only rows laid out as children
     * are searched, and finding none fails the test.
     */
    static View rowWithText(RecyclerView list, int textViewId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(textViewId)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Waits for the first row, because fetched diseases come from another thread and are shown
     * through the main looper.
     */
    private static RecyclerView loadedDiseases(Activity activity) throws Exception {
        final RecyclerView diseases = activity.findViewById(R.id.rvDiseases);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return diseases.getChildCount() > 0;
            }
        });
        return diseases;
    }

    @Config(qualifiers = "h3200dp")
    @Test
    public void libraryListsACropsDiseasesFromTheServerAndOpensTheirPages() throws Exception {
        CropTypesActivity home = Robolectric.buildActivity(CropTypesActivity.class).setup().get();
        home.findViewById(R.id.fabLibrary).performClick();
        LibraryActivity library = start(LibraryActivity.class, shadowOf(home).getNextStartedActivity());

        rowWithText(library.findViewById(R.id.rvCrops), R.id.tvCropTitle, "Tomato").performClick();
        DiseasesListActivity list = start(DiseasesListActivity.class, shadowOf(library).getNextStartedActivity());
        assertEquals("Tomato", list.getSupportActionBar().getTitle());
        RecyclerView diseases = loadedDiseases(list);
        // The 6 rows match the count the server logged for Tomato in the next assertion.
        assertEquals(6, diseases.getChildCount());
        // The server logs one line per request, ending with its status and result. Here the path
        // runs from getAllDiseases to the crop, with the device language as a parameter.
        assertTrue(serverLog("GET /api/valrorel/getAllDiseases/").endsWith("/Tomato?language=en -> 200 6 diseases"));
        // Library diseases have no probability, so it is hidden.
        View earlyBlight = rowWithText(diseases, R.id.tvDiseaseTitle, "Early Blight");
        assertEquals(View.GONE, earlyBlight.findViewById(R.id.tvDiseaseProbability).getVisibility());

        earlyBlight.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // is_library is true for a page opened from the library. The test with given diseases
        // checks that it is false there.
        assertTrue(detailIntent.getBooleanExtra("is_library", false));
        DiseaseHtmlDetailActivity detail = start(DiseaseHtmlDetailActivity.class, detailIntent);
        assertEquals("Early Blight", detail.getSupportActionBar().getTitle());
        // The page loads from the same server: the base URL, DiseaseLibrary, the crop, then the
        // disease id written without a space.
        assertEquals(serverUrl + "DiseaseLibrary/Tomato/EarlyBlight",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        // The home button only finishes the library, which returns to the activity below it.
        library.findViewById(R.id.fabHome).performClick();
        assertTrue(library.isFinishing());
    }

    /**
     * The hi qualifier sets the default locale. GlobalOptions.getLanguageCode then sends it as
     * language=hi, and it also picks the Hindi disease name.
     */
    @Config(qualifiers = "hi")
    @Test
    public void diseaseNamesFollowTheDeviceLanguage() throws Exception {
        DiseasesListActivity list = start(DiseasesListActivity.class,
                DiseasesListActivity.intentBuilder(RuntimeEnvironment.getApplication(), TOMATO));
        rowWithText(loadedDiseases(list), R.id.tvDiseaseTitle, "अर्ली ब्लाइट");
        assertTrue(serverLog("getAllDiseases/").endsWith("/Tomato?language=hi -> 200 6 diseases"));
    }

    @Test
    public void givenDiseasesAreListedWithTheirProbabilities() throws Exception {
        // There is no server call here, because the diseases come in the intent, so rows exist
        // right after setup without waiting.
        DiseaseResponse response = new DiseaseResponse();
        ArrayList<Disease> given = new ArrayList<>();
        given.add(new Disease("EarlyBlight", 0.1234));
        given.add(new Disease("LateBlight", 0.5));
        response.setDiseases(given);
        DiseasesListActivity list = start(DiseasesListActivity.class,
                DiseasesListActivity.intentBuilder(RuntimeEnvironment.getApplication(), response, TOMATO));

        RecyclerView diseases = list.findViewById(R.id.rvDiseases);
        assertEquals(2, diseases.getChildCount());
        View first = rowWithText(diseases, R.id.tvDiseaseTitle, "Early Blight");
        // Probabilities are shown as percentages with two decimals, so 0.1234 becomes 12.34% and
        // 0.5 becomes 50.00%.
        assertEquals("12.34%", ((TextView) first.findViewById(R.id.tvDiseaseProbability)).getText().toString());
        assertEquals("The probability of Early Blight is 12.34%.", ((TextView) first.findViewById(R.id.tvDiseaseWithProbability)).getText().toString());
        View second = rowWithText(diseases, R.id.tvDiseaseTitle, "Late Blight");
        assertEquals("50.00%", ((TextView) second.findViewById(R.id.tvDiseaseProbability)).getText().toString());

        second.performClick();
        // The default of true means a missing extra also fails the check, not only a true one.
        assertFalse(shadowOf(list).getNextStartedActivity().getBooleanExtra("is_library", true));
    }

    @Test
    public void aFailedFetchShowsTheError() throws Exception {
        // A closed port makes the fetch fail at connect. The finally block restores the shared URL
        // for later tests even when an assertion fails.
        useServer(closedServer());
        try {
            start(DiseasesListActivity.class, DiseasesListActivity.intentBuilder(RuntimeEnvironment.getApplication(), TOMATO));
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The error dialog appears only after the failed call returns, so the test
                    // polls for any dialog that is showing.
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    return dialog != null && dialog.isShowing();
                }
            });
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_connect), message.getText().toString());
        } finally {
            useServer(serverUrl);
        }
    }
}
