/*
 * Shows grouped products. Each row is one entry of a map from title to product list, showing the
 * title and a horizontal HListView backed by its own ProductListAdapter. Row order comes from a
 * key snapshot that collectKeys takes whenever a map is set, so setProductMap must be called again
 * after the map changes. Binding a row passes the shared listener into the inner adapter and
 * attaches scroll and share handlers that carry the group's list.
 */
package com.garrofen.mocha.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.UserProduct;
import com.garrofen.mocha.session.AppPrefs;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductGroupAdapter extends BaseAdapter 
{
	Context context;
	private LayoutInflater inflater;
	private AppPrefs userSession;

	/**
	 * Handed to each row's ProductListAdapter when that row is bound; a row picks up a later
	 * value only when it is bound again.
	 */
	ProfileProductActivity.ProductListListener listener;
	private HashMap<String, List<UserProduct>> productMap;
	/**
	 * Group titles in the map's iteration order. Null when there is no map, which makes getCount
	 * return 0.
	 */
	private List<String> groupKeys;

	public ProductGroupAdapter(Context context, HashMap<String, List<UserProduct>> products) 
	{
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.context = context;
		userSession = AppPrefs.getInstance(this.context);
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		productMap = products;
		if (productMap != null) 
		{
			HashMap<String, List<UserProduct>> stringlistmap = productMap;
			groupKeys = collectKeys();
		}
	}
    /**
     * Copies the map's keys into a list so rows can be addressed by position; an empty map yields
     * no rows. HashMap defines no order, so group order follows the map's iteration.
     */
    private List<String> collectKeys()
    {
        List<String> list = new ArrayList<String>();
        String s;
        for(Iterator<Map.Entry<String, List<UserProduct>>> iterator = productMap.entrySet().iterator(); iterator.hasNext(); list.add(s))
        {
            java.util.Map.Entry<String, List<UserProduct>> map_entry = iterator.next();
            s = map_entry.getKey();
        }

        return list;
    }
    
	public final void setProductMap(
			HashMap<String, List<UserProduct>> productmap) {
		productMap = productmap;
		if (productMap != null) {
			HashMap<String, List<UserProduct>> stringlistmap = productMap;
			groupKeys = collectKeys();
		} else {
			groupKeys = null;
		}
	}

	@Override
	public final int getCount() {
		return groupKeys != null ? groupKeys.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// Returns the boxed position, not the group or its products.
		return Integer.valueOf(i);
	}

	@Override
	public long getItemId(int i) {
		return (long) i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		GroupViewHolder groupviewholder;
		if (view == null) {
			groupviewholder = new GroupViewHolder();
			view = inflater.inflate(R.layout.view_profile_listview_other, null);
			groupviewholder.shelfList = (HListView) view
					.findViewById(R.id.listview_other_container);

			groupviewholder.shelfAdapter = new LoadingView();
			
			View loadingView = groupviewholder.shelfAdapter.createView(context);
			groupviewholder.shelfList.b(loadingView);
			
			
			groupviewholder.titleView = (TextView) view.findViewById(R.id.listview_other_title);
			groupviewholder.emptyView = view.findViewById(R.id.listview_empty_other);
			groupviewholder.addButton = (ImageView) view.findViewById(R.id.listview_empty_other_add);
			groupviewholder.shareButton = (ImageView) view.findViewById(R.id.share);
			view.setTag(groupviewholder);
		} else {
			groupviewholder = (GroupViewHolder) view.getTag();
		}
		
		String s1 = groupKeys.get(i);
		List<UserProduct> productlist = productMap.get(s1);
		// A key mapped to null shows the empty view (VISIBLE is 0, GONE is 8) and hides share and
		// add. Any non-null list, even an empty one, hides the empty view and shows share.
		if (productlist != null) {
			groupviewholder.emptyView.setVisibility(8);
			groupviewholder.shareButton.setVisibility(0);
		} else {
			groupviewholder.emptyView.setVisibility(0);
			groupviewholder.shareButton.setVisibility(8);
			groupviewholder.addButton.setVisibility(8);
		}
		// Without an account the add button is hidden whatever was chosen above.
		if (!userSession.hasAccount()) {
			groupviewholder.addButton.setVisibility(8);
		}
		
		// A fresh inner adapter on every bind keeps a recycled row from showing another group's
		// products; for an empty group it receives a null list.
		ProductListAdapter productadapter = new ProductListAdapter(context, productlist);
		groupviewholder.shelfList.setAdapter(productadapter);
		if (listener != null) {
			productadapter.productListener = listener;
		}
		groupviewholder.titleView.setText(s1);
		// Scroll and share handlers are rebuilt on every bind so they act on this group's list and
		// this row's view.
		groupviewholder.shelfList.setOnScrollListener(new UsedProductScrollListener(
						this, groupviewholder, productlist));
		groupviewholder.shareButton.setOnClickListener(new ShareMenuClickListener(
						this, productlist, view));
		return view;
	}

	static final class GroupViewHolder {
		HListView shelfList;
		TextView titleView;
		LoadingView shelfAdapter;
		View emptyView;
		ImageView addButton;
		ImageView shareButton;
	}

}
