/*
 * Maps dimension names to fixed int values as public static final fields that other code reads by
 * name, with no methods or other state. Most of the values are constant expressions, which javac
 * copies into any class that reads them. The three fastscroll fields get their values only when
 * the static initializer runs.
 */
package b.n;

/**
 * b/n产生的资源res id
 */
public final class Dimen {
  /**
   * This initializer is a constant expression, so callers keep their copied number. Changing it
   * here also needs those callers recompiled.
   */
  public static final int compat_button_inset_horizontal_material = 2131099731;

  public static final int compat_button_inset_vertical_material = 2131099732;

  public static final int compat_button_padding_horizontal_material = 2131099733;

  public static final int compat_button_padding_vertical_material = 2131099734;

  public static final int compat_control_corner_material = 2131099735;

  public static final int compat_notification_large_icon_max_height = 2131099736;

  public static final int compat_notification_large_icon_max_width = 2131099737;

  /**
   * This is a blank final, so the static block must assign it exactly once, or compilation fails.
   */
  public static final int fastscroll_default_thickness;

  public static final int fastscroll_margin;

  public static final int fastscroll_minimum_range;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099809;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131099810;

  public static final int item_touch_helper_swipe_escape_velocity = 2131099811;

  public static final int notification_action_icon_size = 2131099867;

  public static final int notification_action_text_size = 2131099868;

  public static final int notification_big_circle_margin = 2131099869;

  public static final int notification_content_margin_start = 2131099870;

  public static final int notification_large_icon_height = 2131099871;

  public static final int notification_large_icon_width = 2131099872;

  public static final int notification_main_column_padding_top = 2131099873;

  public static final int notification_media_narrow_margin = 2131099874;

  public static final int notification_right_icon_size = 2131099875;

  public static final int notification_right_side_padding_top = 2131099876;

  public static final int notification_small_icon_background_padding = 2131099877;

  public static final int notification_small_icon_size_as_large = 2131099878;

  public static final int notification_subtext_size = 2131099879;

  public static final int notification_top_pad = 2131099880;

  public static final int notification_top_pad_large_text = 2131099881;

  // Assigned here so these are not compile-time constants
  static {
    // Callers read these three by field access at run time, which first initializes this class.
    // New values here reach them without recompiling them.
    fastscroll_default_thickness = 2131099790;
    fastscroll_margin = 2131099791;
    fastscroll_minimum_range = 2131099792;
  }
}
