/*
 * Exercises the panels the keyboard opens in its candidate area: emoji, stickers, handwriting and
 * speech. It also covers the permission activities the keyboard starts when something is not
 * allowed. -100 with a second code picks a panel, the panel's buttons are found by walking
 * candidateLayout, and every click is followed by idling the main looper. Images are checked
 * through ImeHarness.committed and a file in the service's files folder, and started activities
 * through the application's recorded intents.
 */
package com.dorvevia.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.emoji.tables.EmojiTables;
import com.dorvevia.keyboard.application.view.DrawingView;
import com.dorvevia.widget.DorveviaTextView;
import com.dorvevia.widget.KeyButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    /**
     * The walk is depth-first with the root first, so results come in layout order, and the root
     * is included when it matches.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static List<KeyButton> panelKeys(ImeHarness h) {
        // Panel buttons sit under candidateLayout, not under the keyboard view.
        return find(h.ime.candidateLayout, KeyButton.class);
    }

    static void assertImageCommitted(ImeHarness h) {
        // Exactly one commit, of a PNG given as a content URI whose authority is the package name
        // plus ".provider".
        assertEquals(1, h.committed.size());
        InputContentInfoCompat info = h.committed.get(0);
        assertTrue(info.getDescription().hasMimeType("image/png"));
        assertEquals("content", info.getContentUri().getScheme());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", info.getContentUri().getAuthority());
    }

    static Intent nextStarted() {
        // Returns and removes the next recorded start, or null when none was recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity from the keyboard's intent, checks what it asks for, answers and sees it close. */
    static void assertAsksAndFinishes(Intent intent, Class<? extends Activity> type, String permission) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Exactly this one permission is asked for.
        assertEquals(Arrays.asList(permission), Arrays.asList(request.requestedPermissions));
        assertFalse(activity.isFinishing());
        // The activity must not finish before it gets an answer, and a denial alone is enough to
        // make it finish.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    static void tapMic(ImeHarness h) {
        // A space brings up the command candidates (":translate", ":setting", ":clipboard", ":mic", ":hw").
        h.press(' ');
        // tagged throws when no ":mic" view is found, so a missing command fails here.
        tagged(h, ":mic").performClick();
        ImeHarness.idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the single pointer goes straight to
        // the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void emojiPanelCommitsCodePointsPagesOnScrollAndReturnsToLetters() {
        ImeHarness h = new ImeHarness();
        // -100 opens the panel and -1000 picks the emoji page, after which the keyboard has a
        // -1000 key.
        h.press(-100, -1000);
        assertTrue(h.ime.keyboardView.isEmojiEnabled());
        assertTrue(hasKey(h, -1000));
        List<KeyButton> keys = panelKeys(h);
        // The panel starts with exactly pageSize buttons.
        assertEquals(h.ime.pageSize, keys.size());
        // The first is below U+FFFF (one char), the second above (a surrogate pair).
        keys.get(0).performClick();
        keys.get(1).performClick();
        ImeHarness.idle();
        // The first two code points of the table make one char plus two chars, three in all.
        assertEquals(new String(EmojiTables.emojiCodePoints, 0, 2), h.text());

        // Scrolling past the page's offset appends the next page (the window dispatches this on its next draw).
        h.ime.candidateBar.scrollTo(150, 0);
        // dispatchOnScrollChanged is hidden, so it is called by reflection to deliver the scroll
        // at once.
        ReflectionHelpers.callInstanceMethod(h.ime.candidateBar.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(2 * h.ime.pageSize, panelKeys(h).size());
        // The appended page starts at table index pageSize, and its first button shows that single
        // code point.
        assertEquals(new String(EmojiTables.emojiCodePoints, h.ime.pageSize, 1), panelKeys(h).get(h.ime.pageSize).getText().toString());

        // -100 again closes the panel: its buttons are removed, the -1000 key is gone, and the
        // page shows 'Q'.
        h.press(-100);
        assertFalse(h.ime.keyboardView.isEmojiEnabled());
        assertTrue(panelKeys(h).isEmpty());
        assertTrue(hasKey(h, 'Q'));
        assertFalse(hasKey(h, -1000));
    }

    @Test
    public void stickerTapCommitsImageToFieldThatAcceptsPng() throws Exception {
        ImeHarness h = new ImeHarness("image/png");
        h.press(-100, -1004);
        // There is one button per file in the stickers asset folder, and the folder is not empty.
        String[] stickers = h.ime.getAssets().list("stickers");
        List<KeyButton> keys = panelKeys(h);
        assertEquals(stickers.length, keys.size());
        assertTrue(keys.size() > 0);

        keys.get(0).performClick();
        ImeHarness.idle();
        assertImageCommitted(h);
        // The image is written to images/zkeyboard.png under the files folder, and no text is
        // typed.
        assertTrue(new File(h.ime.getFilesDir(), "images/zkeyboard.png").length() > 0);
        assertEquals("", h.text());

        // In a messenger's field the sticker also goes to that messenger through the share chooser.
        h.editorInfo.packageName = "com.whatsapp";
        // The service reads the changed packageName on this click and also starts a chooser aimed
        // at that package.
        keys.get(0).performClick();
        ImeHarness.idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.whatsapp", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
    }

    @Test
    public void handwritingStrokeThenPauseShowsSentImageTagThatSharesTheDrawing() {
        ImeHarness h = new ImeHarness("image/png");
        h.press(-100, -1003);
        List<DrawingView> pads = find(h.ime.candidateLayout, DrawingView.class);
        assertEquals(1, pads.size());
        DrawingView pad = pads.get(0);
        // The tag row is reached through the pad's callback, cast to CandidateViewCallback.
        ViewGroup tags = ((CandidateViewCallback) pad.callback).layout;

        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(pad, MotionEvent.ACTION_UP, 60, 40);
        // There are no tags right after the finger lifts; they appear only after
        // handwritingClearDelay on the looper clock.
        assertEquals(0, tags.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(h.ime.handwritingClearDelay));

        // The stand-in recognizers give nothing, so the tags are the fallback "Sent Image ⤴️".
        assertEquals(3, tags.getChildCount());
        assertEquals("Sent", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("Image", ((TextView) tags.getChildAt(1)).getText().toString());
        View share = tags.getChildAt(2);
        assertEquals("share", share.getTag());

        // share commits the drawing as an image, checked the same way as a sticker.
        share.performClick();
        ImeHarness.idle();
        assertImageCommitted(h);

        // A word tag commits its word.
        tags.getChildAt(0).performClick();
        ImeHarness.idle();
        assertEquals("Sent", h.text());

        // A field that gives no extracted text still takes the tapped word.
        ReflectionHelpers.setField(h.ime, "mStartedInputConnection", new InputConnectionWrapper(h.ime.getCurrentInputConnection(), false) {
            @Override
            public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
                return null;
            }
        });
        tags.getChildAt(1).performClick();
        ImeHarness.idle();
        // The second word is appended with no space, giving "SentImage".
        assertEquals("SentImage", h.text());
    }

    @Test
    public void micWithPermissionShowsRecognizerResultThatCommitsOnTap() {
        // RECORD_AUDIO is granted first, so no permission activity is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ImeHarness h = new ImeHarness();
        tapMic(h);
        assertEquals(null, nextStarted());
        // tagged throws when no "Starting..." view is found, so this line is itself the check.
        tagged(h, "Starting...");

        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello world")));
        // Delivers one result through the latest recognizer's listener.
        shadowOf(recognizer).triggerOnResults(results);
        ImeHarness.idle();

        tagged(h, "hello world").performClick();
        ImeHarness.idle();
        // The leading space is the one typed to bring up the commands, followed by the committed
        // result.
        assertEquals(" hello world", h.text());
    }

    @Test
    public void micWithoutPermissionOpensPermissionWhichAsksAndFinishes() {
        ImeHarness h = new ImeHarness();
        tapMic(h);
        // Without the grant, the recorded start is the Permission activity asking for
        // RECORD_AUDIO.
        assertAsksAndFinishes(nextStarted(), Permission.class, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void stickerThatCannotBeWrittenToDownloadsOpensPermissionStorage() {
        ImeHarness h = new ImeHarness("image/png");
        // A folder in the sticker file's place makes the Downloads write fail.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zkeyboard.png").mkdirs());
        h.press(-100, -1004);
        panelKeys(h).get(0).performClick();
        ImeHarness.idle();
        // When the write fails, nothing is committed and PermissionStorage is started instead.
        assertTrue(h.committed.isEmpty());
        assertAsksAndFinishes(nextStarted(), PermissionStorage.class, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static boolean hasKey(ImeHarness h, int code) {
        for (Keyboard.Key key : h.ime.keyboardView.getKeyboard().getKeys()) {
            // Only each key's first code is compared.
            if (key.codes[0] == code) {
                return true;
            }
        }
        return false;
    }

    static DorveviaTextView tagged(ImeHarness h, String tag) {
        for (DorveviaTextView view : find(h.ime.candidateLayout, DorveviaTextView.class)) {
            // Called on the given tag, so a view without a tag simply does not match.
            if (tag.equals(view.getTag())) {
                return view;
            }
        }
        throw new AssertionError("no candidate " + tag);
    }
}
