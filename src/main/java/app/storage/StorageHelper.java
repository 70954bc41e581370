/*
 * Gives other code the absolute path of the app's private data directory, found as the parent of
 * its files directory.
 */
package app.storage;

import android.content.Context;

/**
 * Where the app keeps its files.
 */
public class StorageHelper {

    // Absolute path of the app's data directory (the parent of its files directory)
    public static String getDataDirectory(Context context) {
        return context.getFilesDir().getParentFile().getAbsolutePath();
    }
}
