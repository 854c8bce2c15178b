package com.mo.apps.esplogomaker;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host set-up, registered in robolectric.properties: under native graphics Robolectric answers
 * MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap, where Android decodes the image
 * behind the Uri. This decodes it as Android does, so a cropped photo reaches the canvas.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
