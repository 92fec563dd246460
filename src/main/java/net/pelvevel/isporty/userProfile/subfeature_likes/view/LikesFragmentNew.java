/*
 * Shows the profile user's favourited kicks in a list that reloads on swipe and on every resume,
 * with the first resume waiting two seconds. Each load sends the profile id held by the host
 * FieldActivityNew to getUserFavouritePosts and hands the reply to the adapter. It then shows the
 * blank view when nothing comes back and marks the host's isLoadLikeFinish. Row actions from the
 * adapter either start KicksDetailActivity with request code 200 or call the delete, block, mute,
 * favourite or rekick endpoints, then remove or update the row at the clicked position. The detail
 * screen's result brings an action and a position back into onActivityResult, while the chosen
 * kick itself travels through the static ConstantKickDetails.userSpecificKick.
 */
package net.pelvevel.isporty.userProfile.subfeature_likes.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.FavouritePostResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * The host must be a FieldActivityNew: onViewCreated casts getActivity() to it, and every load
 * reads userProfileId from it and writes isLoadLikeFinish on it.
 */
public class LikesFragmentNew extends NetworkFragment {


    /**
     * Assigned by ButterKnife.bind in onViewCreated, along with the two fields below; null before
     * that call.
     */
    @BindView(R.id.like_recycler_view)
    public
    EmptyViewRecyclerView mRecyclerView;
    private LikesViewAdapter mAdapter;
    @BindView(R.id.like_blank_view)
    LinearLayout emptyView;
    @BindView(R.id.like_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    PublicFunctions pf = new PublicFunctions();
    FieldActivityNew activity;
    boolean isFieldFirstLoaded = true;
    /**
     * Cleared on the first onResume so only that one load is delayed; it lives on the instance, so
     * a new fragment instance delays again.
     */
    boolean firstLoadDelayed = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_like_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view is touched below, since it assigns mRecyclerView,
        // emptyView and swipeRefreshLayout.
        ButterKnife.bind(this, view);

        // Throws ClassCastException if the fragment sits in any other activity.
        activity = ((FieldActivityNew) getActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.setEmptyView(emptyView);

        ArrayList<UserKicks> mData = new ArrayList<>();
        // Starts with an empty list; rows arrive later through setData in loadKicks.
        mAdapter = new LikesViewAdapter(requireContext(), mItemClickListener, mData, activity.userProfileId);
        mRecyclerView.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userFavKicks(activity.userProfileId);
                // The spinner is switched off as soon as the request is queued, not when its reply
                // arrives.
                swipeRefreshLayout.setRefreshing(false);

            }
        });


        boolean isUserFavoriteAKick = ConstantKickDetails.isUserFavoriteAKick;

    }

    @Override
    public void onResume() {
        super.onResume();

        // The very first load is postponed; later resumes reload right away
        if (firstLoadDelayed) {
            firstLoadDelayed = false;
            // Posted to the main looper so the delayed load runs on the UI thread, 2000 ms after
            // the first resume.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    userFavKicks(activity.userProfileId);

                }
            }, 2000);
        } else {
            userFavKicks(activity.userProfileId);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The request body carries only user_id, which is the profile being viewed and not necessarily
     * the signed-in user.
     */
    private void userFavKicks(String userId) {

        HashMap map = new HashMap<>();
        map.put("user_id", userId);

        loadKicks(map);
    }

    private void loadKicks(HashMap map) {
        // Hidden while the request runs; each callback decides whether to show it again.
        emptyView.setVisibility(View.GONE);

        // The tag is built from the signed-in user's id rather than the profile id, e.g.
        // FIELD_LIKES_42 for signed-in id 42.
        enqueue(getApi().getUserFavouritePosts(map), "FIELD_LIKES_" + pf.myInfo(getContext()).id, new CallBack<FavouritePostResponse>() {
            @Override
            public void onSuccess(FavouritePostResponse response) {
                List<UserKicks> favouriteKicks = response.favouriteKicks;

                // An empty reply shows the blank view, and setData is still called with the empty
                // list.
                if (favouriteKicks.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                mAdapter.setData(favouriteKicks);
                // Set on both success and error, so the host sees the load as finished either way.
                activity.isLoadLikeFinish = true;
            }

            @Override
            public void onError(RetrofitError e, boolean cancelled) {
                // On error the current rows stay; the blank view returns only if the adapter
                // already held nothing.
                if (mAdapter.mData.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                activity.isLoadLikeFinish = true;
            }
        });

    }

    /**
     * Receives row actions from LikesViewAdapter; each network action acts on the position
     * captured when the row was clicked.
     */
    private final ItemClickListener<UserKicks> mItemClickListener = new ItemClickListener<UserKicks>() {
        @Override
        public void onItemClick(UserKicks userSpecificKick, int position) {

            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            // The kick reaches the detail screen through this static field, not the intent;
            // onActivityResult reads the same field for an Update.
            ConstantKickDetails.userSpecificKick = userSpecificKick;
            intent.putExtra("net.isportyitem_position", position);
            // 200 is the request code onActivityResult checks for.
            startActivityForResult(intent, 200);
        }

        @Override
        public void onlyComments(UserKicks userSpecificKick, int position) {

            Intent intent = new Intent(getActivity(), KicksDetailActivity.class);
            ConstantKickDetails.userSpecificKick = userSpecificKick;
            intent.putExtra("net.isportyitem_position", position);
            // Same launch as onItemClick plus the onlyComments flag.
            intent.putExtra("onlyComments", true);
            startActivityForResult(intent, 200);
        }

        @Override
        public void onItemDelete(UserKicks kicks, final int position) {
            HashMap<String, Object> map = new HashMap<>();
            // Here the user id comes from the session manager, while the other actions use
            // pf.myInfo.
            map.put("user_id", AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id);
            map.put("kick_id", kicks.id);
            enqueue(getApi().deleteKick(map), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The row is removed only after the server confirms.
                    mAdapter.removeItem(position);
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onError(RetrofitError e, boolean cancelled) {
                    super.onError(e, cancelled);

                }
            });
        }

        @Override
        public void onItemBlockUser(UserKicks kicks, int position) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("kick_id", kicks.id);
            map.put("target_user_id", kicks.user_id);
            // Like delete, blocking removes the row on success.
            map.put("is_blocked", true);
            enqueue(getApi().blockAndUnblockKick(map), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mAdapter.removeItem(position);
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onError(RetrofitError e, boolean cancelled) {
                    super.onError(e, cancelled);

                }
            });
        }

        @Override
        public void onItemFavouriteKick(UserKicks kicks, int position) {
            // A non-null, non-empty fav_time selects the comment call keyed by comment_id; null or
            // an empty string favourites the kick by its id instead, and both remove the row on
            // success.
            if (kicks.fav_time != null && kicks.fav_time.length() > 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("comment_id", kicks.comment_id);
                map.put("user_id", pf.myInfo(getContext()).id);
                enqueue(getApi().addFavouriteKickComment(map), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mAdapter.removeItem(position);
                        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("kick_id", kicks.id);
                map.put("user_id", pf.myInfo(getContext()).id);
                enqueue(getApi().addFavouriteKick(map), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mAdapter.removeItem(position);
                        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }

        @Override
        public void onItemMuteUser(UserKicks kicks, int position) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("kick_id", kicks.id);
            map.put("target_user_id", kicks.user_id);
            map.put("is_muted", true);
            // Muting leaves the row in place and only shows the server's message.
            enqueue(getApi().muteAndUnmuteKick(map), new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onError(RetrofitError e, boolean cancelled) {
                    super.onError(e, cancelled);

                }
            });
        }

        @Override
        public void onItemReKick(final UserKicks userKicks, final int position) {

            // The kick is posted on the default EventBus before the request, so subscribers get it
            // whatever the request's outcome.
            EventBus.getDefault().post(userKicks);

            // Same fav_time test as onItemFavouriteKick: the comment variant when it is set, the
            // kick variant otherwise.
            if (userKicks.fav_time != null && userKicks.fav_time.length() > 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("comment_id", userKicks.comment_id);
                map.put("user_id", pf.myInfo(requireContext()).id);
                enqueue(getApi().addReKickComment(map), new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        String message = response.message;
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                        // updateItem gets the same object that was clicked; this code does not
                        // change it.
                        mAdapter.updateItem(userKicks, position);
                    }

                    @Override
                    public void onError(RetrofitError e, boolean cancelled) {
                        super.onError(e, cancelled);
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
        public void scrollOnLastItem() {

        }

        @Override
        public void onProfileClick(String userId) {

            pf.openProfiel(getActivity(), userId);
        }

        @Override
        public void onProfileClick(UserDetail userDetail) {

            pf.openProfiel(getActivity(), userDetail);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and results without data are ignored.
        if (requestCode == 200 && data != null) {
            String action = data.getStringExtra("action");
            // Defaults to 0 when the extra is absent, so such a result acts on the first row.
            int position = data.getIntExtra("position", 0);

            // Action values other than Update and Delete change nothing.
            switch (action) {
                case "Update": {
                    // The kick is read back from the shared static field rather than from the
                    // result intent.
                    UserKicks userSpecificKick = ConstantKickDetails.userSpecificKick;
                    mAdapter.updateItem(userSpecificKick, position);
                    break;
                }
                case "Delete":
                    mAdapter.removeItem(position);
                    break;
            }
        }
    }
}
