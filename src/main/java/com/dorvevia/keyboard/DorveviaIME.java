package com.dorvevia.keyboard;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.emoji.tables.EmojiTables;
import app.keyboard.KeyboardService;
import app.resources.util.CandidateEntry;
import app.resources.util.DimensionUtils;
import app.resources.util.FontConverter;
import app.resources.util.PreferenceReader;
import app.resources.util.ScreenMetrics;

import com.dorvevia.inputmethodservice.Keyboard.ScalableKeyboard;
import com.dorvevia.inputmethodservice.Keyboard.DorveviaKeyboardView;
import com.dorvevia.keyboard.application.view.DrawingView;
import com.dorvevia.keyboard.application.view.HomeFragment;
import com.dorvevia.widget.KeyButton;
import com.dorvevia.widget.DorveviaTextView;

import dorvevia.project.com.dorvevia.keyboard.application.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Candidate page categories
 *
 * -1000 Emoji (default)
 * -1001 Pictographs
 * -1002 Symbols
 * -1003 Handwriting
 * -1004 Stickers
 **/
public class DorveviaIME extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, TextView.OnEditorActionListener {

    // Sound and haptics state derived from user settings
    public static boolean soundEnabled;
    public static boolean vibrationEnabled;
    public static boolean candidatesHidden;
    public AudioManager audioManager;
    public SoundPool soundPool;
    public int keySoundId;
    public int speechOnSoundId;
    KeyboardService syllableReader;
    public int enterSoundId;
    DorveviaKeyboardView keyboardView;
    public String soundEffect;
    ScrollEnabledView candidateBar;
    DrawingView handwritingView;
    LinearLayout candidateLayout;
    Bitmap sourceBitmap;
    Handler handler;
    Runnable pendingRunnable;
    int pressedFlag;
    int releaseCount;
    List<String> stickerNames;

    // Container added to the candidate bar; holds the candidate layout
    LinearLayout candidateContainer = null;

