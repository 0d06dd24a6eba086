/*
 * Binds activity_crop_type, installs its toolbar with a drawer toggle and fills a vertical list
 * with the crops from Utilities.getCrops. Taps are routed three ways: list items through
 * CropAdapter, the floating button to LibraryActivity, and drawer items through
 * onNavigationItemSelected.
 */
package com.valrorel.valrorel.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.adapters.CropAdapter;
import com.valrorel.valrorel.custom_views.FeedbackDialog;
import com.valrorel.valrorel.databinding.ActivityCropTypeBinding;
import com.valrorel.valrorel.utils.Utilities;

/**
 * The home screen: every crop, a tap on one starts its photo tutorial. The drawer leads to
 * feedback and sharing, the button to the disease library.
 */
public class CropTypesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ActivityCropTypeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_type);

        // The toolbar's binding is private to ActivityCropTypeBinding, so it is looked up by id.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toggle ties the toolbar's menu icon to the drawer. It is added as a drawer listener
        // so the icon follows the drawer as it slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // Sets the icon to match the drawer's current state; without this the icon may not match
        // until the drawer first moves.
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);

        binding.cropList.setLayoutManager(new LinearLayoutManager(this));
        // Calls getCrops with false, where LibraryActivity passes true, and uses the two-argument
        // CropAdapter constructor.
        binding.cropList.setAdapter(new CropAdapter(Utilities.getCrops(this, false), this));

        binding.fabLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(LibraryActivity.intentBuilder(CropTypesActivity.this));
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any other id falls through. The drawer still closes and the item is still reported as
        // handled.
        switch (item.getItemId()) {
            case R.id.nav_feedback:
                new FeedbackDialog(this).show();
                break;
            case R.id.nav_share:
                startActivity(ReferralCodeShareActivity.intentBuilder(this));
                break;
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }
}
