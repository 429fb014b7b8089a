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
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		userSession = AppPrefs.getInstance(this.context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        String key;
        for(Iterator<Map.Entry<String, List<UserProduct>>> iterator = productMap.entrySet().iterator(); iterator.hasNext(); list.add(key))
        {
            java.util.Map.Entry<String, List<UserProduct>> entry = iterator.next();
            key = entry.getKey();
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
	public Object getItem(int position) {
		// Returns the boxed position, not the group or its products.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GroupViewHolder holder;
		if (view == null) {
			holder = new GroupViewHolder();
			view = inflater.inflate(R.layout.view_profile_listview_other, null);
			holder.shelfList = (HListView) view
					.findViewById(R.id.listview_other_container);

			holder.shelfAdapter = new LoadingView();
			
			View loadingView = holder.shelfAdapter.createView(context);
			holder.shelfList.b(loadingView);
			
			
			holder.titleView = (TextView) view.findViewById(R.id.listview_other_title);
			holder.emptyView = view.findViewById(R.id.listview_empty_other);
			holder.addButton = (ImageView) view.findViewById(R.id.listview_empty_other_add);
			holder.shareButton = (ImageView) view.findViewById(R.id.share);
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}
		
		String groupKey = groupKeys.get(position);
		List<UserProduct> products = productMap.get(groupKey);
		// A key mapped to null shows the empty view and hides share and
		// add. Any non-null list, even an empty one, hides the empty view and shows share.
		if (products != null) {
			holder.emptyView.setVisibility(View.GONE);
			holder.shareButton.setVisibility(View.VISIBLE);
		} else {
			holder.emptyView.setVisibility(View.VISIBLE);
			holder.shareButton.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.GONE);
		}
		// Without an account the add button is hidden whatever was chosen above.
		if (!userSession.hasAccount()) {
			holder.addButton.setVisibility(View.GONE);
		}
		
		// A fresh inner adapter on every bind keeps a recycled row from showing another group's
		// products; for an empty group it receives a null list.
		ProductListAdapter productAdapter = new ProductListAdapter(context, products);
		holder.shelfList.setAdapter(productAdapter);
		if (listener != null) {
			productAdapter.productListener = listener;
		}
		holder.titleView.setText(groupKey);
		// Scroll and share handlers are rebuilt on every bind so they act on this group's list and
		// this row's view.
		holder.shelfList.setOnScrollListener(new UsedProductScrollListener(
						this, holder, products));
		holder.shareButton.setOnClickListener(new ShareMenuClickListener(
						this, products, view));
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
