/*
 * Adapter that shows a list of section tags as rows with a label and turns a tap into a position
 * callback. Each row's holder is kept in the view tag, so a recycled view skips findViewById. A
 * tag flagged as focus gets a disabled label and every other tag an enabled one. Right padding is
 * set on every bind because row views are reused.
 */
package com.garrofen.mocha.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.SectionTagModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

public final class SectionTagAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set by the host. TagClickListener reads it at click time, so it may be set after the rows
     * are built.
     */
    public OnTagClickListener listener;
    private List<SectionTagModel> tags;

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    public SectionTagAdapter(List<SectionTagModel> tags, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.tags = tags;
        this.context = context;
    }

    public final int getCount() {
        // A null list counts as empty, so no row is requested.
        return this.tags == null ? 0 : this.tags.size();
    }

    /**
     * Items are positions, not models, so callers index their own tag list.
     */
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

	public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated against the parent without attaching, so the row XML's layout params apply.
            view = this.inflater.inflate(R.layout.activity_forum_postlist_tag, parent, false);
        }
        TagViewHolder holder = (TagViewHolder) view.getTag();
        if (holder == null) {
            holder = new TagViewHolder();
            holder.label = (TextView) view.findViewById(R.id.tag_name);
            view.setTag(holder);
        }
        SectionTagModel model = this.tags.get(position);
        holder.label.setText(model.getTagName());
        if (model.isFocus()) {
            holder.label.setEnabled(false);
        } else {
            holder.label.setEnabled(true);
        }
        // The cast needs the row layout's root to be a RelativeLayout.
        RelativeLayout relativeTag = (RelativeLayout) view;
        // Only the last row gets 8 dp of right padding; with 5 tags, position 4 gets it and
        // positions 0 to 3 get 0. The 0 is set explicitly so a recycled last row loses its
        // padding.
        if (position == this.tags.size() - 1) {
            relativeTag.setPadding(relativeTag.getPaddingLeft(), relativeTag.getPaddingTop(), CommonUtils2.dipToPx(this.context, 8.0f), relativeTag.getPaddingBottom());
        } else {
            relativeTag.setPadding(relativeTag.getPaddingLeft(), relativeTag.getPaddingTop(), 0, relativeTag.getPaddingBottom());
        }
        // A new listener is attached on each bind, so a recycled view reports its current
        // position.
        view.setOnClickListener(new TagClickListener(this, position));
        return view;
    }

    static final class TagViewHolder {
        TextView label;

        TagViewHolder() {
        }
    }
}
