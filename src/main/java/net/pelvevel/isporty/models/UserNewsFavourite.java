/*
 * Adapts a favourited news item to the shared favourite view, mapping title, content and datetime
 * directly and reporting isNews as true.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class UserNewsFavourite implements UserFavouriteDataProvider {
    public long id;
    public String title;
    public String content;
    public String datetime;
    public List<String> media;
    public long fav_news_id;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return content;
    }

    @Override
    public String getImage() {
        return media == null || media.size() == 0 ? "http://" : media.get(0);
    }

    @Override
    public String getTime() {
        return datetime;
    }

    @Override
    public UserDetail getUserDetail() {
        // News favourites carry no author, so this always returns null, and callers must check the
        // result before using it.
        return null;
    }

    @Override
    public boolean isNews() {
        return true;
    }
}
