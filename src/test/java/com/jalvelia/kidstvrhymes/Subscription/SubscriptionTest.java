/*
 * Checks the subscription screen under Robolectric, with the phone's network country set through
 * the TelephonyManager shadow before each activity starts. The first test covers the banner pager,
 * the rupee price, the two links in the note text and the policy link opening PagesActivity. It
 * then checks that pressing continue leaves the user unpaid, since the billing helper here answers
 * unpaid. The second test checks that the price changes with the country: dollars for an empty
 * code and an amount ending in 110 for Pakistan.
 */
package com.jalvelia.kidstvrhymes.Subscription;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.PagesActivity;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;

public class SubscriptionTest extends AppTestCase {

    /**
     * Sets the ISO code the telephony shadow reports as the network country; an empty string
     * stands for a phone with no known country.
     */
    private static void country(String iso) {
        TelephonyManager phone = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkCountryIso(iso);
    }

    @Test
    public void showsBannersPriceAndLinksAndTheStoreLeavesTheUserUnpaid() {
        // The policy title and URL go into the app's preferences before start, so the note's first
        // link shows that title and opens that URL.
        Constants.getPrefs(context()).edit().putString("title_policy", "Privacy Policy")
                .putString("url_policy", "http://localhost/pages/policy.html").apply();
        country("in");
        SubscriptionActivity activity = start(SubscriptionActivity.class, new Intent());
        assertEquals(3, activity.mPager.getAdapter().getCount());
        assertNotNull(activity.viewPagerIndicator);
        // For country "in" the price must be shown in rupees.
        assertEquals("Price - @₹ 30", activity.price.getText().toString());

        Spanned note = (Spanned) ((TextView) activity.findViewById(R.id.text)).getText();
        ClickableSpan[] links = note.getSpans(0, note.length(), ClickableSpan.class);
        // The first span must cover the stored policy title and the second the fixed terms text.
        assertEquals("Privacy Policy", note.subSequence(note.getSpanStart(links[0]), note.getSpanEnd(links[0])).toString());
        assertEquals("Terms & Conditions", note.subSequence(note.getSpanStart(links[1]), note.getSpanEnd(links[1])).toString());
        links[0].onClick(activity.findViewById(R.id.text));
        Intent page = nextActivity();
        assertEquals(PagesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/pages/policy.html", page.getStringExtra("url"));

        // The continue button goes through the billing helper. After the looper idles a second,
        // the paidUser preference must still not be "true", so no purchase was recorded.
        click(activity.findViewById(R.id.continue_btn));
        idleFor(1000);
        assertNotEquals("true", Constants.getPrefs(context()).getString("paidUser", ""));
    }

    @Test
    public void priceFollowsTheNetworkCountry() {
        // An empty country code must fall back to the dollar price.
        country("");
        assertEquals("Price - @$ 0.99", start(SubscriptionActivity.class, new Intent()).price.getText().toString());
        country("pk");
        // For "pk" only the amount at the end is checked, not the currency text before it.
        assertTrue(start(SubscriptionActivity.class, new Intent()).price.getText().toString().endsWith("110"));
    }
}
