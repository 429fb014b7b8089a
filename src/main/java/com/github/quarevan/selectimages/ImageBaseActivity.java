/*
 * Base of the picker screens: holds the selection shared by the folder list, the image grid and
 * the preview while one pick runs.
 */
package com.github.quarevan.selectimages;

import android.support.v7.app.AppCompatActivity;

import com.github.quarevan.selectimages.bean.Photo;

import java.util.ArrayList;

public class ImageBaseActivity extends AppCompatActivity {
    public static final ArrayList<Photo> selectedPhotos = new ArrayList<>();
}
