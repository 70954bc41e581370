/*
 * Maps view names to int ids that other code reads. Most fields are literals at the declaration,
 * and their values are fixed into each reading class when that class is compiled. The other 14
 * fields are blank finals that get their only value in the static block at the end; they are read
 * at run time through this class and cannot be used as switch case labels. The class declares no
 * methods.
 */
package app.resources;

/**
 * Each field holds a distinct int from 2131230726 to 2131231015, rising with the names in
 * character order. Uppercase sorts before lowercase, so DorveviaDialogText (2131230726) precedes
 * action_bar (2131230728).
 */
public final class ViewIds {
    /**
     * No field here holds 2131230727, so the ids are distinct and ordered but not consecutive. The
     * next id, action_bar's, is 2131230728.
     */
    public final static int DorveviaDialogText = 2131230726;

    public final static int action_bar = 2131230728;

    public final static int action_bar_activity_content = 2131230730;

    public final static int action_bar_container = 2131230731;

    public final static int action_bar_root = 2131230732;

    public final static int action_bar_spinner = 2131230733;

    public final static int action_bar_subtitle = 2131230734;

    public final static int action_bar_title = 2131230735;

    public final static int action_container = 2131230736;

    public final static int action_context_bar = 2131230737;

    public final static int action_divider = 2131230738;

    public final static int action_image = 2131230739;

    public final static int action_menu_divider = 2131230740;

    public final static int action_menu_presenter = 2131230741;

    public final static int action_mode_bar = 2131230742;

    public final static int action_mode_bar_stub = 2131230743;

    public final static int action_mode_close_button = 2131230744;

    public final static int action_text = 2131230745;

    public final static int actions = 2131230746;

    public final static int activity_chooser_view_content = 2131230747;

    public final static int add = 2131230750;

    public final static int alertTitle = 2131230753;

    /**
     * Blank final set to 2131230754 in the static block. It lands just after alertTitle
     * (2131230753) because the uppercase 'T' sorts before the lowercase 'd' at the sixth
     * character. It also comes before async (2131230758).
     */
    public final static int alertdialong_audio;

    public final static int alertdialong_icon;

    public final static int async = 2131230758;

    public final static int blocking = 2131230761;

    public final static int bottom = 2131230762;

    public final static int button1 = 2131230770;

    /**
     * Blank final set to 2131230771 in the static block, between button1 (2131230770) and
     * buttonPanel (2131230775). The digit '1' sorts before 'C', and 'C' sorts before 'P'.
     */
    public final static int buttonConvertFont;

    public final static int buttonPanel = 2131230775;

    public final static int checkbox = 2131230780;

    public final static int chronometer = 2131230785;

    /**
     * content, contentPanel and counter are blank finals set to 2131230792, 2131230793 and
     * 2131230796. A name that is a prefix of another, like content, takes the lower id.
     */
    public final static int content;

    public final static int contentPanel;

    public final static int counter;

    public final static int custom = 2131230798;

    public final static int customPanel = 2131230799;

    public final static int decor_content_parent = 2131230802;

    public final static int default_activity_button = 2131230803;

    public final static int edit_query = 2131230823;

    public final static int end = 2131230824;

    public final static int expand_activities_button = 2131230831;

    public final static int expanded_menu = 2131230832;

    public final static int forever = 2131230838;

    public final static int group_divider = 2131230840;

    public final static int home = 2131230843;

    /**
     * Blank final set to 2131230845, one below icon_group (2131230846).
     */
    public final static int icon;

    public final static int icon_group = 2131230846;

    public final static int image = 2131230849;

    public final static int indicator = 2131230854;

    public final static int info = 2131230855;

    public final static int italic = 2131230856;

    public final static int keyboard = 2131230859;

    public final static int layout_dialog_title = 2131230863;

    public final static int layout_ok_cancel = 2131230864;

    public final static int left = 2131230868;

    public final static int line1 = 2131230871;

    public final static int line3 = 2131230872;

    public final static int listMode = 2131230874;

    /**
     * Sorts after listMode (2131230874) because the uppercase 'M' comes before the underscore. The
     * underscore in turn comes before lowercase letters, which is why loading_textview
     * (2131230878) precedes loadingrow (2131230880).
     */
    public final static int list_item = 2131230875;

    public final static int loading_textview;

    public final static int loading_textview_layout;

    public final static int loadingrow = 2131230880;

