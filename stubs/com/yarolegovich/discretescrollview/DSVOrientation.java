// Stands in for com.yarolegovich.discretescrollview.DSVOrientation (discrete-scrollview is not served
// here): the direction a DiscreteScrollView scrolls in.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum DSVOrientation {
    /**
     * The library's DSVOrientation also has VERTICAL; this stub has only HORIZONTAL.
     */
    HORIZONTAL(RecyclerView.HORIZONTAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
