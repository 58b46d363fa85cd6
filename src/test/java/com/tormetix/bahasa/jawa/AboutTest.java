/*
 * Robolectric tests that start MainActivity through Host.mulai and check three things: the About
 * screen's version label and link intents, the toast shown after a connectivity broadcast, and
 * Constan's phone, email and capitalisation helpers. Delayed UI steps are followed by Host.maju
 * with the wait the screen needs.
 */
package com.tormetix.bahasa.jawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.tormetix.bahasa.jawa.ui.MainActivity;
import com.tormetix.bahasa.jawa.utils.Constan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * About, the connectivity toast and the helpers' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        activity = Host.mulai();
    }

    /**
     * Clicks the view and returns the next Intent the activity started, or null if it started
     * none.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndEachLinkStartsItsIntent() throws Exception {
        activity.findViewById(R.id.btn_about).performClick();
        Host.maju(1000);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_versi)).getText().toString());

        // The email icon starts a chooser wrapping an ACTION_SENDTO intent; the address is the
        // mailto data's scheme-specific part, and the body must contain the versi string directly
        // followed by "1.0".
        Intent chooser = tap(R.id.iv_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(activity.getString(R.string.email_developer), email.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.email_subjek), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.versi) + "1.0"));

        Intent facebook = tap(R.id.iv_facebook);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(activity.getString(R.string.fb_developer), facebook.getDataString());
        assertEquals(activity.getString(R.string.youtube_developer), tap(R.id.iv_youtube).getDataString());
        Intent instagram = tap(R.id.iv_instagram);
        assertEquals(activity.getString(R.string.ig_developer), instagram.getDataString());
        // The Instagram link is pinned to the Chrome package, while for the Facebook and YouTube
        // links only the data string is checked.
        assertEquals("com.android.chrome", instagram.getPackage());

        activity.findViewById(R.id.iv_kembali).performClick();
        Host.maju(1000);
        // Kembali plus a 1000 wait empties the container, leaving the menu.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_layout));

        // System back during Kembali's exit leaves the menu open when the exit's delay runs out.
        activity.findViewById(R.id.btn_about).performClick();
        Host.maju(1000);
        activity.findViewById(R.id.iv_kembali).performClick();
        activity.onBackPressed();
        Host.maju(1000);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_layout));
        // The extra back press must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aConnectivityChangeToastsTheNetworkStatus() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // One intent is re-sent after each change to the shadowed active network; each toast is
        // expected as "Satu " plus InternetNetworkUtil's status text.
        Intent perubahan = new Intent("android.net.conn.CONNECTIVITY_CHANGE");

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(perubahan);
        Host.maju(0);
        assertEquals("Satu Wifi aktif", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(perubahan);
        Host.maju(0);
        assertEquals("Satu Data seluler aktif", ShadowToast.getTextOfLatestToast());

        // A null active network gives the no-connection text.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(perubahan);
        Host.maju(0);
        assertEquals("Satu Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneNumbersAreFormattedAndChecked() {
        // A leading 0 becomes 62, a leading 62 stays, a leading + is dropped, and anything else,
        // null included, gives "0".
        assertEquals("62812345", Constan.getFormatedPhone("0812345"));
        assertEquals("62812345", Constan.getFormatedPhone("62812345"));
        assertEquals("62812", Constan.getFormatedPhone("+62812"));
        assertEquals("0", Constan.getFormatedPhone("12345"));
        assertEquals("0", Constan.getFormatedPhone(null));

        // "08123456" (8 characters) passes while "0812345" (7) fails; a +62 start also passes, and
        // letters or a leading 7 fail.
        assertTrue(Constan.isPhoneValid("08123456"));
        assertFalse(Constan.isPhoneValid("0812345"));
        assertTrue(Constan.isPhoneValid("+6281234"));
        assertFalse(Constan.isPhoneValid("08abcdefg"));
        assertFalse(Constan.isPhoneValid("71234567"));
    }

    @Test
    public void emailsAndWordCapsFollowTheirRules() {
        assertTrue(Constan.isEmailValid("nama@contoh.id"));
        assertFalse(Constan.isEmailValid("nama@"));
        assertFalse(Constan.isEmailValid(""));
        // Each word is lower-cased then capitalised, double spaces collapse to one, and only
        // spaces give an empty string.
        assertEquals("Hello World", Constan.wordFirstCap("hELLO  wORLD"));
        assertEquals("", Constan.wordFirstCap("   "));
    }
}
