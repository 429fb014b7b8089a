/*
 * Binds a ranked list of SelfieListModel judges to view_jury_item rows showing vote count, avatar,
 * name, badge and rank. Each bind first resets the recycled row's badge, avatar, name and count,
 * then fills the row from the model. The first three positions get a medal background; the rest
 * get a transparent background and a text rank.
 */
package com.garrofen.mocha.selfie.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.view.CircularImageView;

import java.util.List;

public final class JuryAdapter extends BaseAdapter
{
    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<SelfieListModel> models;
    private LayoutInflater inflater;
    private Context context;
    private ProductImageLoader imageLoader;

    public JuryAdapter(Context context, List<SelfieListModel> models)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ProductImageLoader.getInstance(context);
        this.models = models;
    }

    public int getCount()
    {
        return models == null ? 0 : models.size();
    }

    public Object getItem(int i)
    {
        // Returns the boxed position, not the model.
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.view_jury_item, parent, false);
        }
        
        SelfieListModel model;
        ViewHolder viewHolder;
        viewHolder = (ViewHolder)convertView.getTag();
        
        // Child views are looked up once per row view and cached in its tag.
        if (viewHolder == null)
        {
            viewHolder = new ViewHolder();
            viewHolder.count = (TextView)convertView.findViewById(R.id.count);
            viewHolder.photo = (CircularImageView)convertView.findViewById(R.id.photo);
            viewHolder.rank = (TextView)convertView.findViewById(R.id.rank);
            viewHolder.name = (TextView)convertView.findViewById(R.id.name);
            viewHolder.role = (ImageView)convertView.findViewById(R.id.role);
            convertView.setTag(viewHolder);
        }

        model = models.get(position);
        
        // 替换默认的占位图
        viewHolder.role.setImageDrawable(null);
        // Reset before the null check, so a recycled row never keeps the previous judge's avatar,
        // badge, name or count.
        viewHolder.photo.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang_none)); 
        
        viewHolder.name.setText(""); // 用户名称
        viewHolder.count.setText(""); // 打分次数
        
        // A null entry skips the count, user and rank binding.
        if (model == null) 
            return convertView;

        // Shows getVote, not the score count used by the goddess list.
        viewHolder.count.setText(model.getVote() + "次打分");

        if (model.getAuthUser() != null) {
            viewHolder.name.setText("" + model.getAuthUser().getName());

            // role
            imageLoader.displayThumbnail100(viewHolder.role, model.getAuthUser().getRoleImg());
            if (model.getAuthUser().getRoleImg() == null) { // 优先展示角色图标
                imageLoader.displayThumbnail100(viewHolder.role,
                        model.getAuthUser().getLevelPicURL());
            }
            // The avatar replaces the placeholder only when an author is present.
            imageLoader.displayThumbnail100(viewHolder.photo, model.getAuthUser()
                    .getHeadUrl());

        }

        // Medal positions clear the text and set a drawable background. Other positions must set a
        // transparent background, because a recycled row may still carry a medal drawable.
        switch (position) {
            case 0:
                viewHolder.rank.setText("");
                viewHolder.rank.setBackgroundResource(R.drawable.number1);
                break;
            case 1:
                viewHolder.rank.setText("");
                viewHolder.rank.setBackgroundResource(R.drawable.number2);
                break;
            case 2:
                viewHolder.rank.setText("");
                viewHolder.rank.setBackgroundResource(R.drawable.number3);
                break;
            default:
                viewHolder.rank.setBackgroundColor(convertView.getResources().getColor(
                        R.color.transparent));
                // The text rank comes from the model, not from the position.
                viewHolder.rank.setText(model.getRank() + "名");
                break;
        }

        return convertView;
        
    }

    static final class ViewHolder
    {
        ImageView role;
        TextView count;
        CircularImageView photo;
        TextView rank;
        TextView name;
    }
}
