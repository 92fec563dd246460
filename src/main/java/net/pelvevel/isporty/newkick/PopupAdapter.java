/*
 * Adapter that lists strings in rows, one TextView per row, and reports a tapped row to an
 * ItemClickListener along with the row's text and position. setData replaces the whole list and
 * redraws every row.
 */
package net.pelvevel.isporty.newkick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.listeners.ItemClickListener;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.ViewHolder> {

    /**
     * This list belongs to the adapter. setData copies entries into it and never keeps the
     * caller's list.
     */
    List<String> mData = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    private final ItemClickListener<String> mItemClickListener;
    private final Context context;

    public PopupAdapter(Context context, ItemClickListener<String> itemClickListener) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.popup_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(mData.get(position));

        // The callback reads the text shown in the TextView, which equals mData at bind time. The
        // position is the one captured at bind time, and it stays correct because setData
        // refreshes every row.
        holder.mView.setOnClickListener(view -> mItemClickListener.onItemClick(holder.text.getText().toString(), position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clearing before adding means the list always mirrors the latest call. An empty list shows no
     * rows.
     */
    public void setData(ArrayList<String> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;
        public View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

    }
}
