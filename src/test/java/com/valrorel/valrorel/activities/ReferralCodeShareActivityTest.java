/*
 * Robolectric tests of the sharing screen. The screen shows the user id as a referral code, and
 * each button starts a send intent for one app with text that ends in the store link. Apps are
 * first registered through AppTest.installApp, because the activity aims its intents at given
 * packages or at the SMS and mail schemes. When no matching app exists, a button shows a toast and
 * starts nothing.
 */
package com.valrorel.valrorel.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.utils.GlobalOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReferralCodeShareActivityTest extends AppTest {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.valrorel.valrorel";

    /**
     * A SENDTO filter with only a data scheme, so it matches smsto: and mailto: intents that carry
     * no type.
     */
    private static IntentFilter sendFilter(String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        return filter;
    }

    @Test
    public void eachButtonSharesTheStoreLinkThroughItsApp() {
        // Three apps take plain-text SEND, and the buttons must address them by package name.
        installApp("com.whatsapp", IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        installApp("com.facebook.orca", IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        installApp("com.google.android.talk", IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        installApp("com.example.sms", sendFilter(Intent.ACTION_SENDTO, "smsto"));
        installApp("com.example.email", sendFilter(Intent.ACTION_SENDTO, "mailto"));
        ReferralCodeShareActivity activity = Robolectric.buildActivity(ReferralCodeShareActivity.class,
                ReferralCodeShareActivity.intentBuilder(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(GlobalOptions.getInstance().getUserId(), ((TextView) activity.findViewById(R.id.tvReferralCode)).getText().toString());

        // buttons and targets are parallel arrays. Each button's intent must name its target
        // either as the package or as the data URI, such as "smsto:".
        int[] buttons = {R.id.btnWhatsApp, R.id.btnFbMessenger, R.id.btnHangouts, R.id.btnSms, R.id.btnEmail};
        String[] targets = {"com.whatsapp", "com.facebook.orca", "com.google.android.talk", "smsto:", "mailto:"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent shared = shadowOf(activity).getNextStartedActivity();
            // The target string doubles as the failure message, so it names the button that went
            // wrong.
            assertTrue(targets[i], targets[i].equals(shared.getPackage()) || targets[i].equals(shared.getDataString()));
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
        }

        // The last button wraps the send in a chooser. The wrapped intent's text carries the user
        // id and ends with the store link.
        activity.findViewById(R.id.btnOther).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(GlobalOptions.getInstance().getUserId()));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
    }

    @Test
    public void aMissingAppIsToldWithAToast() {
        // No apps are installed in this test, so the first share button has nothing to send to.
        ReferralCodeShareActivity activity = Robolectric.buildActivity(ReferralCodeShareActivity.class,
                ReferralCodeShareActivity.intentBuilder(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.btnWhatsApp).performClick();
        // Nothing started and the app_not_found toast together show that the button checks for the
        // app before starting it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
    }
}
