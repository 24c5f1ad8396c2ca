// Stand-in for Google Mobile Ads (not served here): the error type of a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
}
