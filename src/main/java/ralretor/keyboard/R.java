package ralretor.keyboard;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent = 0x7f060002;
        public static final int colorPrimary = 0x7f060000;
        public static final int colorPrimaryDark = 0x7f060001;
    }
    public static final class drawable {
        public static final int bg3 = 0x7f020000;
        public static final int bg_1 = 0x7f020001;
        public static final int btn_bg = 0x7f020002;
        public static final int btn_bg2 = 0x7f020003;
        public static final int dark_orange = 0x7f020004;
        public static final int edit_bg = 0x7f020005;
        public static final int ic_launcher = 0x7f020006;
        public static final int key_background = 0x7f020007;
        public static final int white_green = 0x7f020008;
    }
    public static final class font {
        public static final int spedatv = 0x7f030000;
    }
    public static final class id {
        public static final int about = 0x7f090005;
        public static final int enableButton = 0x7f090002;
        public static final int infoText = 0x7f090001;
        public static final int keyboard = 0x7f090006;
        public static final int nardn = 0x7f090000;
        public static final int selectkeyboardbtn = 0x7f090003;
        public static final int testEditText = 0x7f090004;
    }
    public static final class layout {
        public static final int activity_about = 0x7f040000;
        public static final int activity_main = 0x7f040001;
        public static final int key_preview = 0x7f040002;
        public static final int keyboard_view = 0x7f040003;
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
    }
    public static final class style {
        public static final int AppTheme = 0x7f080000;
    }
    public static final class xml {
        public static final int english = 0x7f050000;
        public static final int kurdish = 0x7f050001;
        public static final int method = 0x7f050002;
        public static final int numeric = 0x7f050003;
        public static final int symbols = 0x7f050004;
    }
}
