/*
 * Shows each delivery address as a row with name, phone, joined address, an icon prefix for the
 * default address and a selected mark, and reports taps through OnListItemClickListener. The
 * adapter keeps the caller's list rather than a copy, so the owner changes that list and then
 * calls notifyDataSetChanged. Taps on the edit icon and on the address body both pass the tapped
 * view and the holder's current position, and the listener tells them apart by view id.
 */
package com.garrofen.mocha.module.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.ChooseAddressModel;

import java.util.Arrays;
import java.util.List;

public class ChooseAddressAdapter extends RecyclerView.Adapter<ChooseAddressAdapter.ReceiveAddressVH> {

    /**
     * City names that are left out of the joined address; ChooseAddressActivity reads the same
     * array for its own join.
     */
    public static final String CITIES[] = new String[]{"北京","天津","上海","重庆"};

    private Context mContext;
    private List<ChooseAddressModel> mDataList;
    private OnListItemClickListener mListener;
    private LayoutInflater mInflater;


    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mListener = listener;
    }

    public ChooseAddressAdapter(Context context, List<ChooseAddressModel> dataList) {
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ReceiveAddressVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_address,parent,false);
        return new ReceiveAddressVH(view);
    }

    @Override
    public void onBindViewHolder(final ReceiveAddressVH holder, int position) {
        holder.name.setText(mDataList.get(position).userLinkModel.name);
        holder.phone.setText(mDataList.get(position).userLinkModel.phoneNo);


        // An isDefault value of 1 marks the default address, whose text gets the icon prefix from
        // setDefaultIcon.
        if(mDataList.get(position).userLinkModel.isDefault == 1){
            String area = getAddress(position);
            holder.address.setText(setDefaultIcon(area));

        }else {
            holder.address.setText(getAddress(position));
        }
        // The selected flag only switches the check mark; the adapter itself never changes it.
        if(mDataList.get(position).isSelected){
            holder.selected.setVisibility(View.VISIBLE);
        }else {
            holder.selected.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind, replacing the ones left on a recycled holder.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mListener != null){
                    // The position is read at tap time, so it stays correct after rows above it
                    // shift.
                    mListener.onListClick(holder.edit, holder.getAdapterPosition());

                }

            }
        });

        holder.address_info.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mListener != null){
                    mListener.onListClick(holder.address_info, holder.getAdapterPosition());
                }

            }
        });
    }

    /**
     * Same join as the activity's getAddress, e.g. province 北京, city 北京, district D, address A
     * gives 北京DA.
     */
    private String getAddress(int position) {
        String province = mDataList.get(position).userLinkModel.province;
        String city = mDataList.get(position).userLinkModel.city;
        String county = mDataList.get(position).userLinkModel.district;
        String detailAddress = mDataList.get(position).userLinkModel.address;
        if (Arrays.asList(CITIES).contains(city)) {
            city = "";
        }
        return province + city + county + detailAddress;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0:mDataList.size();
    }

    // 设置某个字符的样式,在收货地址列表中"默认"文字以图片形式展现
    private SpannableString setDefaultIcon(String spans){
        final ImageSpan imgSpan;
        // Two spaces are put in front and only index 0 is replaced by the default_icon image
        // aligned to the baseline, leaving the second space as a gap; e.g. X becomes two spaces
        // plus X, with the first space drawn as the icon.
        SpannableString ss = new SpannableString("  " + spans);
        imgSpan = new ImageSpan(mContext, R.drawable.default_icon, ImageSpan
                .ALIGN_BASELINE);
        ss.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * Looks the row views up once per holder, so binding does not search the view tree again.
     */
    class ReceiveAddressVH extends RecyclerView.ViewHolder{
        TextView name;
        TextView phone;
        TextView address;
        ImageView edit;
        ImageView selected;
        View address_info;
        public ReceiveAddressVH(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            address = (TextView) view.findViewById(R.id.area);
            edit = (ImageView) view.findViewById(R.id.iv_edit);
            selected = (ImageView) view.findViewById(R.id.iv_selected);
            address_info = view.findViewById(R.id.address_info);
        }
    }

    public interface OnListItemClickListener{
        /**
         * view is the tapped child, either the edit icon or the address body; position is the
         * adapter position at tap time.
         */
        void onListClick(View view, int position);
    }

}
