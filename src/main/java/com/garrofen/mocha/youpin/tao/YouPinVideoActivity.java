/*
 * Two-tab screen. The left tab shows YouPinListFragment and the right tab adds AlbumListActivity
 * as a fragment, both into R.id.container. The launch extra picks the starting tab, and title
 * clicks switch tabs or finish the screen. showTab hides whichever fragments exist, then adds the
 * chosen one on first use or shows it again, so each fragment is created at most once.
 */
package com.garrofen.mocha.youpin.tao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.youpin.YouPinListFragment;
import com.garrofen.mocha.youpin.newalbum.AlbumListActivity;

public class YouPinVideoActivity extends FragmentActivity {
	private AlbumListActivity albumFragment; // 专辑

	private FragmentManager fragmentManager;

	private ImageView titleLeftImage;
	private TextView titleLeftText;
	private TextView titleRightText;

	private YouPinListFragment listFragment;

	/**
	 * The selected state of the title text guards against rerunning the transaction when the left
	 * tab is already active.
	 */
	private void selectLeftTab() {
		if (!titleLeftText.isSelected()) {
			titleLeftText.setSelected(true);
			titleRightText.setSelected(false);
			showTab(0);
		}
	}

	@SuppressLint("CommitTransaction")
	private void showTab(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (listFragment != null) {
			transaction.hide(listFragment);
		}

		if (albumFragment != null) {
			transaction.hide(albumFragment);
		}

		// Index 0 means the list tab; any other value shows the album tab.
		if (index == 0) {
			if (listFragment == null) {
				listFragment = new YouPinListFragment();
				// Added only on first use; later calls show the same instance, which keeps it
				// across tab switches.
				transaction.add(R.id.container, listFragment, "youpin_list");
			} else {
				transaction.show(listFragment);
			}
		} else {
			if (albumFragment == null) {
				albumFragment = new AlbumListActivity();
				transaction.add(R.id.container, albumFragment, "youpin_album");
			} else {
				transaction.show(albumFragment);
			}
		}
		transaction.commit();
	}

	public static void launch(Context context, boolean isProduct) {
		Intent intent = new Intent(context, YouPinVideoActivity.class);
		// Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("is_product", isProduct);
		context.startActivity(intent);
	}

	private void selectRightTab() {
		if (!titleRightText.isSelected()) {
			titleLeftText.setSelected(false);
			titleRightText.setSelected(true);
			showTab(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youpin_video);

		titleLeftImage = (ImageView) findViewById(R.id.title_left_img);
		titleLeftText = (TextView) findViewById(R.id.title_left_text);
		titleRightText = (TextView) findViewById(R.id.title_right_text);
		titleLeftImage.setOnClickListener(new TitleClickListener());
		titleLeftText.setOnClickListener(new TitleClickListener());
		titleRightText.setOnClickListener(new TitleClickListener());

		// A missing extra defaults to true, which opens the left tab.
		boolean isProduct = getIntent().getBooleanExtra("is_product", true);
		// Must be assigned before selectLeftTab or selectRightTab runs, because showTab uses it to
		// begin the transaction.
		fragmentManager = getSupportFragmentManager();
		listFragment = (YouPinListFragment) fragmentManager.findFragmentByTag("youpin_list");
		albumFragment = (AlbumListActivity) fragmentManager.findFragmentByTag("youpin_album");
		if (isProduct) {
			selectLeftTab();
		} else {
			selectRightTab();
		}
	}

	/**
	 * A single listener class serves all three title views and routes by view id: the two texts
	 * switch tabs and the image closes the screen.
	 */
	private final class TitleClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_text:
				selectLeftTab();
				break;

			case R.id.title_right_text:
				selectRightTab();
				break;

			case R.id.title_left_img:
				finish();
				break;
			}
		}
	}
}
