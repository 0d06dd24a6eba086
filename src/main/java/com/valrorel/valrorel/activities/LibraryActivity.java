/*
 * Binds activity_library, takes the toolbar from the included toolbar layout, and lists the crops
 * in a vertical list.
 */
package com.valrorel.valrorel.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.adapters.CropAdapter;
import com.valrorel.valrorel.databinding.ActivityLibraryBinding;
import com.valrorel.valrorel.utils.Utilities;

/**
 * The disease library: every crop, a tap on one lists its diseases.
 */
public class LibraryActivity extends AppCompatActivity {

    public static Intent intentBuilder(Context context) {
        return new Intent(context, LibraryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLibraryBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_library);
        // The included layout's binding holds the toolbar directly, so no findViewById is needed.
        setSupportActionBar(binding.includedToolbar.toolbar);
        getSupportActionBar().setTitle(R.string.library);

        binding.rvCrops.setLayoutManager(new LinearLayoutManager(this));
        // Passes true both to getCrops and as CropAdapter's third argument. CropTypesActivity
        // passes false and uses the two-argument constructor.
        binding.rvCrops.setAdapter(new CropAdapter(Utilities.getCrops(this, true), this, true));

        // The library is only opened from the home screen, so finishing goes back to it.
        binding.fabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
