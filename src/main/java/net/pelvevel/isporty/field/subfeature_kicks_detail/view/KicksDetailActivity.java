/*
 * Shows one kick, taken from the shared ConstantKickDetails.userSpecificKick, together with its
 * comment thread, and carries out the user's actions on both: favourite, rekick, reply, delete,
 * block, mute and viewing who favourited or rekicked. onCreate sets the theme, binds the views,
 * fills allKicks with the kick and starts the comment load; comments come back through
 * mNetworkFragment, are flattened one level deep and handed to the comments adapter, and
 * updateTotalComments then writes the new count into the kick and refreshes the kick adapter. A
 * new comment is written in NewKickActivityNew, whose result makes onActivityResult post the body
 * left in the static Constant maps while a timed loop shows upload progress. Leaving through
 * onBackUpdate reports the list position and an "Update" or "Delete" action back to the caller.
 */
package net.pelvevel.isporty.field.subfeature_kicks_detail.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.interfaces.RekickTxtAndFavTxtClickHandler;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.listeners.CommentListener;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.mediaviewer.MediaViewer;
import net.pelvevel.isporty.models.AllUsersResponse;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.CommentResponse;
import net.pelvevel.isporty.models.KickComments;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.newkick.NewKickActivityNew;
import net.pelvevel.isporty.userProfile.view.fans.FansActivity;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * Passed as the last argument to KickDetailsAdapter, so taps on the kick's favourite and rekick
 * counters arrive in onFavoriteTxtClick and onRekickTxtClick.
 */
public class KicksDetailActivity extends AppCompatActivity implements RekickTxtAndFavTxtClickHandler
{
    /**
     * Linked to emptyView in onCreate through setEmptyView.
     */
    @BindView(R.id.commentrecyclerView)
    EmptyViewRecyclerView commentrecyclerView;
    @BindView(R.id.kick_detail_toolbar)
    Toolbar toolbar;

    @BindView(R.id.kick_detail_imgBack)
    ImageView imgBack;

    @BindView(R.id.fabNewKick)
    Button btnSend;

    @BindView(R.id.empty_view)
    TextView emptyView;

    /**
     * Given a layout manager and adapter only when onlyComments is false; otherwise it is bound
     * but left without an adapter.
     */
    @BindView(R.id.kickrecyclerView)
    RecyclerView kickrecyclerView;
    /**
     * Stays null in onlyComments mode, which is why updateTotalComments checks it and onBackUpdate
     * reads it only when onlyComments is false.
     */
    KickDetailsAdapter mKickViewAdapter;

    /**
     * Holds the flattened list from getAllComments; its item count becomes the kick's
     * total_comments.
     */
    KicksCommentsAdapter mKickCommentsAdapter;

