// Stand-in for Google Mobile Ads (not served by the registries here): the state handed to
// OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
