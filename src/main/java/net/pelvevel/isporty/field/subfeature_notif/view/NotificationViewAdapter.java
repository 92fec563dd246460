/*
 * Adapter that shows notification rows in a RecyclerView from a list it owns. setmValues swaps the
 * whole list contents and redraws every row. onCreateViewHolder inflates item_notifications and
 * lets the holder bind its TextViews. onBindViewHolder fills the title, the body (set raw, then
 * passed decoded to PublicFunctions.activeText) and a formatted time.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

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
import net.pelvevel.isporty.models.NotificationsModel;
import net.pelvevel.isporty.utils.SessionManager;

public class NotificationViewAdapter extends RecyclerView.Adapter<NotificationViewAdapter.ViewHolder> {

    /**
     * The list object is never replaced; setmValues refills it, so getItemCount and
     * onBindViewHolder always read the same instance.
     */
    private final List<NotificationsModel> mValues = new ArrayList<>();
    Context mContext;
    PublicFunctions pf = new PublicFunctions();
    SessionManager sessionManager;


    public NotificationViewAdapter(Context context) {
        mContext = context;
        sessionManager = new SessionManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notifications, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final NotificationsModel current = mValues.get(position);
        holder.notification_title.setText(current.notification_title);
        holder.notification_body.setText(current.notification_body);
        // The body text is set raw first and then handed, decoded, to activeText together with the
        // same TextView.
        pf.activeText(mContext, holder.notification_body, PublicFunctions.decode(current.notification_body), null, null);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Time text comes from pf.getTime applied to the model's datetime value.
        holder.txtPostTime.setText(pf.getTime(current.datetime));

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Clears and refills the list, then redraws all rows. An empty list leaves the adapter with
     * zero items.
     */
    public void setmValues(List<NotificationsModel> items) {
        mValues.clear();
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.notification_title)
        TextView notification_title;
        @BindView(R.id.notification_body)
        TextView notification_body;
        @BindView(R.id.txtPostTime)
        TextView txtPostTime;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            // Fills the three annotated TextViews from this row's view, which requires the ids in
            // item_notifications.
            ButterKnife.bind(this, mView);
        }

    }
}
