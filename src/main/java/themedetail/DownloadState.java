/*
 * Button states of the theme detail page, as chosen by ThemeDetailViewModel.refreshDownloadState.
 */
package themedetail;

public enum DownloadState {
    APPLY, INSTALLED, DOWNLOAD, DOWNLOADING, LOADING, FAILED
}
