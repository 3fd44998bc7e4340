// Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt): the
// status handed to the initialization callback.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
