/*
 * Finds the six annotated views of ChooseGroupActivity by ID in a root view, assigns them to the
 * activity's fields, and clears those fields on unbind. Each lookup is required, so a missing or
 * wrongly typed view throws an error that names the field.
 */
package com.garrofen.mocha.module.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

/**
 * Holds the activity until unbind; the type parameter lets a subclass of the activity reuse this
 * binding.
 */
public class ChooseGroupActivity_ViewBinding<T extends ChooseGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_group_recycler_view, "field 'mRecyclerView'", CZRecyclerView.class);
    target.mGroupParentName = Utils.findRequiredViewAsType(source, R.id.group_parent_txt_name, "field 'mGroupParentName'", TextView.class);
    target.mChooseGroupEdit = Utils.findRequiredViewAsType(source, R.id.choose_group_edt, "field 'mChooseGroupEdit'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSpaceItem = Utils.findRequiredView(source, R.id.space_item, "field 'mSpaceItem'");
    target.mGroupParentContainer = Utils.findRequiredViewAsType(source, R.id.choose_group_container, "field 'mGroupParentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to the views once the binding is
    // released.
    target.mRecyclerView = null;
    target.mGroupParentName = null;
    target.mChooseGroupEdit = null;
    target.mTitleBar = null;
    target.mSpaceItem = null;
    target.mGroupParentContainer = null;

    this.target = null;
  }
}
