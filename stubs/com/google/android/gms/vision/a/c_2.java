// Stand-in for com.google.android.gms.vision.text.Text (play-services-vision, not served): a line or
// word of recognized text.
package com.google.android.gms.vision.a;

import java.util.List;

public interface c_2 {
    String getValue();

    List<? extends c_2> getComponents();
}
