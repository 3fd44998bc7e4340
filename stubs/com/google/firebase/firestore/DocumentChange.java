// Stand-in for Firestore's DocumentChange (firebase-firestore is not served here): in a one-time
// get, each matching document comes as one change.
package com.google.firebase.firestore;

public class DocumentChange {
    private final DocumentSnapshot document;

    DocumentChange(DocumentSnapshot document) {
        this.document = document;
    }

    public DocumentSnapshot getDocument() {
        return document;
    }
}
