/*
 * An options value that the private constructor fills once and exposes through getHintedLanguages,
 * with value equality over all three fields. Instances come only from the nested Builder. Its
 * build passes the builder's current fields to the constructor, where a null language list fails
 * Preconditions.checkNotNull.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality and hash both cover all three fields, so two instances match only when the languages,
 * the model type and the flag all match.
 */
public class FirebaseVisionCloudTextRecognizerOptions {
    private final int modelType;
    private final List<String> hintedLanguages;
    private final boolean enforceCertFingerprintMatch;

    /**
     * A null list is rejected here. The list is stored as given, so later changes to it through
     * another reference show up in this instance.
     */
    private FirebaseVisionCloudTextRecognizerOptions(List<String> hintedLanguages, int modelType, boolean enforceCertFingerprintMatch) {
        Preconditions.checkNotNull(hintedLanguages, "Provided hinted languages can not be null");
        this.hintedLanguages = hintedLanguages;
        this.modelType = modelType;
        this.enforceCertFingerprintMatch = enforceCertFingerprintMatch;
    }

    /**
     * Returns the stored list itself, so a caller who changes it also changes this instance's
     * equality and hash code.
     */
    public List<String> getHintedLanguages() {
        return this.hintedLanguages;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof FirebaseVisionCloudTextRecognizerOptions)) {
            return false;
        } else {
            FirebaseVisionCloudTextRecognizerOptions other = (FirebaseVisionCloudTextRecognizerOptions)obj;
            // Lists compare element by element in order, so hints ["en", "my"] and ["my", "en"]
            // give unequal options.
            return this.hintedLanguages.equals(other.getHintedLanguages()) && this.modelType == other.modelType
                    && this.enforceCertFingerprintMatch == other.enforceCertFingerprintMatch;
        }
    }

    /**
     * The int and boolean are boxed into the array beside the list, whose own hashCode depends on
     * its current contents.
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal instances always share a hash code.
        return Objects.hashCode(new Object[]{this.hintedLanguages, this.modelType, this.enforceCertFingerprintMatch});
    }

    public static class Builder {
        /**
         * Defaults when nothing is set: an empty list, model type 1 and flag false.
         */
        private List<String> hintedLanguages = new ArrayList();
        private int modelType = 1;
        private boolean enforceCertFingerprintMatch = false;

        public FirebaseVisionCloudTextRecognizerOptions build() {
            // Passes this builder's own list, so every instance built from it shares that list.
            return new FirebaseVisionCloudTextRecognizerOptions(this.hintedLanguages, this.modelType, this.enforceCertFingerprintMatch);
        }
    }
}
