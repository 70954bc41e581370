/*
 * Turns the dialog's JSON item series into Java values. parseArray parses the text, toMap indexes
 * each element's JSON text by position, parseFields reads chosen fields of one element, and
 * unescape undoes string quoting. parseArray answers null on bad JSON and toMap then throws, so a
 * malformed series surfaces as a JSONException.
 */
package app.resources.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;

/**
 * Reading the JSON item series of SpeechDialog: [{"id":"0","type":"RadioButton","label":"…"},…]
 */
public class JsonUtil {

    /**
     * The series as an array: empty for a blank series (a dialog without items), null when the
     * text is not a JSON array.
     */
    public static JSONArray parseArray(String json) {
        if (json == null || json.trim().length() == 0) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            DimensionUtils.logError("JsonUtil", e.toString());
            return null;
        }
    }

    // Keys "0" to "n-1", values the JSON text of each element
    public static HashMap<String, String> toMap(JSONArray array) throws JSONException {
        if (array == null) {
            throw new JSONException("No JSON array");
        }
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            // An object element gives its JSON text, such as {"id":"0"}; a string element gives
            // its plain content.
            map.put(String.valueOf(i), array.get(i).toString());
        }
        return map;
    }

    // An element given as a quoted JSON string is decoded; any other text is returned as it is
    public static String unescape(String json) {
        // A quoted value containing a JSON escape such as \n comes back decoded. Text that is not
        // a quoted string, or fails to parse, is returned untrimmed, exactly as passed in.
        String text = json.trim();
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            try {
                Object value = new JSONTokener(text).nextValue();
                if (value instanceof String) {
                    return (String) value;
                }
            } catch (JSONException e) {
                DimensionUtils.logError("JsonUtil", e.toString());
            }
        }
        return json;
    }

    /**
     * The named fields (comma-separated names) of a JSON object as strings; a field the object
     * lacks is left out of the map.
     */
    public static HashMap<String, String> parseFields(String json, String csvNames) throws JSONException {
        JSONObject object = new JSONObject(json);
        HashMap<String, String> fields = new HashMap<>();
        // Names are trimmed, so "id, type" finds both fields; malformed json throws JSONException
        // from the constructor.
        for (String name : csvNames.split(",")) {
            name = name.trim();
            if (object.has(name)) {
                fields.put(name, object.getString(name));
            }
        }
        return fields;
    }
}
