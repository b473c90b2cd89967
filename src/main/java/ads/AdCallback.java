package ads;

/** Told what became of an ad placement: a reward earned, or no ad (no fill, no reward). */
public interface AdCallback {
    default void onApplySuccess(String oid) {
    }

    default void onApplyFailed(String oid) {
    }
}
