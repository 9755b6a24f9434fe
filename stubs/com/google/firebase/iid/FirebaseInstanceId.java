// Stand-in for the push-messaging instance id: there is no messaging server, so topics are kept
// in a queue that b() only marks as synced.
package com.google.firebase.iid;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    /** The topic operations waiting to be sent. */
    public final TopicQueue f = new TopicQueue();

    public boolean syncStarted;

    /** The instance. */
    public static synchronized FirebaseInstanceId a() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** Starts the sync of the queue. */
    public void b() {
        syncStarted = true;
    }

    public static class TopicQueue {
        public final List<String> operations = new ArrayList<>();

        public synchronized void a(String operation) {
            operations.add(operation);
        }
    }
}
