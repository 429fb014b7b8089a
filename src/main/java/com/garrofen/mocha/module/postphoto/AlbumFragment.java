/*
 * Shows the media of one album in a three-column grid and reports taps to a PickPhotoListener set
 * by the host. initData reads the album, the adapter option and the picture-only flag from the
 * arguments, and init then starts a background query whose result fills the adapter. Taps on
 * special cells are told apart by their view type and mapped to listener callbacks; any other tap
 * hands over the picked MediaItem. The make-video cell also starts a separate background query for
 * all videos.
 */
package com.garrofen.mocha.module.postphoto;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitFragment;
import com.garrofen.mocha.model.album.Album;
import com.garrofen.mocha.model.album.MediaItem;
import com.garrofen.mocha.module.postphoto.adapter.RecyclerPhotoAdapter;
import com.garrofen.mocha.utils.MediaPicker;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseInitFragment {

    /**
     * Argument key for the Album parcelable; initData reads it and init uses its id, so the
     * arguments must carry it.
     */
    public static final String EXTRA_ALBUM = "bundlekey_album";

    /**
     * Argument key; when absent getBoolean yields false, so the media query is not limited to
     * pictures.
     */
    public static final String EXTRA_SHOW_PIC_ONLY = "pic_only";

    /**
     * Argument key forwarded to the adapter's make-post setting; it defaults to true when absent.
     */
    public static final String EXTRA_MAKE_POST_SHOWABLE = "extra_make_post_showable";

    /**
     * Kept from onAttach and used by both background queries to reach MediaPicker.
     */
    private Context mContext;

    private Album mAlbum;

    private RecyclerPhotoAdapter mPhotoAdapter;

    private boolean mIsShowPicOnly;

    /**
     * May stay null, in which case taps in the grid do nothing.
     */
    private PickPhotoListener mPickPhotoListener;

    @BindView(R.id.album_recycler)
    RecyclerView mRecyclerViewPhotos;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.postphoto_fragment_album;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Starts the media query for mAlbum, so initData must have set mAlbum before this runs, or
     * mAlbum.id throws a NullPointerException.
     */
    @Override
    protected void init(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.init(inflater, rootView, savedInstanceState);
        loadMedias(mAlbum.id);
    }

    /**
     * The adapter starts with an empty list so the grid can be attached before the query returns.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mAlbum = getArguments().getParcelable(EXTRA_ALBUM);
        mPhotoAdapter = new RecyclerPhotoAdapter(new ArrayList<>());
        mPhotoAdapter.setMakePostShowable(getArguments().getBoolean(EXTRA_MAKE_POST_SHOWABLE, true));
        mIsShowPicOnly = getArguments().getBoolean(EXTRA_SHOW_PIC_ONLY);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Three columns per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerViewPhotos.setLayoutManager(layoutManager);
        mRecyclerViewPhotos.setAdapter(mPhotoAdapter);
        hideLoadingLayout();
    }

    @Override
    public void initListener() {
        super.initListener();
        mPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mPickPhotoListener != null) {
                    // The view type here is a layout id, so each special cell is recognised by the
                    // layout it uses.
                    switch (mPhotoAdapter.getNewItemViewType(position)) {
                        case R.layout.postphoto_recycler_item_post_photo:
                            mPickPhotoListener.onClickPostPhoto();
                            break;
                        case R.layout.postphoto_recycler_item_makephoto:
                            mPickPhotoListener.onClickCamera();
                            break;
                        case R.layout.postphoto_recycler_item_makepost:
                            mPickPhotoListener.onClickMakePost();
                            break;
                        case R.layout.postphoto_recycler_item_makevideo:
                            // 点击制作视频时强制加载视频列表
                            loadVideos();
                            // The listener is called at once; the video list arrives later through
                            // setVideoData when the query finishes.
                            mPickPhotoListener.onClickMakeVideo();
                            break;
                        // Any other type is a media cell; header cells come first, so position
                        // minus header count gives the list index, e.g. with 2 headers position 5
                        // is item 3.
                        default:
                            mPickPhotoListener.onPickMedia(mPhotoAdapter.getItem(position
                                    - mPhotoAdapter.getHeaderCount()));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Runs MediaPicker.getMediaInAlbum off the main thread; onPreExecute shows the full loading
     * layout, and onPostExecute, on the main thread, hides it and replaces the adapter's list.
     */
    private void loadMedias(final int albumId) {
        new AsyncTask<Void, Integer, List<MediaItem>>() {

            @Override
            protected List<MediaItem> doInBackground(Void... params) {
                return queryMedias(params);
            }

            @Override
            protected void onPostExecute(List<MediaItem> mediaItems) {
                showMedias(mediaItems);
            }

            protected List<MediaItem> queryMedias(Void... params) {
                return MediaPicker.getMediaInAlbum(mContext, albumId, mIsShowPicOnly);
            }

            protected void showMedias(List<MediaItem> results) {
                // This super call reaches AsyncTask's own onPostExecute, not the override above;
                // the loading layout is hidden before the list is set.
                super.onPostExecute(results);
                hideLoadingLayout();
                mPhotoAdapter.setList(results);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showFullLoadingLayout();
            }
        }.execute();
    }

    /**
     * Same pattern as loadMedias, but fetches every video regardless of album and passes them to
     * setVideoData, leaving the album list in place.
     */
    private void loadVideos() {
        new AsyncTask<Void, Integer, List<MediaItem>>() {

            @Override
            protected List<MediaItem> doInBackground(Void... params) {
                return queryVideos(params);
            }

            @Override
            protected void onPostExecute(List<MediaItem> mediaItems) {
                showVideos(mediaItems);
            }

            protected List<MediaItem> queryVideos(Void... params) {
                return MediaPicker.getAllVideos(mContext);
            }

            protected void showVideos(List<MediaItem> results) {
                super.onPostExecute(results);
                hideLoadingLayout();
                mPhotoAdapter.setVideoData(results);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showFullLoadingLayout();
            }
        }.execute();
    }

    public PickPhotoListener getPickPhotoListener() {
        return mPickPhotoListener;
    }

    public void setPickPhotoListener(PickPhotoListener pickPhotoListener) {
        mPickPhotoListener = pickPhotoListener;
    }

    /**
     * One callback per special cell type, plus onPickMedia for ordinary media cells.
     */
    public interface PickPhotoListener {
        void onPickMedia(MediaItem mediaItem);
        void onClickMakePost();
        void onClickPostPhoto();
        void onClickCamera();
        void onClickMakeVideo();
    }

}
