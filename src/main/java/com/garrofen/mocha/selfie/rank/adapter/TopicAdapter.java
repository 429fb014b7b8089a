/*
 * Lists topic titles as rows of view_title_list_item, reusing each row's TextView through a
 * ViewHolder stored in the row's tag.
 */
package com.garrofen.mocha.selfie.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selfie.TopicListModel;

import java.util.List;

public final class TopicAdapter extends BaseAdapter
{
    private List<TopicListModel> topics;
    private LayoutInflater inflater;

    public TopicAdapter(Context context, List<TopicListModel> topics)
    {

        inflater = LayoutInflater.from(context);
        // Held by reference, so changes the caller makes show after notifyDataSetChanged.
        this.topics = topics;
    }

    @Override
    public int getCount()
    {
        // A null list gives zero rows, so getView is never reached for it.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position; callers read the model from their own list by index.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent)
    {
        ViewHolder viewHolder;
        
        if (convertview == null)
        {
            convertview = inflater.inflate(R.layout.view_title_list_item, parent, false);
        }
        
        // The first bind of a row view creates the holder; later binds reuse it.
        viewHolder = (ViewHolder)convertview.getTag();  
        if (viewHolder == null) 
        {
            viewHolder = new ViewHolder();
            viewHolder.title = ((TextView)convertview.findViewById(R.id.title));
            convertview.setTag(viewHolder);
        }
        
        TopicListModel model = topics.get(position);
        if (model != null) {
            // The title is joined to an empty string, so setText always gets a String.
            viewHolder.title.setText("" + model.getTitle());
        }
        
        return convertview;
    }

    static final class ViewHolder
    {
        TextView title;
    }
}
