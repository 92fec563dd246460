/*
 * Callback for a tap in a user row, carrying the position, action code, row user and signed-in
 * user's id.
 */
package net.pelvevel.isporty.userProfile.view.interfaces;

import net.pelvevel.isporty.models.UserDetail;

public interface FansAndWatchHandler {
    public void onFansClick(int position, int actionType, UserDetail current, String myId);
}
