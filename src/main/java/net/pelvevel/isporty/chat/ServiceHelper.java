package net.pelvevel.isporty.chat;

import android.content.Context;

/**
 * Holds the context of the chat screen or upload service that created it. It is made in field
 * initialisers, before that context is attached, so the constructor only keeps the reference.
 */
public class ServiceHelper {
    /**
     * Kept as given; any use has to wait until the context is attached.
     */
    private final Context mContext;

    public ServiceHelper(Context context) {
        mContext = context;
    }
}
