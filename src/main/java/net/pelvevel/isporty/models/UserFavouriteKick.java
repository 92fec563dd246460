/*
 * Adapts a favourited kick to the shared favourite view. It has no title, uses its description and
 * creation date, and offers its first file as the image.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class UserFavouriteKick implements UserFavouriteDataProvider {
    public long id;
    public long user_id;
    public String date_created;
    public String date_updated;
    public long fav_kick_id;
    public String description;
    public List<String> files;
    public UserDetail user_details;

    @Override
    public String getTitle() {
        // Kicks carry no title, so this always returns an empty string rather than null.
        return "";
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getImage() {
        return files == null || files.size() == 0 ? "http://" : files.get(0);
    }

    @Override
    public String getTime() {
        return date_created;
    }

    @Override
    public UserDetail getUserDetail() {
        return user_details;
    }

    @Override
    public boolean isNews() {
        return false;
    }
}
