/*
 * Shows cities in a RecyclerView, one text item each, and tracks a single selected index. Taps go
 * to the listener with the bound bean and the holder's adapter position, but the adapter never
 * changes the selection itself, so the caller decides whether to call select, which redraws every
 * row. The selection is an index into the current list, so refresh resets it to -1 and
 * getSelectContent then returns null.
 */
package com.ixsanix.ui.site;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表，选中的城市高亮。
 */
public class FlexboxLayoutAdapter extends RecyclerView.Adapter<FlexboxLayoutAdapter.ViewHolder> {

    private List<SiteBean> mData;
    /**
     * -1 means nothing is selected; any other value is an index into mData.
     */
    private int mSelected = -1;
    private OnItemClickListener mListener;

    public FlexboxLayoutAdapter(List<SiteBean> data) {
        // A null list becomes an empty one so getItemCount never reads null; a non-null list is
        // kept as given, not copied.
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void refresh(List<SiteBean> data) {
        mData = data;
        mSelected = -1;
        notifyDataSetChanged();
    }

    /**
     * @return 选中项是否改变
     */
    public boolean select(int position) {
        // Selecting the current index again does nothing and returns false, so callers can skip
        // work when nothing changed.
        if (position == mSelected) {
            return false;
        }
        mSelected = position;
        notifyDataSetChanged();
        return true;
    }

    public SiteBean getSelectContent() {
        return mSelected < 0 ? null : mData.get(mSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SiteBean bean = mData.get(position);
        holder.text.setText(bean.areaName);
        // Only the row whose position equals mSelected is marked selected and every other row
        // clears the flag, which matters because holders are recycled.
        holder.text.setSelected(position == mSelected);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so it reflects where the holder is now.
                mListener.onItemClick(v, bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SiteBean bean, int position);
    }
}
