/*
 * Shows a list of saved addresses, each row with name, phone, a combined address line and a
 * default-address indicator. Rows are built from the UserLinkModel list passed to the constructor.
 * Taps on the default toggle, the delete button and the user-info area all go to one
 * OnListItemClickListener, which gets the tapped view and the row's current position and must tell
 * the three apart by the view.
 */
package com.garrofen.mocha.module.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.UserLinkModel;

import java.util.Arrays;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>{


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Used as given, not copied; a null list shows as an empty list because getItemCount returns
     * 0.
     */
    private List<UserLinkModel> mDataList;

    /**
     * May stay null; the click handlers then ignore taps.
     */
    private OnListItemClickListener mListener;
    public AddressListAdapter(Context context, List<UserLinkModel> list){
        this.mContext = context;
        this.mDataList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnListItemClickListener(OnListItemClickListener listener){
        this.mListener = listener;
    }
    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_address_list,parent,false);

        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        holder.name.setText(mDataList.get(position).name);
        holder.phone.setText(mDataList.get(position).phoneNo);
        holder.address.setText(getAddress(position));

        // Only the value 1 counts as default; any other value shows the unchecked icon.
        if (mDataList.get(position).isDefault == 1){
            // setCompoundDrawables draws only drawables whose bounds are already set, which is why
            // icons come from getTextViewIcon.
            holder.setDefault.setCompoundDrawables(getTextViewIcon(R.drawable.radio_button_selected),
                null,null,null);
        }else {
            holder.setDefault.setCompoundDrawables(getTextViewIcon(R.drawable.personal_data_notcheck),
                null,null,null);
        }

        holder.setDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    // getAdapterPosition is read at tap time, so the position still holds after
                    // items are inserted or removed since this row was bound.
                    mListener.onClick(v,holder.getAdapterPosition());
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onClick(v,holder.getAdapterPosition());
                }
            }
        });
        holder.user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onClick(v,holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList==null ? 0:mDataList.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder{

        TextView name,phone,address;
        TextView setDefault,delete;
        View user_info;
        public AddressViewHolder(View itemView) {
            super(itemView);

            // Every lookup runs once per holder, so rebinding a recycled row skips findViewById.
            name = (TextView)itemView.findViewById(R.id.name);
            phone = (TextView)itemView.findViewById(R.id.phone);
            address = (TextView)itemView.findViewById(R.id.address);
            setDefault = (TextView)itemView.findViewById(R.id.tv_default);
            delete = (TextView)itemView.findViewById(R.id.tv_delete);

            user_info = itemView.findViewById(R.id.user_info);
        }
    }

    /**
     * Joins province, city, district and street with no separators. The city is dropped when it
     * appears in ChooseAddressAdapter.CITIES, so for such an entry only province, district and
     * street remain.
     */
    private String getAddress(int position){
        String province = mDataList.get(position).province;
        String city = mDataList.get(position).city;
        String area = mDataList.get(position).district;
        String address = mDataList.get(position).address;
        if (Arrays.asList(ChooseAddressAdapter.CITIES).contains(city)){
            city = "";
        }

        return province+city+area+address;
    }
    private Drawable getTextViewIcon(int res){
        Drawable drawable = ContextCompat.getDrawable(mContext, res);
        // Bounds at intrinsic size, e.g. a 48x48 icon gets bounds (0, 0, 48, 48); without them
        // setCompoundDrawables would show nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
    /**
     * Receives the clicked view and the adapter position for all three tappable parts of a row.
     */
    public interface OnListItemClickListener{
        void onClick(View v,int position);
    }
}
