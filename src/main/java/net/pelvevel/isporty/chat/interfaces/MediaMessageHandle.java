/*
 * Single-method callback interface; onMediaSenSuccess takes no arguments and returns nothing.
 */
package net.pelvevel.isporty.chat.interfaces;

public interface MediaMessageHandle {
    void onMediaSenSuccess();
}
