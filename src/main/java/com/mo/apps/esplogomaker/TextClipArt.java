package com.mo.apps.esplogomaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * A text on the canvas. The text view's tag is "shadow,size" (a float radius and an int size in
 * sp), the form EditActivity's toolbar reads and writes, and it always matches what is applied.
 * A tap runs the click listener set by EditActivity, which binds the toolbar to this text, and
 * then shows the frame and the edit and delete controls; a drag moves it. Deleting it also hides
 * textDialog and turns addText off.
 */
public class TextClipArt extends RelativeLayout {
    private static final int TEXT_SIZE = 30;
    private static final float SHADOW_RADIUS = 0;

    public TextView text;
    public float shadowX = 3, shadowY = 3;
    ImageView edit, delete;

    public TextClipArt(Context context, final Activity activity, String value, final View textDialog, final ImageView addText) {
        super(context);
        inflate(context, R.layout.text_clip_art, this);
        text = findViewById(R.id.clipText);
        edit = findViewById(R.id.clipEdit);
        delete = findViewById(R.id.clipDelete);

        text.setText(value);
        text.setTypeface(Typeface.DEFAULT);
        text.setTextSize(TEXT_SIZE);
        text.setShadowLayer(SHADOW_RADIUS, shadowX, shadowY, Color.GRAY);
        text.setTag(SHADOW_RADIUS + "," + TEXT_SIZE);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText(activity);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(TextClipArt.this);
                textDialog.setVisibility(View.GONE);
                addText.setImageResource(R.drawable.ic_action_add_text_off);
            }
        });
        setOnTouchListener(new ClipArt.Drag());
        disableAll();
    }

    /**
     * The new-text dialog of EditActivity, titled "Edit Text" and filled with the current text.
     */
    private void editText(final Activity activity) {
        final Dialog dialogEdit = new Dialog(activity);
        dialogEdit.setContentView(R.layout.dialog_edit_text);
        dialogEdit.setCancelable(false);
        dialogEdit.show();

        final EditText editText = dialogEdit.findViewById(R.id.editText);
        ((TextView) dialogEdit.findViewById(R.id.titleEdit)).setText("Edit Text");
        editText.setText(text.getText());

        dialogEdit.findViewById(R.id.cancelEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEdit.cancel();
            }
        });
        dialogEdit.findViewById(R.id.saveEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newText = editText.getText().toString().trim();
                if (newText.length() == 0) {
                    Toasty.error(activity, "New text can't be empty", Toast.LENGTH_SHORT, false).show();
                } else {
                    text.setText(newText);
                    dialogEdit.cancel();
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        text.setBackgroundResource(R.drawable.frame);
        edit.setVisibility(View.VISIBLE);
        delete.setVisibility(View.VISIBLE);
        return handled;
    }

    /**
     * Hides the frame and the controls; the text stays.
     */
    public void disableAll() {
        text.setBackground(null);
        edit.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
    }
}
