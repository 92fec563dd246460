/*
 * Callbacks through which a comment list reports per-comment actions, taps on a comment image URL,
 * and profile opens by user id.
 */
package net.pelvevel.isporty.listeners;

import net.pelvevel.isporty.models.KickComments;

public interface CommentListener {
    void onReply(int pos, KickComments kickComments);

    void onDelete(int pos, KickComments kickComments);

    void onReckik(int pos, KickComments kickComments);

    void onFavour(int pos, KickComments kickComments);

    void onImage(String url);

    void openProfile(String userId);
}
