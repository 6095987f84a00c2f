/*
 * Hosts a WebView that shows either a URL or inline HTML taken from the fragment arguments, with
 * optional cookies, pull-to-refresh, and share and flag items in the options menu. The view is
 * built in onCreateView, the refresh layout is wired in onViewCreated, and the arguments are read
 * and the page loaded in onActivityCreated. PageWebViewClient switches the loading, refresh and
 * error views as pages start, finish or fail, and decides which links stay in the WebView and
 * which go to other apps. Activity results either reload the page or return photos, which go
 * through a confirm dialog. Cookie syncing follows resume and pause only when cookie arguments
 * were given.
 */
package app.screens;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.node.Failures;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.io.FileUtils;
import app.reporting.ErrorReporter;
import app.ui.BaseFragment;
import app.ui.PhotoPicker;
import app.ui.PickedPhoto;
import app.util.BitmapSaver;
import app.util.ConfigFlags;
import app.util.PhotoUtils;
import app.util.UriPathResolver;

import com.ixtaren.common.app.support.BaseApplication;
import com.velrevel.client.panel.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The inflated layout must contain R.id.webview; R.id.ptr_layout and the empty-state views are
 * optional, since their lookups are null-checked.
 */
public class WebViewFragment extends BaseFragment {
    public static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Argument keys are prefixed with this class's fully qualified name, which keeps them apart
     * from keys set by other classes in the same bundle.
     */
    public static final String INTENT_EXTRA_URL = WebViewFragment.class.getName()
        + ".INTENT_EXTRA_URL";

    public static final String INTENT_EXTRA_WANT_HEADER = WebViewFragment.class.getName()
        + ".INTENT_EXTRA_WANT_HEADER";
    public static final String INTENT_EXTRA_COOKIE_PARAMS = WebViewFragment.class.getName()
        + ".INTENT_EXTRA_COOKIE_PARAMS";
    public static final String INTENT_EXTRA_EXIT_ON_BACK_KEY = WebViewFragment.class.getName()
        + ".INTENT_EXTRA_EXIT_ON_BACK_KEY";
    public static final String INTENT_EXTRA_TITLE = WebViewFragment.class.getName()
        + ".INTENT_EXTRA_TITLE";
    public static final String INTENT_EXTRA_SKIP_WEB_BACK = WebViewFragment.class.getName()
        + ".INTENT_EXTRA_SKIP_WEB_BACK";

    public static final String INTENT_EXTRA_LOCAL_HTML = WebViewFragment.class.getName()
                + ".INTENT_EXTRA_LOCAL_HTML";

    public static final String INTENT_EXTRA_NO_PULL_TO_REFRESH = WebViewFragment.class.getName()
                + ".INTENT_EXTRA_NO_PULL_TO_REFRESH";

    public static final String INTENT_EXTRA_REFRESH_BUTTON = WebViewFragment.class.getName()
                + ".INTENT_EXTRA_REFRESH_BUTTON";

    // Optional params for hooking up menu bar
    // For flag must specify venue id in intent extras
    public static final String INTENT_EXTRA_MENU_VENUEID = WebViewFragment.class.getName()
            + ".INTENT_EXTRA_MENU_VENUEID";

    public static final String INTENT_EXTRA_MENU_SHARE_CONTENT = WebViewFragment.class.getName()
            + ".INTENT_EXTRA_MENU_SHARE_CONTENT";
    
    /**
     * Replaced in onCreateView and set to null in onDestroy; code outside the view lifecycle
     * should use getWebViewOrNull instead.
     */
    public WebView webView;
    /**
     * Set only from INTENT_EXTRA_URL, so it stays null when the page comes from
     * INTENT_EXTRA_LOCAL_HTML.
     */
    public String url;
    public String shareUrl;
    /**
     * True when the venue id key is present, even with an empty value; onOptionsItemSelected
     * checks for an empty id again before showing the dialog.
     */
    public boolean hasFlagMenu;
    /**
     * Set once cookie params have been applied; it gates sync start and stop in onResume and
     * onPause and the token expiry when the activity finishes.
     */
    public boolean cookiesEnabled;

