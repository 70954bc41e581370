/*
 * Builds the keyboard's settings screen as a list of twelve rows taken from three index-aligned
 * arrays, and turns each tap into a dialog for one setting. Most rows build a JSON array of option
 * objects with id, type and label fields. They work out which option is currently stored, pass its
 * index and the JSON to SpeechDialog.createDialog, then attach a callback object that is handed
 * this fragment. A photo returned through onActivityResult is scaled to 300 by 300 and written as
 * a PNG into the app's files directory. Helpers check whether the IME is enabled or the default,
 * wipe the app's data directory, and show a restart prompt once a setting has been stored.
 */
package com.dorvevia.keyboard.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.resources.util.PreferenceReader;
import app.prefs.PrefsHelper;
import app.speech.SpeechDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dorvevia.keyboard.DorveviaIME;
import com.dorvevia.widget.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/**
 * The fragment is its own row click listener, so every tap on the settings list lands in
 * onItemClick with the row's index into the three menu arrays.
 */
public class SettingsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Kept after inflation so onCreateView can look up the list and the ad banner inside the same
     * layout.
     */
    View rootView;
    /**
     * One SettingItem per row, built in onCreateView in the same order as menuTitles.
     */
    List<SettingItem> settingItems;
    ListView settingsList;
    /**
     * Set to "theme" when the theme row is tapped.
     */
    String selectedKey;


    /**
     * Uri of the last image returned to onActivityResult.
     */
    private Uri imageUri;
    /**
     * Full-size bitmap loaded from imageUri before it is scaled and saved.
     */
    private Bitmap imageBitmap;
    /**
     * onActivityResult accepts an image result only when its request code equals this value, 1.
     */
    private int imagePickRequestCode = 1;

    public SettingsFragment() {
    }

    /**
     * Row i of the list shows menuTitles[i], menuSummaries[i] and menuDescriptions[i].
     * onCreateView indexes the other two arrays by this array's length, so all three must keep the
     * same length and order. The positions tested in onItemClick (0 to 11) refer to these indices.
     */
    public static final String[] menuTitles = {
            "THEME",
            "FONT",
            "FONT COLOR",
            "Uni-Zg Auto Convert",
            "INPUT METHOD",
            "PHOTO BACKGROUND",
            "KEYBOARD KEYS",
            "KEYBOARD SIZE",
            "Sound & Vibrate",
            "Sounds",
            "Clipboard",
            "Reset"};

    /**
     * For rows 2 to 11 the summary is used as the dialog title. Rows 7 to 11 therefore open with
     * an empty title.
     */
    public static final String[] menuSummaries = {
            "Choice Theme", // 0
            "Font Setting", // 1
            "Color", // 2
            "Convert Uni-Zg & Text To Speech",// 3
            "Select Keyboard", // 4
            "Select from Gallery", // 5
            "Key view", // 6
            "", // 7
            "", // 8
            "", // 9
            "", // 10
            ""};// 11

    /**
     * Shown as the row's third text and, for rows 2 to 11, as the dialog message. Entry 1 is two
     * lines joined by a newline.
     */
    public static final String[] menuDescriptions = {
            "Custom choice theme", // 0
            "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b\u104b \u101a\u1001\u102f\u1005\u102c\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u102c\u1038 \u1016\u1010\u103a\u101c\u102d\u102f\u1037\u101b\u101c\u103b\u103e\u1004\u103a Unicode.ttf \u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1015\u102b\u104b\n" + "\u1019\u1002\u1064\u101c\u102c\u1015\u102b\u104b \u101a\u1001\u102f\u1005\u102c\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u1021\u102c\u1038 \u1016\u1010\u1039\u101c\u102d\u102f\u1094\u101b\u101c\u103d\u103a\u1004\u1039 Zawgyi.ttf \u1000\u102d\u102f\u1031\u1090\u103c\u1038\u1015\u102b\u104b", // 1
            "Select Keyboard font color", // 2
            "Properly display unicode characters", // 3
            "Select ZKeyboard as Default Keyboard", // 4
            "Set photo in keyboard", // 5
            "Set Stroke", // 6
            "Keyboard Size", // 7
            "Sound on key press, vibrate on keypress", // 8
            "Select Sound", // 9
            "Any text you copy will be saved to your clipboard", // 10
            "Reset Z Keyboard settings"}; // 11

    /**
     * Deletes depth first, because File.delete removes a directory only once it is empty. For a
     * directory holding files a and b, it deletes a, then b, then the directory. The first child
     * that fails to delete stops the walk and returns false, and the remaining siblings and the
     * directory itself stay on disk.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Treats the parent of the cache directory as the app's data root and deletes every entry in
     * it except "lib". Each entry's result is only logged, so a failed deletion does not stop the
     * loop. With entries cache, files, shared_prefs and lib, the first three are deleted and lib
     * is kept. Any exception is shown in a MessageDialog with its message.
     */
    public static void clearAppData(Context context) {
        try {
            File file = context.getCacheDir();
            // getCacheDir returns a directory inside the app's data root, so its parent is that
            // root.
            File file2 = new File(file.getParent());
            if (file2.exists()) {
                String[] list = file2.list();
                for (String str : list) {
                    if (!str.equals("lib")) {
                        // The log line reports success or failure per entry, using the placeholder
                        // path text for every entry.
                        Log.i("TAG", deleteRecursive(new File(file2, str)) ? "File /data/data/APP_PACKAGE/" + str + " DELETED SUCCESS " : "File /data/data/APP_PACKAGE/" + str + " DELETED FALSE ");
                    }
                }
                // The "Done" dialog is shown whatever the individual deletions returned, because
                // those results only go to the log.
                MessageDialog messageDialog = new MessageDialog(context);
                messageDialog.setMessage("   Done   ");
                messageDialog.show();
            }
        } catch (Exception e) {
            MessageDialog errorDialog = new MessageDialog(context);
            errorDialog.setMessage(e.getMessage().toString());
            errorDialog.show();
        }
    }

    /**
     * Offers three font choices as radio buttons, preselected from the stored font file name. The
     * catch swallows every exception without logging, so any failure in this method simply means
     * no dialog appears.
     */
    private void showFontDialog() {
        try {
            SpeechDialog speechDialog = new SpeechDialog(getActivity());

            String strFont = PreferenceReader.getFontName(getActivity());

            CharSequence[] menuValues = {
                    "\u1021\u1019\u103d\u1014\u1039\u1016\u1010\u1039\u101c\u102d\u102f\u1094\u101b\u101e\u100a\u1037\u1039 \u1005\u102c\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u1000\u102d\u102f \u1031\u1090\u103c\u1038\u107f\u1015\u102e\u1038 Apply \u108f\u103d\u102d\u1015\u1039\u1015\u102b\u104b  [Zawgyi]",
                    "\u1021\u1019\u103e\u1014\u103a\u1016\u1010\u103a\u101c\u102d\u102f\u1037\u101b\u101e\u100a\u1037\u103a \u1005\u102c\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u102d\u102f \u101b\u103d\u1031\u1038\u1015\u103c\u102e\u1038 Apply \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b  [Unicode]",
                    "\u1021\u1019\u103e\u1014\u103a\u1016\u1010\u103a\u101c\u102d\u102f\u1037\u101b\u101e\u100a\u1037\u103a \u1005\u102c\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u102d\u102f \u101b\u103d\u1031\u1038\u1015\u103c\u102e\u1038 Apply \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b [Unicode noDottedCircle]"

            };

            // The stored theme id is read here but not used
            PreferenceReader.getThemeIndex(getActivity(), 7);

            // Builds text such as [{"id":"0","type":"RadioButton","label":"..."},{"id":"1",...}].
            // The comma is written before each entry after the first, so the array never has a
            // trailing comma.
            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"type\":\"RadioButton\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
            }
            jsonListMenu.append("]");

            // Maps the stored file name to its option index: Zawgyi.ttf gives 0, Unicode.ttf gives
            // 1 and UnicodeNoDotted.ttf gives 2, ignoring case. Any other stored name stays
            // non-numeric, Integer.valueOf then throws, and the catch ends the method without a
            // dialog.
            if (strFont.equalsIgnoreCase("Zawgyi.ttf")) {
                strFont = String.valueOf(0);
            } else if (strFont.equalsIgnoreCase("Unicode.ttf")) {
                strFont = String.valueOf(1);
            } else if (strFont.equalsIgnoreCase("UnicodeNoDotted.ttf")) {
                strFont = String.valueOf(2);
            }

            // The third argument is the preselected option index, and the JSON string supplies the
            // options. "Apply" is the confirm button label.
            SpeechDialog.createDialog(getActivity(), 1, Integer.valueOf(strFont),
                    jsonListMenu.toString(), "Select Font",
                    "Select appropriate typeface for text.", "Apply", "", "", true);
            // FontChoiceCallback receives this fragment so that it can act on it once a font is
            // chosen.
            speechDialog.setListener(new FontChoiceCallback(this));

        } catch (Exception ex) {
        }
    }

    /**
     * Builds the row list, makes this fragment the click listener, initializes Mobile Ads with the
     * app id from string resources, and loads a banner into the layout's adView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_setting, container, false);
        settingItems = new ArrayList<>();
        // Each row pairs entries of equal index from the three arrays, so the adapter position
        // matches the position tested in onItemClick.
        for (int i = 0; i < menuTitles.length; i++) {
            settingItems.add(new SettingItem(menuTitles[i], menuSummaries[i],
                    menuDescriptions[i]));
        }
        settingsList = (ListView) rootView
                .findViewById(R.id.list_theme);
        ThemeListAdapter adapter = new ThemeListAdapter(getActivity(),
                R.layout.custome_theme_list_item, settingItems);
        settingsList.setAdapter(adapter);
        settingsList.setOnItemClickListener(this);

        // Initialization uses the app id stored in resources. The same view's AdView then loads a
        // default AdRequest.
        MobileAds.initialize(getContext(),
                getResources().getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        return rootView;
    }

    /**
     * Acts only on a successful result that carries a data Uri. It loads the full image through
     * MediaStore and hands it to saveScaledImage. An IOException while loading is only printed,
     * and the stored photo and flag are left as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                  Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // imagePickRequestCode must equal the request code used when the image picker was started.
        if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            imageUri = intent.getData();
            try {
                imageBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        imageUri);
                if (saveScaledImage(getActivity(), imageBitmap) == null) {
                    // A null result resets the "zkeyboardimage" flag, which the photo row reads to
                    // decide whether its checkbox starts checked.
                    PrefsHelper.savePreferences(getActivity(), "zkeyboardimage", null, Boolean.valueOf(false), -1.0f, -1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the file "zkeyboardimage" in the app's files directory with a 300 by 300 PNG of
     * the given bitmap. Scaling ignores the aspect ratio, so a 1200 by 800 image becomes 300 by
     * 300. It returns the scaled bitmap, or the original one if an exception occurs before scaling
     * finishes; exceptions are only printed.
     */
    private Bitmap saveScaledImage(Context genericContext, Bitmap genericBitmap) {
        File file = genericContext.getFilesDir();
        file = new File(file, "zkeyboardimage");
        Bitmap bitmap = genericBitmap;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // The filter flag is false here, so scaling uses nearest-neighbour sampling.
            bitmap = Bitmap.createScaledBitmap(genericBitmap, 300, 300, false);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Decodes the image at path, scales it to 300 by 300 with filtering, and passes it to
     * saveScaledImage, which scales it again to the same size. It returns true only when the save
     * returns a bitmap. If the file cannot be decoded, decodeFile returns null, createScaledBitmap
     * throws, and the catch leaves the result false.
     */
    public boolean setImageFromFile(Context context, String path) {
        boolean saved = false;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (saveScaledImage(context, Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options), 300, 300, true)) == null) {
                PrefsHelper.savePreferences(getActivity(), "zkeyboardimage", null, Boolean.valueOf(false), -1.0f, -1);
            } else {
                saved = true;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Shows a dialog with no options and a single OK button, whose callback relaunches the app.
     */
    public void applyCustomSettings() {
        SpeechDialog speechDialog = new SpeechDialog(getActivity());
        SpeechDialog.createDialog(getActivity(), 1, 0, "",
                "Setting", "Applying custom settings, Z Keyboard will now restart", "OK",
                "", "", true);
        // OK relaunches the app through RestartCallback. Every caller saves its preference before
        // calling this, so closing the dialog without OK leaves the new value stored, not applied.
        speechDialog.setListener(new RestartCallback(this));
    }

    /**
     * Walks the whole enabled input method list without stopping at the first match. Any single
     * match makes the result true.
     */
    public boolean isKeyboardEnabled(Context context) {
        boolean result = false;
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            new ComponentName(context, DorveviaIME.class);
            for (InputMethodInfo inputMethod : imm.getEnabledInputMethodList()) {
                // Matches on a substring of the IME id, so any enabled input method whose id
                // contains "DorveviaIME" counts. Any exception leaves the result false.
                if (inputMethod.getId().contains("DorveviaIME")) {
                    result = true;
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns true only when the stored default input method is this keyboard. In every other case
     * it opens the system input method picker as a side effect and returns false at once, before
     * the user picks anything.
     */
    public boolean isDefaultKeyboard(Context context) {
        try {
            String currentInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            // The id compared is "package/service class" as stored in Settings.Secure. Renaming
            // the package or moving DorveviaIME makes this never match. A null setting lands in
            // the catch and returns false.
            if (currentInputMethod.equalsIgnoreCase("dorvevia.project.com.dorvevia.keyboard.application/com.dorvevia.keyboard.DorveviaIME")) {
                return currentInputMethod.equalsIgnoreCase("dorvevia.project.com.dorvevia.keyboard.application/com.dorvevia.keyboard.DorveviaIME");
            } else {
                InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Dispatches on the tapped row's position. A single SpeechDialog instance is created up front,
     * and each branch attaches its own callback to it after building that row's dialog. Rows 10
     * and -1 use a plain AlertDialog instead. A ListView item click passes a position of 0 or
     * more, so the -1 branch runs only when this method is called directly with -1.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long arg3) {
        SpeechDialog speechDialog = new SpeechDialog(getActivity());
        if (position == 0) {

            selectedKey = "theme";
            CharSequence[] menuValues = {"Red", "Green", "Blue", "Yellow",
                    "Pink", "Magenta", "Silver", "Black", "BlueBlack",
                    "3D Golden", "Carton flying", "Flying bird", "Water drops",
                    "Feb20", "Mixed Color", "Clip Art", "Green Leaf",
                    "Red Green Blue", "U-Peng", "Bird", "Rainny", "Mandalay",
                    "Flower", "Yellow Leaf", "Green O"};
            StringBuilder jsonListMenu = new StringBuilder();
            // The stored theme is an index into menuValues. The default 7 selects "Black". The
            // chosen index is saved as an int under "theme" by ThemeChoiceCallback.
            int themeId = PreferenceReader.getThemeIndex(getActivity(), 7);
            jsonListMenu.append("[");
            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                // This list uses the type RadioButtonBG, while the other option lists use
                // RadioButton.
                jsonListMenu.append("\"type\":\"RadioButtonBG\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
            }
            jsonListMenu.append("]");
            // Preselects the stored theme index. ThemeChoiceCallback handles Apply.
            SpeechDialog.createDialog(getContext(), 1, themeId, jsonListMenu.toString(), "Theme", "Select Theme Color", "Apply", "X", "", true);
            speechDialog.setListener(new ThemeChoiceCallback(this));
        } else if (position == 1) {

            showFontDialog();
        } else if (position == 2) {

            // The stored color name is compared with each label, ignoring case, to find the
            // preselected index. An unmatched or unset name leaves index 0, WhiteColor.
            // FontColorCallback gets the label array so it can turn the chosen index back into a
            // name.
            String strColor = PreferenceReader.getFontColor(getActivity());
            CharSequence[] menuValues = {"WhiteColor", "BlackColor",
                    "RedColor", "BlueColor", "GreenColor"};
            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            int selectedFontColorId = 0;

            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"type\":\"RadioButton\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
                if (strColor.equalsIgnoreCase(menuValues[i].toString())) {
                    selectedFontColorId = i;
                }
            }
            jsonListMenu.append("]");
            SpeechDialog.createDialog(getActivity(), 1, selectedFontColorId, jsonListMenu.toString(), menuSummaries[position], menuDescriptions[position], "Apply", "X", "", true);
            speechDialog.setListener(new FontColorCallback(this, menuValues));
        } else if (position == 3) {

            // The font name is read here, but its value is not used by this branch.
            PreferenceReader.getFontName(getActivity());
            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            jsonListMenu.append("{");
            // A single checkbox with id 0 controls the "showunicodeview" flag.
            jsonListMenu.append("\"id\":\"" + 0 + "\"");
            jsonListMenu.append(",");
            jsonListMenu.append("\"type\":\"CheckBox\"");
            jsonListMenu.append(",");
            jsonListMenu.append("\"label\":\"When text is copied: Properly display unicode characters\"");
            jsonListMenu.append("}");
            jsonListMenu.append("]");

            // -1 leaves the checkbox unchecked, and 0 checks it when the flag is on. Apply writes
            // the flag from the checked boxes; X writes nothing.
            int selectedSettingId = -1;
            if (PrefsHelper.getBoolean(getActivity(), "showunicodeview", false)) {
                selectedSettingId = 0;
            }
            SpeechDialog.createDialog(getActivity(), 1, selectedSettingId, jsonListMenu.toString(), menuSummaries[position], menuDescriptions[position], "Apply", "X", "", true);
            speechDialog.setListener(new ToggleOptionsCallback(this));

        } else if (position == 4) {

            CharSequence[] menuValues = {"Step I", "Step II"};
            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            int selectedIndex = 0;
            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"type\":\"RadioButton\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
                if ("Step I".equalsIgnoreCase(menuValues[i].toString())) {
                    selectedIndex = i;
                }
            }
            jsonListMenu.append("]");
            SpeechDialog.createDialog(getActivity(), 1, selectedIndex, jsonListMenu.toString(), menuSummaries[position], menuDescriptions[position], "Apply", "X", "", true);
            speechDialog.setListener(new InputMethodCallback(this));
        } else if (position == 5) {

            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            jsonListMenu.append("{");
            jsonListMenu.append("\"id\":\"" + 0 + "\"");
            jsonListMenu.append(",");
            jsonListMenu.append("\"type\":\"CheckBox\"");
            jsonListMenu.append(",");
            jsonListMenu.append("\"label\":\"Tap to set photo in keyboard\"");
            jsonListMenu.append("}");
            jsonListMenu.append("]");

            // Checked (index 0) when the "zkeyboardimage" flag is set, otherwise -1 for unchecked.
            // Applying goes through GalleryCallback, and a picked image comes back to
            // onActivityResult.
            int selectedPhotoId = -1;
            boolean isPhoto = PrefsHelper.getBoolean(getActivity(), "zkeyboardimage", false);
            if (isPhoto)
                selectedPhotoId = 0;
            SpeechDialog.createDialog(getActivity(), 1, selectedPhotoId, jsonListMenu.toString(), menuSummaries[position], menuDescriptions[position], "Apply", "X", "", true);
            speechDialog.setListener(new GalleryCallback(this));
        } else if (position == 6) {

            // The keystroke setting is stored as a decimal index string: "0" for None, "1" for
            // line and "2" for dash. The string is parsed with Integer.valueOf to give the
            // preselected option.
            String keystrokeIndex = PrefsHelper.getString(getContext(), "keystroke", "0");
            CharSequence menuValues[] = {"None", "Key Stroke line",
                    "Key Stroke dash",};

            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"type\":\"RadioButton\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
                if (keystrokeIndex.equalsIgnoreCase(String.valueOf(i))) {
                    keystrokeIndex = String.valueOf(i);
                }
            }
            jsonListMenu.append("]");
            SpeechDialog.createDialog(getActivity(), 1,
                    Integer.valueOf(keystrokeIndex), jsonListMenu.toString(),
                    menuSummaries[position], menuDescriptions[position], "Apply", "X", "",
                    true);
            speechDialog.setListener(new KeystrokeCallback(this));

        } else if (position == 7) {

            // The size is stored as an index string that defaults to "0" (Default). "1" is Medium
            // and "2" is Large, and Integer.valueOf turns it into the preselected option.
            String sizeIndex = PreferenceReader.getKeyboardSize(getContext(), "0");
            CharSequence menuValues[] = {"Default",
                    "Medium",
                    "Large"};

            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"type\":\"RadioButton\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
                if (sizeIndex.equalsIgnoreCase(String.valueOf(i))) {
                    sizeIndex = String.valueOf(i);
                }
            }
            jsonListMenu.append("]");
            SpeechDialog.createDialog(getActivity(), 1,
                    Integer.valueOf(sizeIndex), jsonListMenu.toString(),
                    menuSummaries[position], menuDescriptions[position], "Apply", "X", "",
                    true);
            speechDialog.setListener(new KeyboardSizeCallback(this));
        } else if (position == 8) {

            // The stored index string defaults to "1", so a fresh install preselects "Vibrate &
            // Sound". The other values are 0 for None, 2 for Vibrate and 3 for Sound.
            String soundVibrateIndex = PreferenceReader.getSoundAndVibrate(getContext(), "1");

            CharSequence menuValues[] = {"None", "Vibrate & Sound",
                    "Vibrate", "Sound"};

            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"type\":\"RadioButton\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
                if (soundVibrateIndex.equalsIgnoreCase(String.valueOf(i))) {
                    soundVibrateIndex = String.valueOf(i);
                }
            }
            jsonListMenu.append("]");

            SpeechDialog.createDialog(getActivity(), 1, Integer.valueOf(soundVibrateIndex),
                    jsonListMenu.toString(), menuSummaries[position],
                    menuDescriptions[position], "Apply", "X", "", true);

            speechDialog.setListener(new SoundVibrateCallback(this));

        } else if (position == 9) {

            // The sound is stored by name, not by index. The loop finds the matching label,
            // ignoring case, and an unmatched name leaves index 0, "default". SoundChoiceCallback
            // gets the names so it can store the chosen one.
            String soundName = PreferenceReader.getSound(getContext());

            CharSequence menuValues[] = {"default",
                    "windows_navigation",
                    "windows_navigation_start",
                    "beep",
                    "type_writer"};

            StringBuilder jsonListMenu = new StringBuilder();
            jsonListMenu.append("[");
            int selectedId = 0;
            for (int i = 0; i < menuValues.length; i++) {
                if (i > 0)
                    jsonListMenu.append(",");
                jsonListMenu.append("{");
                jsonListMenu.append("\"id\":\"" + i + "\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"type\":\"RadioButton\"");
                jsonListMenu.append(",");
                jsonListMenu.append("\"label\":\"" + menuValues[i] + "\"");
                jsonListMenu.append("}");
                if (soundName.equalsIgnoreCase(String.valueOf(menuValues[i]))) {
                    soundName = String.valueOf(menuValues[i]);
                    selectedId = i;
                }
            }
            jsonListMenu.append("]");

            SpeechDialog.createDialog(getActivity(), 1, selectedId,
                    jsonListMenu.toString(), menuSummaries[position],
                    menuDescriptions[position], "Apply", "X", "", true);

            speechDialog.setListener(new SoundChoiceCallback(this, menuValues));

        } else if (position == 10) {

            // Reads five stored clipboard slots, A to E. The dialog shows one EditText per slot.
            String strClipboardA = PrefsHelper.getString(getActivity(), "clipboardA", "");
            String strClipboardB = PrefsHelper.getString(getActivity(), "clipboardB", "");
            String strClipboardC = PrefsHelper.getString(getActivity(), "clipboardC", "");
            String strClipboardD = PrefsHelper.getString(getActivity(), "clipboardD", "");
            String strClipboardE = PrefsHelper.getString(getActivity(), "clipboardE", "");

            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog
            // layout
            View dialogLayout = inflater.inflate(R.layout.clipboard, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("Clipboard");
            builder.setView(dialogLayout);

            EditText editTextA = (EditText) dialogLayout.findViewById(R.id.editTextA);
            EditText editTextB = (EditText) dialogLayout.findViewById(R.id.editTextB);
            EditText editTextC = (EditText) dialogLayout.findViewById(R.id.editTextC);
            EditText editTextD = (EditText) dialogLayout.findViewById(R.id.editTextD);
            EditText editTextE = (EditText) dialogLayout.findViewById(R.id.editTextE);
            // Slot A is always visible, even when empty. Each of slots B to E is hidden when its
            // stored text is empty.
            editTextA.setText(strClipboardA);

            editTextB.setText(strClipboardB);
            if (strClipboardB.equalsIgnoreCase(""))
                editTextB.setVisibility(View.GONE);
            editTextC.setText(strClipboardC);
            if (strClipboardC.equalsIgnoreCase(""))
                editTextC.setVisibility(View.GONE);
            editTextD.setText(strClipboardD);
            if (strClipboardD.equalsIgnoreCase(""))
                editTextD.setVisibility(View.GONE);
            editTextE.setText(strClipboardE);
            if (strClipboardE.equalsIgnoreCase(""))
                editTextE.setVisibility(View.GONE);

            // Only an X button is attached, and setCancelable(false) keeps back presses and
            // outside taps from closing the dialog. This code adds no button that stores edited
            // text.
            builder.setCancelable(false).setNegativeButton("X", new CancelClickListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } else if (position == 11) {

            // The option list is empty. Apply runs clearAppData; X does nothing.
            SpeechDialog.createDialog(getActivity(), 1, 0, "", menuSummaries[position], menuDescriptions[position], "Apply", "X", "", true);
            speechDialog.setListener(new ResetCallback(this));

        } else if (position == -1) {

            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog
            // layout
            View dialogLayout = inflater.inflate(R.layout.custom_dialog_url, null);
            // Dialog for editing a connection url stored under "url".
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("Url For Connectivity");
            builder.setView(dialogLayout);

            final EditText editTextUserInput = (EditText) dialogLayout.findViewById(R.id.editTextDialogUserInput);
            // The field is prefilled with the stored url or a built-in default. OK saves the
            // text under "url".
            String url = PrefsHelper.getString(getActivity(), "url", "http://203.0.113.17:8012/Keyboard.svc");
            editTextUserInput.setText(url); // Set Url

            // The dialog cannot be cancelled, so only OK or X closes it. The EditText is handed to
            // UrlInputClickListener so that it can read the edited text when OK is pressed.
            builder.setCancelable(false).setPositiveButton("OK",
                    new UrlInputClickListener(this, editTextUserInput)).setNegativeButton("X", new DismissClickListener(this));

            AlertDialog alert = builder.create();
            alert.show();

        }
    }

}
