/*
 * Shows a numbered list of strings; each row holds the text and its one-based position. Tapping a
 * row starts a search for that row's text through PublicFunctions.openSearch. setData copies the
 * given strings into the adapter's own list and redraws every row.
 */
package net.pelvevel.isporty.search.searchresult;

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
import net.pelvevel.isporty.chat.PublicFunctions;

public class StringSearchAdapter extends RecyclerView.Adapter<StringSearchAdapter.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * The adapter keeps its own list instance; setData clears and refills it rather than replacing
     * it.
     */
    List<String> mData = new ArrayList<>();
    private final Context context;
    private final PublicFunctions pf = new PublicFunctions();

    public StringSearchAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public StringSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringSearchAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.simple_string_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final StringSearchAdapter.ViewHolder holder, final int position) {
        holder.textView.setText(mData.get(position));

        // Numbers are one-based, so position 0 shows "1" and position 4 shows "5".
        holder.countNo.setText(String.valueOf(position + 1));
        holder.mView.setOnClickListener(view -> {
            PublicFunctions pf = new PublicFunctions();
            // The query is read back from the row's text view, which holds mData at this position
            // as of the last bind.
            pf.openSearch(context, holder.textView.getText().toString());
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<String> data) {
        // Only the contents of the caller's list are copied in, so later changes to that list
        // appear only after another setData call.
        mData.clear();
        mData.addAll(data);
       notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.count_no_txt)
        TextView countNo;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }
}
