/*
 * Lists forum sections for picking one. Each row shows an icon, name and description. The
 * constructor marks every section whose id equals selectedId, and getView disables the marked rows
 * so the current section cannot be picked again.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.SectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分区的列表Adapter
 */
public final class SectionChooserAdapter extends BaseAdapter {
    /**
     * Index of the matching section, or -1 when no id matches. If several ids match, the last one
     * wins.
     */
    int selectedPosition;
    private List<SectionModel> sections;
    private LayoutInflater inflater;

    private ProductImageLoader imageLoader;

    /**
     * Holds one flag per section, in the same order as sections. It is built once, so it stays the
     * same if the list changes later.
     */
    private List<SelectionState> selectionStates;

    final class SelectionState {
        boolean selected;
    }


    public SectionChooserAdapter(List<SectionModel> sections, Context ctx, int selectedId) {
        this.selectedPosition = -1;
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ProductImageLoader.getInstance(ctx);
        this.sections = sections;

        this.selectionStates = new ArrayList<SelectionState>();
        for (int i = 0; i < this.sections.size(); i++) {
            SelectionState state = new SelectionState();
            // For example, selectedId 3 matching the section at index 2 sets that flag and
            // selectedPosition to 2.
            if (selectedId == this.sections.get(i).getId()) {
                state.selected = true;
                this.selectedPosition = i;
            }

            this.selectionStates.add(state);
        }
    }

    @Override
    public final int getCount() {
        return this.sections == null ? 0 : this.sections.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.sections.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent view, so the row's root layout parameters are dropped.
            convertView = this.inflater.inflate(R.layout.activity_choose_section_item, null);

            holder = new SectionViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.section_lay);
            holder.icon = (ImageView) convertView.findViewById(R.id.choose_section_img);
            holder.title = (TextView) convertView.findViewById(R.id.choose_section_title);
            holder.message = (TextView) convertView.findViewById(R.id.choose_section_msg);
            holder.divider = convertView.findViewById(R.id.view_line);

            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }
        final SectionModel section = this.sections.get(position);
        this.imageLoader.displayThumbnail100(holder.icon, section.getPicUrl());
        holder.title.setText(section.getName());
        holder.message.setText(section.getContent());
        // A selected row is disabled with its divider enabled. Other rows are the reverse, which
        // lets state-based drawables tell them apart.
        if (this.selectionStates.get(position).selected) {
            convertView.setEnabled(false);
            holder.divider.setEnabled(true);
        } else {
            convertView.setEnabled(true);
            holder.divider.setEnabled(false);

        }
        return convertView;
    }

    final class SectionViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView title;
        TextView message;
        View divider;
    }
}
