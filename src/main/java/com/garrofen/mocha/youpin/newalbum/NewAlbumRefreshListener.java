/*
 * Refresh handlers for the album list. Pull-to-refresh turns load-more off first, and load-more
 * loads the next floors unless the last floor is already group 0.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.forum.view.OnRefreshListener;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.util.ToastUtil;

final class NewAlbumRefreshListener implements OnRefreshListener {
	final NewAlbum album;
	
	NewAlbumRefreshListener(NewAlbum album) {
		this.album = album;
	}
	
	@Override
	public final void onRefresh() {
		album.listView.setCanLoadMore(false);
		album.loadAlbum(false);
	}

	@Override
	public final void onLoadMore() {
		// 再次检测是否有底部楼层
		if (album.floorList != null && album.floorList.size() > 0) {
			// The last entry must be a SubjectFloorPropertyModel. Floor index 1 gives group 0,
			// which shows the toast, stops loading and skips the fetch; index 3 gives 2 and
			// continues.
			SubjectFloorPropertyModel model = album.floorList.get(album.floorList.size() - 1);
			int groupIndex = model.getFloorIndex() - 1;
			if (groupIndex == 0 && album.listView != null) {
				ToastUtil.showShortToast(album.appContext, "没有更多了~");
				album.listView.stopLoadMore();
				return;
			}
		}
		album.loadMoreFloors();
	}

}
