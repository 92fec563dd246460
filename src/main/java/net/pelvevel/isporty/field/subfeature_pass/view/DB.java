/*
 * Returns the Firestore collection whose path is the FCR constant's name, so FCR.Recent gives
 * "Recent".
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class DB {
    public CollectionReference reference(FCR node ){
        return FirebaseFirestore.getInstance().collection(node.name());
    }
}
