/*
 * Pairs a topic-name rule, which accepts 1 to 900 characters from its bracketed set, with the
 * instance id that topic work goes through; callers set the static instance field.
 */
package app.bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

/**
 * Topic messaging: TOPIC_PATTERN is the allowed topic name pattern, instance the shared instance
 * and instanceId the instance id that topic operations go to.
 */
public final class TopicMessaging {
    public static final Pattern TOPIC_PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    public static TopicMessaging instance;
    public final FirebaseInstanceId instanceId;

    public TopicMessaging(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }
}
