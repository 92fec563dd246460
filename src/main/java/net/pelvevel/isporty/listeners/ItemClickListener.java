/*
 * Generic base for list-item callbacks. Every hook has an empty default body except onItemClick,
 * so a screen overrides only the events it cares about.
 */
package net.pelvevel.isporty.listeners;

import net.pelvevel.isporty.models.UserDetail;

public abstract class ItemClickListener<T> {
    public void onReplyClick(T item, int position) {
    }

    public void onItemFavouriteNews(T object, int position) {

    }

    public void onItemBlockUser(T object, int position) {

    }

    public void onItemDelete(T object, int position) {

    }

    public void onItemReKick(T object, int position) {

    }

    public void onItemFavouriteKick(T object, int position) {

    }

    public void onItemMuteUser(T object, int position) {

    }

    /**
     * The two overloads let a profile be opened either by a username string or by a full
     * UserDetail.
     */
    public void onProfileClick(String userName) {

    }

    public void onProfileClick(UserDetail userDetails) {

    }

    public void onlyComments(T object, int position) {

    }

    /**
     * The only abstract method, so every concrete listener must handle a plain item click.
     */
    public abstract void onItemClick(T object, int position);

    public void isUrl(T object) {

    }

    public void isHashtag(T object) {

    }

    public void isMention(T object) {

    }

    public void onLongClick(T item, int positon) {

    }

    public void onRequestAcceptClick(T object, int position) {
    }

    public void onRequestRejectClick(T object, int position) {
    }

    public void scrollOnLastItem() {}

}
