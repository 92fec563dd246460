/*
 * Declares one no-argument method, reloadView, that implementers provide as a callback.
 */
package net.pelvevel.isporty.team;

public interface ReloadView {

     void reloadView();
}
