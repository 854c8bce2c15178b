/*
 * Robolectric tests for bringing a gallery photo through the crop screen into the editor, either
 * as a ClipArt (addImage) or as the canvas background (bgGallery). photo writes a known 200x100
 * PNG to the cache directory; pick grants the storage permission, taps the control, checks the
 * ACTION_PICK request and its code, answers with the photo's Uri and returns the crop request that
 * follows. pickAndCrop then runs UCropActivity itself and hands its result back, and the resulting
 * pixels show which part of the photo the crop kept.
 */
package com.mo.apps.esplogomaker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photos from the gallery, cropped, as a clip art (addImage) or as the background (Gallery).
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private EditActivity activity;
    private ShadowActivity shadow;
    private ViewGroup root;

    @Before
    public void launch() throws Exception {
        activity = Editor.launch();
        shadow = shadowOf(activity);
        root = activity.findViewById(R.id.root);
    }

    /** A 200x100 photo: green at both ends, red in the middle square. */
    private Uri photo() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        Canvas middle = new Canvas(photo);
        // clipRect limits drawColor to x from 50 to 149, so a 100x100 red square sits between two
        // 50 px green bands.
        middle.clipRect(50, 0, 150, 100);
        middle.drawColor(Color.RED);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, so the ContentResolver in ClipArt can open it as well as the crop screen.
        return Uri.fromFile(file);
    }

    /** Taps the control with permission granted and answers the gallery pick as Android would. */
    private ShadowActivity.IntentForResult pick(int control, int galleryCode) throws Exception {
        // Granted before the tap, so the tap goes straight to the gallery instead of the
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Editor.tap(activity, control);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(galleryCode, pick.requestCode);
        // The pick result is delivered to the activity, which must answer by starting the crop
        // with UCrop.REQUEST_CROP.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        return crop;
    }

    /** Runs the crop screen that the pick started and hands its result back. */
    private void pickAndCrop(int control, int galleryCode) throws Exception {
        Intent crop = pick(control, galleryCode).intent;
        // setup takes the crop screen through its lifecycle; whatever result it set is passed back
        // to the editor as Android would deliver it.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Editor.idle();
    }

    @Test
    public void addImageAsksForThePermissionUntilGranted() {
        Editor.tap(activity, R.id.addImage);
        // Without the permission, the tap only asks for WRITE_EXTERNAL_STORAGE under
        // GALLERY_REQUEST_PERMISSION.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(EditActivity.GALLERY_REQUEST_PERMISSION, shadow.getLastRequestedPermission().requestCode);
        // The only screen started is Android's permission request.
        assertEquals(EditActivity.GALLERY_REQUEST_PERMISSION, shadow.getNextStartedActivityForResult().requestCode);
        // Nothing else was started, so no gallery pick happens before the permission is granted.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void addImageAddsTheWholePhotoAsAClipArt() throws Exception {
        pickAndCrop(R.id.addImage, EditActivity.GALLERY_CODE2);
        ClipArt clip = (ClipArt) root.getChildAt(0);
        assertEquals(1000, clip.getId());
        Bitmap shown = Editor.bitmapOf((ImageView) clip.findViewById(R.id.clipImage));
        // The clip art keeps the full 200x100 size, and green at (10, 50) shows the side bands
        // were kept, so this crop keeps the whole photo.
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        assertEquals(Color.GREEN, shown.getPixel(10, 50));
    }

    @Test
    public void galleryControlSetsTheSquareMiddleAsTheBackground() throws Exception {
        pickAndCrop(R.id.bgGallery, EditActivity.GALLERY_CODE);
        Bitmap background = Editor.bitmapOf((ImageView) activity.findViewById(R.id.image_background));
        // The background is 100x100, and red both at the canvas centre and near its corner means
        // only the red middle square was kept.
        assertEquals(100, background.getWidth());
        assertEquals(100, background.getHeight());
        assertEquals(Color.RED, Editor.centre(activity.findViewById(R.id.outputLayout)));
        assertEquals(Color.RED, Editor.draw(activity.findViewById(R.id.outputLayout)).getPixel(2, 2));
        // Setting the background adds no clip art to the root.
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void aCropWithNoOutputShowsTheErrorAndChangesNothing() throws Exception {
        // A crop result with no output in its intent shows the error toast and leaves both the
        // root and the white canvas unchanged.
        shadow.receiveResult(pick(R.id.addImage, EditActivity.GALLERY_CODE2).intent, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrieve cropped image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, root.getChildCount());
        assertEquals(Color.WHITE, Editor.centre(activity.findViewById(R.id.outputLayout)));
    }
}
