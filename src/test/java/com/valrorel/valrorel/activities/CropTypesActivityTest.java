package com.valrorel.valrorel.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CropTypesActivityTest extends AppTest {

    // A screen tall enough for every row.
    @Config(qualifiers = "h3200dp")
    @Test
    public void launcherListsEveryCropSortedByNameWithItsPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        final RecyclerView cropList = activity.findViewById(R.id.cropList);
        assertEquals(41, cropList.getChildCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cropList.getChildCount(); i++) {
            names.add(((TextView) cropList.getChildAt(i).findViewById(R.id.tvCropTitle)).getText().toString());
        }
        List<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);
        assertEquals("Bajra", names.get(0));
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
}
