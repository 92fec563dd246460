/*
 * Loads the logged-in user's notifications from the API and shows them in a list with
 * swipe-to-refresh. onViewCreated binds the views and attaches the adapter, the empty view, a
 * refresh listener and a scroll listener, then starts the first load. getNotifications sends the
 * user id through the inherited enqueue/getApi pair. On success it replaces all adapter rows and
 * toggles the empty view. On success and on error alike it stops the refresh spinner. The scroll
 * listener only shows or hides a footer view near the list's end; it does not request more data.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.NotificationsResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class NotificationFragment extends NetworkFragment  {

    private NotificationViewAdapter mAdapter;
    /**
     * Found with findViewById rather than ButterKnife, so it is not covered by the generated
     * binding.
     */
    private EmptyViewRecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    /**
     * These three counters are fields because the scroll listener overwrites them on every
     * downward scroll.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;

    @BindView(R.id.progressView)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.extra_view_notif)
    LinearLayout extraView;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before swipeRefresh, emptyView or extraView is used below, since ButterKnife is
        // what assigns those fields.
        ButterKnife.bind(this, view);


        recyclerView = view.findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new NotificationViewAdapter(requireContext());
        recyclerView.setAdapter(mAdapter);
        // Both this recycler empty view and the bound emptyView field refer to the empty_view id,
        // so the view is also toggled by hand in onSuccess.
        recyclerView.setEmptyView( view.findViewById(R.id.empty_view) );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    getNotifications(true);
                  }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls re-evaluate the footer; scrolling up leaves its visibility
                // unchanged.
                if (dy > 0) // check for scroll down
                {
                    // Example: 5 visible rows starting at position 10 with 17 items gives 15 >=
                    // 15, so the footer shows. With 18 items it is 15 >= 16, so it hides.
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    // show the footer view when the list is scrolled near its end
                    if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount-2)
                    {
                        extraView.setVisibility(View.VISIBLE);
                    } else {
                        extraView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The first load also passes true, so the spinner shows while the list is first fetched.
        getNotifications(true);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_notification;
    }


    /**
     * isRefresh only controls whether the spinner is turned on. Both callbacks turn it off, and
     * every call in this class passes true.
     */
    private void getNotifications(boolean isRefresh) {
        if (isRefresh){
            swipeRefresh.setRefreshing(true);
        }

        HashMap<String, Object> postParam = new HashMap<>();
        // The only request parameter is the id from the session's current logged-in user, read
        // again on each call.
        postParam.put("user_id", AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id);
        enqueue(getApi().getAllNotifications(postParam), new CallBack<NotificationsResponse>() {
            @Override
            public void onSuccess(NotificationsResponse data) {
                swipeRefresh.setRefreshing(false);
                // An empty result clears the adapter's old rows and shows the empty view.
                if (data.notifications.size() > 0){
                    // Hiding the empty view by hand before replacing the rows also overrides the
                    // state the recycler's own empty-view handling may have set.
                    emptyView.setVisibility(View.GONE);
                    mAdapter.setmValues(data.notifications);
                }else{
                    mAdapter.setmValues(data.notifications);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RetrofitError error, boolean show) {
                // The base class handles the error first, with the show flag, and then the spinner
                // stops so a failed refresh does not keep spinning.
                super.onError(error, show);
                swipeRefresh.setRefreshing(false);
            }
        });

    }
}
