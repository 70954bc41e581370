package com.google.firebase.ml.vision.i;

import c.a.b.a.g.g.rb;

import com.google.android.gms.common.internal.Objects;

public class b_2 {
    private final String a;

    private b_2(String name) {
        this.a = name;
    }

    /**
     * Returns null instead of an instance when the argument is null or r() is null or empty, so
     * callers must handle a null result.
     */
    public static b_2 a(rb info) {
        return info != null && info.r() != null && !info.r().isEmpty() ? new b_2(info.r()) : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof b_2)) {
            return false;
        } else {
            b_2 other = (b_2)obj;
            // Null-safe: two instances holding null are equal.
            return this.a == null ? other.a == null : this.a.equals(other.a);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[]{this.a});
    }
}
