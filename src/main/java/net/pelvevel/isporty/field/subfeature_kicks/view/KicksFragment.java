/*
 * Shows a paged feed of kicks in a list: pages come from an API by offset and limit and are merged
 * into the static allKicks list, which the adapter shows and which is also copied into
 * ConstantKickDetails.loadedKick so a recreated view can show it without a request. More pages
 * load while scrolling down; a swipe, the polling button and a Boolean EventBus event each reset
 * counter to 0 and reload the first page. After a non-cached page load on the home feed, a chain
 * of polls spaced 10 seconds apart asks whether kicks newer than a check date exist and then shows
 * a "New Kicks" button. Item actions send requests and edit allKicks in place; a rekick is also
 * posted on the EventBus and handled by onEvent(UserKicks), which adds or removes a local rekick
 * row. The detail screen returns its changes through onActivityResult under request code 200.
 */
package net.pelvevel.isporty.field.subfeature_kicks.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.KickAds;
import net.pelvevel.isporty.models.KickResponse;
import net.pelvevel.isporty.models.PollingResponse;
import net.pelvevel.isporty.models.PollingUpdate;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.newkick.NewKickActivityNew;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KicksFragment extends NetworkFragment {
    FieldActivityNew activity;
    /**
     * Page size, sent as "limit"; after each non-empty page the offset in counter moves forward by
     * this amount.
     */
    private static int LIMIT =20;
    /**
     * Static, so one list is shared by every instance and outlives the view; it holds both
     * UserKicks and KickAds objects, which is why onEvent(UserKicks) checks instanceof. It is
     * reassigned to the response list on a first page, so every change is followed by setData or a
     * notify call on the adapter.
     */
    public static ArrayList<Object> allKicks = new ArrayList<>();
    @BindView(R.id.recycler_view)
    public EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.kick_blank_view)
    LinearLayout emptyView;
    @BindView(R.id.kick_bottom_loading_view)
    LinearLayout bottomLoadingView;
    @BindView(R.id.fabNewKick)
    Button fabNewKick;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.pollingButton)
    Button pollingButton;
    private KicksViewAdapter mAdapter;
    /**
     * Scroll bookkeeping, refreshed on each downward scroll and compared against
     * ITEM_TO_CALL_BEFORE.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * The next page is requested once the last visible row is within this many rows of the end of
     * the list.
     */
    private static final int ITEM_TO_CALL_BEFORE = 10;
    @BindView(R.id.progressView)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Offset of the next page to request; 0 marks a first-page load, which also makes getKicks
     * pass a cache key.
     */
    int counter = 0;
    private Dialog progressDlg;
    private String userId;
    private ArrayList<String> blockUser = new ArrayList<String>();
    private ArrayList<String> muteUser = new ArrayList<String>();
    private boolean isProfile = false;
    PublicFunctions pf = new PublicFunctions();
    /**
     * Gate for scroll paging: set false when a scroll starts a page request and set true again
     * when a page is merged or the request fails. An empty page returns before resetting it, so
     * scrolling then requests nothing more.
     */
    private boolean loading = true;
    /**
     * True while a page request is in flight; a poll that finds new kicks in that time reschedules
     * itself instead of showing the button.
     */
    private boolean isLoadingKicks = false;
    /**
     * Set by onEvent(UserKicks) so the next poll does not offer the user's own rekick as a new
     * kick and instead adopts the server's check date; cleared after every successful poll.
     */
    private boolean skipShowNewKickButton = false;
    /**
     * The after_date of the next poll, kept so a recreated view or a failed load can restart
     * polling from it.
     */
    String latestDate;
    /**
     * Checked before starting polling from onViewCreated and from a failed load; cleared when a
     * poll finds the fragment unusable.
     */
    boolean isPollingStarted = false;

    public static KicksFragment getInstance() {
        KicksFragment kicksFromHomeFragment = new KicksFragment();
        return kicksFromHomeFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_kicks;
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views must be bound before any of the calls below touch them.
        ButterKnife.bind(this, view);
        // The button starts hidden; a click on it reloads the first page and replaces the list.
        pollingButton.setVisibility(View.GONE);
        pollingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pollingButton.setVisibility(View.GONE);
                counter = 0;
                getKicks(false, true);
            }
        });

        // The cast throws ClassCastException unless the host activity is a FieldActivityNew;
        // loadKicks later sets isLoadKickFinish on it.
        activity = (FieldActivityNew) getActivity();
        userId = new PublicFunctions().myInfo(requireContext()).id;
        // The blocked and muted user ids are read once here and used as filters on every page
        // loaded afterwards.
        blockUser = (ArrayList<String>) pf.myInfo(requireContext()).blocked_users;
        muteUser = (ArrayList<String>) pf.myInfo(requireContext()).muted_users;

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setEmptyView(emptyView);

        // The adapter starts with the current allKicks object; because loadKicks can replace that
        // object, later updates go through setData.
        mAdapter = new KicksViewAdapter(requireContext(), mItemClickListener, allKicks, false, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // EventBus throws if the same subscriber registers twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        counter = 0;
        fabNewKick.setVisibility(View.GONE);

        fabNewKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewKickActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        // When kicks were already loaded earlier, the saved copy is shown and no request is made.
        // allKicks is static, so it is cleared first and only the copy is shown.
        if (!ConstantKickDetails.isKickAlreadyLoad) {
            getKicks(true, true);

        } else {
            allKicks.clear();
            allKicks.addAll(ConstantKickDetails.loadedKick);
            mAdapter.setData(allKicks);
            mProgressView.setVisibility(View.GONE);
            // latestDate is an instance field, so it is null on a new instance and polling resumes
            // here only when this same instance's view is recreated.
            if (latestDate != null && !isPollingStarted) {
                startPolling(latestDate);
            }
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                counter = 0;//reset the counter as we're fetching for a full refresh
                getKicks(false, true);
                // The spinner is stopped at once; the load itself shows progress through the other
                // loading views.
                swipeRefresh.setRefreshing(false);
            }
        });


        // Example: 6 rows visible, first visible at 24, 40 rows in total gives 6 + 24 = 30 >= 40 -
        // 10, so the next page is requested.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount - ITEM_TO_CALL_BEFORE) {
                            // Cleared before the request so further scroll events do not start
                            // duplicate page loads until the callback sets it again.
                            loading = false;
                            bottomLoadingView.setVisibility(View.VISIBLE);
                            getKicks(false, false);
                        }
                    }
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears only the "Couldn't refresh field" state; a "New Kicks" button stays as it is.
        hideTryAgainButton();
    }

    @Subscribe
    public void onEvent(Boolean refresh) {
        if (refresh) {
            counter = 0;//reset the counter as we're fetching for a full refresh
            getKicks(false, true);
        }

    }

    @Subscribe
    public void onEvent(UserKicks object) {
        if (object == null) {
            return;
        }
        // The server will report this rekick as new, so the next poll must not show the button for
        // it.
        skipShowNewKickButton = true;

        String currentUser = new PublicFunctions().myInfo(requireContext()).id;
        boolean isRemoveKick = false;
        int removeKickIndex = -1, revertReKickIndex = -1;
        for (int i = 0; i < allKicks.size(); i++) {
            if (!(allKicks.get(i) instanceof UserKicks)) {
                continue;
            }
            UserKicks kick = (UserKicks) allKicks.get(i);
            if (!isRemoveKick && kick.id.equals(object.id) && kick.user_re_kicked && ((kick.newuser != null && kick.newuser.equals(currentUser)) || kick.isLocal)) {
                isRemoveKick = true;
                removeKickIndex = i;
            } else {
                if (kick.id.equals(object.id) && kick.newuser == null) {
                    revertReKickIndex = i;
                }

                if (removeKickIndex >= 0 && revertReKickIndex >= 0) {
                    break;
                }
            }
        }

        // Example: with no rekick row for kick id 7 yet, a copy is inserted at index 0 and every
        // other row moves down by one.
        if (!isRemoveKick) {
            //means this is new kick added by user
            UserKicks newKickObject = new UserKicks(object);
            // The timestamp is written in UTC with the pattern "yyyy-MM-dd HH:mm:ss", the form the
            // feed sorts on.
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String strDate = sdf.format(new Date());

            newKickObject.shorted_time = strDate;

            // isLocal lets a second event for the same kick find this row and remove it even
            // though newuser is not set.
            newKickObject.user_re_kicked = true;
            newKickObject.total_re_kicks += 1;
            UserDetail current = pf.myInfo(getContext());
            newKickObject.rekick_caption = "" + current.firstname + " " + current.lastname + " Rekicked";

            newKickObject.isLocal = true;
            allKicks.add(0, newKickObject);

            mAdapter.notifyItemInserted(0);
        } else {
            //means this is removing existing kick added by user
            if (revertReKickIndex >= 0 && ((object.newuser != null && object.newuser.equals(currentUser)) || object.isLocal)) {
                UserKicks revertKickObject = (UserKicks) allKicks.get(revertReKickIndex);
                revertKickObject.user_re_kicked = false;
                revertKickObject.total_re_kicks -= 1;
                mAdapter.notifyItemChanged(revertReKickIndex);
            }

            allKicks.remove(removeKickIndex);
            mAdapter.removeItem(removeKickIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Callbacks from the adapter's rows; each one either opens a screen or sends a request and
     * then updates allKicks and the adapter.
     */
    private final ItemClickListener<UserKicks> mItemClickListener = new ItemClickListener<UserKicks>() {
        @Override
        public void onProfileClick(String user_id) {
            pf.openProfiel(getActivity(), user_id);

        }

        @Override
        public void onProfileClick(UserDetail user) {
            pf.openProfiel(getActivity(), user);

        }


        @Override
        public void onItemClick(UserKicks item, int position) {
            // The detail screen reads the kick from the static
            // ConstantKickDetails.userSpecificKick rather than from the intent; request code 200
            // is what onActivityResult matches.
            ConstantKickDetails.userSpecificKick = item;
            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            intent.putExtra("net.isportyitem_position", position);
            startActivityForResult(intent, 200);

        }

        @Override
        public void onlyComments(UserKicks item, int position) {
            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            ConstantKickDetails.userSpecificKick = item;
            intent.putExtra("net.isportyitem_position", position);
            // Same as onItemClick, but with the flag that asks the detail screen for the comments
            // only.
            intent.putExtra("onlyComments", true);
            startActivityForResult(intent, 200);
        }

        @Override
        public void onItemDelete(UserKicks item, int position) {
            // The overlay stays up until the request answers; on success the row at the position
            // captured at click time is removed and the server's message is shown.
            mProgressView.setVisibility(View.VISIBLE);

            HashMap<String, Object> param = new HashMap<>();
            param.put("user_id", AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id);
            param.put("kick_id", item.id);

            enqueue(getApi().deleteKick(param),
                    new CallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            mProgressView.setVisibility(View.GONE);
                            allKicks.remove(position);
                            mAdapter.notifyDataSetChanged();
                            Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(RetrofitError error, boolean showTryAgain) {
                            super.onError(error, showTryAgain);
                            mProgressView.setVisibility(View.GONE);
                        }
                    });

        }



        @Override
        public void onItemMuteUser(UserKicks item, int position) {

            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> param = new HashMap<>();
            param.put("kick_id", item.id);
            param.put("target_user_id", item.user_id);
            // The kick stays in the list; muted users are only dropped from pages by the muteUser
            // list read in onViewCreated.
            param.put("is_muted", true);

            enqueue(getApi().muteAndUnmuteKick(param),
                    new CallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            mProgressView.setVisibility(View.GONE);
                            Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(RetrofitError error, boolean showTryAgain) {
                            super.onError(error, showTryAgain);
                            mProgressView.setVisibility(View.GONE);
                        }
                    });
        }

        @Override
        public void onItemFavouriteKick(UserKicks item, int position) {
            // A kick with a non-empty fav_time is favourited as a comment by comment_id; otherwise
            // as a kick by kick_id. On success the same item object is written back, so the
            // adapter redraws it from the item's own fields.
            if (item.fav_time != null && item.fav_time.length() > 0) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("comment_id", item.comment_id);
                param.put("user_id", pf.myInfo(getContext()).id);

                enqueue(getApi().addFavouriteKickComment(param),
                        new CallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                allKicks.set(position, item);
                                mAdapter.updateItem(item, position);
                            }

                            @Override
                            public void onError(RetrofitError error, boolean showTryAgain) {
                                super.onError(error, showTryAgain);
                            }
                        });


            } else {
                HashMap<String, Object> param = new HashMap<>();
                param.put("kick_id", item.id);
                param.put("user_id", pf.myInfo(getContext()).id);

                // This call overrides no onError, so failures get the base CallBack handling.
                enqueue(getApi().addFavouriteKick(param),
                        new CallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                allKicks.set(position, item);
                                mAdapter.updateItem(item, position);
                            }
                        });
            }
        }


        @Override
        public void onItemBlockUser(UserKicks item, int position) {

            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> param = new HashMap<>();
            param.put("kick_id", item.id);
            param.put("target_user_id", item.user_id);
            // On success the blocked user's row is removed by its click-time position.
            param.put("is_blocked", true);


            enqueue(getApi().blockAndUnblockKick(param),
                    new CallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            mProgressView.setVisibility(View.GONE);
                            allKicks.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(RetrofitError error, boolean showTryAgain) {
                            super.onError(error, showTryAgain);
                            mProgressView.setVisibility(View.GONE);
                        }
                    });


        }

        @Override
        public void onItemReKick(UserKicks item, int positionToReKick) {
            // Posted before the request, so onEvent(UserKicks) updates the list at once, whatever
            // the request's outcome.
            EventBus.getDefault().post(item);

            // The same fav_time test as for favourites picks the comment or the kick form of the
            // rekick request.
            if (item.fav_time != null && item.fav_time.length() > 0) {

                HashMap<String, Object> param = new HashMap<>();
                param.put("comment_id", item.comment_id);
                param.put("user_id", pf.myInfo(requireContext()).id);

                enqueue(getApi().addReKickComment(param),
                        new CallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse object) {
                                String msg = object.message;

                            }

                            @Override
                            public void onError(RetrofitError error, boolean showTryAgain) {
                                super.onError(error, showTryAgain);
                            }
                        });

            } else {

                HashMap<String, Object> param = new HashMap<>();
                param.put("kick_id", item.id);
                param.put("user_id", pf.myInfo(requireContext()).id);
                enqueue(getApi().addReKick(param),
                        new CallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse object) {
                                String msg = object.message;

                            }
                        });



            }

        }

        @Override
        public void scrollOnLastItem() {

        }
    };


    /**
     * Only a first page uses a cache key, "FIELD_KICKS_" followed by the user id, so each user has
     * its own cached first page; later pages pass null and are not cached.
     */
    public void getKicks(boolean showProgressView, boolean clearData) {
        loadKicks(showProgressView, clearData, (counter == 0 ? "FIELD_KICKS_" + userId : null));
    }


    /**
     * Schedules a single poll 10 seconds ahead on the main thread; each poll result schedules the
     * next one, so polling is a chain of one-shot posts, not a repeating timer.
     */
    private void startPolling(String userDate) {
        isPollingStarted = true;
        latestDate = userDate;

        Handler pollingHandler = new Handler(Looper.getMainLooper());
        pollingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPolling(userDate);
            }
        }, 10000);
    }

    private void loadPolling(String userDate) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("after_date", userDate);

        // While the fragment is detached, has no context or shows a profile, no request is sent
        // and polling stops until it is started again.
        if (isProfile || isDetached() || getContext() == null) {
            isPollingStarted = false;
        } else {
            enqueue(getApi().polling(param),
                    new CallBack<PollingResponse>() {
                        @Override
                        public void onSuccess(PollingResponse object) {
                            hideTryAgainButton();

                            PollingUpdate update = object.update;

                            // New kicks are reported only when the server sends the string "true",
                            // the poll does not follow the user's own rekick, and latestDate is
                            // still the same String object this poll was sent with, compared by
                            // ==. Showing the button schedules no further poll, so the chain ends
                            // until a page load restarts it.
                            if (update.available != null && update.available.equals("true") && !skipShowNewKickButton && latestDate == userDate) {
                                if (!isLoadingKicks) {
                                    showPollingButton();
                                } else {
                                    // A page load is running, so the button is held back and the
                                    // check is repeated in 10 seconds.
                                    startPolling(latestDate);
                                }
                            } else {
                                if (skipShowNewKickButton) {
                                    // After the user's own rekick, polling moves on to the
                                    // server's check date so that rekick is not reported as new.
                                    latestDate = update.checkDate;
                                }

                                startPolling(latestDate);
                            }

                            // Cleared on every successful poll, so the skip covers just one poll
                            // result.
                            skipShowNewKickButton = false;
                        }

                        @Override
                        public void onError(RetrofitError error, boolean showTryAgain) {
                            // if failed, silently skip after 10 seconds and retry
                            startPolling(latestDate);
                        }

                    }
            );
        }
    }

    private void showPollingButton() {
        pollingButton.setText("New Kicks");
        pollingButton.setVisibility(View.VISIBLE);
    }

    /**
     * hideTryAgainButton recognises this state only by this exact text, compared in lower case.
     */
    private void showTryAgainButton() {
        pollingButton.setText("Couldn't refresh field");
        pollingButton.setVisibility(View.VISIBLE);
    }

    private void hideTryAgainButton() {
        String text = pollingButton.getText().toString().toLowerCase();
        if (text.equals("couldn't refresh field")) {
            pollingButton.setText("New Kicks");
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            pollingButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showPostSuccessButton() {
        pollingButton.setText("Kick Post Successful");
        pollingButton.setVisibility(View.VISIBLE);
    }

    private void loadKicks(boolean showProgress, boolean clearData, String cacheKey) {
        // The offset is captured before the request, so the counter update on success uses the
        // value this page was requested with.
        int offset = counter;
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(LIMIT));

        isLoadingKicks = true;
        if (showProgress) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
        // A profile lists the user's own kicks, otherwise the home feed; both take the same
        // parameters and cache key.
        enqueue(isProfile ? getApi().getUserProfilePageKicks(param) : getApi().getUserHomepageKicks(param),
                cacheKey,
                new CallBack<KickResponse>() {
                    @Override
                    public void onSuccess(KickResponse response) {
                        // A cached first page is shown only when the list is empty; once rows
                        // exist the cached copy is dropped and the flags below stay as they are.
                        if (allKicks.size() > 0 && response.isCached) { return; }

                        swipeRefresh.setRefreshing(false);
                        Constant.SHOW_PROGRESS = false;
                        bottomLoadingView.setVisibility(View.GONE);
                        activity.isLoadKickFinish = true;

                        List<UserKicks> response1 = response.userKicks;
                        // Marks the kicks as loaded, so a later onViewCreated shows the loadedKick
                        // copy instead of sending a request.
                        ConstantKickDetails.isKickAlreadyLoad = true;
                        mProgressView.setVisibility(View.GONE);
                        isLoadingKicks = false;
                        pollingButton.setVisibility(View.GONE);

                        // On an empty page the counter is not advanced, so the next request asks
                        // for the same offset again.
                        if (response1.size() == 0) {
                            mAdapter.setData(allKicks);
                            ConstantKickDetails.loadedKick.clear();
                            ConstantKickDetails.loadedKick.addAll(allKicks);
                            return;
                        }

                        // Polling starts only on the home feed, from a network response that
                        // carries a check date.
                        if (response.checkDate!=null && !isProfile && !response.isCached) {
                            startPolling(response.checkDate);
                        }

                        // With no poll chain running, the check date is kept so onViewCreated or a
                        // failed load can start polling from it.
                        if (!isPollingStarted) {
                            latestDate = response.checkDate;
                        }

                        if (response1.size() > 0 || allKicks.size() > 0) {
                            // The offset moves forward by one page of LIMIT.
                            counter = offset + LIMIT;

                            if (clearData) {
                                allKicks.clear();
                            }
                            // The list is empty on the first page or after a clear, so it is
                            // replaced rather than merged.
                            if (allKicks.size() == 0) {
                                // drop kicks of blocked and muted users before the view gets the fresh data
                                for (int i = 0; i < response1.size(); i++) {
                                    if (blockUser.contains(response1.get(i).user_id) || muteUser.contains(response1.get(i).user_id)) {
                                        response1.remove(i);
                                        // Stepping back one index checks the element that moved
                                        // into slot i after the removal.
                                        i--;
                                    }
                                }

                                // The static list now refers to the response's own list object
                                // through an unchecked cast; loadedKick below gets a copy of its
                                // elements.
                                allKicks = (ArrayList<Object>) (List) response1;
                                if (response.userAds!=null) {
                                    addAds(response.userAds);
                                }

                                mAdapter.setData(allKicks);
                                ConstantKickDetails.loadedKick.clear();
                                ConstantKickDetails.loadedKick.addAll(allKicks);
                                loading = true;
                            } else {
                                filterKicks(response1);
                                loading = true;
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(RetrofitError error, boolean showTryAgain) {
                        swipeRefresh.setRefreshing(false);
                        mProgressView.setVisibility(View.GONE);
                        bottomLoadingView.setVisibility(View.GONE);
                        isLoadingKicks = false;
                        loading = true;

                        // With showTryAgain the button shows the retry text and polling starts
                        // from latestDate if no chain is running; otherwise the base CallBack
                        // handles the error.
                        if (showTryAgain) {
                            showTryAgainButton();
                            if (!isPollingStarted) {
                                startPolling(latestDate);
                            }
                        } else {
                            super.onError(error, showTryAgain);
                        }
                    }
                });
    }

    /**
     * Merges a later page: keeps the kicks not already in allKicks, matched by equals through
     * List.contains, then drops those of blocked or muted users, appends the rest and refreshes
     * the adapter and the loadedKick copy.
     */
    private void filterKicks(List<UserKicks> list) {
        List<UserKicks> listNew = new ArrayList<>();

        Filter.Predicate<Object> actionNotNull = new Filter.Predicate<Object>() {
            @Override
            public boolean apply(Object type) {
                return ((UserKicks) type != null);
            }
        };

        List listExisting = (List) Filter.filter(allKicks, actionNotNull);

        for (UserKicks userKick: list) {
            if (!listExisting.contains(userKick)) {
                listNew.add(userKick);
            }
        }

        for (int i = 0; i < listNew.size(); i++) {
            if (blockUser.contains(listNew.get(i).user_id) || muteUser.contains(listNew.get(i).user_id)) {
                listNew.remove(i);
                i--;
            }
        }

        allKicks.addAll((List) listNew);
        mAdapter.setData(allKicks);
        ConstantKickDetails.loadedKick.clear();
        ConstantKickDetails.loadedKick.addAll(allKicks);
    }

    private void addAds(List<KickAds> response) {
        int idx = 5 + (int) (Math.random()*15); // position of first ad
        // Example: a first idx of 8 in a list of 20 puts the ad at index 7, the 8th row, and the
        // next idx is picked from 8 to 30. Each insert moves the rows after it down by one, and
        // when the list is shorter than idx the ad is appended.
        for (KickAds kickAd : response) {
            // force adding at least one ad
            if (allKicks.size() >= idx) {
                allKicks.add(idx-1, kickAd);
                // (int)(Math.random() * (idx + 15) + idx) lies between idx and 2 * idx + 14, so
                // the gap to the next ad grows with the position.
                idx = (int) (Math.random() * (idx + 15) + idx);
            } else {
                allKicks.add(kickAd);
            }
        }

        mAdapter.setData(allKicks);
        ConstantKickDetails.loadedKick.clear();
        ConstantKickDetails.loadedKick.addAll(allKicks);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data == null) { return; }

            String action = data.getStringExtra("action");
            int itemPosition = data.getIntExtra("position", 0);

            switch(action) {
                case "Update":
                    UserKicks item = ConstantKickDetails.userSpecificKick;
                    allKicks.set(itemPosition, item);
                    mAdapter.updateItem(item, itemPosition);
                    break;
                case "Delete":
                    allKicks.remove(itemPosition);
                    mAdapter.removeItem(itemPosition);
                    break;
                default:

            }
        }
    }
}
