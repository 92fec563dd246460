package net.pelvevel.isporty.widgets.coverflow;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays items out in a row as a cover flow: the selected item in the middle at full size, its
 * neighbours overlapping it on both sides, smaller the further they are. Scrolling stops with the
 * nearest item in the middle, and that item is reported as selected.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {
    /**
     * Distance between the centres of neighbouring items, as a part of an item's width.
     */
    private static final float INTERVAL_RATIO = 0.5f;
    /**
     * How much an item shrinks for each step away from the middle.
     */
    private static final float SCALE_STEP = 0.2f;

    /**
     * Horizontal scroll in px; item i is in the middle when it equals i * interval.
     */
    private int mOffsetAll = 0;
    private int mItemWidth = 0;
    private int mSelected = 0;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private RecyclerView mRecyclerView;
    private OnSelected mSelectedListener;

    public interface OnSelected {
        void onItemSelected(int position);
    }

    public void setOnSelectedListener(OnSelected listener) {
        mSelectedListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetAll = 0;
            mSelected = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // the first item's width sets the spacing of all items
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        mItemWidth = getDecoratedMeasuredWidth(first);
        detachAndScrapAttachedViews(recycler);

        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffsetAll = mPendingPosition * getInterval();
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffsetAll = Math.max(0, Math.min(mOffsetAll, getMaxOffset()));
        mSelected = Math.min(mSelected, getItemCount() - 1);
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int interval = getInterval();
        int centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;

        List<Integer> visible = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            int left = centreX - mItemWidth / 2 + i * interval - mOffsetAll;
            if (left + mItemWidth >= 0 && left <= getWidth()) {
                visible.add(i);
            }
        }
        // the furthest items are added first, so the middle one is drawn on top
        Collections.sort(visible, (a, b) -> Integer.compare(distance(b, interval), distance(a, interval)));

        for (int position : visible) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int childCentreX = centreX + position * interval - mOffsetAll;
            int left = childCentreX - width / 2;
            int top = centreY - height / 2;
            layoutDecorated(child, left, top, left + width, top + height);
            float steps = distance(position, interval) / (float) interval;
            float scale = Math.max(1f - SCALE_STEP * steps, 0.2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int distance(int position, int interval) {
        return Math.abs(position * interval - mOffsetAll);
    }

    private int getInterval() {
        return Math.max(1, (int) (mItemWidth * INTERVAL_RATIO));
    }

    private int getMaxOffset() {
        return (getItemCount() - 1) * getInterval();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || mItemWidth == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(mOffsetAll + dx, getMaxOffset()));
        int moved = target - mOffsetAll;
        mOffsetAll = target;
        layoutItems(recycler);
        return moved;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() == 0 || mItemWidth == 0) {
            return;
        }
        // settle on the item nearest the middle; once it is there, it is the selected one
        int interval = getInterval();
        int position = Math.round(mOffsetAll / (float) interval);
        int rest = position * interval - mOffsetAll;
        if (rest != 0 && mRecyclerView != null) {
            mRecyclerView.smoothScrollBy(rest, 0);
        } else {
            select(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        mPendingPosition = position;
        requestLayout();
        select(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount() || mItemWidth == 0) {
            return;
        }
        recyclerView.smoothScrollBy(position * getInterval() - mOffsetAll, 0);
    }

    private void select(int position) {
        if (position != mSelected) {
            mSelected = position;
            if (mSelectedListener != null) {
                mSelectedListener.onItemSelected(position);
            }
        }
    }
}
