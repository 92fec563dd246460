/*
 * Callback used by the account list when another saved account is tapped.
 */
package net.pelvevel.isporty.multipleaccount.interfaces;

public interface MultipleAccountListener {
    void onMultipleAccountUserClick(String email,String password);
}
