/*
 * A NetworkFragment that only inflates the fragment_empty layout.
 */
package net.pelvevel.isporty.fragments;

import net.pelvevel.isporty.R;

public class EmptyFragment extends NetworkFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_empty;
    }
}
