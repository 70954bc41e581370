/*
 * Runs the keyboard app's main screen: a navigation drawer filled from DrawerData, a content frame
 * that navigateToSection swaps, and a set of SpeechDialog prompts for language, typeface and
 * enabling the keyboard. onCreate colours the views by a stored theme index and builds the drawer.
 * It then either asks for a language on first run or starts the watcher thread and checks whether
 * the keyboard is enabled. It also starts two chained word-list downloads and, when launched with
 * a "translate" extra, opens a full-screen dialog that embeds a translation page.
 * TranslateWebViewClient shares load state with the activity through pageLoadFlag, userNavigated
 * and currentUrl, and FullscreenChromeClient swaps the whole content view while web content is
 * full screen.
 */
package com.dorvevia.keyboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.drawer.DrawerAdapter;
import app.drawer.DrawerData;
import app.common.network.ConnectivityChecker;
import app.prefs.PrefsHelper;
import app.speech.ProgressDialogHelper;
import app.speech.SpeechDialog;
import app.storage.StorageHelper;
import app.resources.theme.BackgroundStyler;
import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dorvevia.keyboard.application.view.AboutFragment;
import com.dorvevia.keyboard.application.view.PanelFragment;
import com.dorvevia.keyboard.settings.SettingsFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Wrapper that holds the activity's original page while web content is full screen;
     * onShowCustomView creates it and onHideCustomView makes it the content view again.
     */
    public RelativeLayout contentLayout;

    private ListView drawerList;

    private DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Recreated on every checkKeyboardEnabled call and used there only to ask whether the keyboard
     * is enabled.
     */
    SettingsFragment keyboardSettings;

    /**
     * When true, every onResume navigates to drawer row 1; it starts as false.
     */
    boolean navigateOnResume = false;

    /**
     * enableAttempted blocks the enable prompt while it is true and onActivityResult resets it;
     * enableDialogShown is set before the prompt is shown, so the prompt appears at most once per
     * activity instance.
     */
    boolean enableAttempted = false;
    boolean enableDialogShown = false;

    /**
     * Hides the soft keyboard of the window that holds the given view; flag 0 sets no extra hide
     * conditions.
     */
    void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Builds a one-button prompt with the given message and hands its result to EnableImeListener;
     * the new dialog replaces whatever optionDialog held before.
     */
    private void showEnableKeyboardDialog(String msg) {
        optionDialog = new SpeechDialog(this);
        optionDialog.createDialog(this, 1, 0, "", "Enable Z Keyboard",
                msg, "OK", "", "", true);
        optionDialog.setListener(new EnableImeListener(this));
    }

    /**
     * Most recently created option dialog; each show method overwrites it, so only the latest
     * dialog is reachable through this field.
     */
    SpeechDialog optionDialog;

    /**
     * Creates and starts InputMethodWatcher at most once, because the null check skips later
     * calls; any exception from construction or start is only printed.
     */
    final void startKeyboardThread() {
        try {
            if (keyboardThread == null) {
                keyboardThread = new InputMethodWatcher(MainActivity.this);
                keyboardThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers three typeface choices as radio buttons and hands the user's pick to
     * FontSelectListener.
     */
    final void showFontDialog() {
        this.optionDialog = new SpeechDialog(MainActivity.this);
        // Each label ends with a bracketed tag for the encoding it applies: index 0 Zawgyi, 1
        // Unicode, 2 the noDottedCircle variant of Unicode.
        CharSequence[] listItems = new CharSequence[3];
        listItems[0] = "\u1021\u1019\u103d\u1014\u1039\u1016\u1010\u1039\u101c\u102d\u102f\u1094\u101b\u101e\u100a\u1037\u1039 \u1005\u102c\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u1000\u102d\u102f \u1031\u1090\u103c\u1038\u107f\u1015\u102e\u1038 Apply \u108f\u103d\u102d\u1015\u1039\u1015\u102b\u104b  [Zawgyi]";
        listItems[1] = "\u1021\u1019\u103e\u1014\u103a\u1016\u1010\u103a\u101c\u102d\u102f\u1037\u101b\u101e\u100a\u1037\u103a \u1005\u102c\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u102d\u102f \u101b\u103d\u1031\u1038\u1015\u103c\u102e\u1038 Apply \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b  [Unicode]";
        listItems[2] = "\u1021\u1019\u103e\u1014\u103a\u1016\u1010\u103a\u101c\u102d\u102f\u1037\u101b\u101e\u100a\u1037\u103a \u1005\u102c\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u102d\u102f \u101b\u103d\u1031\u1038\u1015\u103c\u102e\u1038 Apply \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b [Unicode noDottedCircle]";
        // Serialises the items as a JSON array of radio-button objects; two items give
        // [{"id":"0","type":"RadioButton","label":"..."},{"id":"1",...}], with each id being the
        // array index as a string. Labels go in without escaping, so they must contain no double
        // quote or backslash.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < listItems.length; i++) {
            if (i > 0)
                builder.append(",");
            builder.append("{");
            builder.append("\"id\":\"" + i + "\"");
            builder.append(",");
            builder.append("\"type\":\"RadioButton\"");
            builder.append(",");
            builder.append("\"label\":\"" + listItems[i] + "\"");
            builder.append("}");
        }
        builder.append("]");
        optionDialog.createDialog(MainActivity.this, 1, 1,
                builder.toString(), "Select Font", "Select appropriate typeface for text.", "Apply", "", "", true);
        optionDialog.setListener(new FontSelectListener(this));
    }

    /**
     * Shown on first run, when no language index is stored; lists five input languages as radio
     * buttons with ids 0 to 4 and hands the choice to LanguageSelectListener.
     */
    private void showLanguageDialog() {

        // The dialog object is built from the application context, while createDialog below
        // receives the activity itself.
        optionDialog = new SpeechDialog(MainActivity.this.getApplicationContext());
        CharSequence[] listItems = new CharSequence[5];
        listItems[0] = "Myanmar";
        listItems[1] = "Japanese";
        listItems[2] = "Korean";
        listItems[3] = "Thai";
        listItems[4] = "Chinese Pinyin";

        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < listItems.length; i++) {
            if (i > 0)
                builder.append(",");
            builder.append("{");
            builder.append("\"id\":\"" + i + "\"");
            builder.append(",");
            builder.append("\"type\":\"RadioButton\"");
            builder.append(",");
            builder.append("\"label\":\"" + listItems[i] + "\"");
            builder.append("}");
        }
        builder.append("]");
        optionDialog.createDialog(MainActivity.this, 1, 0,
                builder.toString(), "Select Language", "Select Language. The one you want from the list", "Apply", "", "", true);

        optionDialog.setListener(new LanguageSelectListener(this));
    }

    /**
     * Chooses what a drawer row does from its section id, compared without regard to case. Only
     * HOME, ABOUT and SETTINGS produce a fragment. INSTALL, APPLICATION and LOGOUT act directly,
     * while REPORTS and unknown ids do nothing. Any id that leaves fragment null ends in the error
     * log and not in a screen change. For example, a click on row 3 passes drawerItems[3][6] as
     * the id and drawerItems[3][0] as the title.
     */
    public void navigateToSection(int position, String sectionId, String title) {
        Fragment fragment = null;

        if (sectionId.equalsIgnoreCase("HOME")) {
            // Create Home fragment
            if (PrefsHelper.getBoolean(getApplicationContext(), "install", true)) {
                PrefsHelper.savePreferences(getApplicationContext(), "install", null, true, -1, -1);
            } else {
                PrefsHelper.savePreferences(getApplicationContext(), "install", null, false, -1, -1);
            }
            // The home screen is a PanelFragment.
            fragment = new PanelFragment();
        } else if (sectionId.equalsIgnoreCase("INSTALL")) {
            // Load font install task
            runInstallIfNeeded();
        } else if (sectionId.equalsIgnoreCase("REPORTS")) {

        } else if (sectionId.equalsIgnoreCase("ABOUT")) {
            // Create About fragment
            fragment = new AboutFragment();
        } else if (sectionId.equalsIgnoreCase("SETTINGS")) { // Create Settings fragment
            fragment = new SettingsFragment();
        } else if (sectionId.equalsIgnoreCase("APPLICATION")) {
            // Leaves the app by opening a fixed page in the browser; no fragment is set, so the
            // error log entry below is still written.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.kestrel-apps.example/vansaal/"));
            startActivity(browserIntent);
        } else if (sectionId.equalsIgnoreCase("LOGOUT")) {
            // Shows an Exit confirmation with the buttons Thukim and X, and registers
            // ExitOnConfirm as the listener on exitDialog.
            SpeechDialog exitDialog = new SpeechDialog(MainActivity.this.getApplicationContext());
            SpeechDialog.createDialog(MainActivity.this, 1, 0,
                    "", "Exit", "Exit application", "Thukim", "X", "", true);
            exitDialog.setListener(new ExitOnConfirm(this));
        }


        // replace swaps out whatever fragment sits in content_frame. commit is asynchronous, so
        // the new fragment is attached after this method returns.
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
            // Highlight the selected item and update the title
            drawerList.setItemChecked(position, true);
            // The row is marked as chosen, its label becomes the screen title and the drawer
            // closes, but only when a fragment was placed.
            drawerList.setSelection(position);
            setTitle(title);
            drawerLayout.closeDrawer(drawerList);
            fragment.isAdded();

        } else {
            // Error in creating fragment
            DimensionUtils.logError("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Text taken from the launching intent's "translate" extra, or null when there is none;
     * showTranslateDialog prefills the edit box with it.
     */
    String textToTranslate;

    /**
     * Turns on JavaScript, DOM storage, file access and an app cache in the cache directory, then
     * loads url only when online. When offline, the cache mode becomes cache-first and a notice
     * dialog appears, but nothing is loaded. When online, a progress dialog appears and
     * TranslateWebViewClient.onPageFinished later dismisses it; cache and history are cleared
     * first so the page is fetched fresh.
     */
    public void loadTranslationPage(WebView wView, String url) {
        wView.getSettings().setLoadsImagesAutomatically(true);
        wView.getSettings().setJavaScriptEnabled(true);
        wView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wView.setVerticalScrollBarEnabled(true);
        // 1024 * 1024 * 105 = 110,100,480 bytes.
        wView.getSettings().setAppCacheMaxSize(1024 * 1024 * 105); // 105 MB
        wView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        wView.getSettings().setAllowFileAccess(true);
        wView.getSettings().setAppCacheEnabled(true);
        wView.getSettings().setJavaScriptEnabled(true);
        wView.getSettings().setDomStorageEnabled(true);
        // LOAD_DEFAULT is set here and set again in the online branch; only the offline branch
        // changes it.
        wView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        boolean cOnline = ConnectivityChecker.isOnline(MainActivity.this);

        if (!cOnline) {
            wView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            SpeechDialog.createDialog(this, 1, 0,
                    "", "", "No Internet Connection", "X", "", "", false);
        } else {
            ProgressDialogHelper.showDialog(MainActivity.this, 1, "Nasem...");
            wView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            wView.clearCache(true);
            wView.clearHistory();
            wView.loadUrl(url);
        }
    }

    /**
     * Tracks page loads for the translate dialog in the activity fields pageLoadFlag,
     * userNavigated and currentUrl, and puts the button label back when a page finishes.
     */
    public class TranslateWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            currentUrl = url;
            // A finish with no pending user navigation counts as a completed load and dismisses
            // the progress dialog. A finish that follows a flagged user navigation only clears the
            // flag and leaves the dialog up. Trace: on the first load userNavigated is false, so
            // pageLoadFlag becomes true and the dialog is dismissed.
            if (!userNavigated) {
                pageLoadFlag = true;
            }
            if (pageLoadFlag == true && !userNavigated) {
                ProgressDialogHelper.dismissDialog();
            } else {
                userNavigated = false;
            }

            // Periodically hides the translator's logo inside the result frame
            String jsScript = "javascript:(function () {"
                    + "setInterval(listen,50);"
                    + "function listen(){"
                    + "var iframe = document.getElementById('gt-nvframe');"
                    + "var innerDoc = iframe.contentDocument || iframe.contentWindow.document;"
                    + "var urlText = innerDoc.getElementById('gt-logo'); urlText.style.display = 'none';"
                    + "}"
                    + "})()";

            // The script is injected after every finished load, so each load starts one more 50 ms
            // interval in the page.
            webView.loadUrl(jsScript);

            // Undoes the "Translating..." label set in showTranslateDialog. translateButton exists
            // by now because the page finishes only after showTranslateDialog has created the
            // button.
            translateButton.setText("Translate");
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Shows a dialog whose only button is a cancel button; what happens to the
            // SslErrorHandler is left to SslCancelListener.
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            String message = "Kestrel notification ssl cert invalid";

            builder.setMessage(message);
            builder.setNegativeButton("Cancel Nawlh", new SslCancelListener(this, handler));
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A link followed while no completed load is recorded counts as a user navigation. In
            // every case the load flag is cleared and the URL loads in this same web view;
            // returning true keeps the system from handling it.
            if (pageLoadFlag == false) {
                userNavigated = true;
            }
            pageLoadFlag = false;

            view.loadUrl(url);
            return true;
        }

    }


    /**
     * currentUrl is the last URL that finished loading; pageLoadFlag is true after a completed
     * load and is cleared by each overridden navigation; translateButton is the button of the open
     * translate dialog.
     */
    String currentUrl;
    boolean pageLoadFlag;
    Button translateButton;


    /**
     * Set when a navigation starts before any load has completed; the next onPageFinished clears
     * it and does not dismiss the progress dialog.
     */
    boolean userNavigated;
    AlertDialog translateDialog;

    /**
     * Builds a full-screen dialog with an edit box prefilled from textToTranslate above a button
     * and a scrolling web view that loads the prefix plus url. textToTranslate must not be null
     * here, because its length sets the cursor.
     */
    public void showTranslateDialog(String url) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        WebView chromeWebView = new WebView(this);
        chromeClient = new FullscreenChromeClient();
        chromeWebView.setWebChromeClient(chromeClient);

        chromeWebView.setWebViewClient(new TranslateWebViewClient());
        chromeWebView.setPadding(0, 0, 0, 0);

        List<String> currentPaths = new ArrayList<>();

        currentPaths.add("");
        String userId = "";
        try {
            // The prefix is the second comma-separated field of currentPaths[0]; if the split or
            // the index fails, the catch leaves it empty and url is used on its own.
            userId = DimensionUtils.split(currentPaths.get(0), ",")[1].toString();
        } catch (Exception e) {

        }

        String translateUrl = userId + url;
        loadTranslationPage(chromeWebView, translateUrl);

        LinearLayout dialogRoot = new LinearLayout(this);

        dialogRoot.setOrientation(LinearLayout.VERTICAL);

        // Full width with 25-pixel side margins; only the button uses these params.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.leftMargin = 25;
        layoutParams.rightMargin = 25;

        LinearLayout parentLayout = new LinearLayout(this);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setPadding(25, 6, 25, 6);

        EditText textBox = new EditText(this);
        textBox.setHint("Enter text to translate...");
        textBox.setText(textToTranslate);
        // Puts the cursor after the last character of the prefilled text.
        textBox.setSelection(textToTranslate.length());
        textBox.setBackgroundResource(R.drawable.button_stroke);
        textBox.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Caps the edit box at 100 dp, converted to pixels for this screen.
        textBox.setMaxHeight(DimensionUtils.dpToPx(this, 100));

        RelativeLayout buttonLayout = new RelativeLayout(this);

        translateButton = new Button(this);
        translateButton.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        translateButton.setText("Translating...");
        translateButton.setLayoutParams(layoutParams);
        translateButton.setTextColor(Color.WHITE);
        translateButton.setBackgroundResource(R.drawable.button_red);
        // TranslateClickListener receives the edit box along with the activity.
        translateButton.setOnClickListener(new TranslateClickListener(this, textBox));

        ScrollView sv = new ScrollView(this);
        sv.addView(chromeWebView);

        buttonLayout.addView(translateButton);
        buttonLayout.addView(sv);

        parentLayout.addView(textBox);
        dialogRoot.addView(parentLayout);
        dialogRoot.addView(buttonLayout);

        dialogBuilder.setView(dialogRoot);

        translateDialog = dialogBuilder.create();
        // Called after create and before show, so the dialog window is shown without a title.
        translateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Copies the window's current attributes and widens them to full width and height; they
        // are applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(translateDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;

        translateDialog.show();
        translateDialog.getWindow().setAttributes(lp);
    }


    /**
     * State of the full-screen web content: the view itself, the black container that holds it,
     * and the callback that tells the web view it has been closed. All are null until
     * onShowCustomView first runs.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Replaced by each showTranslateDialog call.
     */
    private FullscreenChromeClient chromeClient = null;

    /**
     * Moves a web view's full-screen content into its own container by replacing the activity's
     * content view, and puts the original page back when full screen ends.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        FrameLayout.LayoutParams customViewParams;

        public FullscreenChromeClient() {
            super();
            customViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void onHideCustomView() {
            // Nothing to hide when no custom view is showing, for example on a second hide call.
            if (customView == null) {
                return;
            }

            customView.setVisibility(View.GONE);

            customViewContainer.removeView(customView);
            customView = null;
            customViewContainer.setVisibility(View.GONE);
            // The web view is told the custom view is gone before the saved page becomes the
            // content view again.
            customViewCallback.onCustomViewHidden();

            contentLayout.setVisibility(View.VISIBLE);
            // setContentView takes contentLayout, the wrapper built in onShowCustomView, so after
            // this the restored page sits inside that extra RelativeLayout.
            setContentView(contentLayout);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Only one custom view at a time: a second request is refused at once through its own
            // callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Detaches the current page, the first child of android.R.id.content, and parks it in
            // a hidden wrapper so that it survives the content swap and can be restored later.
            contentLayout = new RelativeLayout(MainActivity.this);
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            content.removeView(page);
            contentLayout.addView(page);
            contentLayout.setVisibility(View.GONE);
            customViewContainer = new FrameLayout(MainActivity.this);
            customViewContainer.setLayoutParams(customViewParams);
            customViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(customViewParams);
            customViewContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            customViewContainer.setVisibility(View.VISIBLE);
            // Replaces the whole activity content with the black full-screen container.
            setContentView(customViewContainer);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the activity as no longer active in preferences.
        PrefsHelper.savePreferences(getApplicationContext(), "activenow", null, false, -1,
                -1);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home/up tap to open or close the drawer; any other item falls
        // through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Matches the drawer indicator to the drawer's open state after restoration; this runs
        // after onCreate, which created drawerToggle.
        drawerToggle.syncState();
    }

    DrawerAdapter menuAdapter;
    LinearLayout backgroundLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate so that the theme is in force when the views are
        // inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Any exception during setup shows its message as a toast and finishes the activity;
        // finish does not return, so the ad and intent handling below still run.
        try {
            setContentView(R.layout.activity_main);

            // Stored theme index, 7 by default; cases 0 to 8 choose the colours, and any other
            // value falls back to the gray scheme of case 6.
            int themeIndex = PreferenceReader.getThemeIndex(getApplicationContext(), 7);
            drawerLayout = findViewById(R.id.drawer_layout);
            drawerList = findViewById(R.id.left_drawer);
            backgroundLayout = (LinearLayout) findViewById(R.id.mainactivity_bg);

            ArrayList<HashMap<String, String>> drawerRows = new ArrayList<>();

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar is hidden, but it is still coloured and installed as the support action
            // bar.
            toolbar.setVisibility(android.view.View.GONE);


            switch (themeIndex) {
                case 0: //Red
                    toolbar.setBackgroundColor(getResources().getColor(R.color.redBG));
                    drawerList.setBackgroundColor(Color.rgb(221, 80, 56));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.redBG));
                    break;
                case 1: //Green
                    toolbar.setBackgroundColor(getResources().getColor(R.color.greenBG));
                    drawerList.setBackgroundColor(Color.rgb(11, 139, 88));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.greenBG));
                    break;
                case 2: //Blue
                    toolbar.setBackgroundColor(getResources().getColor(R.color.blueBG));
                    drawerList.setBackgroundColor(Color.rgb(38, 116, 171));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.blueBG));
                    break;
                case 3: //Yellow
                    toolbar.setBackgroundColor(getResources().getColor(R.color.yellowBG));
                    drawerList.setBackgroundColor(Color.rgb(224, 145, 16));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.yellowBG));
                    break;
                case 4: //Pink
                    toolbar.setBackgroundColor(getResources().getColor(R.color.pinkBG));
                    drawerList.setBackgroundColor(Color.rgb(247, 54, 231));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.pinkBG));
                    break;
                case 5: //Magenta
                    toolbar.setBackgroundColor(getResources().getColor(R.color.magentaBG));
                    drawerList.setBackgroundColor(Color.rgb(175, 16, 224));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.magentaBG));
                    break;
                case 6: //Gray
                    toolbar.setBackgroundColor(getResources().getColor(R.color.grayBG));
                    drawerList.setBackgroundColor(Color.rgb(150, 150, 150));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.grayBG));
                    break;
                case 7: //Black
                    toolbar.setBackgroundColor(getResources().getColor(R.color.blackBG));
                    drawerList.setBackgroundColor(Color.rgb(30, 30, 40));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.blackBG));
                    break;
                case 8: //Black-Blue
                    toolbar.setBackgroundColor(getResources().getColor(R.color.blueBlackBG));
                    drawerList.setBackgroundColor(Color.rgb(59, 60, 90));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.blueBlackBG));
                    break;

                default:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.grayBG));
                    drawerList.setBackgroundColor(Color.rgb(150, 150, 150));
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.grayBG));
            }
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);

            int x = 0;

            // Builds one row map per DrawerData entry. Row 0 shows the stored username, "Default
            // User" by default, in place of its label. Column 6 becomes LISTID, the section id
            // that navigateToSection receives on a click.
            for (x = 0; x < DrawerData.drawerItems.length; x++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("TITLE", x == 0 ? PrefsHelper.getString(getApplicationContext(), "username", "Default User") : DrawerData.drawerItems[x][0]);
                map.put("ICON", DrawerData.drawerItems[x][1]);
                map.put("0", DrawerData.drawerItems[x][2]);
                map.put("BOLD", DrawerData.drawerItems[x][3]);
                map.put("LEVEL", DrawerData.drawerItems[x][4]);
                map.put("USER", DrawerData.drawerItems[x][5]);
                map.put("LISTID", DrawerData.drawerItems[x][6]);
                drawerRows.add(map);

            }

            menuAdapter = new DrawerAdapter(this, drawerRows);

            // Set the adapter
            drawerList.setAdapter(menuAdapter);

            // Create a DrawerToggle
            drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

            drawerList.setAdapter(menuAdapter);
            // Attach drawer toggle to layout
            drawerLayout.setDrawerListener(drawerToggle);

            // getSupportActionBar has a value here because setSupportActionBar(toolbar) ran above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_launcher);
            // Listen to drawer item clicks
            drawerList.setOnItemClickListener(new NavItemClickListener());
            // Applies the background style to the lltop layout and the window, with blueBG as the
            // colour resource argument.
            BackgroundStyler styler = new BackgroundStyler(this); //create instance of background styler
            styler.apply(getApplicationContext(), (LinearLayout) findViewById(R.id.lltop), getWindow(), getTheme(), getResources(), R.color.blueBG, false);
            try {
                // A stored language index of -1 means first run: the language dialog is shown, and
                // neither the keyboard thread nor the enable check is started here.
                if (PreferenceReader.getLanguageIndex(getApplicationContext(), -1) == -1) {
                    showLanguageDialog();
                } else {
                    startKeyboardThread();
                    checkKeyboardEnabled();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Starts the word-list download chain. The Unicode list comes first, and its
            // onPostExecute starts the Zawgyi list, so the two requests never overlap.
            new UnicodeWordListFetcher().execute("mm_uni");
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
            finish();
        }

        // Sets up the ads SDK with the app id resource and loads one banner into adViewTop.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(R.id.adViewTop);
        adView.loadAd(adRequest);

        Bundle extras = getIntent().getExtras();
        // Without a translate extra, textToTranslate stays null and no dialog opens. With one, the
        // text is URI-encoded twice because it goes into a URL that is itself passed as an encoded
        // parameter. For example, a space becomes %20 and then %2520, and the first decode turns
        // it back into %20 inside the inner query string.
        if (extras == null || extras.getString("translate") == null) {
            textToTranslate = null;
        } else {
            textToTranslate = extras.getString("translate");
            boolean cOnline = ConnectivityChecker.isOnline(this);

            String url = "";

            if (!cOnline) {
                SpeechDialog.createDialog(this, 1, 0,
                        "", "", "No Internet Connection", "X", "", "", false);
            } else {
                // Non-empty text is translated to Korean (tl=ko); empty text loads a fixed English
                // message instead.
                if (!textToTranslate.equalsIgnoreCase("")) {
                    url = "https://translate.google.com/translate?hl=&sl=auto&tl=ko&u=http%3A%2F%2Fapi.kestrel-apps.example%2Ftranslate%2Findex.php%3Fq%3D" + Uri.encode(Uri.encode(textToTranslate));
                } else {
                    url = "https://translate.google.com/translate?hl=&sl=auto&tl=en&u=http%3A%2F%2Fapi.kestrel-apps.example%2Ftranslate%2Findex.php%3Fq%3DZ%20Keyboard%20no%20text%20to%20translate%20your%20texts.";
                }
                showTranslateDialog(url);
            }
        }
    }

    /**
     * Set only by startKeyboardThread; once it holds a thread, later calls create no new watcher.
     */
    public Thread keyboardThread;


    /**
     * Starts the install task only while the install flag is true, which is its default, and
     * clears the flag right after, so the task runs once until the flag is set again.
     * FontInstallTask.onPostExecute dismisses the progress dialog shown here.
     */
    public void runInstallIfNeeded() {
        // Load font install task
        if (PrefsHelper.getBoolean(getApplication(), "install", true)) {
            ProgressDialogHelper.showDialog(MainActivity.this, 1, "Updating System Configuration...");
            new FontInstallTask().execute("");

            PrefsHelper.savePreferences(getApplication(), "install",  null, false, -1, -1);

        }
    }

    /**
     * Prompts once when the keyboard is disabled and no attempt is pending. When the keyboard is
     * enabled, goes straight to drawer row 1 with that row's id and label.
     */
    public void checkKeyboardEnabled() {
        keyboardSettings = new SettingsFragment();
        if (!keyboardSettings.isKeyboardEnabled(this) && !enableAttempted) {

            try {
                if (!enableDialogShown) {
                    enableDialogShown = true;
                    showEnableKeyboardDialog("Please enable Z Keyboard");
                }
            } catch (Exception e) {
            }
        } else if (keyboardSettings.isKeyboardEnabled(this)) {
            navigateToSection(1, DrawerData.drawerItems[1][6], DrawerData.drawerItems[1][0]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returning activity result clears the pending attempt, whatever its codes.
        enableAttempted = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(navigateOnResume) {
            navigateToSection(1, DrawerData.drawerItems[1][6], DrawerData.drawerItems[1][0]);
        }
    }

    /**
     * In the background, stores the data directory path under instlog. It then shows the path in a
     * result dialog and writes instlog back as empty.
     */
    class FontInstallTask extends AsyncTask<String, Void, String> {

        private FontInstallTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... value) {

        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // sleep(0) returns at once; it is the only call here that throws
                // InterruptedException, and the handler just clears the interrupt flag.
                Thread.sleep(0);

                String path = StorageHelper.getDataDirectory(getApplicationContext());
                PrefsHelper.savePreferences(getApplicationContext(), "instlog", path, null, -1, -1);

            } catch (InterruptedException e) {
                Thread.interrupted();
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog shown by runInstallIfNeeded. instlog is read before it is
            // blanked, so the dialog shows the path just stored, or Error when the key is missing.
            ProgressDialogHelper.dismissDialog();
            SpeechDialog dialog = new SpeechDialog(getApplicationContext());
            dialog.createDialog(MainActivity.this, 1, 0, "",
                    "Kestrel Font Installer", PrefsHelper.getString(getApplicationContext(), "instlog", "Error").toString(), "Thukim", "X", "", true);
            PrefsHelper.savePreferences(getApplicationContext(), "instlog", "", null, -1, -1);
            // ExitDialogListener receives this task but keeps no reference to it.
            dialog.setListener(new ExitDialogListener(this));
        }

    }

    // Listener of the installer's result dialog: "Thukim" closes the app, "X" only closes the dialog.
    class ExitDialogListener implements SpeechDialog.ResultListener {

        ExitDialogListener(FontInstallTask task) {
        }

        @Override
        public void onResult(HashMap<String, String> map, ArrayList<String> list, String data) {
            // Any successful dialog result finishes the activity; onFailure does nothing.
            finish();
        }

        @Override
        public void onFailure(HashMap<String, String> map, ArrayList<String> list, String data) {
        }
    }


    /**
     * Reads the text at the base URL plus args[0] line by line, adding a newline after each line,
     * and returns null when the URL is malformed or the connection or read fails.
     */
    public class UnicodeWordListFetcher extends AsyncTask<String, String, String> {


        protected String doInBackground(String... args) {

            String result = null;
            String baseUrl = "http://kestrel-apps.example/notification/index/";

            HttpURLConnection urlConnection = null;

            BufferedReader reader = null;

            try {
                URL u = new URL(baseUrl + args[0]);
                urlConnection = (HttpURLConnection) u.openConnection();
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) {

                    buffer.append(line + "\n");
                }
                result = buffer.toString();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Disconnect and close run in finally after both success and failure; a failed
                // close is only printed.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;

        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A null result throws inside equalsIgnoreCase, and the catch turns it into an
                // empty string, so the check below never sees null; only non-empty text is saved
                // under mm_uni.
                if (result.equalsIgnoreCase("") == true) {
                    result = "";
                }
            } catch (Exception e) {
                result = "";
            }
            if (!result.equalsIgnoreCase("") && result != null) {

                try {
                    DimensionUtils.saveString("mm_uni", result, getApplicationContext());
                } catch (Exception e) {
                }
            }
            // Starts the Zawgyi download only after the Unicode one has finished, whether or not
            // that download returned text.
            new ZawgyiWordListFetcher().execute("mm_zg");
        }

        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Performs the same download as UnicodeWordListFetcher but stores the result under mm_zg; it
     * ends the chain and starts nothing further.
     */
    public class ZawgyiWordListFetcher extends AsyncTask<String, String, String> {


        protected String doInBackground(String... args) {

            String result = null;
            String baseUrl = "http://kestrel-apps.example/notification/index/";

            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                URL u = new URL(baseUrl + args[0]);
                urlConnection = (HttpURLConnection) u.openConnection();
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) {

                    buffer.append(line + "\n");
                }
                result = buffer.toString();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;

        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // As in the Unicode fetcher, null becomes empty, and an empty result makes no save
                // call, so any earlier mm_zg value stays stored.
                if (result.equalsIgnoreCase("") == true) {
                    result = "";
                }
            } catch (Exception e) {
                result = "";
            }
            if (!result.equalsIgnoreCase("") && result != null) {
                try {
                    DimensionUtils.saveString("mm_zg", result, getApplicationContext());
                } catch (Exception e) {
                }
            }
        }

        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    //Navigation button manager class
    private class NavItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The clicked position selects the DrawerData row and also the list item to highlight,
            // so the list order must match the order of DrawerData.drawerItems.
            navigateToSection(position, DrawerData.drawerItems[position][6], DrawerData.drawerItems[position][0]);
        }
    }
}
