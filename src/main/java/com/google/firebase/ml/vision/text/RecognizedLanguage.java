/*
 * Wraps one code taken from an rb through its r() accessor. The constructor is private, so from is
 * the only way to build one, and equality and hashing both go by that code.
 */
package com.google.firebase.ml.vision.text;

import c.a.b.a.g.g.rb;

import com.google.android.gms.common.internal.Objects;

public class RecognizedLanguage {
    /**
     * Only from builds instances, and only with a non-empty value, so this field is never null or
     * empty for instances made here.
     */
    private final String languageCode;

    private RecognizedLanguage(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Returns null instead of an instance when the argument is null or r() is null or empty, so
     * callers must handle a null result.
     */
    public static RecognizedLanguage from(rb info) {
        return info != null && info.r() != null && !info.r().isEmpty() ? new RecognizedLanguage(info.r()) : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof RecognizedLanguage)) {
            return false;
        } else {
            RecognizedLanguage other = (RecognizedLanguage)obj;
            // Null-safe: two instances holding null are equal.
            return this.languageCode == null ? other.languageCode == null : this.languageCode.equals(other.languageCode);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[]{this.languageCode});
    }
}
