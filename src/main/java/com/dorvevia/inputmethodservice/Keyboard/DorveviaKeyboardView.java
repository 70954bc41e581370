/*
 * A KeyboardView subclass that reads theme, font, key-style and background-image preferences and
 * paints its own per-key backgrounds on top of the standard drawing. The constructor reads screen
 * size and preferences, then calls applyTheme. applyTheme turns the theme index into RGB
 * components, builds the shared Paint and picks the view background: a stored bitmap, a fixed
 * drawable, a started frame animation or a solid color. onDraw uses theme, keystroke,
 * photoBackground and highlightedKeys to choose a drawable for each key, and draws some
 * supplementary code points as surrogate pairs. onLongPress writes the pressed key's popup
 * characters onto neighboring keys and lists them in highlightedKeys, so the next onDraw paints
 * them black.
 */
package com.dorvevia.inputmethodservice.Keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.resources.DrawableIds;
import app.color.ColorHelper;
import app.prefs.PrefsHelper;
import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;
import app.resources.util.ScreenMetrics;

import com.dorvevia.widget.MessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DorveviaKeyboardView
  extends KeyboardView
{
  Typeface titleTypeface;
  Typeface boldTypeface;
  Paint paint;
  /**
   * Passed to setPreviewEnabled at the end of each applyTheme call.
   */
  boolean previewEnabled = true;
  int width = 0;
  int height = 0;
  boolean photoBackground;
  String keystroke;
  int theme = 0;
  boolean emojiEnabled = false;
  public int red;
  public int green;
  public int blue = 0;
  public boolean unicodeFont = false;
  HorizontalScrollView scrollView;
  /**
   * Scratch values that onDraw overwrites for each key; they carry nothing between draws.
   */
  double highSurrogateValue = 0.0D;
  int lowSurrogate = 0;
  int keyCode = 0;
  char highSurrogate = '\000';
  /**
   * Key list cached from the current keyboard at the start of every onDraw.
   */
  List<Key> keys;
  /**
   * Indexes into getKeys() that onDraw paints solid black; each matching long press replaces the
   * list.
   */
  public List<Integer> highlightedKeys = new ArrayList();
  /**
   * Index of the pressed key, read by onLongPress to find the key whose popup characters get
   * spread.
   */
  public int pressedIndex;
  /**
   * pressedIndex of the previous popup, so a repeated long press on the same key does not enlarge
   * and raise the same keys again.
   */
  public int lastPopupIndex = 0;
  
  public DorveviaKeyboardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.width = ScreenMetrics.getScreenDimension(getContext(), "width");
    this.height = ScreenMetrics.getScreenDimension(getContext(), "height");
    this.photoBackground = PrefsHelper.getBoolean(getContext(), "zkeyboardimage", false);
    this.keystroke = PrefsHelper.getString(getContext(), "keystroke", "0");
	
	// scrollView has not been assigned yet, so applyTheme receives null here and its scroll-view
	// coloring steps end in their catch blocks.
	applyTheme(this, scrollView);
  }
  
  public void applyTheme(DorveviaKeyboardView keyboardView, HorizontalScrollView horizontalScrollView)
  {
	// Falls back to 7 ("Black"). Indexes 0 to 8 name a plain color; 9 and above leave colorName
	// null, so red, green and blue stay 0.
	this.theme = PreferenceReader.getThemeIndex(getContext(), 7);
    this.red = 0;
    this.green = 0;
    this.blue = 0;
    String colorName = null;
	this.scrollView = horizontalScrollView;

		switch (this.theme)
		{
		case 0: 
			colorName = "Red";
			break;
		case 1: 
			colorName = "Green";
			break;
		case 2: 
			colorName = "Blue";
			break;
		case 3: 
			colorName = "Yellow";
			break;
		case 4: 
			colorName = "Pink";
			break;
		case 5: 
			colorName = "Magenta";
			break;
		case 6: 
			colorName = "Gray";
			break;
		case 7: 
			colorName = "Black";
			break;
		case 8: 
			colorName = "BlueBlack";
			break;
		}

		// Only the plain color themes set the color components
		if (colorName != null) {
			this.red = ColorHelper.getColorComponent(colorName, "R");
			this.green = ColorHelper.getColorComponent(colorName, "G");
			this.blue = ColorHelper.getColorComponent(colorName, "B");
		}

		// Typefaces are built only once per view, so later calls keep the font that was loaded
		// first.
		if (this.titleTypeface == null) {
			this.titleTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + PreferenceReader.getFontName(getContext()));
		}
		if (this.boldTypeface == null) {
			this.boldTypeface = Typeface.create(this.titleTypeface, Typeface.BOLD);
		}
		// A new Paint on every call: white fill with a black shadow offset by 2px. onDraw uses it
		// only for the surrogate-pair glyphs.
		this.paint = new Paint();
		this.paint.setTypeface(this.titleTypeface);
		this.paint.setColor(Color.WHITE);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth(1.0F);
		this.paint.setShadowLayer(2.0F, 2.0F, 2.0F, Color.BLACK);
		
		// Read again here, not from photoBackground, so the image choice follows the current
		// preference.
		boolean customImage = PrefsHelper.getBoolean(getContext(), "zkeyboardimage", false);
		if (customImage) {
			try {
				// Any failure while building or setting the image background, including a null
				// bitmap from loadBackgroundImage, ends in the permission message below.
				Drawable backgroundImage = new BitmapDrawable(getResources(), loadBackgroundImage());
				keyboardView.setBackgroundDrawable(backgroundImage);
				try {
					if (horizontalScrollView.isShown()) {
						// When emoji is enabled and the strip is visible, a 250-alpha solid color
						// replaces the image on both views.
						if (isEmojiEnabled()) {
							horizontalScrollView.setBackgroundColor(Color.argb(250, this.red, this.green, this.blue));
							keyboardView.setBackgroundColor(Color.argb(250, this.red, this.green, this.blue));
						}
					}
				} catch (Exception e) {
					DimensionUtils.log("keyboard", e.toString());
				}
			} catch (Exception e) {
				MessageDialog dialog = new MessageDialog(getContext());
				dialog.setMessage("Permission deny to access photos, media and files");
				dialog.show();
			} 
		} else {
			// Themes 9 to 24 use drawables, and 10 to 24 are frame animations that must be started
			// by hand. Every other index, including 0 to 8, gets the solid RGB color.
			switch (this.theme) {
			case 9: 
				keyboardView.setBackgroundResource(DrawableIds.background_gold);
				break;
			case 10: 
				keyboardView.setBackgroundResource(DrawableIds.animation02);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 11: 
				keyboardView.setBackgroundResource(DrawableIds.animation04);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 12: 
				keyboardView.setBackgroundResource(DrawableIds.animation08);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 13: 
				keyboardView.setBackgroundResource(DrawableIds.animation0000);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 14: 
				keyboardView.setBackgroundResource(DrawableIds.animation0001);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 15: 
				keyboardView.setBackgroundResource(DrawableIds.animation0002);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 16: 
				keyboardView.setBackgroundResource(DrawableIds.animation0500);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 17: 
				keyboardView.setBackgroundResource(DrawableIds.animation0800);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 18: 
				keyboardView.setBackgroundResource(DrawableIds.animation0900);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 19: 
				keyboardView.setBackgroundResource(DrawableIds.animation1000);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 20: 
				keyboardView.setBackgroundResource(DrawableIds.animation1100);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 21: 
				keyboardView.setBackgroundResource(DrawableIds.animation0003);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 22: 
				keyboardView.setBackgroundResource(DrawableIds.animation0004);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 23: 
				keyboardView.setBackgroundResource(DrawableIds.animation0005);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			case 24: 
				keyboardView.setBackgroundResource(DrawableIds.animation0006);
				((AnimationDrawable)keyboardView.getBackground()).start();
				break;
			default: 
				keyboardView.setBackgroundColor(Color.argb(250, this.red, this.green, this.blue));
				break;
			} 
			try {
				if (horizontalScrollView.isShown()) {
					if (isEmojiEnabled()) {
						horizontalScrollView.setBackgroundColor(Color.argb(250, this.red, this.green, this.blue));
					}
				}
			} catch (Exception e) {
				DimensionUtils.log("keyboard", e.toString());
			}
		}

		try {
			// Any exception from enabling the key preview is ignored.
			setPreviewEnabled(this.previewEnabled);
		}
		catch (Exception e) {}
  }

  public boolean isEmojiEnabled()
  {
    return this.emojiEnabled;
  }
  public void setEmoji(boolean emojiEnabled)
  {
    this.emojiEnabled = emojiEnabled;
  }

	/**
	 * Decodes the file "zkeyboardimage" from the app's internal files directory. Returns null if
	 * opening or closing the file fails, or whatever decodeStream returns for unreadable data.
	 */
	public Bitmap loadBackgroundImage() {
		try {
		File file = new File(getContext().getFilesDir(), "zkeyboardimage");
		FileInputStream in = new FileInputStream(file);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		return bitmap;
		} catch (IOException e) {
		  e.printStackTrace();
		}
		return null;
	}
	
  /**
   * True when the font file name is either Unicode font, ignoring case. If reading the preference
   * throws, the last cached value is returned.
   */
  public boolean isUnicodeFont()
  {
    try
    {
      this.unicodeFont = 
        ((PreferenceReader.getFontName(getContext())
        .equalsIgnoreCase("Unicode.ttf")) || (PreferenceReader.getFontName(getContext())
        .equalsIgnoreCase("UnicodeNoDotted.ttf")));
    }
    catch (Exception e) {}
	return unicodeFont;
  }
  
  public int getTheme()
  {
    return this.theme;
  }
	
  @Override
  public void onDraw(Canvas canvas)
  {
    // The base class draws the keys first, and each chosen drawable is then drawn over that
    // result.
    super.onDraw(canvas);
    this.keys = getKeyboard().getKeys();
    int keyNumber = 0;
    Iterator<Key> keyIterator = this.keys.iterator();
    while (keyIterator.hasNext())
    {
      Key key = keyIterator.next();
      Drawable keyDrawable;
      // Theme 9 gives every key the gold drawable. Otherwise the first ten keys are transparent,
      // and styled drawables start at key index 10.
      if (this.theme == 9)
      {
        keyDrawable = getResources().getDrawable(DrawableIds.background_gold_key);
      }
      else if (keyNumber >= 10)
      {
        switch (key.codes[0])
        {
          // Delete, done and -2 (Keyboard's mode-change code) always get the dark rounded
          // drawable.
          case Keyboard.KEYCODE_DELETE: 
          case Keyboard.KEYCODE_DONE: 
          case -2: 
            keyDrawable = getResources().getDrawable(DrawableIds.button_radius_alpha_dark);
            break;
          default: 
			// Shift (-1) and space (32) take the dark drawable in the else branch; every other key
			// follows the keystroke preference.
			if ((key.codes[0] != -1) && (key.codes[0] != 32))
			{
				// Preference "0" or any unknown value leaves type at -1, which uses the
				// photo-dependent default. For example, "2" maps to 1, the dashed stroke.
				int type = -1;
				switch (this.keystroke)
				{
				case "0": 
					type = -1;
					break;
				case "1": 
					type = 0;
					break;
				case "2": 
					type = 1;
					break;
				case "3": 
					type = 2;
				}

				switch (type)
				{
				case 0: 
					keyDrawable = getResources().getDrawable(DrawableIds.button_stroke);
					break;
				case 1: 
					keyDrawable = getResources().getDrawable(DrawableIds.button_stroke_dash);
					break;
				case 2: 
					keyDrawable = getResources().getDrawable(DrawableIds.transparent);
					break;
				default: 
					if (!this.photoBackground) {
						keyDrawable = getResources().getDrawable(DrawableIds.button_radius_alpha_light);
					} else {
						keyDrawable = getResources().getDrawable(DrawableIds.button_radius_alpha_dark);
					}
				}
			} else {
				keyDrawable = getResources().getDrawable(DrawableIds.button_radius_alpha_dark);
			}
        }
      }
      else
      {
        keyDrawable = getResources().getDrawable(DrawableIds.transparent);
      }
      // A highlighted index overrides any choice made above.
      for (int highlightKey = 0; highlightKey < this.highlightedKeys.size(); highlightKey++) {
        if (keyNumber == this.highlightedKeys.get(highlightKey))  {
          keyDrawable = getResources().getDrawable(DrawableIds.button_radius_solid_black);
        }
      }
      // The drawable is inset 5px on the left, top and right sides and 7px at the bottom of the
      // key's rectangle.
      keyDrawable.setBounds(key.x + 5, key.y + 5, key.x + key.width - 5, key.y + key.height - 7);
      this.keyCode = key.codes[0];

      // Worked example for keyCode 72384: 72384-65536=6848, and 6848/1024 is integer division,
      // giving 6, plus 55296 = 55302 as the high surrogate. 6848%1024=704, plus 56320 = 57024 as
      // the low surrogate.
      if ((this.keyCode >= 72384 && this.keyCode <= 72447)) {
		// Code points above the BMP are drawn as a surrogate pair
		this.highSurrogateValue = Math.floor((this.keyCode - 65536) / 1024) + 55296.0D;
		this.highSurrogate = ((char)this.highSurrogateValue);
		this.lowSurrogate = (this.keyCode - 65536) % 1024 + 56320;
		// The glyph is placed a third of the way across the key, at half plus a fifth of its
		// height, in 23sp text.
		int positionX = key.x + key.width / 3;
		int positionY = key.y + key.height / 2 + key.height / 5;
		// Replacing the key icon changes what super.onDraw paints for this key on later frames.
		key.icon = getResources().getDrawable(android.R.drawable.screen_background_light_transparent);
		this.paint.setTextSize(DimensionUtils.spToPx(getContext(), 23));
		canvas.drawText(String.valueOf(this.highSurrogate) + String.valueOf((char)this.lowSurrogate), positionX, positionY, this.paint);
      }
      keyDrawable.draw(canvas);
      keyNumber++;
    }
  }

  @Override
  protected boolean onLongPress(Keyboard.Key popupKey)
  {
    // Any exception, such as an index out of range or null popupCharacters, is caught and the
    // method returns false.
    List<Key> keys = getKeyboard().getKeys();
    int popupKeyIndex;
    try
    {
      Key pressedKey = keys.get(this.pressedIndex);
      // Popup spreading runs only when the long-pressed key is the key at pressedIndex and is not
      // the mode-change key.
      if ((popupKey.codes[0] == pressedKey.codes[0]) && (pressedKey.codes[0] != -2))
      {
        this.highlightedKeys = new ArrayList();
        CharSequence popupLabelCharacters = pressedKey.popupCharacters;
        int[] triggerPopupPlusAdjust = new int[1];
        
        // Choose the first key to overwrite by row band. Below 15, 20 to 24 and 30 to 34 start at
        // the pressed key. 15 to 19, 25 to 29 and 35 to 39 end at it. 40 to 49 end one key before
        // it, and 50 or more start at 0. For example, pressedIndex 17 with "abc" overwrites keys
        // 15, 16 and 17.
        if (this.pressedIndex >= 15)
        {
          if (this.pressedIndex < 20) {
            popupKeyIndex = this.pressedIndex - popupLabelCharacters.length() + 1;
          } else if (this.pressedIndex < 25) {
            popupKeyIndex = this.pressedIndex + 0;
          } else if (this.pressedIndex < 30) {
            popupKeyIndex = this.pressedIndex - popupLabelCharacters.length() + 1;
          } else if (this.pressedIndex < 35) {
            popupKeyIndex = this.pressedIndex + 0;
          } else if (this.pressedIndex < 40) {
            popupKeyIndex = this.pressedIndex - popupLabelCharacters.length() + 1;
          } else if (this.pressedIndex < 50) {
            popupKeyIndex = this.pressedIndex - popupLabelCharacters.length();
          } else {
            popupKeyIndex = 0;
          } 
        } else {
          popupKeyIndex = this.pressedIndex + 0;
        } 
        // A single popup character always replaces the pressed key itself.
        if (popupLabelCharacters.length() == 1) {
          popupKeyIndex = this.pressedIndex;
        }
        for (int x = 0; x < popupLabelCharacters.length(); x++)
        {
          int currentKeyIndex = popupKeyIndex + x;
          Key currentKey = keys.get(currentKeyIndex);
          currentKey.label = popupLabelCharacters.subSequence(x, x + 1);
          currentKey.label = popupLabelCharacters.subSequence(x, x + 1).toString();
          // The key's primary code becomes the char value of its new label.
          triggerPopupPlusAdjust[0] = currentKey.label.charAt(0);
          currentKey.codes[0] = triggerPopupPlusAdjust[0];
          // lastPopupIndex starts at 0, so a first long press on key 0 skips this resize.
          if (this.lastPopupIndex != this.pressedIndex)
          {
            // Each rewritten key is made 100dp tall and moved up 50dp, so it extends above its
            // row.
            currentKey.height = DimensionUtils.dpToPx(getContext(), 100);
            currentKey.y -= DimensionUtils.dpToPx(getContext(), 50);
          }
          this.highlightedKeys.add(Integer.valueOf(currentKeyIndex));
          // Each rewritten key is redrawn on its own, and onDraw paints it black through
          // highlightedKeys.
          invalidateKey(currentKeyIndex);
        }
        this.lastPopupIndex = this.pressedIndex;
        return false;
      }
      if (pressedKey.codes[0] == -2)
      {
        // The mode-change key falls back to the base class's long-press handling.
        return super.onLongPress(popupKey);
      }
    }
    catch (Exception e) {}
    return false;
  }
}
