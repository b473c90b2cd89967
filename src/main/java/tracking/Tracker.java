package tracking;

import android.os.Bundle;

/** Holder of the one event-extra type every event log call takes. */
public final class Tracker {
    private Tracker() {
    }

    /** Key/value extras of one event, kept in a Bundle. */
    public static class Extra {
        public final Bundle bundle = new Bundle();

        public Extra put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("{");
            for (String key : new java.util.TreeSet<>(bundle.keySet())) {
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(key).append('=').append(bundle.get(key));
            }
            return sb.append('}').toString();
        }
    }
}
