/*
 * Holds the drawer's fixed menu as string rows. Each row's seven columns come in the order of
 * DrawerAdapter's keys: title, icon, counter, bold, level, user, list id.
 */
package app.drawer;

/**
 * The navigation drawer rows: title, icon (drawable name), counter, bold, level, user, section id.
 * Row 0 is the user row (MainActivity shows the user name as its title); row 1 is the home page.
 */
public class DrawerData {

    /**
     * The array is public, static and not final, so any code can replace it or edit a row, and
     * every reader sees the change.
     */
    public static String[][] drawerItems = {
            {"User", "ic_launcher", "0", "true", "0", "true", "USER"},
            {"Home", "ic_launcher", "0", "false", "0", "false", "HOME"},
            {"Install Fonts", "ic_launcher", "0", "false", "0", "false", "INSTALL"},
            {"Settings", "ic_red_setting", "0", "false", "0", "false", "SETTINGS"},
            {"About", "ic_launcher", "0", "false", "0", "false", "ABOUT"},
            {"More Applications", "ic_launcher", "0", "false", "0", "false", "APPLICATION"},
            {"Exit", "baseline_reply_black_24dp", "0", "false", "0", "false", "LOGOUT"}
    };
}
