// Stand-in for uCrop (not served by the registries here): only the result type that
// UCropFragmentCallback hands on. The stand-in has no crop fragment.
package com.yalantis.ucrop;

import android.content.Intent;

public class UCropFragment {

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
