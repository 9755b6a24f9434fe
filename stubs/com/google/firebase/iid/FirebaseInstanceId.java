// Stand-in for the push-messaging instance id: there is no messaging server, so topics are kept
// in a queue that startSync() only marks as synced.
package com.google.firebase.iid;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    /** The topic operations waiting to be sent. */
    public final TopicQueue topicQueue = new TopicQueue();

    public boolean syncStarted;

    /** The instance. */
    public static synchronized FirebaseInstanceId getInstance() {
        // The instance is made on first use here, while the SDK's getInstance() throws
        // IllegalStateException when no default FirebaseApp was initialized.
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** Starts the sync of the queue. */
    public void startSync() {
        syncStarted = true;
    }

    public static class TopicQueue {
        public final List<String> operations = new ArrayList<>();

        public synchronized void add(String operation) {
            operations.add(operation);
        }
    }
}
