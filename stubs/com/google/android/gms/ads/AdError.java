// Stand-in for Google Mobile Ads (not served by the registries here): an error handed to
// FullScreenContentCallback. The stand-in never fails, so it carries nothing.
package com.google.android.gms.ads;

public class AdError {
}
