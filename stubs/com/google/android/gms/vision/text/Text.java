// Stand-in for com.google.android.gms.vision.text.Text (play-services-vision, not served): a line or
// word of recognized text.
package com.google.android.gms.vision.text;

import java.util.List;

public interface Text {
    String getValue();

    List<? extends Text> getComponents();
}
