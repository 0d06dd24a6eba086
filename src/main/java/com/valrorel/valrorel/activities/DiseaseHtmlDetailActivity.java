/*
 * Reads the Disease from the launching intent, titles the toolbar with its name in the language
 * code from GlobalOptions, and loads its page URL into a WebView.
 */
package com.valrorel.valrorel.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.constants.IntentKeys;
import com.valrorel.valrorel.models.Crop;
import com.valrorel.valrorel.models.Disease;
import com.valrorel.valrorel.utils.GlobalOptions;

/**
 * Shows a disease's page from the server, titled with the disease's name in the app's language.
 */
public class DiseaseHtmlDetailActivity extends AppCompatActivity {

    /**
     * Disease and Crop go in as serializable extras, so both types must be Serializable for
     * onCreate to cast them back.
     */
    public static Intent intentBuilder(Context context, Disease disease, Crop crop, boolean isLibrary) {
        Intent intent = new Intent(context, DiseaseHtmlDetailActivity.class);
        intent.putExtra(IntentKeys.DISEASE, disease);
        intent.putExtra(IntentKeys.CROP, crop);
        intent.putExtra(IntentKeys.IS_LIBRARY, isLibrary);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_html_detail);
        // The screen expects to be started through intentBuilder. Without the extra this is null
        // and the title line throws.
        Disease disease = (Disease) getIntent().getSerializableExtra(IntentKeys.DISEASE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(disease.getLocalName(GlobalOptions.getInstance().getLanguageCode()));

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(disease.getHtmlPageUrl());
    }
}
