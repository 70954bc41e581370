/*
 * Holds one immutable key and value pair of a word list, as built by DimensionUtils.readEntries; a
 * line without a tab gives an equal key and value.
 */
package app.resources.util;

/**
 * One line of a word list: the key typed so far is matched against getKey(), getValue() is shown.
 */
public class CandidateEntry {
    private final String key;
    private final String value;

    public CandidateEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
