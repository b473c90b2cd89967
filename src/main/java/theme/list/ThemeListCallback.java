/*
 * Receives the result of the theme-list request started by ThemeListFragment and drives that
 * fragment's empty layout and adapter. Every failure path ends in ThemeListFragment.showError with
 * a message. Success filters the returned themes, turns the remaining ones into thumbnails and
 * replaces the adapter's items. Network-error and success handling first return early when the
 * fragment has no activity, its activity is finishing, or the fragment is detached or not added,
 * so a late response changes nothing on a screen that is gone.
 */
package theme.list;

import theme.ThemeManager;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import tools.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

import themes.ThemeAdapter;

import appcontext.AppContextHolder;

import http.NetworkRequest;

public final class ThemeListCallback extends RequestManager.Callback {
    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void error(RequestManager.Error error, String message) {
        // The message from the request layer is shown as is; showError itself ignores the call
        // when the fragment is detached or not added.
        ThemeListFragment.showError(fragment, message);
    }

    @Override
    public final void networkError(IOException e) {
        // inactive is true when there is no activity at all or the activity is finishing.
        boolean inactive;
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            inactive = activity != null && activity.isFinishing();
        } else {
            inactive = true;
        }

        if (!inactive) {
            // getContext is checked here because getString needs an attached context to resolve
            // the resource.
            if (!fragment.isDetached() && fragment.isAdded() && fragment.getContext() != null) {
                ThemeListFragment target = fragment;
                String message = target.getString(R.string.server_error_text);
                ThemeListFragment.showError(target, message);
            }
        }
    }

    @Override
    public final void serverError(NetworkRequest response, String message) {
        // A fixed literal replaces the server's message here, unlike error(), which passes its
        // message through.
        ThemeListFragment.showError(fragment, "Server Error!");
    }

    @Override
    public final void success(NetworkRequest response, Object result) {
        boolean inactive;
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            inactive = activity != null && activity.isFinishing();
        } else {
            inactive = true;
        }

        if (!inactive) {
            if (!fragment.isDetached() && fragment.isAdded()) {
                // A missing response, a missing body or a missing theme list all end in the
                // empty_data message rather than an exception.
                if ((response != null ? (ResultData) response.body : null) != null) {
                    ResultData body = (ResultData) response.body;
                    ThemeList list;
                    if (body != null) {
                        list = (ThemeList) body.data;
                    } else {
                        list = null;
                    }

                    if (list != null && list.themeList != null) {
                        ThemeListFragment target = fragment;
                        // Success state: content visible, empty and loading views hidden, the
                        // reverse of what loadThemes set up.
                        if (!target.isDetached() && target.isAdded()) {
                            EmptyLayout layout = target.emptyLayout;
                            if (layout != null) {
                                layout.showContent(true);
                            }

                            layout = target.emptyLayout;
                            if (layout != null) {
                                layout.showEmpty(false);
                            }

                            layout = target.emptyLayout;
                            if (layout != null) {
                                layout.showLoading(false);
                            }

                            ArrayList thumbs = new ArrayList();
                            int size = list.themeList.size();

                            // Matching themes are removed from the list only while more than eight remain
                            for (int i = 0; i < size; ++i) {
                                Theme theme = list.themeList.get(i);
                                boolean matched = false;
                                // Example: with 10 themes whose first three match, the first two
                                // are removed (size drops 10 to 9 to 8), and the third is kept
                                // because size is no longer above 8. Removal edits list.themeList
                                // itself.
                                if (size > 8 && (StringUtils.isPackageInstalled(AppContextHolder.getInstance().getContext(), theme.pkg_name) || ThemeManager.Holder.INSTANCE.hasTheme(theme.pkg_name))) {
                                    matched = true;
                                }

                                if (matched) {
                                    list.themeList.remove(i);
                                    // Stepping i back keeps it on the element that slid into the
                                    // removed slot, so no theme is skipped.
                                    --i;
                                    --size;
                                } else {
                                    // The compressed preview URL is used when it is non-empty;
                                    // otherwise the full preview is used.
                                    String previewCompress = theme.preview;

                                    if (!TextUtils.isEmpty(theme.previewCompress)) {
                                        previewCompress = theme.previewCompress;
                                    }

                                    // Removed entries are gone from the list, so i is the
                                    // thumbnail's position among the kept themes, and the last
                                    // argument is true for the 1st, 3rd, 5th kept theme and so on.
                                    thumbs.add(new SingleCategoryThemeThumb(previewCompress, "GET", theme.pkg_name, theme.download_url, theme.key, theme.name, i % 2 == 0));
                                }
                            }

                            ThemeAdapter adapter = target.adapter;
                            if (adapter != null) {
                                // The adapter's items are replaced rather than appended to, so
                                // repeated successes do not duplicate thumbnails.
                                adapter.items.clear();
                                adapter.items.addAll(thumbs);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ThemeListFragment target = fragment;
                        String message = target.getString(R.string.empty_data);
                        ThemeListFragment.showError(target, message);
                    }
                } else {
                    ThemeListFragment target = fragment;
                    String message = target.getString(R.string.empty_data);
                    ThemeListFragment.showError(target, message);
                }
            }

        }
    }
}
