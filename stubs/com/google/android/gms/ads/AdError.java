/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. No network, no real ads; never raised by the stand-in.
 */
package com.google.android.gms.ads;

public class AdError {
}
