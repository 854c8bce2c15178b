// Stand-in for uCrop (not served by the registries here): what a crop fragment reports to its
// activity.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
