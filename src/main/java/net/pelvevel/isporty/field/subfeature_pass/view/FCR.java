/*
 * Firestore collection names; DB passes each constant's name() as the collection path.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

enum FCR{
    User,
    Recent,
    Message,
    Typing
}
