/*
 * Shows, in a pull-to-refresh list, the posts favourited by the user whose profile the host
 * activity is displaying, and handles the actions each row offers. onViewCreated wires the list
 * and starts the first load. userFavKicks builds the request body and loadKicks sends it, fills
 * the adapter and flags the host activity when the request ends, on success or failure. Row
 * actions each send their own request and then remove or update the row at the clicked position.
 * The detail screen reports edits back through onActivityResult, using the shared
 * ConstantKickDetails holder.
 */
package net.pelvevel.isporty.userProfile.subfeature_likes.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import net.pelvevel.isporty.models.FavouritePostResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class ProfileLikeFragmentNew extends NetworkFragment {

    @BindView(R.id.like_recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.like_blank_view)
    LinearLayout emptyView;

    @BindView(R.id.like_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private LikesViewAdapter mAdapter;
    /**
     * Host activity, read for userProfileId and written through isLoadLikeFinish; it is set in
     * onViewCreated, so it is null before then.
     */
    UserProfileActivityNew activity;

    /**
     * Helper used to get the signed-in user's info and to open profiles.
     */
    PublicFunctions pf = new PublicFunctions();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The cast assumes the fragment is hosted by UserProfileActivityNew; any other host fails
        // here with a ClassCastException.
        this.activity = (UserProfileActivityNew) getActivity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The empty view is handed to the list, and loadKicks also sets its visibility directly.
        mRecyclerView.setEmptyView(emptyView);
        // The adapter starts with an empty list; rows arrive only when loadKicks succeeds and
        // calls setData.
        mAdapter = new LikesViewAdapter(requireContext(), mItemClickListener, new ArrayList<>(), activity.userProfileId);
        mRecyclerView.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userFavKicks(activity.userProfileId);
                // Refresh is disabled while the pulled request runs; loadKicks enables it again
                // when the request completes.
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // The first load runs at once, without showing the refresh spinner.
        userFavKicks(activity.userProfileId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_like_new;
    }

    private void userFavKicks(String userId) {
        // The only key sent is user_id, which holds the viewed profile's id, not the signed-in
        // user's.
        HashMap data = new HashMap<>();
        data.put("user_id", userId);
        loadKicks(data);
    }

    private void loadKicks(HashMap data) {
        // Hidden before each request so it does not show over rows during a reload; the callbacks
        // decide whether to show it again.
        emptyView.setVisibility(View.GONE);
        // The second argument combines the viewed profile id and the signed-in user's id, so each
        // pair gets its own key: profile 12 viewed by user 7 gives PROFILE_LIKES_12_AUTH_7.
        enqueue(
                getApi().getUserFavouritePosts(data),
                "PROFILE_LIKES_" + activity.userProfileId + "_AUTH_" + pf.myInfo(getContext()).id,
                new CallBack<FavouritePostResponse>() {
                    @Override
                    public void onSuccess(FavouritePostResponse response) {
                        // Stops the spinner and re-enables pull-to-refresh, undoing what onRefresh
                        // disabled.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                        List<UserKicks> favouriteKicks = response.favouriteKicks;
                        // An empty result shows the empty view, and setData still runs, so rows
                        // from an earlier load are replaced.
                        if (favouriteKicks.size() == 0)
                            emptyView.setVisibility(View.VISIBLE);
                        mAdapter.setData(favouriteKicks);
                        // Set on both success and error, so the host activity learns that the
                        // likes load has ended, not that it worked.
                        activity.isLoadLikeFinish = true;
                    }

                    @Override
                    public void onError(RetrofitError error, boolean isDataInvalid) {
                        super.onError(error, isDataInvalid);
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                        // On failure the current rows stay, and the empty view appears only if
                        // nothing was loaded before, as after a failed first load.
                        if (mAdapter.mData.size() == 0)
                            emptyView.setVisibility(View.VISIBLE);
                        activity.isLoadLikeFinish = true;
                    }
                }
        );
    }

    private final ItemClickListener<UserKicks> mItemClickListener = new ItemClickListener<UserKicks>() {
        @Override
        public void onItemClick(UserKicks userSpecificKick, int position) {
            // The kick goes to the detail screen through the static ConstantKickDetails field
            // rather than the intent; request code 200 routes the result to onActivityResult.
            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            ConstantKickDetails.userSpecificKick = userSpecificKick;
            intent.putExtra("net.isportyitem_position", position);
            startActivityForResult(intent, 200);
        }

        @Override
        public void scrollOnLastItem() {

        }

        @Override
        public void onlyComments(UserKicks kick, int position) {
            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            ConstantKickDetails.userSpecificKick = kick;
            intent.putExtra("net.isportyitem_position", position);
            // Same as a row click, but this extra asks the detail screen to open in comments-only
            // mode.
            intent.putExtra("onlyComments", true);
            startActivityForResult(intent, 200);
        }

        @Override
        public void onItemDelete(UserKicks kick, int position) {
            HashMap<String, Object> map = new HashMap<>();
            // The delete is sent as the signed-in user taken from the session manager, together
            // with the kick's id.
            map.put("user_id", AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id);
            map.put("kick_id", kick.id);

            enqueue(getApi().deleteKick(map), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Removes the row at the position captured when the action was chosen.
                    mAdapter.removeItem(position);
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(RetrofitError error, boolean isDataInvalid) {
                    super.onError(error, isDataInvalid);
                }
            });
        }

        @Override
        public void onItemBlockUser(UserKicks kick, int position) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("kick_id", kick.id);
            map.put("target_user_id", kick.user_id);
            // Blocking targets the kick's author, and the row is removed from this list only once
            // the server confirms.
            map.put("is_blocked", true);

            enqueue(getApi().blockAndUnblockKick(map), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mAdapter.removeItem(position);
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(RetrofitError error, boolean isDataInvalid) {
                    super.onError(error, isDataInvalid);
                }
            });
        }

        @Override
        public void onItemFavouriteKick(UserKicks kick, int position) {
            // A non-empty fav_time selects the comment endpoint, keyed by comment_id; otherwise
            // the kick itself is sent by id, so a null or zero-length fav_time goes to
            // addFavouriteKick.
            if (kick.fav_time != null && kick.fav_time.length() > 0) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("comment_id", kick.comment_id);
                data.put("user_id", pf.myInfo(getContext()).id);
                enqueue(getApi().addFavouriteKickComment(data), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Either branch removes the row on success; these calls have no onError
                        // override, so failures get only the base CallBack handling and the row
                        // stays.
                        mAdapter.removeItem(position);
                        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                HashMap<String, Object> data = new HashMap<>();
                data.put("kick_id", kick.id);
                data.put("user_id", pf.myInfo(getContext()).id);
                enqueue(getApi().addFavouriteKick(data), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mAdapter.removeItem(position);
                        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onItemMuteUser(UserKicks kick, int position) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("kick_id", kick.id);
            map.put("target_user_id", kick.user_id);
            map.put("is_muted", true);

            enqueue(getApi().muteAndUnmuteKick(map), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Muting only shows the server message; unlike blocking, the row stays in the
                    // list.
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(RetrofitError error, boolean isDataInvalid) {
                    super.onError(error, isDataInvalid);
                }
            });
        }

        @Override
        public void onItemReKick(UserKicks userKicks, int position) {
            // The same fav_time test as in onItemFavouriteKick picks the comment or the kick
            // re-kick endpoint.
            if (userKicks.fav_time != null && userKicks.fav_time.length() > 0) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("comment_id", userKicks.comment_id);
                data.put("user_id", pf.myInfo(requireContext()).id);
                enqueue(getApi().addReKickComment(data), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        String msg = response.message;
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                        // The row is refreshed in place with the same object that was tapped;
                        // nothing in this callback changes its fields.
                        mAdapter.updateItem(userKicks, position);
                    }

                    @Override
                    public void onError(RetrofitError error, boolean isDataInvalid) {
                        super.onError(error, isDataInvalid);
                    }
                });
            } else {
                HashMap<String, Object> data = new HashMap<>();
                data.put("kick_id", userKicks.id);
                data.put("user_id", pf.myInfo(requireContext()).id);
                enqueue(getApi().addReKick(data), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        String msg = response.message;
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                        mAdapter.updateItem(userKicks, position);
                    }
                });
            }
        }

        @Override
        public void onProfileClick(String id) {
            // Both overloads hand off to PublicFunctions to open a profile, one by id and one by
            // user details.
            pf.openProfiel(getActivity(), id);
        }

        @Override
        public void onProfileClick(UserDetail userDetail) {
            pf.openProfiel(getActivity(), userDetail);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code used by onItemClick and onlyComments.
        if (requestCode == 200) {
            if (data != null) {
                String action = data.getStringExtra("action");
                // Position falls back to 0 if the detail screen sends none.
                int position = data.getIntExtra("position", 0);

                switch (action) {
                    case "Update":
                        // Update reads the edited kick back from the static holder the click
                        // handlers filled and replaces the row at the returned position; other
                        // action strings are ignored.
                        UserKicks kick = ConstantKickDetails.userSpecificKick;
                        mAdapter.updateItem(kick, position);
                        break;
                    case "Delete":
                        mAdapter.removeItem(position);
                        break;
                }
            }
        }
    }
}
