/*
 * Shows the kicks of the profile's user, fetched page by page from the API with an offset
 * (counter) and a limit of KICK_COUNT. onViewCreated sets up the list, registers for EventBus and
 * asks for the first page; swipe to refresh, a Boolean event of true, and scrolling to the end all
 * go through userProfileKicks, which sends a request only while the host activity's doRefrsh is
 * set. Row actions (rekick, favourite, mute, block, delete) call the API and, on success, patch
 * allKicks and the adapter at the clicked position. Opening a kick passes it through
 * ConstantKickDetails, and onActivityResult applies the returned Update or Delete. allKicks,
 * counter and loading are shared by all these paths and must stay in step.
 */
package net.pelvevel.isporty.userProfile.subfeature_kicks_profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.KickResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileKicksFragment extends NetworkFragment {

    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.kick_blank_view)
    LinearLayout emptyView;
    @BindView(R.id.fabNewKick)
    Button newKick;
    @BindView(R.id.progressView)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.kick_bottom_loading_view)
    LinearLayout bottomLoadingView;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;


    @BindView(R.id.pollingButton)
    Button pollingButton;

    UserProfileActivityNew activity;

    /**
     * These scroll measurements are read again on every downward scroll and are used only to
     * detect that the end of the list is visible.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * counter is the offset for the next page, that is, the number of kicks loaded so far.
     */
    int counter = 0;
    PublicFunctions pf = new PublicFunctions();
    /**
     * allKicks is a field of the fragment rather than the view, so it can still hold kicks when
     * the view is created again; onViewCreated then shows them again.
     */
    public ArrayList<Object> allKicks = new ArrayList<>();
    private ProfileKicksViewAdapter mAdapter;
    /**
     * loading is true when another page may be requested; it is cleared while a page is in flight
     * and set again after a non-empty page arrives or a request fails.
     */
    private boolean loading = true;

    /**
     * Page size sent as the limit of each request.
     */
    private static int KICK_COUNT = 10;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mProgressView.setVisibility(View.GONE);
        // The host must be UserProfileActivityNew, or this cast throws; its userProfileId and
        // doRefrsh are read for every load.
        activity = (UserProfileActivityNew) getActivity();
        newKick.setVisibility(View.GONE);

        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setEmptyView(emptyView);
        // The adapter starts empty and is filled by setData on the first page, or with kept kicks
        // just below.
        mAdapter = new ProfileKicksViewAdapter(requireContext(), mItemClickListener, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroyView, so onEvent is delivered only while
        // the view exists and registration never happens twice.
        EventBus.getDefault().register(this);
        // Kicks that are kept are shown at once, and counter continues after them, so the request
        // below fetches the page that follows them.
        if (allKicks.size() > 0) {
            counter = allKicks.size();
            mAdapter.setData(allKicks);
        } else {
            counter = 0;
        }
        userProfileKicks(activity.userProfileId);
        pollingButton.setVisibility(View.GONE);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once; loading progress shows through the bottom loading
                // view instead.
                swipeRefresh.setRefreshing(false);
                // Resetting counter and clearing allKicks makes the next response count as a first
                // page, which replaces the adapter data.
                counter = 0;
                allKicks.clear();
                userProfileKicks(activity.userProfileId);
            }
        });



        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {

                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: 4 rows visible, the first visible at 6, and 10 items in total
                        // gives 4 + 6 >= 10, so a page is requested. Setting loading to false
                        // stops further requests until the response or an error sets it back.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            bottomLoadingView.setVisibility(View.VISIBLE);
                            userProfileKicks(activity.userProfileId);
                        }
                    }


                }
            }
        });


    }

    private final ItemClickListener<UserKicks> mItemClickListener = new ItemClickListener<UserKicks>() {
        @Override
        public void scrollOnLastItem() {

        }

        @Override
        public void onItemClick(UserKicks userKicks, int position) {
            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            // The kick reaches the detail screen through this static field rather than the intent;
            // onActivityResult reads the same field back for an Update.
            ConstantKickDetails.userSpecificKick = userKicks;
            intent.putExtra("net.isportyitem_position", position);
            // Request code 200 is matched in onActivityResult.
            startActivityForResult(intent, 200);
        }

        @Override
        public void onlyComments(UserKicks userKicks, int position) {
            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            ConstantKickDetails.userSpecificKick = userKicks;
            intent.putExtra("net.isportyitem_position", position);
            intent.putExtra("onlyComments", true);
            startActivityForResult(intent, 200);
        }

        @Override
        public void onProfileClick(String userId) {
            pf.openProfiel(getActivity(), userId);
        }

        @Override
        public void onProfileClick(UserDetail userDetail) {
            pf.openProfiel(getActivity(), userDetail);
        }

        @Override
        public void onItemReKick(UserKicks userKicks, int position) {
            // The kick is posted before the request; this fragment's own subscriber takes only
            // Boolean events, so it does not receive it.
            EventBus.getDefault().post(userKicks);
            // A non-empty fav_time picks the comment variant, keyed by comment_id; otherwise the
            // kick itself is rekicked by kick_id.
            if (userKicks.fav_time != null && userKicks.fav_time.length() > 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("comment_id", userKicks.comment_id);
                map.put("user_id", pf.myInfo(requireContext()).id);
                enqueue(getApi().addReKickComment(map), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        String message = response.message;
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                        // Puts the same object back at the clicked index and rebinds only that
                        // row.
                        allKicks.set(position, userKicks);
                        mAdapter.updateItem(userKicks, position);

                    }

                    @Override
                    public void onError(RetrofitError e, boolean logout) {
                        super.onError(e, logout);

                    }

                });

            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("kick_id", userKicks.id);
                map.put("user_id", pf.myInfo(requireContext()).id);

                enqueue(getApi().addReKick(map), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        String message = response.message;
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();

                        mAdapter.updateItem(userKicks, position);

                    }
                });
            }
        }

        @Override
        public void onItemMuteUser(UserKicks kicks, int position) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("kick_id", kicks.id);
            body.put("target_user_id", kicks.user_id);
            // is_muted is always true, so this action only mutes and never unmutes.
            body.put("is_muted", true);

            enqueue(getApi().muteAndUnmuteKick(body), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onError(RetrofitError e, boolean logout) {
                    super.onError(e, logout);
                }
            });

        }

        @Override
        public void onItemBlockUser(UserKicks kicks, int position) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("kick_id", kicks.id);
            body.put("target_user_id", kicks.user_id);
            // Always blocks; on success the row is removed from allKicks and from the adapter at
            // the same index, so the two lists stay aligned.
            body.put("is_blocked", true);

            enqueue(getApi().blockAndUnblockKick(body), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    allKicks.remove(position);
                    mAdapter.removeItem(position);
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(RetrofitError e, boolean logout) {
                    super.onError(e, logout);
                }
            });

        }

        @Override
        public void onItemDelete(UserKicks kicks, int position) {
            HashMap<String, Object> body = new HashMap<>();
            // The user id here comes from the session manager, while the other actions use
            // pf.myInfo.
            body.put("user_id", AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id);
            body.put("kick_id", kicks.id);
            enqueue(getApi().deleteKick(body), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    allKicks.remove(position);
                    mAdapter.removeItem(position);
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();


                }

                @Override
                public void onError(RetrofitError e, boolean logout) {
                    super.onError(e, logout);
                }
            });

        }

        @Override
        public void onItemFavouriteKick(UserKicks userKicks, int position) {
            if (userKicks.fav_time != null && userKicks.fav_time.length() > 0) {
                HashMap<String, Object> body = new HashMap<>();
                body.put("comment_id", userKicks.comment_id);
                // This local instance shadows the pf field.
                PublicFunctions pf = new PublicFunctions();
                body.put("user_id", pf.myInfo(getContext()).id);
                enqueue(getApi().addFavouriteKickComment(body), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                        allKicks.set(position, userKicks);
                        mAdapter.updateItem(userKicks, position);
                    }

                    @Override
                    public void onError(RetrofitError e, boolean logout) {
                        super.onError(e, logout);

                    }
                });
            } else {

                HashMap<String, Object> body = new HashMap<>();
                body.put("kick_id", userKicks.id);
                body.put("user_id", pf.myInfo(getContext()).id);
                // A successful favourite of the kick itself changes no row.
                enqueue(getApi().addFavouriteKick(body), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
            }
        }
    };

    /**
     * A true event reloads from offset 0 in the same way as swipe to refresh; false is ignored.
     */
    @Subscribe
    public void onEvent(Boolean refresh) {
        if (refresh) {

            counter = 0;
            allKicks.clear();
            userProfileKicks(activity.userProfileId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void userProfileKicks(String user_id) {
        // When doRefrsh is false, no request is made and the adapter is shown an empty list, while
        // allKicks and counter are left as they are.
        if (activity.doRefrsh) {

            HashMap<String, String> body = new HashMap<>();
            body.put("user_id", user_id);
            // Example: after 20 kicks have loaded, the request asks for offset "20" with limit
            // "10".
            body.put("offset", String.valueOf(counter));
            body.put("limit", String.valueOf(KICK_COUNT));
            loadKicks(body);
        } else {
            mAdapter.setData(new ArrayList<>());
        }
    }

    private void loadKicks(HashMap body) {
        // The empty view stays hidden while a request is in flight.
        emptyView.setVisibility(View.GONE);
        enqueue(getApi().getUserProfilePageKicks(body), new CallBack<KickResponse>() {
            @Override
            public void onSuccess(KickResponse kickResponse) {
                activity.hideProgressDialog();
                bottomLoadingView.setVisibility(View.GONE);
                List newKicks = kickResponse.userKicks;
                // An empty page leaves loading false, so scrolling asks for no more pages until a
                // refresh or an error sets it back.
                if (newKicks.size() == 0) {
                    mAdapter.notifyDataSetChanged();
                } else {

                    if (newKicks.size() > 0 || allKicks.size() > 0) {
                        // Example: counter 10 plus a page of 2 gives 12, the offset for the next
                        // request.
                        counter = counter + newKicks.size();
                        if (allKicks.size() == 0) {
                            // On a first page, the response list itself becomes allKicks and is
                            // handed to the adapter.
                            allKicks = (ArrayList) newKicks;
                            mAdapter.setData(allKicks);
                            loading = true;
                        } else {
                            allKicks.addAll(newKicks);
                            // The new page starts where the kept list ended; example: 12 items
                            // after adding 2 gives start 10.
                            mAdapter.notifyItemRangeInserted(allKicks.size() - newKicks.size(), newKicks.size());
                            loading = true;
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(RetrofitError e, boolean logout) {
                super.onError(e, logout);
                activity.hideProgressDialog();
                bottomLoadingView.setVisibility(View.GONE);
                // Setting loading back to true after an error lets the next scroll to the end try
                // again.
                loading = true;

            }
        });

    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_kicks;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data != null) {
                String type = data.getStringExtra("action");
                // The position defaults to 0 if the result does not carry one.
                int position = data.getIntExtra("position", 0);
                switch (type) {
                    case "Update":
                        UserKicks userKicks = ConstantKickDetails.userSpecificKick;
                        // Rebinds the row at the returned position with the kick read back from
                        // ConstantKickDetails.
                        mAdapter.updateItem(userKicks, position);
                        break;
                    case "Delete":
                        // Removing the entry from allKicks and from the adapter at the same index
                        // keeps the two lists aligned.
                        allKicks.remove(position);
                        mAdapter.removeItem(position);
                        break;
                }


            }
        }
    }
}
