package com.velnonor.blindmazefree.ui;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about_screen_caption=0x7f020000;
        public static final int ads_background=0x7f020001;
        public static final int ads_x=0x7f020002;
        public static final int application_background=0x7f020003;
        public static final int but_now_left=0x7f020004;
        public static final int but_now_right=0x7f020005;
        public static final int focused=0x7f020008;
        public static final int icon=0x7f020006;
        public static final int selected=0x7f020009;
        public static final int splash_bg=0x7f020007;
    }
    public static final class id {
        public static final int ImageView01=0x7f050001;
        public static final int MainLinearLayout=0x7f050002;
        public static final int about_label=0x7f050000;
        public static final int all_ad_button=0x7f050003;
        public static final int buyNowLeftBtn=0x7f050007;
        public static final int buyNowRightBtn=0x7f050006;
        public static final int exit_ad_button=0x7f050004;
        public static final int gameScreenBGTextView=0x7f050005;
        public static final int mainScreenBGTextView=0x7f050008;
        public static final int version_text=0x7f050009;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int ads_layout=0x7f030001;
        public static final int game_layout=0x7f030002;
        public static final int main_layout=0x7f030003;
        public static final int splash_layout=0x7f030004;
    }
    public static final class raw {
        public static final int about_screen=0x7f040000;
        public static final int blocked_district_announcment=0x7f040001;
        public static final int blocked_maze_announcment=0x7f040002;
        public static final int blocked_world_announcment=0x7f040003;
        public static final int bye_bye=0x7f040004;
        public static final int district_selection_menu=0x7f040005;
        public static final int dungeon_world=0x7f040006;
        public static final int game_completed_voice_over=0x7f040007;
        public static final int game_on_voice_over=0x7f040008;
        public static final int game_paused_voice_over=0x7f040009;
        public static final int jungle_world=0x7f04000a;
        public static final int main_screen_menu=0x7f04000b;
        public static final int maze_01=0x7f04000c;
        public static final int maze_02=0x7f04000d;
        public static final int maze_03=0x7f04000e;
        public static final int maze_04=0x7f04000f;
        public static final int maze_05=0x7f040010;
        public static final int maze_06=0x7f040011;
        public static final int maze_07=0x7f040012;
        public static final int maze_08=0x7f040013;
        public static final int maze_09=0x7f040014;
        public static final int maze_10=0x7f040015;
        public static final int maze_11=0x7f040016;
        public static final int maze_12=0x7f040017;
        public static final int maze_13=0x7f040018;
        public static final int maze_14=0x7f040019;
        public static final int maze_15=0x7f04001a;
        public static final int maze_16=0x7f04001b;
        public static final int maze_17=0x7f04001c;
        public static final int maze_18=0x7f04001d;
        public static final int maze_19=0x7f04001e;
        public static final int maze_20=0x7f04001f;
        public static final int maze_21=0x7f040020;
        public static final int maze_22=0x7f040021;
        public static final int maze_23=0x7f040022;
        public static final int maze_24=0x7f040023;
        public static final int maze_25=0x7f040024;
        public static final int maze_26=0x7f040025;
        public static final int maze_27=0x7f040026;
        public static final int maze_28=0x7f040027;
        public static final int maze_29=0x7f040028;
        public static final int maze_30=0x7f040029;
        public static final int maze_31=0x7f04002a;
        public static final int maze_32=0x7f04002b;
        public static final int maze_33=0x7f04002c;
        public static final int maze_34=0x7f04002d;
        public static final int maze_35=0x7f04002e;
        public static final int maze_36=0x7f04002f;
        public static final int maze_37=0x7f040030;
        public static final int maze_38=0x7f040031;
        public static final int maze_39=0x7f040032;
        public static final int maze_40=0x7f040033;
        public static final int maze_41=0x7f040034;
        public static final int maze_42=0x7f040035;
        public static final int maze_43=0x7f040036;
        public static final int maze_44=0x7f040037;
        public static final int maze_45=0x7f040038;
        public static final int maze_46=0x7f040039;
        public static final int maze_47=0x7f04003a;
        public static final int maze_48=0x7f04003b;
        public static final int maze_49=0x7f04003c;
        public static final int maze_50=0x7f04003d;
        public static final int maze_51=0x7f04003e;
        public static final int maze_52=0x7f04003f;
        public static final int maze_53=0x7f040040;
        public static final int maze_54=0x7f040041;
        public static final int maze_55=0x7f040042;
        public static final int maze_56=0x7f040043;
        public static final int maze_57=0x7f040044;
        public static final int maze_58=0x7f040045;
        public static final int maze_59=0x7f040046;
        public static final int maze_60=0x7f040047;
        public static final int maze_61=0x7f040048;
        public static final int maze_62=0x7f040049;
        public static final int maze_63=0x7f04004a;
        public static final int maze_64=0x7f04004b;
        public static final int maze_completed_voice_over=0x7f04004c;
        public static final int maze_selection_menu=0x7f04004d;
        public static final int paid_version_announcment=0x7f04004e;
        public static final int space_world=0x7f04004f;
        public static final int stair=0x7f040050;
        public static final int step=0x7f040051;
        public static final int water_world=0x7f040052;
        public static final int welcome_to_blindmaze=0x7f040053;
        public static final int world_selection_menu=0x7f040054;
    }
    public static final class string {
        public static final int about_description=0x7f060009;
        public static final int about_feedback_email=0x7f060001;
        public static final int about_feedback_subject=0x7f060002;
        public static final int about_feedback_text=0x7f060003;
        public static final int about_feedback_popup_title=0x7f060004;
        public static final int about_feedback_error_no_email_clients=0x7f060005;
        public static final int about_review_app=0x7f060006;
        public static final int about_send_feedback=0x7f060007;
        public static final int about_share_with=0x7f060008;
        public static final int app_name=0x7f060000;
    }
}
