/*
 * Shows the logged-in user's recent chats as a swipe-to-refresh list backed by a live Firestore
 * query on the Recent collection. onViewCreated binds the views, attaches a PassMessageAdapter and
 * calls getRecents, which registers one snapshot listener. Each snapshot is converted document by
 * document into Recent objects, rows with an empty last message are dropped, and the remaining
 * rows replace the adapter's list. The listener registration is the state shared between
 * getRecents and onDestroyView, which removes it. The new-chat button opens ChatUserView.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatUserView;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.Recent;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public  class PassFragment extends NetworkFragment {
    /**
     * Holds the only active snapshot registration; it is null before the first query and after the
     * view is destroyed.
     */
    private ListenerRegistration updatedListner;
    private PassMessageAdapter mAdapter;
    @BindView(R.id.recycler_view) EmptyViewRecyclerView recyclerView;
    @BindView(R.id.empty_view) LinearLayout emptyView;
    @BindView(R.id.fabNewKick) Button fabNewKick;
    @BindView(R.id.progress_view) SwipeRefreshLayout mProgressView;

    public PassFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pass;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the views below are used, since the annotated fields stay null until
        // they are bound.
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new PassMessageAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setEmptyView(emptyView);

        fabNewKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatUserView.class);
                // The boolean "send" extra is false when the user list is opened from this button.
                intent.putExtra("send",false);
                startActivity(intent);
            }
        });

        mProgressView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh replaces the listener instead of adding a second one, so
                // updates are not delivered twice.
                getRecents();
            }
        });
        getRecents();
    }

    private void getRecents(){
        mProgressView.setRefreshing(true);
        UserDetail userDetails = AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser().userDetails;

        // Each call removes the previous snapshot listener and keeps the new registration in this
        // field. The query filters on UserId and sorts by LastDate descending, and Firestore may
        // need a composite index for that.
        if (updatedListner != null) {
            updatedListner.remove();
        }
        updatedListner = new DB().reference(FCR.Recent)
                .whereEqualTo(String.valueOf(RecentKey.UserId), userDetails.id)
                .orderBy(String.valueOf(RecentKey.LastDate), Query.Direction.DESCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {

                        // Runs on every event, including errors and empty results, so the spinner
                        // never stays on after a callback.
                        mProgressView.setRefreshing(false);

                        // On an error or an empty result the adapter keeps its previous rows;
                        // nothing is cleared here.
                        if(value != null && !value.isEmpty()){
                            emptyView.setVisibility(View.GONE);
                            ArrayList<DocumentSnapshot> snapshotList = (ArrayList<DocumentSnapshot>) value.getDocuments();
                            ArrayList<Recent> recentList = new ArrayList<>();

                            for (int i = 0; i < snapshotList.size(); i++) {
                                HashMap<String, Object> recentHash = (HashMap<String, Object>) snapshotList.get(i).getData();
                                // A document whose map cannot be converted yields null and is
                                // skipped; for kept documents the conversion runs twice.
                                if (getRecentFromMap(recentHash) != null) {
                                    recentList.add(getRecentFromMap(recentHash));
                                }
                            }

                            // Example: three documents, one lacking Profile and one with an empty
                            // LastMsg, leave a single Recent for the adapter.
                            ArrayList<Recent> recentArrayList = filterData(recentList);

                            mAdapter.updateItems(recentArrayList);

                        }
                    }
                });
    }

    /**
     * Keeps recents whose LastMsg is not the empty string, in query order; a null LastMsg passes
     * the check and is kept.
     */
    private ArrayList<Recent> filterData(ArrayList<Recent> response) {
        Filter.Predicate<Recent> predicate = new Filter.Predicate<Recent>() {
            public boolean apply(Recent obj) {
                return !"".equals(obj.LastMsg);
            }
        };
        ArrayList<Recent> myFabs = new ArrayList<>(Filter.filter(response, predicate));
        return myFabs;
    }

    /**
     * Maps one Recent document onto a Recent object by key name. A missing Profile makes toString
     * throw NullPointerException, which is caught and turned into a null result; a missing
     * userVerified key defaults to "0".
     */
    private Recent getRecentFromMap(HashMap<String, Object> recent) {
        Recent mRecent = null;
        try {
            mRecent = new Recent((String) recent.get(RecentKey.RecentId.name()),
                    recent.get(RecentKey.Profile.name()).toString(),
                    (String) recent.get(RecentKey.ChatRoomId.name()),
                    (Long) recent.get(RecentKey.Counter.name()),
                    (String) recent.get(RecentKey.LastDate.name()),
                    (String) recent.get(RecentKey.LastMsg.name()),
                    (String) recent.get(RecentKey.type.name()),
                    (String) recent.get(RecentKey.UserId.name()),
                    (String) recent.get(RecentKey.OtherUserName.name()),
                    (String) recent.get(RecentKey.OtherUserId.name()),
                    (List<String>) recent.get(RecentKey.Members.name()),
                    (List<String>) recent.get(RecentKey.MembersToPush.name()),
                    (String) recent.get("userName"),
                    (recent.containsKey("userVerified"))? (String) recent.get("userVerified") : "0");
        } catch (NullPointerException e) {
            mRecent = null;

        }
        return mRecent;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops snapshot callbacks from reaching views that no longer
        // exist; clearing the field lets a recreated view start fresh.
        if (updatedListner != null) {
            updatedListner.remove();
            updatedListner = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
