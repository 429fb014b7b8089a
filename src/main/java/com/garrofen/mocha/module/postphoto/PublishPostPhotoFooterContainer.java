/*
 * Lets a footer component ask its host for an activity, whether data is empty or being edited, and
 * initial tag and product tag lists.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.v4.app.FragmentActivity;

import com.garrofen.mocha.model.Tag;

import java.util.List;

public interface PublishPostPhotoFooterContainer {
    FragmentActivity getFooterContainerActivity();
    boolean isEmptyData();
    boolean isEditStatus();
    List<Tag> getInitTagList();
    List<Tag> getInitProductTagList();
}
