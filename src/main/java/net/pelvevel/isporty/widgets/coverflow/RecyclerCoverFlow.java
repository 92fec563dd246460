package net.pelvevel.isporty.widgets.coverflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView showing its items as a cover flow (see CoverFlowLayoutManger).
 */
public class RecyclerCoverFlow extends RecyclerView {
    private CoverFlowLayoutManger mLayoutManager;

    public RecyclerCoverFlow(@NonNull Context context) {
        super(context);
        init();
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLayoutManager = new CoverFlowLayoutManger();
        setLayoutManager(mLayoutManager);
    }

    /**
     * Called with an item's position each time scrolling settles on another item.
     */
    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        mLayoutManager.setOnSelectedListener(listener);
    }
}
