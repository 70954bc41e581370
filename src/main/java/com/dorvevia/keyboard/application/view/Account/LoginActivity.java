/*
 * Shows the login screen. It colours the layout from the saved theme, refills the name and
 * password fields from a private preference file when "remember" is set, and puts up a countdown
 * dialog while a stored lockout time lies ahead. onCreate runs bindViews before the theme switch
 * and before attaching the key listener, because both use views that bindViews looks up. A login
 * with a non-empty name and password records the username and a login flag through PrefsHelper,
 * and attemptLogin opens MainActivity. On later launches the stored flag sends the user there
 * directly. The listener classes in this package read prefs, the key names and the views through
 * this activity's fields.
 */
package com.dorvevia.keyboard.application.view.Account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.color.ColorHelper;
import app.prefs.PrefsHelper;
import app.resources.theme.BackgroundStyler;
import app.resources.util.PreferenceReader;

import com.dorvevia.keyboard.MainActivity;
import com.dorvevia.widget.MessageDialog;
import com.dorvevia.widget.DorveviaButton;
import com.dorvevia.widget.DorveviaEditText;

import java.util.Calendar;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class LoginActivity extends Activity implements View.OnClickListener {


    /**
     * Holds the "emploginpre" file opened in bindViews; RememberCheckListener also writes through
     * it.
     */
    SharedPreferences prefs;
    String falseText = "false";
    int loginCount = 0;
    /**
     * Keys in that file: timeKey holds a lockout end in minutes since midnight, rememberKey a
     * boolean, nameKey and passwordKey the strings used to refill the fields.
     */
    final String countKey = "countkey";
    final String timeKey = "timekey";
    final String lockKey = "lockkey";
    final String nameKey = "namekey";
    final String passwordKey = "passwordkey";
    final String rememberKey = "rememberpassword";

    DorveviaButton loginButton;
    DorveviaEditText nameField;
    DorveviaEditText passwordField;

    CheckBox showPasswordBox;
    CheckBox rememberBox;

    Spinner dataSpinner;
    Spinner languageSpinner;

    private String[] dataItems;
    private String[] languageItems;

    Animation popupAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme indexes 0 to 5 select the colours below, and the default is 2 ("Blue"); any other
        // value leaves the layout colours as inflated.
        int selectedTheme = PreferenceReader.getThemeIndex(getApplicationContext(), 2);

        super.onCreate(savedInstanceState);
        // Lifts every StrictMode thread check, so disk or network work on the main thread is not
        // flagged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode
                    .ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        dataItems = new String[]{"Htasa", "Usa", "Saya", "Yathasa"};
        languageItems = new String[]{"English", "Myanmar"};

        // Looks up the views and reads prefs; it must run before the theme switch, which uses
        // loginButton, and after the item arrays above are filled, which the spinners use.
        bindViews();

        LinearLayout ll_color = (LinearLayout) findViewById(R.id.layoutcolor);
        LinearLayout ll_bg =(LinearLayout) findViewById(R.id.loginactivity_bg);

        switch(selectedTheme){
            case 0:
                ll_color.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent("Red","R"),
                        ColorHelper.getColorComponent("Red", "G"), ColorHelper.getColorComponent("Red","B")));
                loginButton.setBackgroundColor(getResources().getColor(R.color.redButton));
                ll_bg.setBackgroundColor(getResources().getColor(R.color.redButton));
                break;

            case 1:
                ll_color.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent("Green", "R")
                        , ColorHelper.getColorComponent("Green", "G"), ColorHelper.getColorComponent("Green", "B")));
                loginButton.setBackgroundColor(getResources().getColor(R.color.greenButton));
                ll_bg.setBackgroundColor(getResources().getColor(R.color.greenButton));
                break;

            case 2:
                ll_color.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent("Blue", "R")
                        , ColorHelper.getColorComponent("Blue", "G"), ColorHelper.getColorComponent("Blue", "B")));
                loginButton.setBackgroundColor(getResources().getColor(R.color.blueButton));
                ll_bg.setBackgroundColor(getResources().getColor(R.color.blueButton));
                break;
            case 3:
                ll_color.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent("Yellow", "R")
                        , ColorHelper.getColorComponent("Yellow", "G"), ColorHelper.getColorComponent("Yellow", "B")));
                loginButton.setBackgroundColor(getResources().getColor(R.color.yellowButton));
                ll_bg.setBackgroundColor(getResources().getColor(R.color.yellowButton));
                break;
            case 4:
                ll_color.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent("Gray", "R")
                        , ColorHelper.getColorComponent("Gray", "G"), ColorHelper.getColorComponent("Gray", "B")));
                loginButton.setBackgroundColor(getResources().getColor(R.color.grayButton));
                ll_bg.setBackgroundColor(getResources().getColor(R.color.grayButton));
                break;
            case 5:
                ll_color.setBackgroundColor(Color.rgb(ColorHelper.getColorComponent("Black", "R")
                        , ColorHelper.getColorComponent("Black", "G"), ColorHelper.getColorComponent("Black", "B")));
                loginButton.setBackgroundColor(getResources().getColor(R.color.blackButton));
                ll_bg.setBackgroundColor(getResources().getColor(R.color.blackButton));
                break;
        }

        passwordField.setOnKeyListener(new EnterKeyListener(this));


        // With false, this moves on to MainActivity only when an earlier login left the "islogin"
        // flag set; finish() does not return from here, so the styling below still runs.
        attemptLogin(false);
        new BackgroundStyler(this).apply(getApplicationContext(), (LinearLayout) findViewById(R.id.lltop),
                LoginActivity.this.getWindow(), LoginActivity.this.getTheme(), LoginActivity.this.getResources(), R.color.blueBG, false);

    }

    /**
     * Returns minutes since local midnight; for example, 14:35 gives 14*60+35 = 875. The result is
     * compared with the value stored under timeKey.
     */
    public int currentMinutes() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);

        return (h * 60) + m;
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside; LockoutTimer shows it every
     * second for minutes*60000 ms and then cancels it.
     */
    public void showLockoutDialog(int minutes) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please wait " + minutes + " mins to login again!")
                .setCancelable(false);

        final AlertDialog alert = builder.create();

        new LockoutTimer(this, minutes * DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS, alert).start();

    }

    /**
     * When isLogin is set, the flag is stored as true first, then read back with isLogin as the
     * default. A true result stores true again, opens MainActivity and finishes; otherwise null is
     * passed as the value. If any step throws, isLogin itself is saved.
     */
    public void attemptLogin(boolean isLogin) {
        try {
            if (isLogin)
                PrefsHelper.savePreferences(getApplicationContext(), "islogin", "", isLogin, -1, -1);
            if (PrefsHelper.getBoolean(getApplicationContext(), "islogin", isLogin)) {
                PrefsHelper.savePreferences(getApplicationContext(), "islogin", "", true, -1, -1);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                PrefsHelper.savePreferences(getApplicationContext(), "islogin", "", null, -1, -1);
            }
        } catch (Exception ex) {
            PrefsHelper.savePreferences(getApplicationContext(), "islogin", "", isLogin, -1, -1);
        }
    }

    public void bindViews() {


        loginButton = (DorveviaButton) findViewById(R.id.btn_login_login);
        nameField = (DorveviaEditText) findViewById(R.id.et_name_login);
        passwordField = (DorveviaEditText) findViewById(R.id.et_password_login);
        showPasswordBox = (CheckBox) findViewById(R.id.chkShowPassword);
        rememberBox = (CheckBox) findViewById(R.id.chkRememberPassword);
        dataSpinner = (Spinner)findViewById(R.id.choice_spinner_data);
        languageSpinner = (Spinner)findViewById(R.id.choice_spinner_language);


        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = getSharedPreferences("emploginpre", MODE_PRIVATE);

        loginCount = prefs.getInt(countKey, 0);

        Boolean rememberPassword = prefs.getBoolean(rememberKey, false);
        String loginName = prefs.getString(nameKey, "");

        nameField.setHintTextColor(getResources().getColor(R.color.ivory));
        passwordField.setHintTextColor(getResources().getColor(R.color.ivory));

        // The stored name and password are copied in only when the remember flag is set; otherwise
        // both fields are emptied and the box is cleared.
        if (rememberPassword) {
            nameField.setText(loginName);
            passwordField.setText(prefs.getString(passwordKey, ""));
            rememberBox.setChecked(true);
        }
        else{
            nameField.setText("");
            passwordField.setText("");
            rememberBox.setChecked(false);
        }

        popupAnimation = AnimationUtils.loadAnimation(this,
                R.anim.popup_show);

        loginButton.setOnClickListener(this);

        // For example, a stored limit of 890 with the time now at 875 gives a 15-minute dialog; a
        // limit of 0 or one already past shows nothing.
        int timeLimit = prefs.getInt(timeKey, 0);
        int currentTime = currentMinutes();

        if (timeLimit > currentTime)
            showLockoutDialog(timeLimit - currentTime);

        loginButton.startAnimation(popupAnimation);

        showPasswordBox.setOnCheckedChangeListener(passwordVisibilityListener);
        rememberBox.setOnCheckedChangeListener(rememberListener);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item,dataItems);
        dataSpinner.setAdapter(dataAdapter);
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String> (this,android.R.layout.simple_spinner_item,languageItems);
        languageSpinner.setAdapter(languageAdapter);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_login_login:
                String name = nameField.getText().toString();
                String password = passwordField.getText().toString();
                boolean isOK = false;
                // Both fields must be non-empty; text made only of spaces still counts as filled.
                if (!name.equals("") && !password.equals("")) {
                    isOK = true;
                }
                if (isOK) {

                          // The username is saved before the login flag, then attemptLogin(true)
                          // leaves this screen.
                          PrefsHelper.savePreferences(getApplicationContext(), "username", nameField.getText().toString(), null, -1, -1);
                          attemptLogin(true);

                } else {

                    // The message dialog is built with the application context, not the activity.
                    MessageDialog md = new MessageDialog(getApplicationContext());

                    md.setMessage("Enter Username, Password");
                    md.show();

                }
        }
    }




    /**
     * Both listeners are created with the activity object and only hold a reference to it;
     * bindViews attaches them to the check boxes.
     */
    final CompoundButton.OnCheckedChangeListener rememberListener = new RememberCheckListener(this);

    final CompoundButton.OnCheckedChangeListener passwordVisibilityListener = new PasswordVisibilityListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Replays the button's pop-up animation each time the screen returns to the foreground.
        loginButton.startAnimation(popupAnimation);
    }
}
