// Stand-in for com.google.android.gms.vision.text.TextBlock (play-services-vision, not served).
package com.google.android.gms.vision.text;

public interface TextBlock extends Text {
}
