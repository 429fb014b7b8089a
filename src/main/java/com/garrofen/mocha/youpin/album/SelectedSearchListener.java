/*
 * Search-bar callbacks for the album page. Dismissing hides the keyboard. A submitted query hides
 * the search layout and is forwarded to each album fragment.
 */
package com.garrofen.mocha.youpin.album;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.util.CommonUtils2;

final class SelectedSearchListener implements SearchBar.SearchListener {
	final SelectedAlbumPage page;
	
	SelectedSearchListener(SelectedAlbumPage page) {
		this.page = page;
	}
	
	@Override
	public final void onDismiss() {
		CommonUtils2.hideKeyboard(page);
	}

	@Override
	public final void onSearch(String text) {
		TCAgent.onEvent(page.getApplicationContext(), "搜索视频");
		page.searchLayout.setVisibility(View.GONE);
		// This expects the adapter to hold AlbumFragment instances at positions 0, 1 and 2.
		for (int i = 0; i < 3; i++) {
			((AlbumFragment) page.pagerAdapter.getFragment(i)).search(text);
        }
	}
}
