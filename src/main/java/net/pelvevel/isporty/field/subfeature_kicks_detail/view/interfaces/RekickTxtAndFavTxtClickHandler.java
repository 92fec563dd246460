/*
 * Callback contract for taps on a post's rekick and favorite texts; both methods receive the post
 * id and the current user's token.
 */
package net.pelvevel.isporty.field.subfeature_kicks_detail.view.interfaces;

public interface RekickTxtAndFavTxtClickHandler {

      void onRekickTxtClick(String postId, String currentUserToken);

      void onFavoriteTxtClick(String postId, String currentUserToken);

}
