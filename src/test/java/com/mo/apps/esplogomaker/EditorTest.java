/*
 * Robolectric tests of EditActivity as a whole: the launch state, saving, the interstitial ads and
 * the exit prompt. Each test starts its own activity through Editor, and state that no view shows,
 * such as interstitialAd and the interstitial timer fields, is read by reflection with
 * Editor.field. A save is checked by decoding images/image.png from the external files directory
 * and comparing its pixels with the canvas; a SaveActivity is then built from the recorded intent
 * to show that it displays that same file.
 */
package com.mo.apps.esplogomaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor as a whole: launch, save, interstitials and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void launchShowsWhiteCanvasWithPanelsClosedAndRequestsAds() throws Exception {
        EditActivity activity = Editor.launch();

        View canvas = activity.findViewById(R.id.outputLayout);
        // A zero width would mean the canvas was never laid out, and sampling its centre would not
        // be meaningful.
        assertTrue(canvas.getWidth() > 0);
        assertEquals(Color.WHITE, Editor.centre(canvas));
        for (int panel : new int[]{R.id.backgroundDialog, R.id.stickersDialog, R.id.textDialog}) {
            assertEquals(View.GONE, activity.findViewById(panel).getVisibility());
        }
        FrameLayout banner = activity.findViewById(R.id.bannerAd);
        // The banner holds an AdView as its first child and takes up height on screen.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getHeight() > 0);
        // An interstitial is already loaded after launch; the save tests rely on this.
        assertNotNull(Editor.field(activity, "interstitialAd"));
    }

    /** How many pixels have the colour of a selection frame, colorAccent. */
    private static int framePixels(Bitmap bitmap, int frame) {
        // Compares every pixel exactly, so only pixels of exactly the frame colour count, and the
        // cost grows with width times height.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == frame ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void saveWritesTheCanvasWithoutFramesAndShowsItThenAnInterstitial() throws Exception {
        EditActivity activity = Editor.launch();
        View canvas = activity.findViewById(R.id.outputLayout);
        Editor.tap(activity, R.id.backgrounds);
        Editor.tap(activity, R.id.bgColor);
        // Makes the background red, which the saved file's corner pixel is later checked against.
        Editor.pickBrightest();
        Editor.tap(activity, R.id.logos);
        View cell = ((GridView) activity.findViewById(R.id.stickersGridView)).getChildAt(0);
        int logo = Editor.imageColour(cell.findViewById(R.id.iconImage));
        // The logo becomes root child 0; the text added next becomes child 1.
        cell.performClick();
        Editor.tap(activity, R.id.addText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Logo");
        dialog.findViewById(R.id.saveEdit).performClick();
        // Selects the text so that a frame is drawn; the check below makes sure the canvas really
        // shows frame pixels before save, so the zero count in the file means something.
        Editor.tapOn(((ViewGroup) activity.findViewById(R.id.root)).getChildAt(1));
        assertTrue(framePixels(Editor.draw(canvas), activity.getColor(R.color.colorAccent)) > 0);
        Object loadedAd = Editor.field(activity, "interstitialAd");
        assertNotNull(loadedAd);

        activity.findViewById(R.id.save).performClick();
        // The loaded interstitial was shown and let go, so it is never shown twice.
        assertNull(Editor.field(activity, "interstitialAd"));
        // Once the looper has run, a new interstitial is loaded, and it is a different object from
        // the one that was shown.
        Editor.idle();
        assertNotNull(Editor.field(activity, "interstitialAd"));
        assertTrue(loadedAd != Editor.field(activity, "interstitialAd"));
        // Saving also hides the text panel.
        assertEquals(View.GONE, activity.findViewById(R.id.textDialog).getVisibility());
        File file = new File(activity.getExternalFilesDir(null), "images/image.png");
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        // The file has the canvas's size and no frame pixels, so selections are cleared before the
        // canvas is captured.
        assertEquals(0, framePixels(saved, activity.getColor(R.color.colorAccent)));
        // A pixel near the bottom-right corner shows the red background, and (50, 72) lies on the
        // logo added first.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() - 2, saved.getHeight() - 2));
        assertEquals(logo, saved.getPixel(50, 72));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // SaveActivity is built from the intent save started and decodes the same file, so its
        // bitmap equals the saved one pixel for pixel.
        SaveActivity shown = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        Bitmap image = Editor.bitmapOf((ImageView) shown.findViewById(R.id.savedImage));
        assertTrue(image.sameAs(saved));
    }

    @Test
    public void aSecondSaveBeforeAnotherAdLoadsStillSavesAndRequestsOne() throws Exception {
        EditActivity activity = Editor.launch();
        View save = activity.findViewById(R.id.save);
        save.performClick();
        // No interstitial is loaded now, so this save falls back to StartApp's ad.
        save.performClick();
        // The first started activity belongs to the first save and is discarded; the second must
        // also be SaveActivity, so the save still goes on with no interstitial loaded.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The field stays null until the looper runs, which is when the new ad request completes.
        assertNull(Editor.field(activity, "interstitialAd"));
        Editor.idle();
        assertNotNull(Editor.field(activity, "interstitialAd"));
    }

    @Test
    public void theInterstitialTimerStopsWhilePausedAndResumesWithTheTimeLeft() throws Exception {
        ActivityController<?> controller = Editor.start();
        Object activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After 1000 ms, between 1500 and 2500 ms remain, so the countdown started between 2500
        // and 3500 ms.
        long left = (long) Editor.field(activity, "interstitialTimerMilliseconds");
        assertTrue(left > 1500 && left < 2500);

        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // While paused, 5000 ms of looper time leave the remaining time unchanged and the timer
        // still marked in progress.
        assertEquals(left, Editor.field(activity, "interstitialTimerMilliseconds"));
        assertEquals(true, Editor.field(activity, "interstitialTimerIsInProgress"));

        controller.resume();
        // After resuming, the timer is still running 300 ms before the saved time runs out and
        // finished 300 ms after it, so it resumes with the time that was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left - 300));
        assertEquals(true, Editor.field(activity, "interstitialTimerIsInProgress"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(false, Editor.field(activity, "interstitialTimerIsInProgress"));
    }

    @Test
    public void backButtonAndBackKeyAskBeforeExiting() throws Exception {
        EditActivity activity = Editor.launch();
        Editor.tap(activity, R.id.back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // Negative dismisses the prompt and keeps the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Editor.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        Editor.pressBack(activity);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The back key shows the same prompt, and positive finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertTrue(activity.isFinishing());
    }
}
