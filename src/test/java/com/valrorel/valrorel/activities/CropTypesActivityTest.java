/*
 * Robolectric tests of the home screen that lists crops. They check that the launcher activity
 * shows every crop sorted by name with its picture, and that a crop row opens a tutorial dialog
 * that leads on to photo upload or closes. They also check that the drawer opens feedback and
 * sharing. Most tests use a very tall screen qualifier so the RecyclerView lays out every row at
 * once, letting rows be found among its children. The row lookup and activity start helpers come
 * from DiseasesListActivityTest in the same package.
 */
package com.valrorel.valrorel.activities;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.activities.photo_upload.PhotoUploadActivity;
import com.valrorel.valrorel.adapters.CropAdapter;
import com.valrorel.valrorel.custom_views.FeedbackDialog;
import com.valrorel.valrorel.custom_views.TutorialDialog;
import com.valrorel.valrorel.models.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropTypesActivityTest extends AppTest {

    // A screen tall enough for every row.
    @Config(qualifiers = "h3200dp")
    @Test
    public void launcherListsEveryCropSortedByNameWithItsPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts whichever activity the manifest marks as the launcher, so the test covers the
        // first screen users see.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        final RecyclerView cropList = activity.findViewById(R.id.cropList);
        // Having 41 children holds only because the tall screen makes the RecyclerView create a
        // view for each crop. At a normal height there would be fewer children.
        assertEquals(41, cropList.getChildCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cropList.getChildCount(); i++) {
            names.add(((TextView) cropList.getChildAt(i).findViewById(R.id.tvCropTitle)).getText().toString());
        }
        List<String> sorted = new ArrayList<>(names);
        // Sorting a copy and comparing it proves the displayed order is already alphabetical.
        Collections.sort(sorted);
        assertEquals(sorted, names);
        assertEquals("Bajra", names.get(0));
        // Polls until every row's ImageView has a drawable, which also allows for pictures set
        // after layout.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < cropList.getChildCount(); i++) {
                    if (((ImageView) cropList.getChildAt(i).findViewById(R.id.imageCrop)).getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Config(qualifiers = "h3200dp")
    @Test
    public void aCropOpensItsTutorialWhoseNextOpensThePhotoUpload() {
        CropTypesActivity home = Robolectric.buildActivity(CropTypesActivity.class).setup().get();
        DiseasesListActivityTest.rowWithText(home.findViewById(R.id.cropList), R.id.tvCropTitle, "Tomato").performClick();
        // getLatestDialog gives the last dialog shown in this test, here the tutorial that the
        // click opened.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial instanceof TutorialDialog && tutorial.isShowing());

        // Next must both dismiss the dialog and start PhotoUploadActivity for the tapped crop,
        // whose name becomes the action bar title.
        tutorial.findViewById(R.id.btnNext).performClick();
        assertFalse(tutorial.isShowing());
        PhotoUploadActivity upload = DiseasesListActivityTest.start(PhotoUploadActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Tomato", upload.getSupportActionBar().getTitle());
    }

    @Config(qualifiers = "h3200dp")
    @Test
    public void theTutorialsCrossOrBackClosesItWithoutAnUpload() {
        CropTypesActivity home = Robolectric.buildActivity(CropTypesActivity.class).setup().get();
        RecyclerView cropList = home.findViewById(R.id.cropList);
        DiseasesListActivityTest.rowWithText(cropList, R.id.tvCropTitle, "Tomato").performClick();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        // The cross closes this crop's tutorial, and back closes another crop's. Neither may start
        // an activity.
        tutorial.findViewById(R.id.btnCross).performClick();
        assertFalse(tutorial.isShowing());

        DiseasesListActivityTest.rowWithText(cropList, R.id.tvCropTitle, "Rice").performClick();
        tutorial = ShadowDialog.getLatestDialog();
        tutorial.onBackPressed();
        assertFalse(tutorial.isShowing());
        // getNextStartedActivity takes from a queue, so null means neither dismissal started
        // anything.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void enabledCropsKeepOnlyKnownCrops() {
        // The adapter starts with no crops, yet the enabled names are matched against crops it
        // knows. Saffron matches none and is dropped, leaving 2.
        CropAdapter adapter = new CropAdapter(new ArrayList<Crop>(), RuntimeEnvironment.getApplication(), false);
        adapter.setEnabledCrops(Arrays.asList("Tomato", "Saffron", "Rice"));
        List<String> names = new ArrayList<>();
        for (Crop crop : adapter.getCropsEnabledOnly()) {
            names.add(crop.getName());
        }
        assertEquals(2, names.size());
        // containsAll leaves the order unchecked.
        assertTrue(names.containsAll(Arrays.asList("Tomato", "Rice")));
    }

    @Test
    public void theDrawerOpensFeedbackAndSharing() {
        CropTypesActivity home = Robolectric.buildActivity(CropTypesActivity.class).setup().get();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navView)).getMenu();

        // performIdentifierAction runs the item's selection as a tap would.
        drawer.performIdentifierAction(R.id.nav_feedback, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog && ShadowDialog.getLatestDialog().isShowing());

        drawer.performIdentifierAction(R.id.nav_share, 0);
        // start also asserts that the intent names ReferralCodeShareActivity and that the activity
        // sets up.
        DiseasesListActivityTest.start(ReferralCodeShareActivity.class, shadowOf(home).getNextStartedActivity());
    }
}
