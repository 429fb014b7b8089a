/*
 * Opens another album for a subject property. A click passes the property's id to
 * NewAlbum.startAlbum with the album's app context, so the property must be non-null by click
 * time.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.model.subject.SubjectPropertyModel;

final class PropertyClickListener implements View.OnClickListener {
    final SubjectPropertyModel property;
    final NewAlbum album;

    PropertyClickListener(NewAlbum album, SubjectPropertyModel property) {
        this.album = album;
        this.property = property;
    }

    @Override
    public final void onClick(View view) {
        NewAlbum.startAlbum(album.appContext, property.getId());
    }
}