    // Layout params for the icon command buttons in the candidate bar
    LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );
    // Layout params for translate button in candidate bar
    LinearLayout.LayoutParams translateParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );
    // Layout params for the drawing canvas view
    LinearLayout.LayoutParams drawingParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );
    // Layout params for the handwriting tag bar
    LinearLayout.LayoutParams handwritingParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );
    // Layout params for candidate buttons
    LinearLayout.LayoutParams candidateParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );
    // Layout params for the candidate layout
    LinearLayout.LayoutParams candidateRowParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );
    // Layout params for sticker preview items
    LinearLayout.LayoutParams stickerParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );

    int previousChar = 0;
    int pageNumber = 1;
    int pageSize = 40;
    int lastScrollX = 0;
    int itemCount = 0;
    // Candidate collection used by suggestion/command bar
    // Each map holds key "line" to the candidate string (command, char, or label)
    ArrayList<HashMap<String, String>> candidates = new ArrayList<HashMap<String, String>>();
    // Composition buffer used across multi-step IME input sequences
    StringBuilder composingBuffer = new StringBuilder();
    // Cached EditorInfo ime options for performEditorAction()
    int imeAction = EditorInfo.IME_NULL;
    // Flags controlling UI state
    private boolean numberMode = false;
    private boolean candidatesShown = true;
    byte shiftState = 0;
    // --- Layout resources for each language/number/shift mode ---
    private int currentLayout = 0;
    private int enLetterRes = 0;
    private int enLetterShiftRes = 0;
    private int enNumberRes = 0;
    private int enNumberShiftRes = 0;
    private int myanmarLetterRes = 0;
    private int myanmarLetterShiftRes = 0;
    private int myanmarNumberRes = 0;
    private int myanmarNumberShiftRes = 0;
    private int shanLetterRes = 0;
    private int shanLetterShiftRes = 0;
    private int shanNumberRes = 0;
    private int shanNumberShiftRes = 0;
    private int sgawLetterRes = 0;
    private int sgawLetterShiftRes = 0;
    private int sgawNumberRes = 0;
    private int sgawNumberShiftRes = 0;
    private int savedLayout = 0;
    // Current input language mode
    char languageMode = '\u0001';
    // Base default language latched from settings
    private char defaultLanguage = '\u0002';
    // English layout variant used when switching back to English
    private byte basePage = 1;
    // Language to return to when switching away from English
    private char otherLanguage = defaultLanguage;
    private char savedLanguage = '\0';
    public String mimeType = "image/gif";
    int handwritingClearDelay = 500;
    boolean padCleared = true;
    private View.OnTouchListener touchListener = new TouchHighlightListener(this);
    List<CandidateEntry> suggestions = null;
    // Number of jamo composed into the last Hangul syllable (2 or 3)
    int jamoCount = 0;
    // Current candidate page category (see header comment)
    int stickerCategory = 0;
    byte metaState = 0;
    boolean hardKeyboardConnected = false;

    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    // ---------- Lifecycle ----------

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int hardKeyboardHidden = configuration.hardKeyboardHidden;
        if (hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            hardKeyboardConnected = true;
        } else if (hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            hardKeyboardConnected = false;
        }
    }

    @Override
    public void onStartInput(EditorInfo editorInfo, boolean restarting) {
        super.onStartInput(editorInfo, restarting);
        updateImeOptions(getResources(), editorInfo.imeOptions);
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        if (languageMode == 1) {
            try {
                ExtractedText extractedText = getCurrentInputConnection()
                        .getExtractedText(new ExtractedTextRequest(), 0);
                if (extractedText.text.toString().equalsIgnoreCase("")
                        | (extractedText.text.toString() == null)) {
                    resetToLetters();
                }
            } catch (Exception e) {
            }
        }
        if (!candidatesShown) {
            showSettingCandidates();
        }
        setKeyboardLayout(currentLayout);
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
    }

    @Override
    public View onCreateCandidatesView() {
        try {
            layoutCandidateBar();
        } catch (Exception e) {
            Log.e("Z keyboard", "onCreate CandidateView");
        }
        return candidateBar;
    }

    // ---------- UI creation ----------
    @Override
    public View onCreateInputView() {
        LayoutInflater inflater;
        int inputViewId;

        if (PreferenceReader.getFontColor(getApplicationContext()).equalsIgnoreCase("BlackColor") ||
                PreferenceReader.getThemeIndex(getApplicationContext(), 7) == 6) {
            inflater = getLayoutInflater();
            inputViewId = R.layout.layout_dorvevia_keyboard_view_blackkey;
        } else if (PreferenceReader.getFontColor(getApplicationContext()).equalsIgnoreCase("RedColor")) {
            inflater = getLayoutInflater();
            inputViewId = R.layout.layout_dorvevia_keyboard_view_redkey;
        } else if (PreferenceReader.getFontColor(getApplicationContext()).equalsIgnoreCase("BlueColor")) {
            inflater = getLayoutInflater();
            inputViewId = R.layout.layout_dorvevia_keyboard_view_bluekey;
        } else if (PreferenceReader.getFontColor(getApplicationContext()).equalsIgnoreCase("GreenColor")) {
            inflater = getLayoutInflater();
            inputViewId = R.layout.layout_dorvevia_keyboard_view_greenkey;
        } else {
            inflater = getLayoutInflater();
            inputViewId = R.layout.layout_dorvevia_keyboard_view;
        }

        this.keyboardView = (DorveviaKeyboardView) inflater.inflate(inputViewId, null);
        otherLanguage = defaultLanguage = (char) PreferenceReader.getLanguageIndex(getApplicationContext(), 2);
        try {
            this.keyboardView.isUnicodeFont();
        } catch (Exception e) {
        }
        enLetterRes = R.xml.dorvevia_en_letter;
        enLetterShiftRes = R.xml.dorvevia_en_letter_shift;
        enNumberRes = R.xml.dorvevia_en_number;
        enNumberShiftRes = R.xml.dorvevia_en_number_shift;
        currentLayout = enLetterShiftRes;
        this.keyboardView.setKeyboard(new Keyboard(this, currentLayout));
        this.keyboardView.setOnKeyboardActionListener(this);
        candidateBar = new ScrollEnabledView(this);
        candidateBar.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this));
        candidateLayout = new LinearLayout(this);
        candidateLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        this.keyboardView.applyTheme(this.keyboardView, candidateBar);
        this.keyboardView.setOnTouchListener(new NoOpTouchListener(this));

        try {
            HomeFragment hf = new HomeFragment();
            hf.showDailyMessage(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.syllableReader = new KeyboardService();
        this.loadSounds();
        return this.keyboardView;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        updateImeOptions(getResources(), actionId);
        return false;
    }

    // ---------- Key Events ----------

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Handle and commit the key action based on current mode and input context
        try {
            handleKeyCode(primaryCode);
        } catch (Exception e) {
        }

        try {
            if (previousChar == 46) {
                // After a period, space or enter switches to the shifted letter layout
                if ((primaryCode == 32) || (primaryCode == Keyboard.KEYCODE_DONE)) {
                    resetToLetters();
                }
            } else if (languageMode != 1) {
                if (primaryCode == 4171) {
                    new Handler().postDelayed(new LanguageRestartTask(this), 100);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                // English mode: Enter switches to the shifted letter layout
                resetToLetters();
            }
        } catch (Exception e) {
        }

        if (this.languageMode == 1 && primaryCode == Keyboard.KEYCODE_DELETE && this.syllableReader.getSelectionOffset(getCurrentInputConnection()) == 0) {
            try {
                new Handler().postDelayed(new ComposingResetTask(this), 200);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        try {
            boolean emoji = keyboardView.isEmojiEnabled();
            handled = true;
            if (emoji && keyCode == KeyEvent.KEYCODE_BACK) {
                toggleEmoji();
            } else if (keyboardView.isShown() && keyCode == KeyEvent.KEYCODE_BACK) {
                hideKeyboard();
            } else {
                handled = false;
            }
        } catch (Exception e) {
            handled = false;
        }
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_A && metaState == KeyEvent.KEYCODE_SHIFT_LEFT) {
            metaState = KeyEvent.KEYCODE_SHIFT_LEFT;
        } else {
            metaState = 0;
        }
        if (!hardKeyboardConnected) {
            hardKeyboardConnected = isHardwareKeyboardAttached();
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (hardKeyboardConnected) {
            if (keyCode == KeyEvent.KEYCODE_A) {
                if (metaState == 0) {
                    delete(getCurrentInputConnection());
                    getCurrentInputConnection().commitText(String.valueOf('\u200c'), 1);
                    getCurrentInputConnection().commitText(String.valueOf('\u1031'), 1);
                    getCurrentInputConnection().finishComposingText();
                }
            } else {
                trimTrailingMark(getCurrentInputConnection(), 0, '\0');
            }
        }
        return false;
    }

    @Override
    public void onPress(int primaryCode) {
        // Haptic feedback if enabled
        try {
            this.playKeyFeedback(primaryCode);
        } catch (Exception e) {
        }

        // Record the index of the pressed key
        try {
            List<Keyboard.Key> keyList = this.keyboardView.getKeyboard().getKeys();
            for (int i = 0; i < keyList.size(); i++) {
                if (keyList.get(i).codes[0] == primaryCode) {
                    this.keyboardView.pressedIndex = i;
                    i = keyList.size();
                }
            }
            this.pressedFlag = 1;
            this.releaseCount = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        // Reload the layout and invalidate all keys to clear pressed state
        if (primaryCode != Keyboard.KEYCODE_DELETE) {
            setKeyboardLayout(this.currentLayout);
            this.keyboardView.invalidateAllKeys();
        }

        this.keyboardView.lastPopupIndex = 0;
        this.keyboardView.highlightedKeys = new ArrayList<>();

        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            this.releaseCount += 1;
        }

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
        this.hideKeyboard();
    }

    @Override
    public void swipeUp() {
    }

    // ---------- Key handling ----------
    void handleKeyCode(int primaryCode) {
        try {
            InputConnection ic = getCurrentInputConnection();
            if (primaryCode == -100) {
                toggleEmoji();
                return;
            }
            if (primaryCode == 1005) {
                try {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("translate", syllableReader.getInputText(ic));
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switchLanguage(1);
                basePage = 1;
                otherLanguage = defaultLanguage;
                return;
            }
            if (primaryCode == 55006) {
                syllableReader.clearInput(ic);
                return;
            }
            if (primaryCode == -6) {
                toggleNumberMode();
                return;
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                delete(ic);
                return;
            }
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                if (imeAction != 255) {
                    switch (imeAction) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            ic.performEditorAction(imeAction);
                            break;
                        default:
                            ic.commitText("\n", 1);
                            break;
                    }
                } else {
                    ic.performEditorAction(255);
                }
                return;
            }
            switch (primaryCode) {
                case -1004:
                case -1003:
                case -1002:
                case -1001:
                case -1000:
                    selectEmojiCategory(primaryCode);
                    return;
                case Keyboard.KEYCODE_MODE_CHANGE:
                    switchLanguage(languageMode == 1 ? otherLanguage : basePage);
                    lookupLocalCommands(ic, primaryCode, otherLanguage);
                    refreshCandidates();
                    composingBuffer = new StringBuilder();
                    return;
                case Keyboard.KEYCODE_SHIFT:
                    toggleShift();
                    return;
                case 0:
                    try {
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getApplicationContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case 1:
                    switchLanguage(1);
                    basePage = 1;
                    otherLanguage = defaultLanguage;
                    return;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 12:
                case 13:
                    switchLanguage(primaryCode);
                    otherLanguage = (char) primaryCode;
                    return;
                case 8:
                case 9:
                case 10:
                case 11:
                case 14:
                    switchLanguage(primaryCode);
                    otherLanguage = defaultLanguage;
                    return;
                default:
                    break;
            }

            // Character keys: split supplementary code points into surrogates
            char character;
            int lowSurrogate;
            if (primaryCode >= 0x10000) {
                character = (char) primaryCode;
                if (primaryCode >= 0x10000 && primaryCode <= 0x10FFFF) {
                    int n = primaryCode - 0x10000;
                    character = (char) (Math.floor(n / 1024) + 0xD800);
                    lowSurrogate = n % 1024 + 0xDC00;
                } else {
                    lowSurrogate = 0;
                }
            } else {
                character = (char) primaryCode;
                lowSurrogate = 0;
            }
            switch (languageMode) {
                case 1:
                case 2:
                case 3:
                case 6:
                    new LookupTask().executeOnExecutor(getMainExecutor(), new KeyInput(ic, primaryCode, character, languageMode));
                    break;
                case 4:
                    character = composeKana(ic, primaryCode, character);
                    new LookupTask().executeOnExecutor(getMainExecutor(), new KeyInput(ic, primaryCode, character, languageMode));
                    break;
                case 5:
                    character = composeJamo(ic, primaryCode, character);
                    new LookupTask().executeOnExecutor(getMainExecutor(), new KeyInput(ic, primaryCode, character, languageMode));
                    break;
                case 7:
                    new Handler();
                    new LookupTask().executeOnExecutor(getMainExecutor(), new KeyInput(ic, primaryCode, character, languageMode));
                    break;
                default:
                    break;
            }
            if (lowSurrogate > 0) {
                ic.setComposingText(String.valueOf(character) + String.valueOf((char) lowSurrogate), 1);
            } else {
                if (keyboardView.unicodeFont && primaryCode == 4145 && languageMode == 2) {
                    ic.commitText(String.valueOf('\u200c'), 1);
                }
                ic.commitText(String.valueOf(character), 1);
            }
            ic.finishComposingText();
            if (languageMode == 2) {
                int selectionOffset;
                if (!keyboardView.unicodeFont && primaryCode != 4145 && primaryCode > 32) {
                    if (syllableReader.getCharBeforeCursor(ic, 2) != '\u1031'
                            && keyboardView.highlightedKeys.size() <= 0) {
                        selectionOffset = syllableReader.getSelectionOffset(ic);
                        if (selectionOffset != -1) {
                            String word = syllableReader.getWordBeforeCursor(ic, selectionOffset,
                                    " ,\u104a,\u104b,\u1038");
                            replaceTextAndCommit(word.length(),
                                    FontConverter.normalizeText(FontConverter.zawgyiToUnicode(word)));
                            ic.setSelection(selectionOffset, selectionOffset);
                            ic.finishComposingText();
                        }
                    }
                } else if (keyboardView.unicodeFont && primaryCode != 4145 && primaryCode > 32) {
                    selectionOffset = syllableReader.getSelectionOffset(ic);
                    if (selectionOffset != -1) {
                        String word = syllableReader.getWordBeforeCursor(ic, selectionOffset,
                                " ,\u104a,\u104b,\u1038");
                        if (!replaceTextAndCommit(word.length(), FontConverter.encodeText(word))) {
                            selectionOffset--;
                        }
                        ic.setSelection(selectionOffset, selectionOffset);
                        ic.finishComposingText();
                    }
                }
            }
            // Release a one-shot shift after a character key
            if (currentLayout == enLetterShiftRes && shiftState == 2) {
                currentLayout = enLetterShiftRes;
                shiftState = 2;
            } else {
                if (currentLayout == enLetterShiftRes && (shiftState == 0 || shiftState == 1)) {
                    currentLayout = enLetterRes;
                } else if (currentLayout == myanmarLetterShiftRes) {
                    currentLayout = myanmarLetterRes;
                } else if (currentLayout == shanLetterShiftRes) {
                    currentLayout = shanLetterRes;
                }
                shiftState = 0;
            }
            keyboardView.invalidateAllKeys();
        } catch (Exception e) {
        }
    }

    // ---------- Lookup handling ----------
    // Myanmar lookups
    private char lookupMyanmar(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();
        String match = "";
        composingBuffer.append((String.valueOf(orgCode)));

        String KEY_LINE = "line";

        try {
            if (keyboardView.unicodeFont) {
                match = FontConverter.normalizeText(composingBuffer.toString());
                match = FontConverter.zawgyiToUnicode(match);
                composingBuffer = new StringBuilder();
            } else {
                match = FontConverter.zawgyiToUnicode(composingBuffer.toString());
                match = FontConverter.normalizeText(match);
                composingBuffer = new StringBuilder();
            }
            composingBuffer.append(match);
        } catch (Exception e) {
        }

        //Popup
        if (this.languageMode == 2) {
            if (match.length() == 1) {
                String fileName = "mm_zg";
                if (keyboardView.unicodeFont) {
                    fileName = "mm_uni";
                }
                this.suggestions = DimensionUtils.loadMyanmarCandidates(fileName, this);
            }
        }

        int textLength = match.length();

        boolean candidateFound = false;
        try {
            int i = 0;
            while (i < this.suggestions.size()) {
                String key = suggestions.get(i).getKey();
                int keyLength = key.length();
                if (textLength <= keyLength) {
                    String key1 = key.subSequence(0, textLength).toString();
                    if (match.equalsIgnoreCase(key1)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(KEY_LINE, suggestions.get(i).getKey());
                        candidates.add(map);
                        candidateFound = true;
                    }
                }
                i++;
            }
        } catch (Exception e) {
        }


        if (!candidateFound) {
            candidates.clear();//Clear Candidate List
            this.composingBuffer = new StringBuilder();

            if ((primaryCode == 4145) && (keyboardView.unicodeFont)) {
                composingBuffer.append((String.valueOf(orgCode)));
            }


            String[][] lookupTable = EmojiTables.myanmarMarkPairs;

            textLength = match.length();

            for (int rowIdx = 0; rowIdx < lookupTable.length; rowIdx++) {
                String firstColumn = lookupTable[rowIdx][0];
                if ((textLength <= firstColumn.length()) && (match.equalsIgnoreCase(firstColumn.subSequence(0,
                        textLength).toString()))) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("line", lookupTable[rowIdx][1]);
                    candidates.add(map);
                }
            }
        }

        previousChar = primaryCode;
        return orgCode;
    }

    // Render quick tag bar + handwriting canvas
    private void buildTagBar(char col) {
        try {
            LinearLayout tagBar = new LinearLayout(this);
            tagBar.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams tagBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tagBar.setGravity(Gravity.CENTER_HORIZONTAL);
            tagBar.setBackgroundResource(R.drawable.tags_rounded_corners);
            GradientDrawable fgShape = (GradientDrawable) tagBar.getBackground();
            fgShape.setColor(Color.rgb(keyboardView.red, keyboardView.green, keyboardView.blue));
            tagBar.setLayoutParams(tagBarParams);
            LinearLayout.LayoutParams tagBarIconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tagBarIconParams.setMargins(3, 0, 3, 0);

            LinearLayout hrLayout = new LinearLayout(this);
            hrLayout.setOrientation(LinearLayout.HORIZONTAL);
            hrLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            hrLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            hrLayout.setLayoutParams(handwritingParams);

            // Canvas
            RelativeLayout drawLayout = new RelativeLayout(this);
            drawLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            sourceBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.img0)).getBitmap();//background image

            handwritingView = new DrawingView(this);
            handwritingView.setLayoutParams(drawingParams);
            handwritingView.initCanvas(Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig()), sourceBitmap);

            // Callback from the drawing view back to this service
            handwritingView.callback = new CandidateViewCallback(this, hrLayout, tagBarIconParams);

            candidateBar.setEnableScrolling(false);

            drawLayout.addView(handwritingView);
            drawLayout.addView(hrLayout);
            candidateLayout.addView(drawLayout);
        } catch (Exception e) {
            Log.e("remove", e.getMessage().toString());
        }
    }

    // Pinyin lookups
    private char lookupPinyin(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();

        String match = "";
        String word = this.syllableReader.getWordBeforeCursorExcluding(ic, 10, " ,\n");
        composingBuffer = new StringBuilder();
        composingBuffer.append(word);

        String KEY_LINE = "line";

        try {
            match = composingBuffer.toString();
        } catch (Exception e) {
        }

        if (this.languageMode == 7) {
            if (match.length() == 1) {
                char ch = match.charAt(0);
                List<CandidateEntry> dictionary = null;
                switch (ch) {
                    case 'a':
                    case '\u00e0':
                    case '\u00e1':
                    case '\u0101':
                    case '\u01ce':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_a");
                        break;
                    case 'b':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_b");
                        break;
                    case 'c':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_c");
                        break;
                    case 'd':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_d");
                        break;
                    case 'f':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_f");
                        break;
                    case 'g':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_g");
                        break;
                    case 'e':
                    case '\u00e8':
                    case '\u00e9':
                    case '\u0113':
                    case '\u011b':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_e");
                        break;
                    case 'h':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_h");
                        break;
                    case 'j':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_j");
                        break;
                    case 'k':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_k");
                        break;
                    case 'l':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_l");
                        break;
                    case 'm':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_m");
                        break;
                    case 'n':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_n");
                        break;
                    case 'o':
                    case '\u00f2':
                    case '\u00f3':
                    case '\u014d':
                    case '\u01d2':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_o");
                        break;
                    case 'p':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_p");
                        break;
                    case 'q':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_q");
                        break;
                    case 'r':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_r");
                        break;
                    case 's':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_s");
                        break;
                    case 't':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_t");
                        break;
                    case 'u':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_u");
                        break;
                    case 'v':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_v");
                        break;
                    case 'w':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_w");
                        break;
                    case 'x':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_x");
                        break;
                    case 'y':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_y");
                        break;
                    case 'z':
                        dictionary = DimensionUtils.loadCandidates(this, "cn_z");
                        break;
                    default:
                        dictionary = DimensionUtils.loadCandidates(this, "cn_i");
                }

                this.suggestions = dictionary;
            }
        }

        int length = match.length();

        //Popup
        boolean found = false;
        if (!match.equalsIgnoreCase("")) {
            try {
                for (int i = 0; i < this.suggestions.size(); i++) {
                    String candidate = suggestions.get(i).getKey();
                    int candidateLength = candidate.length();
                    if (length <= candidateLength) {
                        String entry = candidate.subSequence(0, length).toString();

                        if (match.equalsIgnoreCase(entry)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put(KEY_LINE, suggestions.get(i).getValue());
                            candidates.add(map);
                            found = true;
                        }
                        if (length + 1 < candidateLength && found == true) {
                            i = suggestions.size();
                        }
                    }
                }


            } catch (Exception e) {
            }
        }

        //Smart Command
        if (!found) {
            String[][] lookupTable = EmojiTables.pinyinCommandAliases;

            length = match.length();
            for (int i = 0; i < lookupTable.length; i++) {
                String akey = lookupTable[i][0];
                int keyLength = akey.length();
                if (length <= keyLength) {
                    String key = akey.subSequence(0, length).toString();
                    if (match.equalsIgnoreCase(key)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(KEY_LINE, lookupTable[i][1]);
                        candidates.add(map);
                        found = true;
                    }
                }
            }
        }

        if (!found) {
            candidates.clear();//Clear Candidate List
            this.composingBuffer = new StringBuilder();
        }
        previousChar = primaryCode;


        return orgCode;
    }

    // Candidate strip rendering for large suggestion sets
    private View buildCandidateViews(LinearLayout ll, char maxColumns) {
        try {
            int screenWidth = ScreenMetrics.getScreenDimension(this, "width");
            int candidateHeight = 0;

            try {
                candidateHeight = languageMode == 2 ? DimensionUtils.dpToPx(this, 40) : DimensionUtils.dpToPx(this, 50);
            } catch (Exception e) {
            }


            if (candidates.size() == 1) {
                this.candidateParams.width = screenWidth;
            } else if (candidates.size() == 2) {
                this.candidateParams.width = screenWidth / 2;
            } else if (candidates.size() == 3) {
                this.candidateParams.width = screenWidth / 3;
            } else if (candidates.size() == 4) {
                this.candidateParams.width = screenWidth / 4;
            } else {
                this.candidateParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

            //Popup
            if (candidates.size() > 0) {
                for (int n = 0; n < candidates.size(); n++) {
                    LinearLayout row = new LinearLayout(this);
                    row.setOrientation(LinearLayout.VERTICAL);

                    for (int i = 0; i < maxColumns; i++) {
                        // A failing candidate is skipped
                        try {
                            String s = candidates.get(n).get("line");
                            DorveviaTextView button = new DorveviaTextView(this);

                            button.setGravity(Gravity.CENTER);
                            button.setPadding(0x00000001, 0x00000001, 0x00000001, 0x00000001);
                            button.setTextSize(15);
                            button.setTextColor(Color.WHITE);
                            button.setSingleLine(true);

                            //******** Top Smart Command Start**********//
                            if (s.equalsIgnoreCase(":setting")) {
                                button.setBackgroundResource(R.drawable.ic_red_setting);
                                this.keyParams.width = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.height = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.leftMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                this.keyParams.rightMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                button.setText("  ");
                                button.setTag(":setting");
                                button.setLayoutParams(this.keyParams);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            } else if (s.equalsIgnoreCase(":clipboard")) {
                                button.setBackgroundResource(R.drawable.ic_red_clipboard);
                                this.keyParams.width = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.height = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.leftMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                this.keyParams.rightMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                button.setText("  ");
                                button.setTag(":clipboard");
                                button.setLayoutParams(this.keyParams);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            } else if (s.equalsIgnoreCase(":mic")) {
                                button.setBackgroundResource(R.drawable.ic_red_mic);
                                this.keyParams.width = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.height = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.leftMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                this.keyParams.rightMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                button.setText("  ");
                                button.setTag(":mic");
                                button.setLayoutParams(this.keyParams);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            } else if (s.equalsIgnoreCase(":hw")) {
                                button.setBackgroundResource(R.drawable.ic_red_hw);
                                this.keyParams.width = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.height = DimensionUtils.dpToPx(getApplicationContext(), 38);
                                this.keyParams.leftMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                this.keyParams.rightMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                button.setText("  ");
                                button.setTag(":hw");
                                button.setLayoutParams(this.keyParams);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            } else if (s.equalsIgnoreCase(":translate")) {
                                button.setBackgroundResource(R.drawable.ic_red_translate);
                                this.translateParams.width = DimensionUtils.dpToPx(getApplicationContext(), 40);
                                this.translateParams.height = DimensionUtils.dpToPx(getApplicationContext(), 40);
                                this.translateParams.leftMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                this.translateParams.rightMargin = DimensionUtils.dpToPx(getApplicationContext(), 6);
                                button.setText("  ");
                                button.setTag(":translate");
                                button.setLayoutParams(this.translateParams);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            } else if (s.equalsIgnoreCase("Z\u2935u")) {
                                button.setBackgroundResource(R.drawable.ic_red_z2u);
                                button.setTag(s);
                                button.setLayoutParams(this.keyParams);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            } else if (s.equalsIgnoreCase("U\u2935z")) {
                                button.setBackgroundResource(R.drawable.ic_red_u2z);
                                button.setTag(s);
                                button.setLayoutParams(this.keyParams);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            } else {
                                button.setLayoutParams(this.candidateParams);
                                button.setText(s.replace(":", ""));
                                button.setTag(s);
                                button.setId(n);
                                button.setMinimumWidth(candidateHeight);
                                button.setOnClickListener(new KeyClickListener(this, button));
                                row.addView(button);
                            }
                            //******** Top Smart Command End**********//
                        } catch (Exception e) {
                        }
                    }
                    ll.addView(row);
                    ll.setMinimumWidth(screenWidth);
                    ll.animate().y(5).setDuration(200).start();
                }
            } else {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.VERTICAL);
                ll.addView(row);
                ll.setMinimumWidth(screenWidth);

                if (!keyboardView.isEmojiEnabled()) {
                    ll.animate().y(100).setDuration(200).start();
                }

            }

        } catch (Exception exception) {
            Log.e("remove", exception.getMessage().toString());
        }
        return ll;
    }

    // Zomi lookups
    private char lookupZomi(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();
        String match = "";
        composingBuffer.append((String.valueOf(orgCode)));

        try {
            match = composingBuffer.toString();
        } catch (Exception e) {
        }

        String[][] lookupTable = EmojiTables.zomiCommandAliases;

        int length = match.length();
        boolean found = false;
        for (int i = 0; i < lookupTable.length; i++) {
            String aKey = lookupTable[i][0];
            String KEY_LINE = "line";
            int keyLength = aKey.length();
            if (length <= keyLength) {
                String key = aKey.subSequence(0, length).toString();
                if (match.equalsIgnoreCase(key)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(KEY_LINE, lookupTable[i][1]);
                    candidates.add(map);
                    found = true;
                }
            }
        }

        if (!found) {
            candidates.clear();
            this.composingBuffer = new StringBuilder();
        }

        previousChar = primaryCode;
        return orgCode;
    }

    // Japanese lookups
    private char lookupJapanese(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();
        composingBuffer.append((String.valueOf(orgCode)));
        String match = "";
        try {
            match = composingBuffer.toString();
        } catch (Exception e) {
        }

        String[][] lookupTable = EmojiTables.japaneseReadingKanjiPairs;

        int length = match.length();
        boolean found = false;
        for (int i = 0; i < lookupTable.length; i++) {
            String aKey = lookupTable[i][0];
            int keyLength = aKey.length();
            if (length <= keyLength) {
                String key = aKey.subSequence(0, length).toString();
                if (match.equalsIgnoreCase(key)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("line", lookupTable[i][1]);
                    candidates.add(map);
                    found = true;
                }
            }
        }

        if (!found) {
            candidates.clear();
            composingBuffer = new StringBuilder();
        }

        previousChar = primaryCode;
        return orgCode;
    }

    private void showSettingCandidates() {
        candidates.clear();
        HashMap<String, String> map = new HashMap<>();

        map.put("line", ":setting");
        candidates.add(map);
        HashMap<String, String> micMap = new HashMap<>();
        micMap.put("line", ":mic");
        candidates.add(micMap);

        setCandidatesViewShown(false);
        refreshCandidates();
    }

    public boolean replaceTextAndCommit(int deleteBeforeCursor, String newText) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return false;
        }

        boolean exactLength = false;
        ic.beginBatchEdit();

        if (deleteBeforeCursor != newText.length()) {
            ic.deleteSurroundingText(deleteBeforeCursor, 0);
        } else {
            ic.deleteSurroundingText(newText.length(), 0);
            exactLength = true;
        }

        ic.commitText(newText, newText.length());
        ic.endBatchEdit();

        return exactLength;
    }

    // English word lookups
    private char lookupEnglish(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();
        String match = "";
        String word = syllableReader.getWordBeforeCursorExcluding(ic, 10, " ,\n");
        composingBuffer = new StringBuilder();
        composingBuffer.append(word);

        String KEY_LINE = "line";


        try {
            match = composingBuffer.toString();

        } catch (Exception e) {
        }

        // Load the word list for the first letter
        if (this.languageMode == 1) {
            if (match.length() == 1) {
                List<CandidateEntry> word2 = null;
                String theChar = match.substring(0, 1).toLowerCase();
                char ch = theChar.charAt(0);
                switch (ch) {
                    case 'a':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_a");
                        break;
                    case 'b':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_b");
                        break;
                    case 'c':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_c");
                        break;
                    case 'd':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_d");
                        break;
                    case 'e':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_e");
                        break;
                    case 'f':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_f");
                        break;
                    case 'g':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_g");
                        break;
                    case 'h':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_h");
                        break;
                    case 'j':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_j");
                        break;
                    case 'k':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_k");
                        break;
                    case 'l':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_l");
                        break;
                    case 'm':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_m");
                        break;
                    case 'n':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_n");
                        break;
                    case 'o':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_o");
                        break;
                    case 'p':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_p");
                        break;
                    case 'q':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_q");
                        break;
                    case 'r':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_r");
                        break;
                    case 's':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_s");
                        break;
                    case 't':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_t");
                        break;
                    case 'u':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_u");
                        break;
                    case 'v':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_v");
                        break;
                    case 'w':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_w");
                        break;
                    case 'x':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_x");
                        break;
                    case 'y':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_y");
                        break;
                    case 'z':
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_z");
                        break;
                    default:
                        word2 = DimensionUtils.loadEnglishCandidates(this, "en_i");
                }
                this.suggestions = word2;
            }
        }

        int length = match.length();
        //Popup
        boolean found = false;
        if (!match.equalsIgnoreCase("")) {
            try {
                for (int i = 0; i < this.suggestions.size(); i++) {
                    String key = suggestions.get(i).getKey();
                    int keyLength = key.length();
                    if (length <= keyLength) {
                        String startwith = key.subSequence(0, length).toString();
                        if (match.equalsIgnoreCase(startwith)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put(KEY_LINE, suggestions.get(i).getValue());
                            candidates.add(map);
                            found = true;
                        }
                        if (length + 2 < keyLength && found == true) {
                            i = suggestions.size();
                        }
                    }
                }


            } catch (Exception e) {
            }
        }

        //Smart Command
        if (!found) {
            String[][] lookupTable = EmojiTables.englishCommandAliases;
            length = match.length();
            for (int i = 0; i < lookupTable.length; i++) {
                String akey = lookupTable[i][0];
                int keyLength = akey.length();
                if (length <= keyLength) {
                    String key = akey.subSequence(0, length).toString();
                    if (match.equalsIgnoreCase(key)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(KEY_LINE, lookupTable[i][1]);
                        candidates.add(map);
                        found = true;
                    }
                }
            }
        }

        if (!found) {
            candidates.clear();//Clear Candidate List
            this.composingBuffer = new StringBuilder();
        }
        previousChar = primaryCode;


        return orgCode;
    }

    //---------------Symbols Picture------------//
    //Render paged emoji/sticker grid
    private void buildSymbolGrid(char maxColumns) {
        try {
            int j = pageNumber * pageSize - pageSize;
            while (j < itemCount) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < maxColumns; i++) {
                    int items;
                    String theImage;
                    try {
                        if (stickerCategory == -1000) {
                            items = EmojiTables.emojiCodePoints[j];
                            theImage = "";
                        } else if (stickerCategory == -1001) {
                            items = EmojiTables.pictographCodePoints[j];
                            theImage = "";
                        } else if (stickerCategory == -1002) {
                            items = EmojiTables.symbolCodePoints[j];
                            theImage = "";
                        } else if (stickerCategory == -1004) {
                            items = stickerNames.size();
                            theImage = stickerNames.get(j);
                        } else {
                            items = EmojiTables.emojiCodePoints[j];
                            theImage = "";
                        }
                        Button button = new KeyButton(this);
                        if (stickerCategory == -1004) {
                            button.setLayoutParams(stickerParams);
                            if (i == 2) {
                                i = 3;
                            }
                            button.setTextSize(50);
                            Drawable drawable = Drawable.createFromStream(getAssets().open("stickers/" + theImage), null);
                            button.setBackground(drawable);
                        } else {
                            button.setLayoutParams(candidateParams);
                            button.setTextSize(23);
                            button.setBackgroundColor(keyboardView.getSolidColor());
                        }

                        button.setPadding(0x00000001, 0x00000001, 0x00000001, 0x00000001);
                        String emoji = "";
                        if (items >= 0x10000 && items <= 0x10FFFF) {
                            int n = items - 0x10000;
                            int high = (int) (Math.floor(n / 1024) + 0xD800);
                            int low = (n % 1024 + 0xDC00);

                            if (stickerCategory == -1004) {
                                emoji = "";
                                button.setText(emoji);
                            } else {
                                emoji = String.valueOf((char) high) + String.valueOf((char) low);
                                button.setText(emoji);
                            }
                        } else {
                            if (stickerCategory == -1004) {
                                emoji = "";
                                button.setText(emoji);
                            } else {
                                emoji = String.valueOf((char) items);
                                button.setText(emoji);
                            }
                        }
                        button.setOnClickListener(new SymbolClickListener(this, theImage, items));
                        row.addView(button);
                        j++;
                        // Stop at the end of the page or the list
                        if (j > pageNumber * pageSize - 1 || j > itemCount) {
                            j = itemCount;
                            break;
                        }
                    } catch (Exception e) {
                        Log.e("stickers", e.getMessage().toString());
                        j = itemCount;
                    }
                }
                candidateLayout.addView(row);
            }
            candidateLayout.animate().y(2).setDuration(500).start();
            candidateBar.setEnableScrolling(true);


        } catch (Exception exception) {
            Log.e("remove", exception.getMessage().toString());
        }
    }

    // Save the handwriting bitmap to Downloads and commit it
    void saveHandwritingBitmap(Bitmap bitmap, File file) {
        boolean saved = false;
        File imageFile = null;
        try {
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
            imageFile = new File(directory, "zkeyboardhandwrite.png");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            Bitmap.createScaledBitmap(bitmap, DimensionUtils.dpToPx(getApplicationContext(), 200),
                    DimensionUtils.dpToPx(getApplicationContext(), 150), false).compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
            openStorageScreen();
        }
        try {
            Uri uri = Uri.fromFile(new File(imageFile.getPath()));
            if (saved) {
                commitHandwriting(uri, imageFile, "");
            }
        } catch (Exception e) {
        }
    }

    void delete(InputConnection ic) {
        if (composingBuffer.length() > 0) {
            composingBuffer = new StringBuilder();
        }
        char before = this.syllableReader.getCharBeforeCursor(ic, 1);
        int deleteMode = 55000;
        if (!Character.isLowSurrogate(before)) {
            deleteMode = 0;
        }
        this.syllableReader.deleteCharBeforeCursor(ic, deleteMode);
    }

    private void addWatermark(File imageFile) {

        try {
            Bitmap bmp = BitmapFactory.decodeFile(imageFile.getPath());
            Bitmap dest = Bitmap.createBitmap(bmp.getWidth() * 3, bmp.getHeight(), Bitmap.Config.ARGB_8888);


            Canvas cs = new Canvas(dest);

            Paint tPaint = new Paint();
            tPaint.setColor(Color.argb(100, 200, 200, 200));
            tPaint.setTextSize(bmp.getWidth() / 7);
            tPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            cs.drawText("Z Keyboard", (bmp.getWidth() * 2) + (bmp.getWidth() / 7), bmp.getHeight() - (bmp.getHeight() / 7), tPaint);

            cs.drawBitmap(bmp, dest.getWidth() / 3.0F, 0f, null);

            FileOutputStream fos = new FileOutputStream(imageFile.getPath(), false);
            dest.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyStream(InputStream in, OutputStream out, File theImageFile) {
        final int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (true) {
                int readBytes = in.read(buffer);
                if (readBytes == -1) {
                    in.close();
                    out.close();
                    return;
                }
                out.write(buffer, 0, readBytes);
            }
        } catch (Exception e) {
        }
    }

    //Stickers
    private void commitStickerImage(String theImage, String commitType, Uri filePath) {
        EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (!isPackageAllowed(editorInfo)) {
            return;
        }

        if (supportsMimeType(editorInfo, "image/gif")) {
            mimeType = "image/gif";
        } else if (supportsMimeType(editorInfo, "image/png")) {
            mimeType = "image/png";
        } else if (supportsMimeType(editorInfo, "image/webp")) {
            mimeType = "image/webp";
        }

        File directory = new File(getFilesDir(), "images");
        if (!directory.exists()) {
            directory.mkdir();
        }
        AssetManager am = getResources().getAssets();
        try {
            InputStream inputStream = am.open("stickers/" + theImage);
            File imageFile = new File(directory, "zkeyboard.png");
            copyStream(inputStream, new FileOutputStream(imageFile, false), imageFile);
            addWatermark(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(directory + "/zkeyboard.png");
        FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            try {
                this.grantUriPermission(editorInfo.packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } catch (Exception e) {
                Log.e("sticker", "grantUriPermission failed packageName=" + editorInfo.packageName + " contentUri=" + photoURI, e);
            }
            final InputContentInfoCompat inputContentInfo = new InputContentInfoCompat(photoURI, new ClipDescription(theImage, new String[]{mimeType}), null);
            InputConnectionCompat.commitContent(getCurrentInputConnection(), getCurrentInputEditorInfo(), inputContentInfo, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
        }
    }

    private void commitHandwritingImage(String theImage, String commitType, Uri filePath) {
        EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (!isPackageAllowed(editorInfo)) {
            return;
        }

        if (supportsMimeType(editorInfo, "image/gif")) {
            mimeType = "image/gif";
        } else if (supportsMimeType(editorInfo, "image/png")) {
            mimeType = "image/png";
        } else if (supportsMimeType(editorInfo, "image/webp")) {
            mimeType = "image/webp";
        }

        File directory = new File(getFilesDir(), "images");
        if (!directory.exists()) {
            directory.mkdir();
        }

        final String handwritingFile = "zkeyboardhandwrite.png";

        try {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

            File f = new File(path, handwritingFile);

            DataInputStream dataInputStream = new DataInputStream(new FileInputStream(f));
            File copy = new File(directory, handwritingFile);
            copyStream(dataInputStream, new FileOutputStream(copy, false), copy);
            addWatermark(copy);
        } catch (Exception e) {
            e.printStackTrace();
        }

        File file = new File(directory + "/" + handwritingFile);
        FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            try {
                this.grantUriPermission(editorInfo.packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                Log.e("sticker", "grantUriPermission failed packageName=" + editorInfo.packageName + " contentUri=" + photoURI, e);
            }

            final InputContentInfoCompat inputContentInfo = new InputContentInfoCompat(photoURI, new ClipDescription(theImage, new String[]{mimeType}), null);
            InputConnectionCompat.commitContent(getCurrentInputConnection(), getCurrentInputEditorInfo(), inputContentInfo, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
        }
    }

    private boolean isPackageAllowed(EditorInfo editorInfo) {
        if (editorInfo == null) {
            return false;
        }
        final String packageName = editorInfo.packageName;
        if (packageName == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            final InputBinding binding = getCurrentInputBinding();
            if (binding == null) {
                return false;
            }
            final int packageUid = binding.getUid();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final AppOpsManager appOps =
                        (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                try {
                    appOps.checkPackage(packageUid, packageName);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                final PackageManager packageManager = getPackageManager();
                String[] possiblePackageNames = packageManager.getPackagesForUid(packageUid);
                for (String possiblePackageName : possiblePackageNames) {
                    if (packageName.equals(possiblePackageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean supportsMimeType(EditorInfo editorInfo, String mimeType) {
        if (editorInfo == null) {
            return false;
        }
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return false;
        }
        if (!isPackageAllowed(editorInfo)) {
            return false;
        }
        String[] supportedMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo);
        for (String supportedMimeType : supportedMimeTypes) {
            if (ClipDescription.compareMimeTypes(mimeType, supportedMimeType)) {
                return true;
            }
        }
        return false;
    }

    //-------------- Korean jamo combination ---------------//
    private char composeJamo(InputConnection ic, int primaryCode, char orgCode) {
        boolean skipCheck = false;
        boolean medialCombined = false;

        // Vowels that may start a compound vowel
        if ((primaryCode == 12631) || (primaryCode == 12636) || (primaryCode == 12641)) {
            previousChar = primaryCode;
            skipCheck = true;
        }
        if (!skipCheck) {
            if ((previousChar == 12631) && (primaryCode == 12623)) {
                orgCode = '\u3158';
                medialCombined = true;
            } else if ((previousChar == 12631) && (primaryCode == 12624)) {
                orgCode = '\u3159';
                medialCombined = true;
            } else if (((previousChar == 12631) && (primaryCode == 12627))
                    || ((previousChar == 12631) && (primaryCode == 12643))) {
                orgCode = '\u315a';
                medialCombined = true;
            } else if ((previousChar == 12636) && (primaryCode == 12627)) {
                orgCode = '\u315d';
                medialCombined = true;
            } else if ((previousChar == 12636) && (primaryCode == 12628)) {
                orgCode = '\u315e';
                medialCombined = true;
            } else if ((previousChar == 12636) && (primaryCode == 12643)) {
                orgCode = '\u315f';
                medialCombined = true;
            } else if ((previousChar == 12641) && (primaryCode == 12643)) {
                orgCode = '\u3162';
                medialCombined = true;
            }
            if (medialCombined) {
                delete(ic);
            }
            skipCheck = true;
        }

        // Consonants that may start a compound final
        boolean startsFinal;
        if (primaryCode == 12593) {
            startsFinal = !String.valueOf(orgCode).contentEquals("\u3131") && !String.valueOf(orgCode).contains("\u3142");
        } else if ((primaryCode == 12596) || (primaryCode == 12601)) {
            startsFinal = !String.valueOf(orgCode).contains("\u3131") && !String.valueOf(orgCode).contains("\u3142");
        } else {
            startsFinal = primaryCode == 12610 && !String.valueOf(orgCode).contains("\u3131")
                    && !String.valueOf(orgCode).contains("\u3142");
        }
        if (startsFinal) {
            previousChar = primaryCode;
        } else {
            skipCheck = false;
        }

        boolean finalCombined = false;
        if (!skipCheck) {
            if ((previousChar == 12593) && (primaryCode == 12613)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u3133';
            } else if ((previousChar == 12596) && (primaryCode == 12616)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u3135';
            } else if ((previousChar == 12596) && (primaryCode == 12622)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u3136';
            } else if ((previousChar == 12601) && (primaryCode == 12593)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u313a';
            } else if ((previousChar == 12601) && (primaryCode == 12609)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u313b';
            } else if ((previousChar == 12601) && (primaryCode == 12610)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u313c';
            } else if ((previousChar == 12601) && (primaryCode == 12613)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u313d';
            } else if ((previousChar == 12601) && (primaryCode == 12620)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u313e';
            } else if ((previousChar == 12601) && (primaryCode == 12621)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u313f';
            } else if ((previousChar == 12601) && (primaryCode == 12622)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u3140';
            } else if ((previousChar == 12610) && (primaryCode == 12613)) {
                delete(ic);
                finalCombined = true;
                orgCode = '\u3144';
            }
        }
        if (!medialCombined || !finalCombined) {
            previousChar = primaryCode;
        }

        // Space joins the typed jamo into one syllable
        if (primaryCode == 0x0020) {
            char firstCh = this.syllableReader.getCharBeforeCursor(ic, 1);
            char secondCh = this.syllableReader.getCharBeforeCursor(ic, 2);
            char thirdCh = this.syllableReader.getCharBeforeCursor(ic, 3);
            int[] trailingConsonants = {0x0, 0x3131, 0x3132, 0x3133, 0x3134, 0x3135, 0x3136, 0x3137, 0x3139, 0x313a,
                    0x313b, 0x313c, 0x313d, 0x313e, 0x313f, 0x3140, 0x3141, 0x3142, 0x3144, 0x3145,
                    0x3146, 0x3147, 0x3148, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e};
            int[] medials = {0x314f, 0x3150, 0x3151, 0x3152, 0x3153, 0x3154, 0x3155, 0x3156, 0x3157, 0x3158,
                    0x3159, 0x315a, 0x315b, 0x315c, 0x315d, 0x315e, 0x315f, 0x3160, 0x3161, 0x3162,
                    0x3163};
            int[] leadingConsonants = {0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143,
                    0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e};
            int trailIndex = 0;
            for (int i = 0; i < trailingConsonants.length; i++) {
                if (firstCh == trailingConsonants[i]) {
                    trailIndex = i;
                    i = trailingConsonants.length;
                } else {
                    trailIndex = 0;
                }
            }
            int medial = 0;
            int leadIndex = 0;
            if (trailIndex == 0) {
                for (int i = 0; i < medials.length; i++) {
                    if (firstCh == medials[i]) {
                        medial = i;
                        i = medials.length;
                    } else {
                        medial = -1;
                    }
                }
                for (int i = 0; i < leadingConsonants.length; i++) {
                    if (secondCh == leadingConsonants[i]) {
                        leadIndex = i;
                        i = leadingConsonants.length;
                    } else {
                        leadIndex = -1;
                    }
                }
            } else {
                for (int i = 0; i < medials.length; i++) {
                    if (secondCh == medials[i]) {
                        medial = i;
                        i = medials.length;
                    } else {
                        medial = -1;
                    }
                }
                for (int i = 0; i < leadingConsonants.length; i++) {
                    if (thirdCh == leadingConsonants[i]) {
                        leadIndex = i;
                        i = leadingConsonants.length;
                    } else {
                        leadIndex = -1;
                    }
                }
            }
            if ((leadIndex != -1) && (medial != -1)) {
                if (trailIndex != 0) {
                    delete(ic);
                }
                delete(ic);
                delete(ic);
                orgCode = (char) (44032 + trailIndex + medial * 28 + leadIndex * 588);
            }
        }
        return orgCode;
    }

    // Japanese dakuten / handakuten composition
    private char composeKana(InputConnection ic, int primaryCode, char str) {
        boolean skipCheck = false;
        boolean heCombined = false;
        switch (primaryCode) {
            case 12363:
            case 12365:
            case 12367:
            case 12369:
            case 12371:
            case 12373:
            case 12375:
            case 12377:
            case 12379:
            case 12381:
            case 12383:
            case 12385:
            case 12388:
            case 12390:
            case 12392:
            case 12399:
            case 12402:
            case 12405:
            case 12408:
            case 12411:
                skipCheck = true;
                previousChar = primaryCode;
                break;
        }

        if (!skipCheck) {
            if ((previousChar == 12363) && (primaryCode == 12443)) { // ka
                str = 12364;
                skipCheck = true;
            } else if ((previousChar == 12365) && (primaryCode == 12443)) { // ki
                str = 12366;
                skipCheck = true;
            } else if ((previousChar == 12367) && (primaryCode == 12443)) { // ku
                str = 12368;
                skipCheck = true;
            } else if ((previousChar == 12369) && (primaryCode == 12443)) { // ke
                str = 12370;
                skipCheck = true;
            } else if ((previousChar == 12371) && (primaryCode == 12443)) {  // ko
                str = 12372;
                skipCheck = true;
            } else if ((previousChar == 12373) && (primaryCode == 12443)) {  // sa
                str = 12374;
                skipCheck = true;
            } else if ((previousChar == 12375) && (primaryCode == 12443)) { // shi
                str = 12376;
                skipCheck = true;
            } else if ((previousChar == 12377) && (primaryCode == 12443)) { // su
                str = 12378;
                skipCheck = true;
            } else if ((previousChar == 12379) && (primaryCode == 12443)) { // se
                str = 12380;
                skipCheck = true;
            } else if ((previousChar == 12381) && (primaryCode == 12443)) { // so
                str = 12382;
                skipCheck = true;
            } else if ((previousChar == 12383) && (primaryCode == 12443)) { // ta
                str = 12384;
                skipCheck = true;
            } else if ((previousChar == 12385) && (primaryCode == 12443)) { // chi
                str = 12386;
                skipCheck = true;
            } else if ((previousChar == 12388) && (primaryCode == 12443)) { // tsu
                str = 12389;
                skipCheck = true;
            } else if ((previousChar == 12390) && (primaryCode == 12443)) { // te
                str = 12391;
                skipCheck = true;
            } else if ((previousChar == 12392) && (primaryCode == 12443)) { // to
                str = 12393;
                skipCheck = true;
            } else if ((previousChar == 12399) && (primaryCode == 12443)) { // ha
                str = 12400;
                skipCheck = true;
            } else if ((previousChar == 12402) && (primaryCode == 12443)) { // hi
                str = 12403;
                skipCheck = true;
            } else if ((previousChar == 12405) && (primaryCode == 12443)) { // fu
                str = 12406;
                skipCheck = true;
            } else if ((previousChar == 12408) && (primaryCode == 12443)) { // he
                str = 12409;
                skipCheck = true;
                heCombined = true;
            } else if ((previousChar == 12411) && (primaryCode == 12443)) { // ho
                str = 12412;
                skipCheck = true;
            } else if ((previousChar == 12399) && (primaryCode == 12444)) { // ha *
                str = 12401;
                skipCheck = true;
            } else if ((previousChar == 12402) && (primaryCode == 12444)) { // hi *
                str = 12404;
                skipCheck = true;
            } else if ((previousChar == 12405) && (primaryCode == 12444)) { // fu *
                str = 12407;
                skipCheck = true;
            } else if ((previousChar == 12408) && (primaryCode == 12444)) { // he *
                str = 12410;
                skipCheck = true;
            } else if ((previousChar == 12411) && (primaryCode == 12444)) { // ho *
                str = 12413;
                skipCheck = true;
            }
            if (skipCheck == true) {
                delete(ic);
            }

        }

        boolean skipKatakana = false;
        switch (primaryCode) {
            case 12459:
            case 12461:
            case 12463:
            case 12465:
            case 12467:
            case 12469:
            case 12471:
            case 12473:
            case 12475:
            case 12477:
            case 12479:
            case 12481:
            case 12484:
            case 12486:
            case 12488:
            case 12495:
            case 12498:
            case 12501:
            case 12504:
            case 12507:
                skipKatakana = true;
                previousChar = primaryCode;
                break;
        }

        if (!skipKatakana) {
            boolean combined = false;
            if ((previousChar == 12459) && (primaryCode == 12443)) { // ka
                str = 12460;
                combined = true;
            } else if ((previousChar == 12461) && (primaryCode == 12443)) { // ki
                str = 12462;
                combined = true;
            } else if ((previousChar == 12463) && (primaryCode == 12443)) { // ku
                str = 12464;
                combined = true;
            } else if ((previousChar == 12465) && (primaryCode == 12443)) { // ke
                str = 12466;
                combined = true;
            } else if ((previousChar == 12467) && (primaryCode == 12443)) {  // ko
                str = 12468;
                combined = true;
            } else if ((previousChar == 12469) && (primaryCode == 12443)) {  // sa
                str = 12470;
                combined = true;
            } else if ((previousChar == 12471) && (primaryCode == 12443)) { // shi
                str = 12472;
                combined = true;
            } else if ((previousChar == 12473) && (primaryCode == 12443)) { // su
                str = 12474;
                combined = true;
            } else if ((previousChar == 12475) && (primaryCode == 12443)) { // se
                str = 12476;
                combined = true;
            } else if ((previousChar == 12477) && (primaryCode == 12443)) { // so
                str = 12478;
                combined = true;
            } else if ((previousChar == 12479) && (primaryCode == 12443)) { // ta
                str = 12480;
                combined = true;
            } else if ((previousChar == 12481) && (primaryCode == 12443)) { // chi
                str = 12482;
                combined = true;
            } else if ((previousChar == 12484) && (primaryCode == 12443)) { // tsu
                str = 12485;
                combined = true;
            } else if ((previousChar == 12486) && (primaryCode == 12443)) { // te
                str = 12487;
                combined = true;
            } else if ((previousChar == 12488) && (primaryCode == 12443)) { // to
                str = 12489;
                combined = true;
            } else if ((previousChar == 12495) && (primaryCode == 12443)) { // ha
                str = 12496;
                combined = true;
            } else if ((previousChar == 12498) && (primaryCode == 12443)) { // hi
                str = 12499;
                combined = true;
            } else if ((previousChar == 12501) && (primaryCode == 12443)) { // fu
                str = 12502;
                combined = true;
            } else if ((previousChar == 12504) && (primaryCode == 12443)) { // he
                if (heCombined) {
                    previousChar = primaryCode;
                    return str;
                }
                str = 12505;
                combined = true;
            } else if ((previousChar == 12507) && (primaryCode == 12443)) { // ho
                str = 12508;
                combined = true;
            } else if ((previousChar == 12495) && (primaryCode == 12444)) { // ha *
                str = 12497;
                combined = true;
            } else if ((previousChar == 12498) && (primaryCode == 12444)) { // hi *
                str = 12500;
                combined = true;
            } else if ((previousChar == 12501) && (primaryCode == 12444)) { // fu *
                str = 12503;
                combined = true;
            } else if ((previousChar == 12504) && (primaryCode == 12444)) { // he *
                str = 12506;
                combined = true;
            } else if ((previousChar == 12507) && (primaryCode == 12444)) { // ho *
                str = 12509;
                combined = true;
            }
            if (combined) {
                delete(ic);
            }


        }

        previousChar = primaryCode;
        return str;
    }

    final void selectEmojiCategory(int category) {
        candidateLayout.removeAllViews();
        pageNumber = 1;
        lastScrollX = 0;
        pageNumber = 1;
        pageSize = 40;
        itemCount = 0;
        this.stickerCategory = category;
        if (stickerCategory == -1000) {
            itemCount = EmojiTables.emojiCodePoints.length;
        } else if (stickerCategory == -1001) {
            itemCount = EmojiTables.pictographCodePoints.length;
        } else if (stickerCategory == -1002) {
            itemCount = EmojiTables.symbolCodePoints.length;
        } else if (stickerCategory == -1004) {
            try {
                stickerNames = new ArrayList<>();
                String[] names = getApplicationContext().getResources().getAssets().list("stickers");
                for (String name : names) {
                    stickerNames.add(name);
                }
            } catch (Exception e) {
                stickerNames.clear();
            }
            itemCount = stickerNames.size();
        }
        if (this.stickerCategory == -1003) {
            showHandwritingPanel();
        } else {
            layoutWideCandidates();
        }
    }

    void switchLanguage(int language) {
        shiftState = 0;
        if (language == 1) {
            enLetterRes = R.xml.dorvevia_en_letter;
            enLetterShiftRes = R.xml.dorvevia_en_letter_shift;
            currentLayout = enLetterRes;
            languageMode = 1;
            basePage = 1;
        } else if (language == 2) {
            if (keyboardView.isUnicodeFont()) {
                if (PreferenceReader.getFontName(this).equalsIgnoreCase("Unicode.ttf")) {
                    myanmarLetterRes = R.xml.dorvevia_mm3_letter;
                    myanmarLetterShiftRes = R.xml.dorvevia_mm3_letter_shift;
                } else {
                    myanmarLetterRes = R.xml.dorvevia_mm3_letter_nocircle;
                    myanmarLetterShiftRes = R.xml.dorvevia_mm3_letter_shift_nocircle;
                }
                myanmarNumberRes = R.xml.dorvevia_mm3_number;
                myanmarNumberShiftRes = R.xml.dorvevia_mm3_number_shift;
            } else {
                myanmarLetterRes = R.xml.dorvevia_mmzg_letter;
                myanmarLetterShiftRes = R.xml.dorvevia_mmzg_letter_shift;
                myanmarNumberRes = R.xml.dorvevia_mmzg_number;
                myanmarNumberShiftRes = R.xml.dorvevia_mmzg_number_shift;
            }
            currentLayout = myanmarLetterRes;
            languageMode = 2;
        } else if (language == 3) {
            currentLayout = R.xml.dorvevia_zm_letter;
            languageMode = 3;
        } else if (language == 4) {
            currentLayout = R.xml.dorvevia_jp_letter;
            languageMode = 4;
        } else if (language == 5) {
            currentLayout = R.xml.dorvevia_kr_letter;
            languageMode = 5;
        } else if (language == 6) {
            currentLayout = R.xml.dorvevia_th_letter;
            languageMode = 6;
        } else if (language == 7) {
            currentLayout = R.xml.dorvevia_cn_letter;
            languageMode = 7;
        } else if (language == 8) {
            enLetterRes = R.xml.dorvevia_en01_letter;
            enLetterShiftRes = R.xml.dorvevia_en01_letter_shift;
            currentLayout = enLetterRes;
            languageMode = 1;
            basePage = 8;
        } else if (language == 9) {
            enLetterRes = R.xml.dorvevia_en02_letter;
            enLetterShiftRes = R.xml.dorvevia_en02_letter_shift;
            currentLayout = enLetterRes;
            languageMode = 1;
            basePage = 9;
        } else if (language == 10) {
            enLetterRes = R.xml.dorvevia_en03_letter;
            enLetterShiftRes = R.xml.dorvevia_en03_letter_shift;
            currentLayout = enLetterRes;
            languageMode = 1;
            basePage = 10;
        } else if (language == 11) {
            enLetterRes = R.xml.dorvevia_en04_letter;
            enLetterShiftRes = R.xml.dorvevia_en04_letter_shift;
            currentLayout = enLetterRes;
            languageMode = 1;
            basePage = 11;
        } else if (language == 12) {
            if (keyboardView.isUnicodeFont()) {
                shanLetterRes = R.xml.dorvevia_shan_letter;
                shanLetterShiftRes = R.xml.dorvevia_shan_letter_shift;
                shanNumberRes = R.xml.dorvevia_mm3_number;
                shanNumberShiftRes = R.xml.dorvevia_mm3_number_shift;
            } else {
                shanLetterRes = R.xml.dorvevia_shanzg_letter;
                shanLetterShiftRes = R.xml.dorvevia_shanzg_letter_shift;
                shanNumberRes = R.xml.dorvevia_mmzg_number;
                shanNumberShiftRes = R.xml.dorvevia_mmzg_number_shift;
            }
            currentLayout = shanLetterRes;
            languageMode = 12;
        } else if (language == 13) {
            if (keyboardView.isUnicodeFont()) {
                sgawLetterRes = R.xml.dorvevia_sgaw_letter;
                sgawLetterShiftRes = R.xml.dorvevia_sgaw_letter_shift;
                sgawNumberRes = R.xml.dorvevia_mm3_number;
                sgawNumberShiftRes = R.xml.dorvevia_mm3_number_shift;
            } else {
                sgawLetterRes = R.xml.dorvevia_sgaw_letter;
                sgawLetterShiftRes = R.xml.dorvevia_sgaw_letter_shift;
                sgawNumberRes = R.xml.dorvevia_mmzg_number;
                sgawNumberShiftRes = R.xml.dorvevia_mmzg_number_shift;
            }
            currentLayout = sgawLetterRes;
            languageMode = 13;
        } else if (language == 14) {
            enLetterRes = R.xml.dorvevia_zm_simplified_letter;
            enLetterShiftRes = R.xml.dorvevia_zm_simplified_letter_shift;
            currentLayout = enLetterRes;
            languageMode = 1;
            basePage = 14;
        }
        composingBuffer = new StringBuilder();
        refreshCandidates();
        setCandidatesViewShown(true);
        resetNumberMode();
        setKeyboardLayout(currentLayout);
        keyboardView.invalidateAllKeys();
    }

    final void resetToLetters() {
        currentLayout = enLetterShiftRes;
        setKeyboardLayout(currentLayout);
        keyboardView.invalidate();
    }

    private void playKeyFeedback(int primaryCode) {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            new Thread(new KeySoundTask(this, primaryCode, vibrator)).start();
        } catch (Exception e) {
        }
    }

    // Korean lookups
    private char lookupKorean(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();
        this.composingBuffer.append((String.valueOf(orgCode)));
        String match = "";
        try {
            match = this.composingBuffer.toString();
        } catch (Exception e) {
        }

        String[][] lookupTable = EmojiTables.koreanCommandAliases;

        int length = match.length();
        boolean found = false;
        for (int i = 0; i < lookupTable.length; i++) {
            String aKey = lookupTable[i][0];
            String KEY_LINE = "line";
            int keyLength = aKey.length();
            if (length <= keyLength) {
                String key = aKey.subSequence(0, length).toString();
                if (match.equalsIgnoreCase(key)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(KEY_LINE, lookupTable[i][1]);
                    candidates.add(map);
                    found = true;
                }
            }
        }
        if (!found) {
            candidates.clear();
            this.composingBuffer = new StringBuilder();
        }
        //-----------------------------------------------------------------------//
        char orgCodetoHangul = this.composeHangul(primaryCode, ic);

        if (this.jamoCount == 2) {
            composingBuffer.append("**");
        } else if (this.jamoCount == 3) {
            composingBuffer.append("***");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("line", String.valueOf(orgCodetoHangul));
        candidates.add(map);

        previousChar = primaryCode;
        return orgCode;
    }

    private void refreshCandidates() {
        if (!candidatesHidden) {
            candidateLayout.removeAllViews();
            pageNumber = 1;
            lastScrollX = 0;
            if (stickerCategory == -1000) {
                itemCount = EmojiTables.emojiCodePoints.length;
            } else if (stickerCategory == -1001) {
                itemCount = EmojiTables.pictographCodePoints.length;
            } else if (stickerCategory == -1002) {
                itemCount = EmojiTables.symbolCodePoints.length;
            } else if (stickerCategory == -1004) {
                try {
                    stickerNames = new ArrayList<>();
                    String[] names = getApplicationContext().getResources().getAssets().list("stickers");
                    for (String name : names) {
                        stickerNames.add(name);
                    }
                } catch (Exception e) {
                    stickerNames.clear();
                }
                itemCount = stickerNames.size();
            } else {
                itemCount = EmojiTables.emojiCodePoints.length;
            }
            layoutWideCandidates();
            candidates.clear();
        }
    }

    private char lookupLocalCommands(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();
        composingBuffer.append((String.valueOf(orgCode)));

        String[][] lookupTable = EmojiTables.localeNamePairs;

        //Smart Command
        boolean found = false;

        int length = 7;
        for (int i = 0; i < lookupTable.length; i++) {
            String aKey = lookupTable[i][0];
            String KEY_LINE = "line";
            int keyLength = aKey.length();
            if (length <= keyLength) {
                String key = aKey.subSequence(0, length).toString();
                if ("*local*".equalsIgnoreCase(key)) {
                    HashMap<String, String> aHask = new HashMap<>();
                    aHask.put(KEY_LINE, lookupTable[i][1]);
                    candidates.add(aHask);
                    found = true;
                }
            }
        }

        if (!found) {
            candidates.clear();
            composingBuffer = new StringBuilder();
        }
        previousChar = primaryCode;
        return orgCode;
    }

    private void layoutCandidateBar() {

        if (candidateLayout.getChildCount() > 0) {
            candidateLayout.removeAllViews();
        }

        candidateContainer = new LinearLayout(this);
        candidateLayout.setOrientation(LinearLayout.HORIZONTAL);
        candidateRowParams.setMargins(0, 2, 0, 0);
        candidateLayout.setLayoutParams(candidateRowParams);


        drawingParams.setMargins(0, 0, 0, 0);
        drawingParams.gravity = Gravity.CENTER_VERTICAL;
        handwritingParams.gravity = Gravity.CENTER_VERTICAL;
        candidateParams.setMargins(DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2),
                DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2));
        candidateParams.gravity = Gravity.CENTER_VERTICAL;
        stickerParams.setMargins(DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2),
                DimensionUtils.dpToPx(this, 3), DimensionUtils.dpToPx(this, 2));
        stickerParams.gravity = Gravity.CENTER_VERTICAL;

        this.keyParams.setMargins(DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2));
        this.keyParams.gravity = Gravity.CENTER_VERTICAL;
        translateParams.setMargins(DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2), DimensionUtils.dpToPx(this, 2));
        translateParams.gravity = Gravity.CENTER_VERTICAL;
        if (ScreenMetrics.getScreenDimension(this, "width") > 1536) {
            pageSize = 120;
        } else if (ScreenMetrics.getScreenDimension(this, "width") > 720) {
            pageSize = 80;
        }

        layoutWideCandidates();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        candidateContainer.setLayoutParams(params);
        candidateContainer.addView(candidateLayout);

        candidateBar.addView(candidateContainer);
    }

    private void openPermissionScreen() {
        Intent intent = new Intent(getBaseContext(), Permission.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(intent);
    }

    // Thai lookups
    private char lookupThai(InputConnection ic, int primaryCode, char orgCode) {
        candidates.clear();
        composingBuffer.append((String.valueOf(orgCode)));
        String match = "";
        try {
            match = composingBuffer.toString();
        } catch (Exception e) {
        }

        String[][] lookupTable = EmojiTables.thaiCommandAliases;

        String KEY_LINE = "line";

        //Smart Command
        boolean found = false;
        int length = match.length();
        for (int i = 0; i < lookupTable.length; i++) {
            String aKey = lookupTable[i][0];

            int keyLength = aKey.length();
            if (length <= keyLength) {
                String key = aKey.subSequence(0, length).toString();
                if (match.equalsIgnoreCase(key)) {
                    HashMap<String, String> aHask = new HashMap<>();
                    aHask.put(KEY_LINE, lookupTable[i][1]);
                    candidates.add(aHask);
                    found = true;
                }
            }
        }

        if (!found) {
            candidates.clear();
            this.composingBuffer = new StringBuilder();
        }

        previousChar = primaryCode;
        return orgCode;
    }

    private void openStorageScreen() {
        try {
            Intent intent = new Intent(getBaseContext(), PermissionStorage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        requestHideSelf(0);
        keyboardView.closing();
    }

    // Derived constants and state used by various features
    private void loadSounds() {
        try {
            if (this.soundPool != null) {
                this.soundPool.release();
            }
            String soundOption = PreferenceReader.getSoundAndVibrate(this, "1");
            switch (soundOption) {
                case "0":
                    soundEnabled = false;
                    vibrationEnabled = false;
                    break;
                case "1":
                    soundEnabled = true;
                    vibrationEnabled = true;
                    break;
                case "2":
                    soundEnabled = false;
                    vibrationEnabled = true;
                    break;
                case "3":
                    soundEnabled = true;
                    vibrationEnabled = false;
                    break;
            }

            if (PreferenceReader.getSound(getApplicationContext()).equalsIgnoreCase("windows_navigation")) {
                this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                this.keySoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_navigation, 1);
                speechOnSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
                enterSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
            } else if (PreferenceReader.getSound(getApplicationContext()).equalsIgnoreCase("windows_navigation_start")) {
                this.soundEffect = "FX_KEYPRESS_STANDARD";
                this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                this.keySoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_navigation_start, 1);
                speechOnSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
                enterSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
            } else if (PreferenceReader.getSound(getApplicationContext()).equalsIgnoreCase("beep")) {
                this.soundEffect = "FX_KEYPRESS_STANDARD";
                this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                this.keySoundId = this.soundPool.load(getApplicationContext(), R.raw.beep, 1);
                speechOnSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
                enterSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
            } else if (PreferenceReader.getSound(getApplicationContext()).equalsIgnoreCase("type_writer")) {
                this.soundEffect = "FX_KEYPRESS_STANDARD";
                this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                this.keySoundId = this.soundPool.load(getApplicationContext(), R.raw.typewriter, 1);
                speechOnSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
                enterSoundId = this.soundPool.load(getApplicationContext(), R.raw.windows_speech_on, 1);
            } else {
                this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
        } catch (Exception e) {
        }
    }

    private boolean isHardwareKeyboardAttached() {
        return getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
    }

    private void showHandwritingPanel() {
        try {
            if (keyboardView.isEmojiEnabled()) {
                candidateLayout.setVisibility(View.VISIBLE);
                candidateBar.setVisibility(View.VISIBLE);
                int panelWidth = DimensionUtils.dpToPx(this, 360);
                try {
                    panelWidth = ScreenMetrics.getScreenDimension(this, "width");
                } catch (Exception e) {
                }
                drawingParams.width = panelWidth;
                drawingParams.height = DimensionUtils.dpToPx(this, 250);
                handwritingParams.width = panelWidth;
                handwritingParams.height = DimensionUtils.dpToPx(this, 45);
                candidateRowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                candidateLayout.setBackgroundColor(Color.rgb(keyboardView.red, keyboardView.green, keyboardView.blue));
                buildTagBar('\u0004');
            } else {
                candidateParams.height = DimensionUtils.dpToPx(this, 45);
                stickerParams.height = DimensionUtils.dpToPx(this, 60);
                candidateRowParams.height = DimensionUtils.dpToPx(this, 45);
                if (candidates.size() > 0) {
                    candidateLayout.setVisibility(View.VISIBLE);
                    candidateBar.setVisibility(View.VISIBLE);
                    candidateLayout.setBackgroundColor(Color.rgb(keyboardView.red, keyboardView.green, keyboardView.blue));
                }
                buildCandidateViews(candidateLayout, '\u0001');
            }
        } catch (Exception e) {
            Log.e("remove", e.getMessage().toString());
        }
    }

    final void layoutWideCandidates() {
        try {
            if (keyboardView.isEmojiEnabled()) {
                candidateLayout.setVisibility(View.VISIBLE);
                candidateBar.setVisibility(View.VISIBLE);
                candidateParams.width = DimensionUtils.dpToPx(this, 45);
                candidateParams.height = DimensionUtils.dpToPx(this, 45);
                stickerParams.width = DimensionUtils.dpToPx(this, 60);
                stickerParams.height = DimensionUtils.dpToPx(this, 60);
                candidateRowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                candidateLayout.setBackgroundColor(Color.WHITE);
                buildSymbolGrid('\u0004');
            } else {
                candidateParams.height = DimensionUtils.dpToPx(this, 45);
                stickerParams.height = DimensionUtils.dpToPx(this, 60);
                candidateRowParams.height = DimensionUtils.dpToPx(this, 45);
                if (candidates.size() > 0) {
                    candidateLayout.setVisibility(View.VISIBLE);
                    candidateBar.setVisibility(View.VISIBLE);
                    candidateLayout.setBackgroundColor(Color.rgb(keyboardView.red, keyboardView.green, keyboardView.blue));
                }
                buildCandidateViews(candidateLayout, '\u0001');
            }
        } catch (Exception e) {
            Log.e("remove", e.getMessage().toString());
        }
    }

    final void toggleEmoji() {
        boolean showEmoji = !keyboardView.isEmojiEnabled();
        keyboardView.setEmoji(showEmoji);
        boolean emoji = keyboardView.isEmojiEnabled();
        if (keyboardView.isEmojiEnabled()) {
            savedLanguage = languageMode;
            languageMode = '\0';
            candidatesShown = true;
            savedLayout = currentLayout;
            currentLayout = R.xml.dorvevia_emoji_page_01;
        } else {
            languageMode = savedLanguage;
            candidatesShown = false;
            currentLayout = savedLayout;
            candidatesHidden = false;
        }
        refreshCandidates();
        setCandidatesViewShown(candidatesShown);
        keyboardView.setEmoji(emoji);
        setKeyboardLayout(currentLayout);
        keyboardView.invalidateAllKeys();
    }

    public void toggleNumberMode() {
        shiftState = 0;
        numberMode ^= true;
        boolean showNumbers = numberMode;
        if (showNumbers) {
            if (languageMode == 1) {
                currentLayout = enNumberRes;
            } else if (languageMode == 2) {
                currentLayout = myanmarNumberRes;
            } else if (languageMode == 12) {
                currentLayout = shanNumberRes;
            } else if (languageMode == 13) {
                currentLayout = sgawNumberRes;
            } else if (languageMode == 3) {
                currentLayout = R.xml.dorvevia_zm_number;
            } else if (languageMode == 4) {
                currentLayout = R.xml.dorvevia_jp_number;
            } else if (languageMode == 5) {
                currentLayout = R.xml.dorvevia_kr_number;
            } else if (languageMode == 6) {
                currentLayout = R.xml.dorvevia_th_number;
            } else if (languageMode == 7) {
                currentLayout = R.xml.dorvevia_cn_number;
            }
        } else {
            if (languageMode == 1) {
                currentLayout = enLetterRes;
            } else if (languageMode == 2) {
                currentLayout = myanmarLetterRes;
            } else if (languageMode == 12) {
                currentLayout = shanLetterRes;
            } else if (languageMode == 13) {
                currentLayout = sgawLetterRes;
            } else if (languageMode == 3) {
                currentLayout = R.xml.dorvevia_zm_letter;
            } else if (languageMode == 4) {
                currentLayout = R.xml.dorvevia_jp_letter;
            } else if (languageMode == 5) {
                currentLayout = R.xml.dorvevia_kr_letter;
            } else if (languageMode == 6) {
                currentLayout = R.xml.dorvevia_th_letter;
            } else if (languageMode == 7) {
                currentLayout = R.xml.dorvevia_cn_letter;
            }
        }
        resetNumberMode();
        numberMode = showNumbers;
        setKeyboardLayout(currentLayout);
        keyboardView.invalidateAllKeys();
    }

    void setKeyboardLayout(int layoutRes) {
        float scale = 0.0F;
        try {
            String keySize = PreferenceReader.getKeyboardSize(this, "0");
            if (keySize.equalsIgnoreCase("0")) {
                scale = 1.0F;
            } else if (keySize.equalsIgnoreCase("1")) {
                scale = 1.17F;
            } else if (keySize.equalsIgnoreCase("2")) {
                scale = 1.3F;
            }
        } catch (Exception e) {
        }
        // Portrait uses the scalable keyboard with a stored row count
        if (ScreenMetrics.getScreenDimension(this, "width") < ScreenMetrics.getScreenDimension(this, "height")) {
            int rows = 5;
            if (languageMode != 4 && languageMode != 6) {
                if (languageMode == 0) {
                    rows = 1;
                }
            } else {
                rows = 6;
            }
            saveRowCount(this, rows);
            ScalableKeyboard keyboard = new ScalableKeyboard(this, layoutRes);
            keyboard.scaleKeys(scale);
            keyboardView.setKeyboard(keyboard);
        } else {
            keyboardView.setKeyboard(new Keyboard(this, layoutRes));
        }
    }

    void saveRowCount(Context context, int rows) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("row", rows).commit();
    }

    void updateImeOptions(Resources res, int imeOptions) {
        int action = (EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_MASK_ACTION) & imeOptions;
        switch (action) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                imeAction = action;
                break;
            default:
                imeAction = imeOptions;
                break;
        }
    }

    public void commitSticker(Uri uri, File file, String description) {
        InputConnection ic = getCurrentInputConnection();
        EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                commitStickerImage(description, mimeType, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                grantUriPermission(editorInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
            }
            if (supportsMimeType(editorInfo, "image/gif")) {
                mimeType = "image/gif";
            } else if (supportsMimeType(editorInfo, "image/png")) {
                mimeType = "image/png";
            } else if (supportsMimeType(editorInfo, "image/jpg")) {
                mimeType = "image/jpg";
            } else if (supportsMimeType(editorInfo, "image/bmp")) {
                mimeType = "image/bmp";
            } else if (supportsMimeType(editorInfo, "image/jpeg")) {
                mimeType = "image/jpeg";
            } else if (supportsMimeType(editorInfo, "image/webp")) {
                mimeType = "image/webp";
            }
            try {
                InputConnectionCompat.commitContent(ic, editorInfo,
                        new InputContentInfoCompat(uri, new ClipDescription(description, new String[]{mimeType}), null), 0, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (editorInfo.packageName.equalsIgnoreCase("com.viber.voip")
                    || editorInfo.packageName.equalsIgnoreCase("com.instagram.android")
                    || editorInfo.packageName.equalsIgnoreCase("com.whatsapp")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(getFilesDir(), "images/" + file.getName())));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(mimeType);
                intent.setPackage(editorInfo.packageName);
                startActivity(Intent.createChooser(intent, "Z Keyboard").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
        }
    }

    void trimTrailingMark(InputConnection ic, int primaryCode, char orgCode) {
        try {
            int selectionOffset = this.syllableReader.getSelectionOffset(ic);
            int code = this.syllableReader.getTextBeforeCursor(ic, selectionOffset, 1).equalsIgnoreCase("\u1031") ? 0 : primaryCode;
            if (selectionOffset != -1 && code != 4145) {
                String match = this.syllableReader.getWordBeforeCursor(ic, selectionOffset, " ,\u104a,\u104b,\u1038");
                if (!this.replaceTextAndCommit(match.length(), FontConverter.encodeText(match))) {
                    selectionOffset = selectionOffset - 1;
                }
                ic.setSelection(selectionOffset, selectionOffset);
                ic.finishComposingText();
            }
        } catch (Exception e) {
        }
    }

    // Copy a sticker asset to Downloads and commit it
    void sendSticker(String theImage) {
        try {
            AssetManager am = getApplicationContext().getResources().getAssets();
            boolean saved = false;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            File file = null;
            try {
                inputStream = am.open("stickers/" + theImage);
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + "/");
                file = new File(directory, "zkeyboard.png");
                outputStream = new FileOutputStream(file, false);
                copyStream(inputStream, outputStream, file);
                addWatermark(file);
                saved = true;
            } catch (Exception e) {
                openStorageScreen();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
            Uri uri = Uri.fromFile(new File(file.getPath()));
            if (saved) {
                commitSticker(uri, file, theImage);
            }
        } catch (Exception e) {
        }
    }

    public void resetNumberMode() {
        numberMode = false;
        keyboardView.setEmoji(false);
    }

    public void commitHandwriting(Uri uri, File file, String description) {
        InputConnection ic = getCurrentInputConnection();
        EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                commitHandwritingImage(description, mimeType, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                grantUriPermission(editorInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
            }
            if (supportsMimeType(editorInfo, "image/gif")) {
                mimeType = "image/gif";
            } else if (supportsMimeType(editorInfo, "image/png")) {
                mimeType = "image/png";
            } else if (supportsMimeType(editorInfo, "image/jpg")) {
                mimeType = "image/jpg";
            } else if (supportsMimeType(editorInfo, "image/bmp")) {
                mimeType = "image/bmp";
            } else if (supportsMimeType(editorInfo, "image/jpeg")) {
                mimeType = "image/jpeg";
            } else if (supportsMimeType(editorInfo, "image/webp")) {
                mimeType = "image/webp";
            }
            try {
                InputConnectionCompat.commitContent(ic, editorInfo,
                        new InputContentInfoCompat(uri, new ClipDescription(description, new String[]{mimeType}), null), 0, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (editorInfo.packageName.equalsIgnoreCase("com.viber.voip")
                    || editorInfo.packageName.equalsIgnoreCase("com.instagram.android")
                    || editorInfo.packageName.equalsIgnoreCase("com.whatsapp")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(getFilesDir(), "images/" + file.getName())));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(mimeType);
                intent.setPackage(editorInfo.packageName);
                startActivity(Intent.createChooser(intent, "Z Keyboard").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
        }
    }

    public void toggleShift() {
        try {
            boolean reload = true;
            if (currentLayout == R.xml.dorvevia_zm_letter) {
                currentLayout = R.xml.dorvevia_zm_letter_shift;
            } else if (currentLayout == R.xml.dorvevia_zm_letter_shift) {
                currentLayout = R.xml.dorvevia_zm_letter;
            } else if (currentLayout == R.xml.dorvevia_zm_number) {
                currentLayout = R.xml.dorvevia_zm_number_shift;
            } else if (currentLayout == R.xml.dorvevia_zm_number_shift) {
                currentLayout = R.xml.dorvevia_zm_number;
            } else if (currentLayout == myanmarLetterRes) {
                currentLayout = myanmarLetterShiftRes;
            } else if (currentLayout == myanmarLetterShiftRes) {
                currentLayout = myanmarLetterRes;
            } else if (currentLayout == myanmarNumberRes) {
                currentLayout = myanmarNumberShiftRes;
            } else if (currentLayout == myanmarNumberShiftRes) {
                currentLayout = myanmarNumberRes;
            } else if (currentLayout == shanLetterRes) {
                currentLayout = shanLetterShiftRes;
            } else if (currentLayout == shanLetterShiftRes) {
                currentLayout = shanLetterRes;
            } else if (currentLayout == shanNumberRes) {
                currentLayout = shanNumberShiftRes;
            } else if (currentLayout == shanNumberShiftRes) {
                currentLayout = shanNumberRes;
            } else if (currentLayout == sgawLetterRes) {
                currentLayout = sgawLetterShiftRes;
            } else if (currentLayout == sgawLetterShiftRes) {
                currentLayout = sgawLetterRes;
            } else if (currentLayout == sgawNumberRes) {
                currentLayout = sgawNumberShiftRes;
            } else if (currentLayout == sgawNumberShiftRes) {
                currentLayout = sgawNumberRes;
            } else if (currentLayout == R.xml.dorvevia_jp_letter) {
                currentLayout = R.xml.dorvevia_jp_letter_shift;
            } else if (currentLayout == R.xml.dorvevia_jp_letter_shift) {
                currentLayout = R.xml.dorvevia_jp_letter;
            } else if (currentLayout == R.xml.dorvevia_jp_number) {
                currentLayout = R.xml.dorvevia_jp_number_shift;
            } else if (currentLayout == R.xml.dorvevia_jp_number_shift) {
                currentLayout = R.xml.dorvevia_jp_number;
            } else if (currentLayout == R.xml.dorvevia_kr_letter) {
                currentLayout = R.xml.dorvevia_kr_letter_shift;
            } else if (currentLayout == R.xml.dorvevia_kr_letter_shift) {
                currentLayout = R.xml.dorvevia_kr_letter;
            } else if (currentLayout == R.xml.dorvevia_kr_number) {
                currentLayout = R.xml.dorvevia_kr_number_shift;
            } else if (currentLayout == R.xml.dorvevia_kr_number_shift) {
                currentLayout = R.xml.dorvevia_kr_number;
            } else if (currentLayout == R.xml.dorvevia_th_letter) {
                currentLayout = R.xml.dorvevia_th_letter_shift;
            } else if (currentLayout == R.xml.dorvevia_th_letter_shift) {
                currentLayout = R.xml.dorvevia_th_letter;
            } else if (currentLayout == R.xml.dorvevia_th_number) {
                currentLayout = R.xml.dorvevia_th_number_shift;
            } else if (currentLayout == R.xml.dorvevia_th_number_shift) {
                currentLayout = R.xml.dorvevia_th_number;
            } else if (currentLayout == R.xml.dorvevia_cn_letter) {
                currentLayout = R.xml.dorvevia_cn_letter_shift;
            } else if (currentLayout == R.xml.dorvevia_cn_letter_shift) {
                currentLayout = R.xml.dorvevia_cn_letter;
            } else if (currentLayout == R.xml.dorvevia_cn_number) {
                currentLayout = R.xml.dorvevia_cn_number_shift;
            } else if (currentLayout == R.xml.dorvevia_cn_number_shift) {
                currentLayout = R.xml.dorvevia_cn_number;
            } else if (currentLayout == enNumberRes) {
                currentLayout = enNumberShiftRes;
            } else if (currentLayout == enNumberShiftRes) {
                currentLayout = enNumberRes;
            } else if (currentLayout == enLetterRes) {
                currentLayout = enLetterShiftRes;
            } else if (currentLayout == enLetterShiftRes) {
                currentLayout = enLetterRes;
            } else {
                currentLayout = enLetterRes;
                reload = false;
            }
            if (reload) {
                keyboardView.setKeyboard(new Keyboard(this, currentLayout));
            }
            // Shift cycles off -> on -> caps lock
            if (shiftState == 0) {
                shiftState = 1;
            } else if (shiftState == 1) {
                shiftState = 2;
            } else if (shiftState == 2) {
                shiftState = 0;
            }
            if (languageMode == 1) {
                new Handler().postDelayed(new ToggleStateTask(this), 200);
            }
            if (languageMode == 1 && shiftState == 2) {
                currentLayout = enLetterShiftRes;
                keyboardView.setKeyboard(new Keyboard(this, currentLayout));
            }
            setKeyboardLayout(currentLayout);
            keyboardView.invalidateAllKeys();
        } catch (Exception e) {
        }
    }

    public void startVoiceInput() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                openPermissionScreen();
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
            intent.putExtra("calling_package", getApplicationContext().getPackageName());
            SpeechListener listener = new SpeechListener();
            SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
            recognizer.setRecognitionListener(listener);
            recognizer.startListening(intent);
            candidates.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("line", "Starting...");
            candidates.add(map);
            setCandidatesViewShown(true);
            refreshCandidates();
        } catch (Exception e) {
            candidates.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("line", "requires permissions RECORD_AUDIO");
            candidates.add(map);
            setCandidatesViewShown(true);
            refreshCandidates();
        }
    }

    //************* Layout 5 Korean syllable composition *****************//
    private char composeHangul(int keyCode, InputConnection ic) {
        char character = (char) keyCode;
        char element1 = this.syllableReader.getCharBeforeCursor(ic, 1);
        char element2 = this.syllableReader.getCharBeforeCursor(ic, 2);
        char element3 = this.syllableReader.getCharBeforeCursor(ic, 3);
        int[] trailingConsonants = {0x0, 0x3131, 0x3132, 0x3133, 0x3134, 0x3135, 0x3136, 0x3137, 0x3139, 0x313a,
                0x313b, 0x313c, 0x313d, 0x313e, 0x313f, 0x3140, 0x3141, 0x3142, 0x3144, 0x3145,
                0x3146, 0x3147, 0x3148, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e};
        int[] medials = {0x314f, 0x3150, 0x3151, 0x3152, 0x3153, 0x3154, 0x3155, 0x3156, 0x3157, 0x3158,
                0x3159, 0x315a, 0x315b, 0x315c, 0x315d, 0x315e, 0x315f, 0x3160, 0x3161, 0x3162,
                0x3163};
        int[] leadingConsonants = {0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143,
                0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e};
        int trailIndex = 0;
        for (int i = 0; i < trailingConsonants.length; i++) {
            if (element1 == trailingConsonants[i]) {
                trailIndex = i;
                i = trailingConsonants.length;
            } else {
                trailIndex = 0;
            }
        }
        int medial = 0;
        int leadIndex = 0;
        if (trailIndex == 0) {
            for (int i = 0; i < medials.length; i++) {
                if (element1 == medials[i]) {
                    medial = i;
                    i = medials.length;
                } else {
                    medial = -1;
                }
            }
            for (int i = 0; i < leadingConsonants.length; i++) {
                if (element2 == leadingConsonants[i]) {
                    leadIndex = i;
                    i = leadingConsonants.length;
                } else {
                    leadIndex = -1;
                }
            }
        } else {
            for (int i = 0; i < medials.length; i++) {
                if (element2 == medials[i]) {
                    medial = i;
                    i = medials.length;
                } else {
                    medial = -1;
                }
            }
            for (int i = 0; i < leadingConsonants.length; i++) {
                if (element3 == leadingConsonants[i]) {
                    leadIndex = i;
                    i = leadingConsonants.length;
                } else {
                    leadIndex = -1;
                }
            }
        }
        this.jamoCount = 0;
        if ((leadIndex != -1) && (medial != -1)) {
            if (trailIndex == 0) {
                this.jamoCount = 2;
            } else {
                this.jamoCount = 3;
            }
            character = (char) (44032 + trailIndex + medial * 28 + leadIndex * 588);
        }
        return character;
    }

    class SpeechListener implements RecognitionListener {
        @Override
        public void onBeginningOfSpeech() {
            Log.d("RecognitionListener", "onBeginningOfSpeech");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d("RecognitionListener", "onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            DorveviaIME.this.candidates.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("line", "Processing...");
            DorveviaIME.this.candidates.add(map);
            DorveviaIME.this.setCandidatesViewShown(true);
            DorveviaIME.this.refreshCandidates();
        }

        @Override
        public void onError(int error) {
            DorveviaIME.this.candidates.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("line", ":mic");
            DorveviaIME.this.candidates.add(map);
            HashMap<String, String> errorMap = new HashMap<>();
            errorMap.put("line", "Something wrong!");
            DorveviaIME.this.candidates.add(errorMap);
            DorveviaIME.this.setCandidatesViewShown(true);
            DorveviaIME.this.refreshCandidates();
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            DorveviaIME.this.candidates.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("line", "Speak now...");
            DorveviaIME.this.candidates.add(map);
            DorveviaIME.this.setCandidatesViewShown(true);
            DorveviaIME.this.refreshCandidates();
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> resultList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            DorveviaIME.this.candidates.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("line", ":mic");
            DorveviaIME.this.candidates.add(map);
            for (int i = 0; i < resultList.size(); i++) {
                HashMap<String, String> resultMap = new HashMap<>();
                resultMap.put("line", resultList.get(i));
                DorveviaIME.this.candidates.add(resultMap);
            }
            DorveviaIME.this.setCandidatesViewShown(true);
            DorveviaIME.this.refreshCandidates();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Log.d("RecognitionListener", "onRmsChanged");
        }
    }

    private static class KeyInput {
        InputConnection inputConnection;
        int keyCode;
        char character;
        char language;

        KeyInput(InputConnection inputConnection, int keyCode, char character, char language) {
            this.inputConnection = inputConnection;
            this.keyCode = keyCode;
            this.character = character;
            this.language = language;
        }
    }

    // Runs the language lookup on the UI thread after the key's own commit (started on its executor,
    // as the candidate lists and composing buffer are the UI thread's), then refreshes the candidates
    private class LookupTask extends AsyncTask<KeyInput, Void, Character> {
        @Override
        protected Character doInBackground(KeyInput... inputs) {
            InputConnection ic = inputs[0].inputConnection;
            int keyCode = inputs[0].keyCode;
            char character = inputs[0].character;
            char language = inputs[0].language;
            if (language == 1) {
                lookupEnglish(ic, keyCode, character);
            } else if (language == 2) {
                lookupMyanmar(ic, keyCode, character);
            } else if (language == 3) {
                lookupZomi(ic, keyCode, character);
            } else if (language == 4) {
                lookupJapanese(ic, keyCode, character);
            } else if (language == 5) {
                lookupKorean(ic, keyCode, character);
            } else if (language == 6) {
                lookupThai(ic, keyCode, character);
            } else {
                if (language != 7) {
                    return '\0';
                }
                lookupPinyin(ic, keyCode, character);
            }
            return character;
        }

        @Override
        protected void onPostExecute(Character character) {
            super.onPostExecute(character);
            DorveviaIME.this.setCandidatesViewShown(true);
            DorveviaIME.this.refreshCandidates();
        }
    }

}
