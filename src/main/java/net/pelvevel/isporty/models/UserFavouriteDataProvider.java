/*
 * Common read-only view over a favourited kick or news item, so code can handle both through one
 * type; isNews tells them apart.
 */
package net.pelvevel.isporty.models;

public interface  UserFavouriteDataProvider {
     String getTitle();
     String getDescription();
     String getImage();
     String getTime();
     UserDetail getUserDetail();
     boolean isNews();
}
