/*
 * Lists the image folders: one of its images, its name and how many images it holds.
 */
package com.github.quarevan.selectimages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.quarevan.selectimages.R;
import com.github.quarevan.selectimages.bean.ImageDir;
import com.github.quarevan.selectimages.util.ImageLoaderController;

import java.util.List;

/**
 * Keeps the caller's list itself, so changes to it show after notifyDataSetChanged.
 */
public class DirAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImageDir> dirs;

    public DirAdapter(Context context, List<ImageDir> dirs) {
        this.context = context;
        this.dirs = dirs;
    }

    @Override
    public int getCount() {
        return dirs.size();
    }

    @Override
    public ImageDir getItem(int position) {
        return dirs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when none is recycled. Every field is set again below, so a recycled
        // row shows nothing of its old folder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.i_image_dir, parent, false);
        }
        ImageDir dir = dirs.get(position);
        // The folder's thumbnail is its firstImagePath image.
        ImageLoaderController.display(dir.firstImagePath, (ImageView) convertView.findViewById(R.id.image));
        ((TextView) convertView.findViewById(R.id.name)).setText(dir.name);
        ((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(dir.count));
        // String.valueOf is used because setText with an int would look up a string resource.
        return convertView;
    }
}
