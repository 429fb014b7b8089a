/*
 * Feeds the discovery pinned-header list. Each DiscoveryListModel becomes a section whose header
 * shows its name and whose single child row holds a grid of that section's labels. Both row kinds
 * share DiscoverySectionViewHolder: headers fill only title and bodies fill only grid. A null
 * section list gives no sections.
 */
package com.garrofen.mocha.vtao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.PinnedSectionAdapter;
import com.garrofen.mocha.model.vtao.DiscoveryListModel;

import java.util.List;

public final class DiscoverySectionAdapter extends PinnedSectionAdapter
{
	private List<DiscoveryListModel> sections;
	private LayoutInflater inflater;
	private Context context;

	public DiscoverySectionAdapter(final List<DiscoveryListModel> sections, final Context context)
	{
		this.sections = sections;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public final int getGroupCount()
	{
		return sections == null ? 0 : sections.size();
	}

	@Override
	public final int getChildrenCount(final int section)
	{
		// Each section has exactly one body row, and all of its labels sit in one grid rather than
		// one row per label.
		return 1;
	}

	static final class DiscoverySectionViewHolder
	{
		GridView grid;
		TextView title;
	}

	@Override
	public final View getGroupView(final int section, final View convertView, final ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_discovery_section_header, parent, false);
		}

		DiscoverySectionViewHolder holder = (DiscoverySectionViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new DiscoverySectionViewHolder();
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		}

		// The section index is assumed to be within the list, since getGroupCount bounds it by the
		// list size.
		DiscoveryListModel discovery = sections.get(section);
		holder.title.setText(discovery.getDiscoveryName());
		return view;
	}

	@Override
	public final View getChildView(final int section, final int position, final View convertView, final ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_discovery_section_body, parent, false);
		}

		DiscoverySectionViewHolder holder = (DiscoverySectionViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new DiscoverySectionViewHolder();
			holder.grid = (GridView) view.findViewById(R.id.image_grid_view);
			view.setTag(holder);
		}

		DiscoveryListModel discovery = sections.get(section);
		// The grid's column count comes from the model and is also passed to LabelGridAdapter,
		// which sizes the cells by it; for example, 2 columns give 172 by 96 dp images. A new
		// adapter is set on every bind, so a recycled body shows the current section's labels.
		holder.grid.setNumColumns(discovery.getColumnCount());
		holder.grid.setAdapter(new LabelGridAdapter(discovery.getLabelList(), discovery.getColumnCount(), context));
		return view;
	}
}