    /**
     * True only between onCreateView and onDestroyView.
     */
    public boolean webViewReady;

    public SwipeRefreshLayout refreshLayout;

    public UserResponseCallback userCallback = new UserResponseCallback(this);

    /**
     * Created in onActivityCreated; onActivityResult resets its flags and caption for every picker
     * result.
     */
    public PhotoPicker photoPicker;

    /**
     * Path of the last single photo sent to the confirm dialog; onPause deletes that file when the
     * activity is finishing.
     */
    public String tempFilePath;


    /**
     * Pull-to-refresh reloads the current page through reloadPage.
     */
    public RefreshListener refreshListener = new RefreshListener();

    /**
     * Only overrides onJsAlert, passing it straight to the default handling.
     */
    public static final class ProgressChromeClient extends WebChromeClient {
        @Override public final boolean onJsAlert(WebView view, String url, String message, JsResult result) { return super.onJsAlert(view, url, message, result); }
    }

    /**
     * Inner class so its callbacks can reach the fragment's refresh, loading-state and view
     * helpers.
     */
    public class PageWebViewClient extends WebViewClient
    {
        @Override
        public final void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            String tag = TAG;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Page start turns the spinner on and finish turns it off; with a disabled refresh
            // layout both calls do nothing.
            setRefreshing(false);
            // Hides the loading placeholder and makes the WebView visible again.
            setLoadingState(false);
            String tag = TAG;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setRefreshing(true);
            String tag = TAG;
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            String tag = TAG;
            // Clears the loading state first, then shows the error container with the unavailable
            // message and error icon in place of the progress view.
            setLoadingState(false);
            WebViewFragment fragment = WebViewFragment.this;
            String msg = fragment.getString(R.string.profile_webview_unavailable);
            // The empty-state views are looked up only while the view exists, so an error after
            // the view is gone changes nothing on screen.
            if(fragment.isViewReady()) {
                View emptyView = fragment.getView().findViewById(R.id.empty_container);
                ImageView icon = (ImageView)fragment.getView().findViewById(R.id.ivEmpty);
                TextView message = (TextView)fragment.getView().findViewById(R.id.tvEmpty);
                View progress = fragment.getView().findViewById(R.id.empty_progress);
                // An empty message string hides the text view instead of showing a blank line.
                if(!TextUtils.isEmpty(msg)) {
                    message.setText(msg);
                    message.setVisibility(View.VISIBLE);
                }
                else {
                    message.setVisibility(View.GONE);
                }
                icon.setImageResource(R.drawable.explore_error_large);
                icon.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        }
        
