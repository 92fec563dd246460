/*
 * Callback that hands a clicked share item's string id to its implementer.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

public interface ShareClick {
    void onShareItemClick(String sportyUuid);
}
