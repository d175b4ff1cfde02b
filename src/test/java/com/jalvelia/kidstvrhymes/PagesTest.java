/*
 * Opens PagesActivity with a title and a URL in its extras, then checks that the title is shown,
 * that the web view was asked to load that URL and that the close button finishes the screen.
 */
package com.jalvelia.kidstvrhymes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

public class PagesTest extends AppTestCase {

    @Test
    public void showsThePageTitleAndLoadsItsAddress() {
        Intent intent = new Intent(context(), PagesActivity.class);
        intent.putExtra("title", "Help");
        intent.putExtra("url", "http://localhost/pages/help.html");
        PagesActivity page = start(PagesActivity.class, intent);
        assertEquals("Help", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Robolectric's WebView shadow records the last URL passed to it instead of fetching the
        // page.
        assertEquals("http://localhost/pages/help.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page.findViewById(R.id.btn_close));
        assertTrue(page.isFinishing());
    }
}
