/*
 * Shows one sender logo inside a pager page, loaded by Glide from a URL that setImageUrl must set
 * before the view is created.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cydarix.loveurmail.R;

public class CategoryFragment extends Fragment {
    private ImageView mImageView;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        mImageView = view.findViewById(R.id.img_fragment_category);
        // An empty or unset URL shows the grey shape without a request. Otherwise the same shape
        // serves as placeholder and error image, and disk caching is off, so each load fetches the
        // logo again unless Glide still holds it in memory.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.grey_shape)
                    .error(R.drawable.grey_shape)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getActivity()).load(url)
                    .apply(requestOptions)
                    .into(mImageView);
        } else {
            mImageView.setImageResource(R.drawable.grey_shape);
        }
        return view;
    }

    public void setImageUrl(String url){
        this.url = url;
    }
}