    public final static int message;

    public final static int multiply = 2131230890;

    /**
     * negativeButton (2131230892) and positiveButton (2131230906) are both blank finals whose
     * values come from the static block.
     */
    public final static int negativeButton;

    public final static int none = 2131230894;

    public final static int normal = 2131230895;

    public final static int notification_background = 2131230896;

    public final static int notification_main_column = 2131230897;

    public final static int notification_main_column_container = 2131230898;

    public final static int pager = 2131230900;

    public final static int parentPanel = 2131230903;

    public final static int positiveButton;

    public final static int progressBar = 2131230907;

    public final static int progressBar1 = 2131230908;

    public final static int progressBar2 = 2131230909;

    /**
     * Follows progressBar2 (2131230909) with 2131230910, because 'B' comes before '_'.
     */
    public final static int progress_circular = 2131230910;

    public final static int progress_horizontal = 2131230911;

    public final static int radio = 2131230912;

    public final static int right = 2131230918;

    public final static int right_icon = 2131230919;

    public final static int right_side = 2131230920;

    public final static int screen = 2131230924;

    public final static int scrollIndicatorDown = 2131230926;

    public final static int scrollIndicatorUp = 2131230927;

    public final static int scrollView = 2131230928;

    public final static int search_badge = 2131230930;

    public final static int search_bar = 2131230931;

    public final static int search_button = 2131230932;

    public final static int search_close_btn = 2131230933;

    public final static int search_edit_frame = 2131230934;

    public final static int search_go_btn = 2131230935;

    public final static int search_mag_icon = 2131230936;

    public final static int search_plate = 2131230937;

    public final static int search_src_text = 2131230938;

    public final static int search_voice_btn = 2131230939;

    public final static int select_dialog_listview = 2131230940;

    /**
     * Comes after select_dialog_listview (2131230940) with 2131230941, because '_' comes before
     * 'e'.
     */
    public final static int selected = 2131230941;

    public final static int shortcut = 2131230942;

    public final static int slider_image = 2131230946;

    public final static int spacer = 2131230952;

    /**
     * Blank final set to 2131230953 in the static block, between spacer (2131230952) and
     * split_action_bar (2131230954).
     */
    public final static int spinner;

    public final static int split_action_bar = 2131230954;

    public final static int src_atop = 2131230955;

    public final static int src_in = 2131230956;

    public final static int src_over = 2131230957;

    public final static int start = 2131230959;

    public final static int submenuarrow = 2131230962;

    public final static int submit_area = 2131230963;

    public final static int tabMode = 2131230964;

    public final static int tag_transition_group = 2131230966;

    public final static int tag_unhandled_key_event_manager = 2131230967;

    public final static int tag_unhandled_key_listeners = 2131230968;

    public final static int text = 2131230969;

    public final static int text2 = 2131230970;

    public final static int textSpacerNoButtons = 2131230971;

    public final static int textSpacerNoTitle = 2131230972;

    public final static int textView = 2131230974;

    public final static int textView2 = 2131230975;

    public final static int textViewKeyPreview = 2131230976;

    public final static int throbber = 2131230987;

    public final static int time = 2131230988;

    /**
     * Blank final set to 2131230989. titleDividerNoCustom (2131230990) and title_template
     * (2131230991) follow in that order because 'D' comes before '_'.
     */
    public final static int title;

    public final static int titleDividerNoCustom = 2131230990;

    public final static int title_template = 2131230991;

    public final static int top = 2131230993;

    public final static int topPanel = 2131230994;

    public final static int uniform = 2131231004;

    public final static int up = 2131231006;

    /**
     * Holds 2131231015, the highest id in the class.
     */
    public final static int wrap_content = 2131231015;

    static {
        // Runs once when the class is initialized and assigns each of the 14 blank finals exactly
        // once, in declaration order. Java rejects the class at compile time if any of them is
        // left unassigned or assigned twice.
        alertdialong_audio = 2131230754;
        alertdialong_icon = 2131230755;
        buttonConvertFont = 2131230771;
        content = 2131230792;
        contentPanel = 2131230793;
        counter = 2131230796;
        icon = 2131230845;
        loading_textview = 2131230878;
        loading_textview_layout = 2131230879;
        message = 2131230885;
        negativeButton = 2131230892;
        positiveButton = 2131230906;
        spinner = 2131230953;
        title = 2131230989;
    }
}
