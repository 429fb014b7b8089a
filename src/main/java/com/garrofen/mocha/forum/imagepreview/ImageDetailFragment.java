/*
 * Shows one full-screen image inside the preview pager. onCreate reads the URL from the arguments
 * set by newInstance, and onCreateView inflates the layout and attaches a PhotoViewAttacher to the
 * image view with a TapCloseListener. onActivityCreated then builds display options and starts the
 * load, so the image view exists before loading begins.
 */
package com.garrofen.mocha.forum.imagepreview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.garrofen.mocha.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment
{
    private String mImageUrl;
    private ImageView mImageView;
    PhotoViewAttacher mAttacher;
    ProgressBar progressBar;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public ImageDetailFragment()
    {
    }

    /**
     * The URL travels in the arguments bundle, so when the pager adapter recreates the fragment
     * its URL comes back with it.
     */
    public static ImageDetailFragment newInstance(String imageUrl)
    {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // With no URL nothing is loaded and the view stays empty.
        if (mImageUrl != null) {
            imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.EXACTLY);
            DisplayImageOptions.Builder builder1 = builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder1.cacheInMemory(true);
            builder1.considerExifParams(true);
            DisplayImageOptions newOptions = builder1.build();
            options = newOptions;
            // Two hosts get a width suffix in their own syntax; any other URL is requested
            // unchanged.
            String url = mImageUrl;
            // 请求宽度为1024的图片
            if (mImageUrl.contains("upaiyun.com"))
                url = mImageUrl + "!w1024";
            else if (url.contains("v.media.example"))
                url = url + "?imageView2/2/w/1024";
            imageLoader.displayImage(url, mImageView, newOptions, new DetailImageLoadingListener(this));
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the URL null, which onActivityCreated then skips.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView)v.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnViewTapListener(new TapCloseListener(this));
        progressBar = (ProgressBar)v.findViewById(R.id.loading);
        return v;
    }
}
