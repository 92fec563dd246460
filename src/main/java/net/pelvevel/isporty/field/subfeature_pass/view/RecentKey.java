/*
 * Field keys of a Recent document; PassFragment reads each one through name() or String.valueOf.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

enum RecentKey{
    RecentId, Profile, ChatRoomId, Counter, LastDate, LastMsg, type, UserId, OtherUserName, OtherUserId, Members, MembersToPush

}
