package com.cydarix.loveurmail.ui.mainpage.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mail rows (item_email_list) of the swipe-menu lists in Main and Discover categories. The view type of a row is
 * its position, so the SwipeMenuCreator can build the menus of that row's mail.
 */
public class EmailListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<EmailContentEntity> mData = new ArrayList<>();

    public void setNewData(List<EmailContentEntity> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<EmailContentEntity> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<EmailContentEntity> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_email_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        EmailAdapter.bindEmail(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
