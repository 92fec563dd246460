package net.pelvevel.isporty.chat;

import java.util.HashMap;

/**
 * Completion hook for the asynchronous chat operations; the map carries result fields and may be
 * empty.
 */
public interface Callback {
    void completion(HashMap<String, Object> Info);
}