    /**
     * Progress bar and labels for a comment upload, redrawn on every tick of the loop from
     * startCOntiniousProgress.
     */
    @BindView(R.id.ProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvUploaded)
    TextView tvUploaded;
    @BindView(R.id.tvSeparator)
    TextView tvSeparator;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvPersentage)
    TextView tvPersentage;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * the posted runnables run on the main thread and may update views.
     */
    Handler handler = new Handler();
    /**
     * The loop runnable most recently posted; invisibleLoader and onDestroy pass it to
     * removeCallbacks to stop the loop.
     */
    Runnable runnable;
    /**
     * Milliseconds between progress ticks; at 0.5 per tick the simulated progress needs 200 ticks,
     * about 2 seconds, to reach 100.
     */
    int delay = 10;
    /**
     * The current user; its id is sent as user_id in most requests here.
     */
    UserDetail userDetail;

    /**
     * The kick on screen; at start it is the same object as ConstantKickDetails.userSpecificKick
     * and as allKicks element 0.
     */
    private UserKicks mPreviousKick;
    /**
     * Position of the kick in the calling screen's list, handed back unchanged in the result
     * intent.
     */
    private int kickposition;
    @BindView(R.id.commentProgress)
    ProgressBar newCommentProgress;

    /**
     * When true no kick row is shown and onBackUpdate finishes without setting a result.
     */
    private boolean onlyComments = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The theme is read and applied before setContentView because setTheme must come before
        // the layout is inflated; a missing setting counts as "light_mode".
        String mode = CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode");

        if (mode.equalsIgnoreCase("light_mode")) {

            setTheme(R.style.AppThemeNoActionBar);
            // A static flag, so the chosen mode is also visible to other code that reads
            // CommonUtils.isDarkMode.
            CommonUtils.isDarkMode = false;

        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;

        }


        setContentView(R.layout.activity_kicks_detail);

        // Must follow setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
        TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
        translucentBarManager.transparent(this, R.color.transparent_color);
        // setStatusBarColor only exists from API 21, so older devices keep the translucent bar
        // alone.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }


        // Every request in this activity is queued through this fragment's enqueue with one of its
        // CallBack objects.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        userDetail = new PublicFunctions().myInfo(KicksDetailActivity.this);
        mPreviousKick = ConstantKickDetails.userSpecificKick;
        // Defaults to 0 when the caller sends no position.
        kickposition=getIntent().getIntExtra("net.isportyitem_position",0);
        onlyComments=getIntent().getBooleanExtra("onlyComments",false);
        // The kick is element 0; updateTotalComments and the favourite and rekick comment branches
        // index allKicks on that.
        allKicks.add(ConstantKickDetails.userSpecificKick);

        if (!onlyComments) {
            kickrecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Starts with an empty list; the kick row appears once updateTotalComments calls
            // setData(allKicks).
            mKickViewAdapter = new KickDetailsAdapter(this, mKickItemClickListener, new ArrayList<>(), KicksDetailActivity.this);
            kickrecyclerView.setAdapter(mKickViewAdapter);
        }

        commentrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentrecyclerView.setEmptyView(emptyView);

        mKickCommentsAdapter = new KicksCommentsAdapter(this, mCommentListener);

        commentrecyclerView.setAdapter(mKickCommentsAdapter);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackUpdate(true);
            }
        });


        // A fav_time longer than one character makes the new comment a reply to the kick's
        // comment_id; otherwise an empty comment id is sent, and the reply is addressed to the
        // kick's username in both cases.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPreviousKick.fav_time != null && mPreviousKick.fav_time.length() > 1)
                    addComment(mPreviousKick.comment_id, mPreviousKick.username);
                else
                    addComment("", mPreviousKick.username);

            }
        });

        // First load when the screen opens.
        getComments(true);
    }

    @Override
    public void onBackPressed() {
        // The system back button goes through the same result path as the toolbar back arrow.
        onBackUpdate(true);
    }

    /**
     * Picks the endpoint from fav_time: a non-empty value treats the shown item as a comment and
     * fetches its replies by parent_id in getCommentsParent, otherwise the kick's comments are
     * fetched by kick_id; nothing is loaded when no kick was set.
     */
    private void getComments(boolean showLoading) {

        if (mPreviousKick == null)
            return;

        if (mPreviousKick.fav_time != null && mPreviousKick.fav_time.length() > 0) {

            getCommentsParent(showLoading);

        } else {

            // The empty view is hidden while the request runs so it does not flash before results
            // arrive.
            emptyView.setVisibility(View.GONE);

            newCommentProgress.setVisibility(View.VISIBLE);

            HashMap<String, Object> map = new HashMap<>();
            map.put("kick_id", mPreviousKick.id);
            map.put("user_id", userDetail.id);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().getKickComments(map), mNetworkFragment.new CallBack<CommentResponse>() {
                @Override
                public void onSuccess(CommentResponse call) {
                    newCommentProgress.setVisibility(View.GONE);


                    // A null or empty list leaves the adapter and the kick's count as they were.
                    if (call.comments != null && call.comments.size() > 0) {
                        mKickCommentsAdapter.setData(getAllComments(call));
                        updateTotalComments();
                    }

                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    newCommentProgress.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Loads the replies under the comment this kick stands for, using comment_id as parent_id, and
     * fills the adapter the same way as the kick_id path.
     */
    private void getCommentsParent(boolean showLoading) {
        emptyView.setVisibility(View.GONE);

        newCommentProgress.setVisibility(View.VISIBLE);

        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_id", mPreviousKick.comment_id);
        map.put("user_id", userDetail.id);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getKickParentsComments(map), mNetworkFragment.new CallBack<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse call) {
                newCommentProgress.setVisibility(View.GONE);

                if (call.comments != null && call.comments.size() > 0) {
                    mKickCommentsAdapter.setData(getAllComments(call));
                    updateTotalComments();
                }

            }

            @Override
            public void onError(RetrofitError error, boolean cacheFailed) {
                newCommentProgress.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Flattens the thread to two levels: each top-level comment followed by its direct
     * child_comments, with no recursion below that. For example [A with children B, C; D] becomes
     * [A, B, C, D].
     */
    private ArrayList<KickComments> getAllComments(CommentResponse response) {

        ArrayList<KickComments> comments = new ArrayList<>();

        for (KickComments kickComments : response.comments) {

            comments.add(kickComments);

            if (kickComments.child_comments != null) {

                for (KickComments childComment : kickComments.child_comments) {
                    comments.add(childComment);
                }

            }


        }

        return comments;
    }

    /**
     * Receives the actions from the rows of KicksCommentsAdapter.
     */
    private final CommentListener mCommentListener = new CommentListener() {
        @Override
        public void onDelete(final int position, KickComments comment) {
            // The overlay stays visible until the delete call returns either way.
            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("user_id", userDetail.id);
            queryMap.put("kick_id", mPreviousKick.id);
            queryMap.put("comment_id", comment.id);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().deleteKickComment(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse call) {

                    mProgressView.setVisibility(View.GONE);

                    // position is the one captured when delete was tapped; the count is recomputed
                    // right after so the kick row shows one comment fewer.
                    mKickCommentsAdapter.removeItem(position);
                    updateTotalComments();

                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    super.onError(error, cacheFailed);
                    mProgressView.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void onFavour(final int position, final KickComments comment) {
            // The same comment object and position are handed back to updateItem on success; any
            // change to how the row looks is left to the adapter.
            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("comment_id", comment.id);
            queryMap.put("user_id", userDetail.id);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().addFavouriteKickComment(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse call) {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // passing null to makeText.
                    Toast.makeText(KicksDetailActivity.this, "" + call.message, Toast.LENGTH_SHORT).show();
                    mKickCommentsAdapter.updateItem(comment, position);

                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    super.onError(error, cacheFailed);
                }
            });


        }

        @Override
        public void onReckik(final int position, final KickComments comment) {
            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("comment_id", comment.id);
            queryMap.put("user_id", userDetail.id);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().addReKickComment(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse call) {
                    Toast.makeText(KicksDetailActivity.this, "" + call.message, Toast.LENGTH_SHORT).show();
                    mKickCommentsAdapter.updateItem(comment, position);
                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    super.onError(error, cacheFailed);
                }
            });

        }

        @Override
        public void onImage(String url) {
            // A single image is wrapped in a one-element list and opened at index 0.
            ArrayList<String> allUrls = new ArrayList<>();
            allUrls.add(url);
            showMediaViewer(allUrls, 0);
        }

        @Override
        public void onReply(final int position, KickComments comment) {
            // Replies target this comment's id and are addressed to its author's user_uName.
            addComment(comment.id, comment.user_uName);
        }

        @Override
        public void openProfile(String profileId) {

            new PublicFunctions().openProfiel(KicksDetailActivity.this,profileId);


        }
    };

    /**
     * Opens the comment composer with request code 52000; the outcome is handled in
     * onActivityResult, which checks only the result code 52, not this request code.
     */
    private void addComment(String commentId, String replyTo) {

        Intent intent = new Intent(KicksDetailActivity.this, NewKickActivityNew.class);
        intent.putExtra("kickId", mPreviousKick.id);
        intent.putExtra("replyTo", replyTo);
        intent.putExtra("fromComment", true);
        intent.putExtra("commentid", commentId);

        startActivityForResult(intent, 52000);

    }

    /**
     * With bupdate true the caller gets "Update" and the shared static kick is replaced by the
     * adapter's element 0, so counts changed here carry back; with false it gets "Delete". Both
     * use result code 200, and in onlyComments mode no result is set at all.
     */
    private void onBackUpdate(boolean bupdate) {
        if (!onlyComments) {
            if (bupdate) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("position", kickposition);
                returnIntent.putExtra("action", "Update");
                // Relies on the kick adapter holding a UserKicks at index 0.
                ConstantKickDetails.userSpecificKick = (UserKicks) mKickViewAdapter.mData.get(0);
                setResult(200, returnIntent);

            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("position", kickposition);
                returnIntent.putExtra("action", "Delete");
                setResult(200, returnIntent);
            }
        }
        finish();
    }

    /**
     * Handles the actions from the kick row in KickDetailsAdapter.
     */
    private final ItemClickListener<UserKicks> mKickItemClickListener = new ItemClickListener<UserKicks>() {
        // Taps on the kick row itself do nothing on this screen.
        @Override
        public void onItemClick(UserKicks items, int position) {

        }

        @Override
        public void onItemDelete(UserKicks items, int position) {
            // On success the screen closes with the "Delete" action so the caller can drop the
            // kick from its list.
            mProgressView.setVisibility(View.VISIBLE);

            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("user_id", userDetail.id);
            queryMap.put("kick_id", items.id);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().deleteKick(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse call) {

                    mProgressView.setVisibility(View.GONE);

                    onBackUpdate(false);
                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    super.onError(error, cacheFailed);
                    mProgressView.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void onItemFavouriteKick(final UserKicks item, final int position) {

            // A non-empty fav_time means the row is a comment, so the comment favourite endpoint
            // is called with comment_id; otherwise the kick endpoint is called with kick_id.
            if (item.fav_time != null && item.fav_time.length() > 0) {

                //Call Comment Api here

                HashMap<String, Object> queryMap = new HashMap<>();
                queryMap.put("comment_id", item.comment_id);
                // The user id is read again from PublicFunctions here instead of from the
                // userDetail field.
                queryMap.put("user_id", new PublicFunctions().myInfo(getApplicationContext()).id);

                mNetworkFragment.enqueue(mNetworkFragment.getApi().addFavouriteKickComment(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse call) {
                        Toast.makeText(getApplicationContext(), call.message, Toast.LENGTH_SHORT).show();

                        // allKicks holds one element, so position has to be 0 here; any other
                        // value makes set throw IndexOutOfBoundsException.
                        allKicks.set(position, item);
                        mKickViewAdapter.updateItem(item, position);

                    }

                    @Override
                    public void onError(RetrofitError error, boolean cacheFailed) {
                        super.onError(error, cacheFailed);
                    }
                });

            } else {

                HashMap<String, Object> queryMap = new HashMap<>();
                queryMap.put("kick_id", item.id);
                queryMap.put("user_id", new PublicFunctions().myInfo(getApplicationContext()).id);

                mNetworkFragment.enqueue(mNetworkFragment.getApi().addFavouriteKick(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse call) {
                        Toast.makeText(getApplicationContext(), call.message, Toast.LENGTH_SHORT).show();

                        mKickViewAdapter.updateItem(item, position);

                    }

                    @Override
                    public void onError(RetrofitError error, boolean cacheFailed) {
                        super.onError(error, cacheFailed);
                    }
                });

            }
        }

        @Override
        public void onItemReKick(final UserKicks item, final int position) {
            // Same split as favouriting: comment rekick by comment_id when fav_time is set, kick
            // rekick by kick_id otherwise.
            if (item.fav_time != null && item.fav_time.length() > 0) {
                HashMap<String, Object> queryMap = new HashMap<>();
                queryMap.put("comment_id", item.comment_id);
                queryMap.put("user_id", new PublicFunctions().myInfo(getApplicationContext()).id);

                mNetworkFragment.enqueue(mNetworkFragment.getApi().addReKickComment(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse call) {

                        Toast.makeText(getApplicationContext(), call.message, Toast.LENGTH_SHORT).show();

                        allKicks.set(position, item);
                        mKickViewAdapter.updateItem(item, position);

                    }

                    @Override
                    public void onError(RetrofitError error, boolean cacheFailed) {
                        super.onError(error, cacheFailed);
                    }
                });

            } else {

                HashMap<String, Object> queryMap = new HashMap<>();
                queryMap.put("kick_id", item.id);
                queryMap.put("user_id", userDetail.id);

                // Only onSuccess is overridden in this callback, so errors are handled by
                // CallBack's own onError.
                mNetworkFragment.enqueue(mNetworkFragment.getApi().addReKick(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse call) {

                        Toast.makeText(getApplicationContext(), call.message, Toast.LENGTH_SHORT).show();

                        mKickViewAdapter.updateItem(item, position);

                    }

                });

            }
        }

        @Override
        public void onItemBlockUser(final UserKicks items, final int position) {
            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("kick_id", items.id);
            queryMap.put("target_user_id", items.user_id);
            queryMap.put("is_blocked", "true");
            mProgressView.setVisibility(View.VISIBLE);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().blockAndUnblockKick(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse call) {

                    mProgressView.setVisibility(View.GONE);
                    onBackUpdate(false);

                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    super.onError(error, cacheFailed);
                    mProgressView.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void onItemMuteUser(final UserKicks items, final int position) {
            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("kick_id", items.id);
            queryMap.put("target_user_id", items.user_id);
            queryMap.put("is_muted", "true");
            mProgressView.setVisibility(View.VISIBLE);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().muteAndUnmuteKick(queryMap), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse call) {

                    mProgressView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), call.message, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    super.onError(error, cacheFailed);
                    mProgressView.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onProfileClick(String id) {

            new PublicFunctions().openProfiel(KicksDetailActivity.this, id);

        }

        @Override
        public void onProfileClick(UserDetail details) {
            new PublicFunctions().openProfiel(KicksDetailActivity.this, details);
        }
    };

    /**
     * Typed as a list of Object so it can be passed to the kick adapter's setData; element 0 is
     * the shown kick and code casts it back to UserKicks.
     */
    ArrayList<Object> allKicks = new ArrayList<>();

    private EmptyFragment mNetworkFragment;

    @Override
    public void onFavoriteTxtClick(final String kickId, final String kickUserId) {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("kick_id", kickId);

        mProgressView.setVisibility(View.VISIBLE);

        // The request comes from AppController's API services rather than
        // mNetworkFragment.getApi(), but is still queued through the fragment.
        Observable<AllUsersResponse> observale = AppController.getInstance(KicksDetailActivity.this).getApiServices().getAllFavoriteKickUsers(parms);

        mNetworkFragment.enqueue(observale, mNetworkFragment.new CallBack<AllUsersResponse>() {

            @Override
            public void onSuccess(AllUsersResponse call) {

                if (call.favourite_kick_user.size() > 0) {
                    // The old shared list is emptied before the field is pointed at the response
                    // list, so any holder of the old list object also sees it empty.
                    Constant.fansList.clear();
                    Constant.fansList = (ArrayList) call.favourite_kick_user;
                    openAllUserViewActivity(kickUserId, "Favorited by");
                }

                mProgressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(RetrofitError error, boolean cacheFailed) {
                super.onError(error, cacheFailed);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRekickTxtClick(final String kickId, final String kickUserId) {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("kick_id", kickId);

        mProgressView.setVisibility(View.VISIBLE);

        Observable<AllUsersResponse> observable = AppController.getInstance(KicksDetailActivity.this).getApiServices().getAllReKickUsers(parms);

        mNetworkFragment.enqueue(observable, mNetworkFragment.new CallBack<AllUsersResponse>() {

            @Override
            public void onSuccess(AllUsersResponse call) {

                if (call.favourite_kick_user.size() > 0) {
                    Constant.fansList.clear();
                    Constant.fansList = (ArrayList) call.favourite_kick_user;
                    openAllUserViewActivity(kickUserId, "Reckicked by");
                }

                mProgressView.setVisibility(View.GONE);

            }

            @Override
            public void onError(RetrofitError error, boolean cacheFailed) {
                super.onError(error, cacheFailed);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * FansActivity reads the user list from Constant.fansList; only the ids and the title go in
     * the intent, and request code 3 gets no handling in onActivityResult.
     */
    public void openAllUserViewActivity(String openId, String item) {
        Intent intent = new Intent(KicksDetailActivity.this, FansActivity.class);
        intent.putExtra("myId", userDetail.id);
        intent.putExtra("openId", openId);
        intent.putExtra("item", item);
        startActivityForResult(intent, 3);
    }

    /**
     * Overlay shown while delete, block, mute and user-list requests run.
     */
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The composer signals a written comment with result code 52 and leaves its content in the
        // static Constant maps: an empty comment_data sends comment_body to addKickCommentChild,
        // otherwise comment_data and comment_data_body go to addKickComment.
        if (resultCode == 52) {

            visibleLoader();
            final Observable<CommentResponse> observable = Constant.comment_data.isEmpty() ? mNetworkFragment.getApi().addKickCommentChild(Constant.comment_body) : mNetworkFragment.getApi().addKickComment(Constant.comment_data, Constant.comment_data_body);
            mNetworkFragment.enqueue(observable, mNetworkFragment.new CallBack<CommentResponse>() {
                @Override
                public void onSuccess(CommentResponse call) {

                    // Reloading the whole thread also refreshes the kick's comment count through
                    // updateTotalComments.
                    getComments(true);

                    invisibleLoader();
                    // All three maps are cleared on success and on error so the next comment does
                    // not resend old content.
                    Constant.comment_data.clear();
                    Constant.comment_body.clear();
                    Constant.comment_data_body.clear();

                }

                @Override
                public void onError(RetrofitError error, boolean cacheFailed) {
                    super.onError(error, cacheFailed);
                    invisibleLoader();

                    Constant.comment_data.clear();
                    Constant.comment_body.clear();
                    Constant.comment_data_body.clear();

                    Toast.makeText(KicksDetailActivity.this, "comment posting not complete please try again", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    /**
     * Shows the upload panel and starts its redraw loop.
     */
    private void visibleLoader() {
        llProgress.setVisibility(View.VISIBLE);
        startCOntiniousProgress();
    }

    /**
     * Stops the loop and resets the shared counters to zero so the next upload starts from an
     * empty bar.
     */
    private void invisibleLoader() {
        llProgress.setVisibility(View.GONE);
        handler.removeCallbacks(runnable);
        Constant.UPLOADED_COMMENT = 0;
        Constant.COMMENT_TOTAL = 0;
        Constant.PROGRESS_COMMENT = 0.0;
    }

    /**
     * Each tick redraws the panel from the static counters. While COMMENT_TOTAL is 0 progress is
     * simulated by adding 0.5 per tick up to 100; for example after 50 ticks PROGRESS_COMMENT is
     * 25.0 and the label reads "( 25% )". The check happens before adding, so 99.5 becomes 100.0
     * and then stays.
     */
    private void startCOntiniousProgress() {
        handler.postDelayed(runnable = new Runnable() {
            public void run() {

                if (Constant.COMMENT_TOTAL == 0 && Constant.PROGRESS_COMMENT < 100)
                    Constant.PROGRESS_COMMENT += 0.5;

                // Math.round on a double gives a long, so it is cast to int for setProgress.
                progressBar.setProgress((int) (Math.round(Constant.PROGRESS_COMMENT)));
                tvUploaded.setText(String.valueOf(Constant.UPLOADED_COMMENT));
                tvSeparator.setText("/");
                tvTotal.setText(String.valueOf(Constant.COMMENT_TOTAL));
                tvPersentage.setText("( " + (int) (Math.round(Constant.PROGRESS_COMMENT)) + "% )");

                // Reposts itself every delay milliseconds until invisibleLoader or onDestroy
                // removes it.
                handler.postDelayed(runnable, delay);
            }
        }, delay);
    }

    @Override
    protected void onDestroy() {
        // Removing the loop here stops it from touching views after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Writes the comments adapter's count into the kick at allKicks element 0, which is also the
     * shared static kick, then pushes allKicks to the kick adapter when there is one. Replies
     * count too: 2 top-level comments with 3 replies give 5.
     */
    private void updateTotalComments() {

        ((UserKicks) allKicks.get(0)).total_comments = mKickCommentsAdapter.getItemCount();
        if (mKickViewAdapter != null) {
            mKickViewAdapter.setData(allKicks);
        }

    }

    public void showMediaViewer(ArrayList<String> allToViewerData, int current) {

        // The list is sent as a serializable extra together with the index to open first.
        Intent mediaViewer = new Intent(KicksDetailActivity.this, MediaViewer.class);
        mediaViewer.putExtra("allUrls", allToViewerData);
        mediaViewer.putExtra("current", current);
        startActivity(mediaViewer);

    }

    // Prefers the cropped video of each picked item; the original one is taken only when croppedOnly is false.
    private List<Uri> getVideos(boolean croppedOnly) {
        ArrayList<Uri> videos = new ArrayList<>();
        // Each Constant.allImages entry is a map whose "Video" and "net.isportyCropVideoUri"
        // values are cast to Uri; entries without either add nothing. With entries {Video a, crop
        // b} and {Video c}, false yields [b, c] and true yields [b].
        for (HashMap map : Constant.allImages) {
            Uri video = (Uri) map.get("Video");
            Uri croppedVideo = (Uri) map.get("net.isportyCropVideoUri");
            if (croppedVideo != null) {
                videos.add(croppedVideo);
                // Skips the original so an entry never adds two videos.
                continue;
            }
            if (!croppedOnly && video != null) {
                videos.add(video);
            }
        }
        return videos;
    }

}
