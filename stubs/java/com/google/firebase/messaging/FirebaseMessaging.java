// Stand-in for Firebase Messaging (Google's push service), which is not rebuilt here.
// Its token is a generated local id.
package com.google.firebase.messaging;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Result getToken() {
        return new Result(token);
    }

    // Holds the finished token request, as the service's task does.
    public static final class Result {
        private final String value;

        Result(String value) {
            this.value = value;
        }

        public String getResult() {
            return value;
        }
    }
}
