package com.mo.apps.esplogomaker;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The editor as a whole: launch, save, interstitials and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void launchShowsWhiteCanvasWithPanelsClosedAndRequestsAds() throws Exception {
        EditActivity activity = Editor.launch();

        View canvas = activity.findViewById(R.id.outputLayout);
        assertTrue(canvas.getWidth() > 0);
        assertEquals(Color.WHITE, Editor.draw(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
        for (int panel : new int[]{R.id.backgroundDialog, R.id.stickersDialog, R.id.textDialog}) {
            assertEquals(View.GONE, activity.findViewById(panel).getVisibility());
        }
        FrameLayout banner = activity.findViewById(R.id.bannerAd);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getHeight() > 0);
        assertNotNull(Editor.field(activity, "interstitialAd"));
    }
}
