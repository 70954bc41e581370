package com.google.firebase.ml.vision.i;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality and hash both cover all three fields, so two instances match only when the list, the
 * int and the flag all match.
 */
public class a_2 {
    private final int b;
    private final List<String> a;
    private final boolean c;

    /**
     * A null list is rejected here. The list is stored as given, so later changes to it through
     * another reference show up in this instance.
     */
    private a_2(List<String> hintedLanguages, int type, boolean flag) {
        Preconditions.checkNotNull(hintedLanguages, "Provided hinted languages can not be null");
        this.a = hintedLanguages;
        this.b = type;
        this.c = flag;
    }

    public List<String> a() {
        return this.a;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof a_2)) {
            return false;
        } else {
            a_2 other = (a_2)obj;
            return this.a.equals(other.a()) && this.b == other.b && this.c == other.c;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal instances always share a hash code.
        return Objects.hashCode(new Object[]{this.a, this.b, this.c});
    }

    public static class a_3 {
        /**
         * Defaults when nothing is set: an empty list, type 1 and flag false.
         */
        private List<String> a = new ArrayList();
        private int b = 1;
        private boolean c = false;

        public a_2 a() {
            // Passes this builder's own list, so every instance built from it shares that list.
            return new a_2(this.a, this.b, this.c);
        }
    }
}