        @Override
        public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            throw null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The two internal help links are consumed here: returning true without loading leaves
            // the current page unchanged.
            if(url != null) {
                switch (url) {
                    case "http://_internal/help/android/email":
                        return true;
                    case "http://_internal/help/android/geolocation":
                        return true;
                    case "http://_internal/settings/profile/updatePhoto": {
                        String tag = TAG;
                        ErrorReporter.getInstance();
                        throw null;
                    }
                }
            }
            Uri uri = Uri.parse(url);
            boolean custom = true;
            String scheme = uri.getScheme();
            boolean customScheme = scheme != null && !scheme.equals("http") && !scheme.equals("https");
            String openInBrowser = uri.getQueryParameter("openInBrowser");
            // The values 0 and false both count as not set; any other value sends the link to the
            // browser.
            boolean browser = openInBrowser != null
                    && !openInBrowser.equals("0") && !openInBrowser.equals("false");
            // Example: a query of openInBrowser=1&a=2 becomes a=2 before the intent is built, so
            // the browser never sees the parameter.
            if(browser) {
                // Strip the openInBrowser parameter before handing the link to the browser
                String query = uri.getQuery().replaceAll("openInBrowser=[^&]*&?", "").replaceAll("&?openInBrowser=[^&]*$", "");
                uri = uri.buildUpon().query(query).build();
            }
            if(customScheme || browser) {
                custom = false;
            }
            // In this branch custom means the link stays in the WebView; it is false for custom
            // schemes and browser links.
            if(custom) {
                view.loadUrl(url);
            }
            else {
                // The BROWSABLE category limits the intent to activities that accept links opened
                // from a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory("android.intent.category.BROWSABLE");
                startActivity(intent);
            }
            // Always true, so the WebView never loads a URL by itself; in-app links are loaded
            // again through view.loadUrl above.
            return true;
        }
    }

    /**
     * Applies each INTENT_EXTRA_COOKIE_PARAMS entry as a cookie for the origin of urlIn and turns
     * on cookie acceptance first.
     */
    public void setCookies(String urlIn) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);

        try {
            URI parsedUri = new URI(urlIn);
            urlIn = parsedUri.getScheme() + "://" + parsedUri.getHost();
        }
        catch(URISyntaxException e) {}

        // Each entry is passed to setCookie unchanged, so it must already be a complete cookie
        // string such as name=value.
        String params[] = getArguments().getStringArray(INTENT_EXTRA_COOKIE_PARAMS);
        if(params != null) {
            for(int i = 0; i < params.length; i++) {
                String cookie = params[i];
                manager.setCookie(urlIn, cookie);
            }
        }

        manager.getCookie("https://ixtaren.com");
        manager.getCookie(url);
    }

    /**
     * Does nothing when there is no refresh layout or it is disabled, so pages without
     * pull-to-refresh never show the spinner.
     */
    public void setRefreshing(boolean flag) {
        if(refreshLayout != null && refreshLayout.isEnabled()) {
            refreshLayout.setRefreshing(flag);
        }
    }

    /**
     * Defaults to false, so pull-to-refresh is off unless the refresh button argument is set.
     */
    public boolean shouldEnableRefresh() {
        return getArguments().getBoolean(INTENT_EXTRA_REFRESH_BUTTON, false);
    }


    /**
     * CookieSyncManager.getInstance throws until createInstance has been called, so the catch
     * creates the instance on first use.
     */
    public final void setupCookieSync() {
        try {
            CookieSyncManager.getInstance();
        }
        catch(Exception e) {
            CookieSyncManager.createInstance(getActivity());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Built-in pinch zoom is enabled while the on-screen zoom buttons are hidden by the next
        // settings.
        webSettings.setBuiltInZoomControls(true);
        // Together with overview mode, the wide viewport makes pages lay out at their own width
        // and then zoom out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // HTTP resources are never loaded inside an HTTPS page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * True shows the progress placeholder and hides the WebView; false hides the placeholder and
     * shows the WebView again. Each view lookup is null-checked, so layouts without some of these
     * ids still work.
     */
    public final void setLoadingState(boolean state) {
        View view;
        if(state) {
            if(isViewReady()) {
                view = getView().findViewById(android.R.id.empty);
                if(view != null) {
                    view.setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.empty_container).setVisibility(View.GONE);
                    view = getView().findViewById(R.id.empty_progress);
                    if(view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    view = getView().findViewById(R.id.tvEmpty);
                    if(view != null) {
                        view.setVisibility(View.GONE);
                    }
                    view = getView().findViewById(R.id.ivEmpty);
                    if(view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
            if(webView != null) {
                // INVISIBLE rather than GONE keeps the WebView's space in the layout while the
                // page loads.
                webView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            if(isViewReady()) {
                view = getView().findViewById(android.R.id.empty);
                if(view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            if(webView != null)
                webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null between onDestroyView and the next onCreateView, even though webView itself is
     * only cleared in onDestroy.
     */
    public final WebView getWebViewOrNull() {
        return webViewReady ? webView : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.photoPicker = new PhotoPicker();
        if (this.refreshLayout != null) {
            // Runs after onViewCreated, so this setting replaces the one based on
            // INTENT_EXTRA_REFRESH_BUTTON: the refresh layout is enabled unless NO_PULL_TO_REFRESH
            // is true.
            this.refreshLayout.setEnabled(!this.getArguments().getBoolean(INTENT_EXTRA_NO_PULL_TO_REFRESH, false));
        }
        this.shareUrl = this.getArguments().getString(INTENT_EXTRA_MENU_SHARE_CONTENT);
        // A URL argument takes priority over local HTML; with neither argument the hosting
        // activity is finished and nothing else is set up.
        if (this.getArguments().getString(INTENT_EXTRA_URL) != null) {
            this.url = this.getArguments().getString(INTENT_EXTRA_URL);
        } else if (this.getArguments().getString(INTENT_EXTRA_LOCAL_HTML) == null) {
            this.getActivity().finish();
            return;
        }
        if (this.getArguments().containsKey(INTENT_EXTRA_TITLE)) {
            String t = this.getArguments().getString(INTENT_EXTRA_TITLE);
            this.getActivity().setTitle(t);
        }
        // The cookie manager must exist before setCookies and the sync, so the instance is created
        // first; cookiesEnabled then turns on sync handling in onResume and onPause.
        if (this.getArguments().containsKey(INTENT_EXTRA_COOKIE_PARAMS)) {
            CookieSyncManager.createInstance(this.getActivity());
            this.setCookies(this.url);
            this.setupCookieSync();
            CookieSyncManager.getInstance().sync();
            this.cookiesEnabled = true;
        }
        // The URL is loaded when present; otherwise the local HTML is loaded with no base URL, so
        // relative links in it have nothing to resolve against.
        if (!TextUtils.isEmpty(this.url)) {
            this.loadUrl(this.url);
        } else {
            if (!TextUtils.isEmpty(this.getArguments().getString(INTENT_EXTRA_LOCAL_HTML))) {
                this.webView.loadDataWithBaseURL(null, this.getArguments().getString(INTENT_EXTRA_LOCAL_HTML), "text/html", "utf-8", null);
            }
        }
        boolean wantHeader = this.getArguments().getBoolean(INTENT_EXTRA_WANT_HEADER, true);
        // Read here and used later by onCreateOptionsMenu to add the flag item.
        this.hasFlagMenu = this.getArguments().containsKey(INTENT_EXTRA_MENU_VENUEID);
        // The placeholder stays up until PageWebViewClient reports the page as finished or failed.
        this.setLoadingState(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 500 reloads the page when its result is RESULT_OK (-1); every other code is
        // checked as a possible photo picker result.
        if (requestCode != 500) {
            int requestBase = PhotoPicker.REQUEST_CODE;
            // Results coming back from the photo picker
            if (requestCode > 46700 && requestCode < 46705 || requestCode == 101) {
                PhotoPicker picker = this.photoPicker;
                // Both processing flags and the caption are cleared for every result, so the
                // branches below store raw paths.
                picker.processBitmaps = false;
                picker.processPhotos = false;
                picker.caption = "";
                Context context = this.getActivity();
                List<PickedPhoto> list;
                // -1 is RESULT_OK; a cancelled or failed result leaves the list null and no dialog
                // appears.
                if (resultCode == -1) {
                    switch (requestCode) {
                        // Camera result: uses the file at picker.cameraFilePath if it exists,
                        // otherwise the first Bitmap found in the intent extras.
                        case 46701: {
                            PickedPhoto pickedPhoto = new PickedPhoto();
                            File file;
                            try {
                                file = new File(picker.cameraFilePath);
                            }
                            catch (Exception exception) {
                                exception.toString();
                                file = null;
                            }
                            if (file != null && file.exists()) {
                                int defaultFlag = PhotoUtils.DEFAULT_FLAG;
                                if (file.exists()) {
                                    int rotation = PhotoUtils.getExifRotation(file.getPath());
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("title", file.getName());
                                    contentValues.put("description", "");
                                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                                    contentValues.put("orientation", Integer.valueOf(rotation));
                                    // The bucket id is the hash of the lower-cased full path, so
                                    // the same path always maps to the same bucket.
                                    contentValues.put("bucket_id", Integer.valueOf(file.toString().toLowerCase(Locale.US).hashCode()));
                                    contentValues.put("bucket_display_name", file.getName().toLowerCase(Locale.US));
                                    contentValues.put("_data", file.getAbsolutePath());
                                    // From API 29 the entry is marked pending and placed under the
                                    // Pictures directory in a folder named after the app label.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        contentValues.put("is_pending", Integer.valueOf(1));
                                        String picturesDir = Environment.DIRECTORY_PICTURES + File.separator;
                                        Context appContext = BaseApplication.getInstance();
                                        ApplicationInfo applicationInfo = appContext.getApplicationInfo();
                                        // Uses the label resource when one is set, otherwise the
                                        // plain non-localized label.
                                        String appLabel = applicationInfo.labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : appContext.getString(applicationInfo.labelRes);
                                        contentValues.put("relative_path", picturesDir + appLabel);
                                    }
                                    ContentResolver contentResolver = context.getContentResolver();
                                    // The MediaStore row is inserted first; the new thread then
                                    // decodes the file and hands the bitmap, its URI and the EXIF
                                    // rotation to BitmapSaver.
                                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                    final String photoFilePath = file.getPath();
                                    // The decode and the saver run on a new background thread.
                                    new Thread(() -> new BitmapSaver(contentResolver, uri, BitmapFactory.decodeFile(photoFilePath), rotation).run()).start();
                                }
                                // With processPhotos cleared above, the picked photo keeps the
                                // file's absolute path.
                                if (picker.processPhotos) {
                                    picker.processPhoto(context, file.getAbsolutePath(), true, pickedPhoto);
                                } else {
                                    pickedPhoto.path = file.getAbsolutePath();
                                }
                                list = Arrays.asList(new PickedPhoto[]{pickedPhoto});
                                break;
                            }
                            // Fallback when no camera file exists: the photo must come back as a
                            // Bitmap extra.
                            if (intent == null || intent.getExtras() == null) {
                                Failures.fail();
                                throw null;
                            }
                            // Walks the extras keys until one maps to a Bitmap; the loop ends on
                            // the first match.
                            Iterator<String> iterator = intent.getExtras().keySet().iterator();
                            String key;
                            do {
                                if (!iterator.hasNext()) {
                                    Failures.fail();
                                    throw null;
                                }
                                key = iterator.next();
                            } while (!(intent.getExtras().get(key) instanceof Bitmap));
                            Bitmap extraBitmap = (Bitmap) intent.getExtras().get(key);
                            // The bitmap is written to a camera directory under the app's external
                            // files dir, and that directory's path becomes the picked path.
                            String cameraPath = FileUtils.getDirectory(context.getExternalFilesDir(null) + "/Foursquare/Foursquare_Camera/").getPath();
                            if (!FileUtils.saveBitmap(context, null, extraBitmap, cameraPath)) {
                                Failures.fail();
                                throw null;
                            }
                            if (!picker.processBitmaps && !picker.processPhotos) {
                                pickedPhoto.path = cameraPath;
                            } else {
                                picker.processBitmapPhoto(context, cameraPath);
                            }
                            list = Arrays.asList(new PickedPhoto[]{pickedPhoto});
                            break;
                        }
                        // Gallery result: a single data URI is kept as its string form; otherwise
                        // each ClipData item is turned into a file path.
                        case 46702: {
                            ArrayList<PickedPhoto> photos = new ArrayList<>();
                            list = photos;
                            try {
                                if (intent.getData() != null) {
                                    String uriString = intent.getData().toString();
                                    PickedPhoto pickedPhoto = new PickedPhoto();
                                    if (picker.processPhotos) {
                                        picker.processPhoto(context, uriString, false, pickedPhoto);
                                    } else {
                                        pickedPhoto.path = uriString;
                                    }
                                    photos.add(pickedPhoto);
                                    break;
                                }
                                // A ClipData with three items gives a list of three, which skips
                                // the confirm dialog below because it needs exactly one photo.
                                if (intent.getClipData() != null) {
                                    ClipData clipData = intent.getClipData();
                                    int itemCount = clipData.getItemCount();
                                    for (int index = 0; index < itemCount; index++) {
                                        ClipData.Item item = clipData.getItemAt(index);
                                        PickedPhoto pickedPhoto = new PickedPhoto();
                                        pickedPhoto.path = UriPathResolver.getPathFromUri(context, item.getUri());
                                        photos.add(pickedPhoto);
                                    }
                                }
                                break;
                            }
                            catch (Exception exception) {
                                Failures.fail();
                                throw null;
                            }
                        }
                        // Confirm-screen result: the path comes from the confirmed-path extra;
                        // without it the path stays null and no dialog follows.
                        case 46703: {
                            PickedPhoto pickedPhoto = new PickedPhoto();
                            String pathExtra = SelectPhotoConfirmFragment.EXTRA_RETURN_PHOTO_CONFIRMED_PATH;
                            if (intent.hasExtra(pathExtra)) {
                                pickedPhoto.path = intent.getStringExtra(pathExtra);
                                intent.getBooleanExtra(SelectPhotoConfirmFragment.EXTRA_MAKE_PHOTO_PUBLIC, false);
                            } else {
                                intent.hasExtra(SelectPhotoConfirmFragment.EXTRA_RETURN_REMOVE_PHOTO);
                            }
                            list = Arrays.asList(new PickedPhoto[]{pickedPhoto});
                            break;
                        }
                        default: {
                            list = null;
                            break;
                        }
                    }
                } else {
                    list = null;
                }
                // Only a single photo with a non-empty path is confirmed; its path is stored in
                // tempFilePath, which onPause deletes when the activity finishes.
                if (list != null && list.size() == 1 && !TextUtils.isEmpty(list.get(0).path)) {
                    String photoPath = list.get(0).path;
                    this.tempFilePath = photoPath;
                    Bundle bundle = new Bundle();
                    bundle.putInt(AlertDialogFragment.argTitleRes, R.string.user_details_activity_set_photo_confirm_title);
                    bundle.putInt(AlertDialogFragment.argMessageRes, R.string.user_details_activity_set_photo_confirm_message);
                    bundle.putInt(AlertDialogFragment.argOkRes, android.R.string.ok);
                    bundle.putInt(AlertDialogFragment.argCancelRes, android.R.string.cancel);
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.setArguments(bundle);
                    // PhotoConfirmListener keeps a reference to this fragment for the dialog's
                    // answer.
                    alertDialogFragment.listener = new PhotoConfirmListener(this);
                    alertDialogFragment.show(this.getFragmentManager(), AlertDialogFragment.className);
                    Context activity = this.getActivity();
                    int defaultFlag = PhotoUtils.DEFAULT_FLAG;
                    // The check matches only the app's fixed temporary camera file in its external
                    // files dir, so gallery picks are never copied back.
                    boolean isCameraTempPhoto = activity != null && photoPath != null
                            && photoPath.endsWith(activity.getExternalFilesDir(null) + "/foursquare_photo_tmp_camera.jpg");
                    // The copy also needs the save-to-gallery preference, which defaults to false;
                    // any exception from the copy is ignored.
                    if (isCameraTempPhoto && PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                            .getBoolean(this.getString(R.string.preference_save_photos_to_gallery), false)) {
                        try {
                            PhotoUtils.copyPhotoToGallery(this.getActivity(), photoPath);
                        }
                        catch (Exception exception) {}
                    }
                }
            }
        } else if (resultCode == -1) {
            this.reloadPage();
        }
    }

    /**
     * Reloads whatever the WebView shows; used by pull-to-refresh and by request code 500.
     */
    public final void reloadPage() {
        this.webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 2 is the flag item and id 3 the share item; onOptionsItemSelected uses the same
        // ids.
        if(hasFlagMenu)
            menu.add(0, 2, 1, R.string.venue_activity_flag_menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // The share item appears only with non-empty share content and is always shown in the
        // action bar with the share icon.
        if(!TextUtils.isEmpty(shareUrl)) {
            MenuItem shareItem = menu.add(0, 3, 1, R.string.share);
            Context context = getContext();
            Boolean debugFlag = ConfigFlags.DEBUG;
            shareItem.setIcon(context.getResources().getDrawable(R.drawable.vector_ic_share));
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle extras) {
        // A view left from an earlier onCreateView is destroyed before a new one is inflated, so
        // only one WebView is kept.
        if(webView != null) {
            webView.destroy();
        }
        View view = inflater.inflate(getLayoutResId(), container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        // Marks the new WebView as available to getWebViewOrNull before its settings are applied.
        webViewReady = true;
        configureWebSettings();
        return view;
    }

    @Override
    public final void onDestroy() {
        // Clears the WebView cache, including disk files, before destroying it; setting the field
        // to null stops later calls from reaching the destroyed view.
        if(webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the view is torn down so getWebViewOrNull stops returning the old view.
        webViewReady = false;
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch(itemId) {
            case android.R.id.home:
                // The home button behaves like the back key.
                getActivity().onBackPressed();
                break;
            case 3:
                // Shares shareUrl as plain text through a chooser.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareUrl);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
                break;
            case 2:
                // The dialog needs both hasFlagMenu and a non-empty venue id; only the yes button
                // sends the flag request.
                if(hasFlagMenu) {
                    String venueId = getArguments().getString(INTENT_EXTRA_MENU_VENUEID);
                    if(!TextUtils.isEmpty(venueId)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.venue_activity_flag_menu);
                        builder.setMessage(R.string.are_you_sure_question);
                        ClearFlagClickListener positiveClickListener = new ClearFlagClickListener(venueId);
                        builder.setPositiveButton(android.R.string.yes, positiveClickListener);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.show();
                    }
                }
                break;
            default:
                break;
        }
        // Each branch falls through to the superclass call, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the WebView along with the fragment.
        webView.onPause();
        // When the activity is finishing and cookies were set, the oauth_token cookie is expired
        // and a blank page is loaded so the old content is dropped.
        if(getActivity().isFinishing()) {
            if(cookiesEnabled) {
                CookieManager manager = CookieManager.getInstance();
                String cookie;
                Boolean debugFlag = ConfigFlags.DEBUG;
                // The expires value is one second before now in GMT form; a cookie with a past
                // expiry is deleted, and secure limits it to HTTPS.
                cookie = "oauth_token=deleted;expires=" + new Date(System.currentTimeMillis() - 1000L).toGMTString() + ";secure";
                manager.setCookie(url, cookie);
                cookie = manager.getCookie(url);
            }
            webView.loadData("<html></html>", "text/html", "utf-8");
        }
        // setupCookieSync makes sure the sync instance exists before stopSync is called.
        if(cookiesEnabled) {
            setupCookieSync();
            CookieSyncManager.getInstance().stopSync();
        }
        // The confirmed temporary photo is deleted only when the activity finishes, not on an
        // ordinary pause.
        if(getActivity().isFinishing() && !TextUtils.isEmpty(tempFilePath)) {
            File file = new File(tempFilePath);
            file.delete();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onResume() {
        // Cookie syncing restarts only if onActivityCreated applied cookies.
        if(cookiesEnabled) {
            setupCookieSync();
            CookieSyncManager.getInstance().startSync();
        }
        // Resumes the WebView paused in onPause.
        webView.onResume();
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The refresh layout is optional; without it pull-to-refresh and the spinner stay off.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ptr_layout);
        if(refreshLayout != null) {
            refreshLayout.setEnabled(shouldEnableRefresh());
            refreshLayout.setOnRefreshListener(refreshListener);
            // Each color resource id is read from the typed array, which is recycled once the ids
            // are passed to the layout.
            TypedArray array = getResources().obtainTypedArray(R.array.swipe_refresh_colors);
            int colors[] = new int[array.length()];
            for(int i = 0; i < array.length(); i++) {
                colors[i] = array.getResourceId(i, 0);
            }
            refreshLayout.setColorSchemeResources(colors);
            array.recycle();
        }
    }

    /**
     * Protected inner class so the refresh action reaches this fragment's reloadPage.
     */
    protected class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public final void onRefresh() {
            reloadPage();
        }
    }

    /**
     * Subclasses may return another layout, as long as it contains R.id.webview, which
     * configureWebSettings needs at once.
     */
    public int getLayoutResId() {
        return R.layout.fragment_webview;
    }
}
