// Stand-in for Google Mobile Ads (play-services-ads), not the SDK: no network, no ad server.
package com.google.android.gms.ads;

public class AdError {
}
