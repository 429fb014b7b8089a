/*
 * Binds a list of rank entries to list rows. A null entry is drawn as a disabled divider row, and
 * every other entry as a user row with avatar, name, rank number and coin count. The list is held
 * by reference, so selection and type flags the caller sets on its entries show up after
 * notifyDataSetChanged, and setData swaps in another list. Rows are recycled per view type, each
 * caching a holder in its tag.
 */
package com.garrofen.mocha.module.coins.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.UserMochaValueModel;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class RankListAdapter extends BaseAdapter {
    private List<UserMochaValueModel> mRankList;
    private LayoutInflater mInflater;
    private MyImageLoader mImageLoader;

    public RankListAdapter(List<UserMochaValueModel> list, Context mContext) {
        this.mRankList = list;
        this.mInflater = LayoutInflater.from(mContext);
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mRankList == null ? 0 : mRankList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; callers index their own list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for user rows, 1 for the null divider. Together with getViewTypeCount this keeps a
        // recycled row of one layout from being reused for the other.
        UserMochaValueModel item = mRankList.get(position);
        return item != null ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMochaValueModel model = mRankList.get(position);
        int viewType = getItemViewType(position);
        if (convertView == null) {
            if (viewType == 1) {
                convertView = mInflater.inflate(R.layout.module_coin_rank_listview_item, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.module_coin_rank_list_item, parent, false);
            }
        }
        if (viewType == 1) {
            // Divider rows show no data. The holder only marks that the disabled rank_loadmore
            // view was already set up.
            LoadMoreHolder holder = (LoadMoreHolder) convertView.getTag();
            if (holder == null) {
                holder = new LoadMoreHolder();
                holder.loadMoreView = convertView.findViewById(R.id.rank_loadmore);
                holder.loadMoreView.setEnabled(false);
                convertView.setTag(holder);
            }
            return convertView;
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.headView = (UserHeadView) convertView.findViewById(R.id.rank_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.rank_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.rank_number);
            holder.coinsView = (TextView) convertView.findViewById(R.id.rank_coins);
            convertView.setTag(holder);
        }
        if (model != null) {
            holder.headView.setHeadImage(model.photoURL);
            holder.nameView.setText(model.userName);
            holder.numberView.setText(String.valueOf(model.mochaRank));
            // Type 1, set while new_rank was selected, shows the monthly gain with a plus:
            // mochaValueMonth 30 gives "+ 30". Any other type shows the plain mochaValue.
            if(model.type==1){
                holder.coinsView.setText("+ "+String.valueOf(model.mochaValueMonth));
            }else{
                holder.coinsView.setText(String.valueOf(model.mochaValue));
            }

            // The first three positions replace the rank number with a medal drawable. The default
            // branch resets the background to transparent so a recycled medal row drops it, and
            // the text set above brings the number back.
            switch (position) {
                case 0:
                    holder.numberView.setText("");
                    holder.numberView.setBackgroundResource(R.drawable.number1);
                    break;
                case 1:
                    holder.numberView.setText("");
                    holder.numberView.setBackgroundResource(R.drawable.number2);
                    break;
                case 2:
                    holder.numberView.setText("");
                    holder.numberView.setBackgroundResource(R.drawable.number3);
                    break;
                default:
                    holder.numberView.setBackgroundColor(convertView.getResources().getColor(R.color.transparent));
                    break;
            }
            // The row's enabled state mirrors the entry's selection flag, which the activity sets
            // on the signed-in user's entry and the last tapped one.
            if (model.isSelected()) {
                convertView.setEnabled(true);
            } else {
                convertView.setEnabled(false);
            }
        }
        return convertView;
    }

    private void setBrand(SimpleDraweeView draweeView, String photoURL) {
        mImageLoader.loadMicro(draweeView, photoURL);
    }

    /**
     * Caches a user row's child views in its tag, so findViewById runs only the first time a row
     * is bound.
     */
    final class ViewHolder {
        UserHeadView headView;
        TextView nameView;
        TextView numberView;
        TextView coinsView;
    }

    final class LoadMoreHolder {
        View loadMoreView;
    }

    public void setData(List<UserMochaValueModel> list) {
        // A null list is ignored and the current one is kept.
        if (list != null) {
            mRankList = list;
        }
    }
}
