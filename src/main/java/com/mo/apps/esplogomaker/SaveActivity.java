package com.mo.apps.esplogomaker;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the logo that EditActivity's save wrote to images/image.png under the external files
 * directory.
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ImageView savedImage = findViewById(R.id.savedImage);
        savedImage.setImageBitmap(BitmapFactory.decodeFile(getExternalFilesDir(null) + "/images/image.png"));
    }
}
