/*
 * Binds activity_referral_code_share, shows the user's code and sends all six share buttons to
 * onClick. onClick builds a plain-text send intent and narrows it to one app's package or replaces
 * it with an SMS or mail intent. It adds the share text and starts the intent only if some
 * installed app can take it; if none can, a toast is shown.
 */
package com.valrorel.valrorel.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.constants.Constants;
import com.valrorel.valrorel.databinding.ActivityReferralCodeShareBinding;
import com.valrorel.valrorel.utils.GlobalOptions;

/**
 * Shows the user's referral code and shares the app's text and store link through the chosen app.
 */
public class ReferralCodeShareActivity extends AppCompatActivity implements View.OnClickListener {

    private String referralCode;

    public static Intent intentBuilder(Context context) {
        return new Intent(context, ReferralCodeShareActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReferralCodeShareBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_referral_code_share);
        setSupportActionBar(binding.includedToolbar.toolbar);
        getSupportActionBar().setTitle(R.string.share);

        // The code the app holds for this user is its user id.
        referralCode = GlobalOptions.getInstance().getUserId();
        binding.tvReferralCode.setText(referralCode);

        binding.btnWhatsApp.setOnClickListener(this);
        binding.btnFbMessenger.setOnClickListener(this);
        binding.btnSms.setOnClickListener(this);
        binding.btnEmail.setOnClickListener(this);
        binding.btnHangouts.setOnClickListener(this);
        binding.btnOther.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case below either narrows this intent or replaces it. The text is added after the
        // switch for every button except btnOther.
        Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        switch (view.getId()) {
            case R.id.btnWhatsApp:
                sendIntent.setPackage("com.whatsapp");
                break;
            case R.id.btnFbMessenger:
                sendIntent.setPackage("com.facebook.orca");
                break;
            case R.id.btnHangouts:
                sendIntent.setPackage("com.google.android.talk");
                break;
            case R.id.btnSms:
                // SENDTO with the smsto scheme matches SMS apps. The body goes in sms_body, and
                // EXTRA_TEXT is still added after the switch.
                sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                        .putExtra("sms_body", getShareText());
                break;
            case R.id.btnEmail:
                // The mailto scheme limits the match to mail apps, and the subject is the app
                // name.
                sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                break;
            case R.id.btnOther:
                // The chooser starts without the resolveActivity check and returns early, so the
                // text is added here instead of below.
                startActivity(Intent.createChooser(sendIntent.putExtra(Intent.EXTRA_TEXT, getShareText()), getString(R.string.share)));
                return;
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
        // Without this check startActivity would throw when no app handles the intent, for example
        // when the chosen messenger is not installed.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
        } else {
            Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    private String getShareText() {
        // Fills the share_app_text placeholders with the code and with the store base URL followed
        // by this app's package name.
        return getString(R.string.share_app_text, referralCode, Constants.PLAY_STORE_BASE_URL + getPackageName());
    }
}
