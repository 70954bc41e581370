/*
 * Builds a real DorveviaIME service under Robolectric and binds it to an EditText in an activity,
 * in the order the system uses. It creates the service, wraps the field's input connection, sets a
 * window token, starts input, then creates and starts the input view. Tests send key codes through
 * press, which calls onKey and idles the main looper after each one, and read the field back with
 * text. Image content the keyboard commits is captured in committed by the compat wrapper's
 * callback, and snapshot renders any view to a bitmap.
 */
package com.dorvevia.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The keyboard service bound to a text field, as the system binds it. */
public final class ImeHarness {
    public final Activity activity;
    public final EditText field;
    public final DorveviaIME ime;
    public final View inputView;
    public final EditorInfo editorInfo = new EditorInfo();
    /** Content (images) the keyboard committed to the field, as the field's onCommitContent got it. */
    public final List<InputContentInfoCompat> committed = new ArrayList<>();

    /**
     * The MIME types given are declared on editorInfo as the content the field accepts; with none,
     * the field declares no content types.
     */
    public ImeHarness(String... mimeTypes) {
        // FileProvider keeps its roots across tests, while each test has its own files folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // editorInfo is shared with the service, so a test can change packageName later and the
        // keyboard sees the new value.
        editorInfo.packageName = "com.example.editor";
        // The keyboard's AsyncTask lookups run on the main looper after the key's own commit, so idle() finishes them.
        ShadowPausedAsyncTask.overrideExecutor(new Handler(Looper.getMainLooper())::post);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        ime = Robolectric.buildService(DorveviaIME.class).create().get();
        // The wrapper sends commitContent calls to the lambda, which records each content info and
        // ignores the flags and options.
        InputConnection ic = InputConnectionCompat.createWrapper(field.onCreateInputConnection(editorInfo), editorInfo,
                (info, flags, opts) -> committed.add(info));
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes);
        InputMethod method = (InputMethod) ime.onCreateInputMethodInterface();
        // setToken is hidden, so the window's token is set by reflection with a new Binder before
        // input starts.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        // From here on the service's current input connection is the wrapped one, so commits reach
        // both the field and the committed list.
        method.startInput(ic, editorInfo);
        // The input view is created after input starts and before onStartInputView is called.
        inputView = ime.onCreateInputView();
        ime.onStartInputView(editorInfo, false);
        // Runs anything the start posted, so a new harness is settled before its first key.
        idle();
    }

    public void press(int... codes) {
        for (int code : codes) {
            // The codes array holds only the pressed code, so no alternative codes go with it.
            ime.onKey(code, new int[]{code});
            idle();
        }
    }

    public String text() {
        return field.getText().toString();
    }

    public static void idle() {
        // Runs the tasks that are due now without moving the clock, so delayed work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out at the given width (and its own height when height is 0) and writes it as a PNG. */
    public static Bitmap snapshot(View view, int width, int height, File png) throws IOException {
        // The width is exact; a height of 0 is measured as unspecified, so the view takes the
        // height it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, …) keeps createBitmap from rejecting a view that measured to zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (png != null) {
            // png must include a folder, since getParentFile is null for a bare file name.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return bitmap;
    }
}
