package com.google.accompanist.drawablepainter;

public final class R {
  private R() {
  }

  public static final class color {
    public static int vector_tint_color = 2130968600;

    public static int vector_tint_theme_color = 2130968601;

    private color() {
    }
  }

  public static final class id {
    public static int accessibility_custom_action_0 = 2131165185;

    public static int accessibility_custom_action_1 = 2131165186;

    public static int accessibility_custom_action_10 = 2131165187;

    public static int accessibility_custom_action_11 = 2131165188;

    public static int accessibility_custom_action_12 = 2131165189;

    public static int accessibility_custom_action_13 = 2131165190;

    public static int accessibility_custom_action_14 = 2131165191;

    public static int accessibility_custom_action_15 = 2131165192;

    public static int accessibility_custom_action_16 = 2131165193;

    public static int accessibility_custom_action_17 = 2131165194;

    public static int accessibility_custom_action_18 = 2131165195;

    public static int accessibility_custom_action_19 = 2131165196;

    public static int accessibility_custom_action_2 = 2131165197;

    public static int accessibility_custom_action_20 = 2131165198;

    public static int accessibility_custom_action_21 = 2131165199;

    public static int accessibility_custom_action_22 = 2131165200;

    public static int accessibility_custom_action_23 = 2131165201;

    public static int accessibility_custom_action_24 = 2131165202;

    public static int accessibility_custom_action_25 = 2131165203;

    public static int accessibility_custom_action_26 = 2131165204;

    public static int accessibility_custom_action_27 = 2131165205;

    public static int accessibility_custom_action_28 = 2131165206;

    public static int accessibility_custom_action_29 = 2131165207;

    public static int accessibility_custom_action_3 = 2131165208;

    public static int accessibility_custom_action_30 = 2131165209;

    public static int accessibility_custom_action_31 = 2131165210;

    public static int accessibility_custom_action_4 = 2131165211;

    public static int accessibility_custom_action_5 = 2131165212;

    public static int accessibility_custom_action_6 = 2131165213;

    public static int accessibility_custom_action_7 = 2131165214;

    public static int accessibility_custom_action_8 = 2131165215;

    public static int accessibility_custom_action_9 = 2131165216;

    public static int androidx_compose_ui_view_composition_context = 2131165228;

    public static int compose_view_saveable_id_tag = 2131165236;

    public static int consume_window_insets_tag = 2131165237;

    public static int hide_in_inspector_tag = 2131165242;

    public static int inspection_slot_table_set = 2131165247;

    public static int wrapped_composition_tag = 2131165293;

    private id() {
    }
  }

  public static final class string {
    public static int close_drawer = 2131492885;

    public static int close_sheet = 2131492886;

    public static int default_error_message = 2131492940;

    public static int default_popup_window_title = 2131492942;

    public static int dropdown_menu = 2131492945;

    public static int in_progress = 2131492957;

    public static int indeterminate = 2131492958;

    public static int navigation_menu = 2131492963;

    public static int not_selected = 2131492965;

    public static int off = 2131492966;

    public static int on = 2131492967;

    public static int range_end = 2131492975;

    public static int range_start = 2131492976;

    public static int selected = 2131492983;

    public static int switch_role = 2131492991;

    public static int tab = 2131492992;

    public static int template_percent = 2131492993;

    private string() {
    }
  }

  public static final class style {
    public static int DialogWindowTheme = 2131558400;

    public static int FloatingDialogTheme = 2131558401;

    public static int FloatingDialogWindowTheme = 2131558402;

    private style() {
    }
  }
}
