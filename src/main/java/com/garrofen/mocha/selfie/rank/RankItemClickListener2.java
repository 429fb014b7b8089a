/*
 * Handles a tap in the topic popup list. The tapped TopicListModel becomes the page's current
 * topic: its title goes to the title bar, its id and active flag are stored, its content is loaded
 * and the popup closes.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.selfie.TopicListModel;

final class RankItemClickListener2 implements AdapterView.OnItemClickListener
{
    final SelfieRankPage page;
    
    RankItemClickListener2(SelfieRankPage page)
    {
        this.page = page;
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
        // Taps with no list yet, or past the end of it, are ignored, so get(position) below cannot
        // go out of range.
        if (page.topicList != null && position < page.topicList.size())
        {
        	page.titleBar.setTitle(page.topicList.get(position).getTitle());
        	page.targetId = page.topicList.get(position).getId();
        	// Only status 1 marks the topic active; any other value clears the flag.
        	page.isTopicOpen = page.topicList.get(position).getStatus() == 1;
        	page.refreshRankFragments(page.topicList.get(position).getId());
        	page.popupWindow.dismiss();
        }
	}
}
