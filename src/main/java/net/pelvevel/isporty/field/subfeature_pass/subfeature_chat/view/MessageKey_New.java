/*
 * Twelve package-private constants whose names read like message field keys.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

enum MessageKey_New{
    MessageId,
    SentTime,
    Message,
    MsgType,
    SenderName,
    SenderId,
    Status,
    URLS,
    Profile,
    ReadTime,
    ThumbNail,
    IsShare
}
