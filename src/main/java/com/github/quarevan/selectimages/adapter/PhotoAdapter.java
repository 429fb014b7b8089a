/*
 * Shows photos in a grid, each with a check mark when it is in the shared selection;
 * toggleSelection adds or removes the tapped photo there.
 */
package com.github.quarevan.selectimages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.github.quarevan.selectimages.ImageBaseActivity;
import com.github.quarevan.selectimages.R;
import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.ImageLoaderController;

import java.util.List;

/**
 * Holds the caller's list. Check marks come from the static selection, so after
 * notifyDataSetChanged they show changes made on other screens.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context context;
    private final List<Photo> photos;

    public PhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Photo getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.i_photo, parent, false);
        }
        Photo photo = photos.get(position);
        ImageLoaderController.display(photo.c, (ImageView) convertView.findViewById(R.id.image));
        // Photos are equal by path, so another Photo with the same path counts as selected.
        showChecked(convertView, ImageBaseActivity.selectedPhotos.contains(photo));
        return convertView;
    }

    /**
     * view must be the row shown for position, since its check mark is updated directly.
     */
    public void toggleSelection(int position, View view) {
        Photo photo = photos.get(position);
        // remove returns true when the photo was there, so it is unselected; otherwise it is
        // added. Example: an unselected photo gives remove false, checked true, then it is added
        // and its mark shown.
        boolean checked = !ImageBaseActivity.selectedPhotos.remove(photo);
        if (checked) {
            ImageBaseActivity.selectedPhotos.add(photo);
        }
        showChecked(view, checked);
    }

    private void showChecked(View view, boolean checked) {
        // GONE hides the mark without keeping its space.
        view.findViewById(R.id.check).setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
