// Stand-in for Google Mobile Ads (not served here): the initialisation status type.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
