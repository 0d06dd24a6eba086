/*
 * Shows a crop's diseases in a vertical list, filled in one of two ways. Started with a
 * DiseaseResponse, it shows that response's diseases at once. Started without one, it asks the
 * server through RetrofitHelper for the crop's library and fills the list when the answer arrives.
 * Either way showDiseases sets a new DiseaseAdapter, and a tap comes back through
 * onDiseaseSelected to open the disease's page.
 */
package com.valrorel.valrorel.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.adapters.DiseaseAdapter;
import com.valrorel.valrorel.constants.IntentKeys;
import com.valrorel.valrorel.models.Crop;
import com.valrorel.valrorel.models.Disease;
import com.valrorel.valrorel.retrofit.RetrofitHelper;
import com.valrorel.valrorel.retrofit.RetrofitResponse;
import com.valrorel.valrorel.serializables.DiseaseLibraryResponse;
import com.valrorel.valrorel.serializables.DiseaseResponse;
import com.valrorel.valrorel.utils.GlobalOptions;
import com.valrorel.valrorel.utils.Utilities;

import java.util.List;

/**
 * Lists a crop's diseases: those given in a DiseaseResponse, or else the crop's whole library
 * fetched from the server.
 */
public class DiseasesListActivity extends AppCompatActivity implements DiseaseAdapter.OnDiseaseSelectedListener {

    /**
     * Read from the intent in onCreate and used again by fetchDiseases and onDiseaseSelected.
     */
    private Crop crop;
    /**
     * True only when started by the crop-only intentBuilder. The other builder sets no flag, so
     * getBooleanExtra falls back to false.
     */
    private boolean isLibrary;
    private RecyclerView rvDiseases;

    public static Intent intentBuilder(Context context, Crop crop) {
        Intent intent = new Intent(context, DiseasesListActivity.class);
        intent.putExtra(IntentKeys.CROP, crop);
        intent.putExtra(IntentKeys.IS_LIBRARY, true);
        return intent;
    }

    public static Intent intentBuilder(Context context, DiseaseResponse diseaseResponse, Crop crop) {
        Intent intent = new Intent(context, DiseasesListActivity.class);
        intent.putExtra(IntentKeys.DISEASE_RESPONSE, diseaseResponse);
        intent.putExtra(IntentKeys.CROP, crop);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diseases_list);
        crop = (Crop) getIntent().getSerializableExtra(IntentKeys.CROP);
        isLibrary = getIntent().getBooleanExtra(IntentKeys.IS_LIBRARY, false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(crop.getLocalName());

        // The layout manager is set before either path runs, so showDiseases only has to set the
        // adapter.
        rvDiseases = findViewById(R.id.rvDiseases);
        rvDiseases.setLayoutManager(new LinearLayoutManager(this));

        DiseaseResponse diseaseResponse = (DiseaseResponse) getIntent().getSerializableExtra(IntentKeys.DISEASE_RESPONSE);
        // Whether a response was passed decides the path; isLibrary plays no part in this choice.
        if (diseaseResponse != null) {
            showDiseases(diseaseResponse.getDiseases());
        } else {
            fetchDiseases();
        }
    }

    private void fetchDiseases() {
        GlobalOptions globalOptions = GlobalOptions.getInstance();
        // The request is keyed by user id, crop name and language code. It runs asynchronously, so
        // the list stays empty until onSuccess.
        RetrofitHelper.getInstance().getAllDiseases(globalOptions.getUserId(), crop.getName(), globalOptions.getLanguageCode())
                .enqueue(new RetrofitResponse<DiseaseLibraryResponse>() {
                    @Override
                    public void onSuccess(DiseaseLibraryResponse response) {
                        showDiseases(response.getDiseases());
                    }

                    @Override
                    public void onFailure(boolean hasInternet) {
                        // On failure the list stays empty and no retry is made. The message
                        // depends on whether the network was reachable.
                        Utilities.ShowDialogWithOKButton(getString(hasInternet ? R.string.error_retry_alert : R.string.unable_to_connect),
                                R.string.error, DiseasesListActivity.this);
                    }

                    // The loading callbacks do nothing, so no wait indicator is shown while the
                    // request runs.
                    @Override
                    public void onEndLoading() {
                    }

                    @Override
                    public void onStartLoading() {
                    }
                });
    }

    private void showDiseases(List<Disease> diseases) {
        rvDiseases.setAdapter(new DiseaseAdapter(diseases, this, this));
    }

    @Override
    public void onDiseaseSelected(Disease disease) {
        startActivity(DiseaseHtmlDetailActivity.intentBuilder(this, disease, crop, isLibrary));
    }
}
