/*
 * Response with favourite news entries and favourite kicks.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class FavouritePostResponse extends BaseResponse {
    public List<UserNewsFavourite> favouriteNews;
    public List<UserKicks> favouriteKicks;
}
