package maxad;

/** A MAX native ad layout and the ids of the views each ad asset is bound to. */
public interface MaxNativeAdConfig {
    int getLayoutResId();

    int getMediaViewId();

    int bindTitleView();

    int bindBodyView();

    int bindIconView();

    int bindCallToActionView();

    int bindOptionsView();

    int bindAdvertiserView();
}
