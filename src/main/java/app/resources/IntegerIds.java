/*
 * Holds five distinct int ids, 2130968576 to 2130968580, in declaration order. The last two are
 * blank finals set in the static block, so they are read at run time.
 */
package app.resources;

public final class IntegerIds {
    public final static int abc_action_bar_embed_tabs = 2130968576;

    public final static int abc_allow_stacked_button_bar = 2130968577;

    public final static int abc_config_actionMenuItemAllCaps = 2130968578;

    public final static int default_circle_indicator_centered;

    public final static int default_circle_indicator_snap;

    static {
        default_circle_indicator_centered = 2130968579;
        default_circle_indicator_snap = 2130968580;
    }
}
