package com.mo.apps.esplogomaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image on the canvas. Source 1 shows the bitmap given; source 2 decodes the image at the Uri
 * at once, because the crop file behind it is reused by the next crop. A tap runs the click
 * listener set by EditActivity, which clears every selection, and then shows this clip art's
 * frame and delete control; a drag moves it.
 */
public class ClipArt extends RelativeLayout {
    ImageView image, delete;

    public ClipArt(Context context, Bitmap bitmap, Uri uri, int source) {
        super(context);
        inflate(context, R.layout.clip_art, this);
        image = findViewById(R.id.clipImage);
        delete = findViewById(R.id.clipDelete);

        if (source == 1) {
            image.setImageBitmap(bitmap);
        } else {
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                image.setImageBitmap(BitmapFactory.decodeStream(input));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(ClipArt.this);
            }
        });
        setOnTouchListener(new Drag());
        disableAll();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        image.setBackgroundResource(R.drawable.frame);
        delete.setVisibility(View.VISIBLE);
        return handled;
    }

    /**
     * Hides the frame and the controls; the image stays.
     */
    public void disableAll() {
        image.setBackground(null);
        delete.setVisibility(View.GONE);
    }

    /**
     * Moves the view with the finger once it has gone past the touch slop; a touch that never
     * did is a tap, and becomes performClick. Shared with TextClipArt.
     */
    static class Drag implements View.OnTouchListener {
        private float lastX, lastY;
        private boolean dragging;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        return true;
                    }
                    dragging = true;
                    view.setX(view.getX() + dx);
                    view.setY(view.getY() + dy);
                    break;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        view.performClick();
                    }
                    break;
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }
    }
}
