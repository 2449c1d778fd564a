/*
 * Builds its page in code instead of from a layout: a zoomable PhotoView fills its parent on a
 * black background, and Glide loads into it the url kept in the fragment's arguments. The url
 * travels in the arguments bundle, so it is still there when the system recreates the fragment.
 */
package ae;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the picture pager: the picture at the url given to newInstance, on black.
 */
public class ImageFragment extends Fragment {

    public static final String KEY_URL = "url";

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PhotoView imageView = new PhotoView(inflater.getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A fragment built without newInstance has no arguments, so the url is left null here
        // rather than read from a missing bundle.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        Glide.with(this).load(url).into(imageView);
        return imageView;
    }
}
