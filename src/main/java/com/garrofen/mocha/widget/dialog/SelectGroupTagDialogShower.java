/*
 * Shows a list dialog of fixed group tags and passes the picked GroupListModel to an optional
 * OnSelectListener. The tag list is built once in the constructor. The dialog's labels are taken
 * from it in the same order, so the click index maps straight back to a list entry.
 */
package com.garrofen.mocha.widget.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群组标签的对话框
 */
public class SelectGroupTagDialogShower {

    private IUIContainer container;
    private OnSelectListener listener;
    /**
     * Built once per instance; its order must match the labels given to setItems, because the
     * click index is used to look the tag up here.
     */
    private List<GroupListModel> groupTags;

    public SelectGroupTagDialogShower(IUIContainer container, OnSelectListener listener) {
        this.container = container;
        this.listener = listener;
        this.groupTags = buildGroupTags();
    }

    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(container.getContext())
                .setTitle(R.string.manage_dialog_select_cate)
                .setItems(extractTagNames(groupTags), new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        // A null listener is allowed; the dialog then only closes.
                        if (listener != null) {
                            listener.onSelect(groupTags.get(which));
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Dialog_Select_Group");
    }

    /**
     * Six fixed tags with ids 1 to 6; editing this list changes both the labels shown and the
     * model returned for each position.
     */
    private List<GroupListModel> buildGroupTags() {
        List<GroupListModel> list = new ArrayList<>();
        list.add(new GroupListModel(1, "彩妆"));
        list.add(new GroupListModel(2, "穿搭"));
        list.add(new GroupListModel(3, "护肤"));
        list.add(new GroupListModel(4, "美体"));
        list.add(new GroupListModel(5, "医美"));
        list.add(new GroupListModel(6, "生活"));
        return list;
    }

    /**
     * Copies each tag's groupTagName into an array of the same size and order, as setItems
     * expects.
     */
    private String[] extractTagNames(List<GroupListModel> groups) {
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groups.get(i).groupTagName;
        }
        return names;
    }

    public interface OnSelectListener {
        void onSelect(GroupListModel groupListModel);
    }
}
