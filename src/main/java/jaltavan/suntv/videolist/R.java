package jaltavan.suntv.videolist;

public final class R {
    public static final class animator {
        public static final int slide_left=0x7f040000;
        public static final int slide_right=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int aqua=0x7f05000a;
        public static final int black=0x7f050010;
        public static final int blue=0x7f05000e;
        public static final int fuchsia=0x7f050003;
        public static final int gray=0x7f050006;
        public static final int green=0x7f05000d;
        public static final int lime=0x7f05000b;
        public static final int maroon=0x7f050009;
        public static final int navy=0x7f05000f;
        public static final int olive=0x7f050007;
        public static final int purple=0x7f050008;
        public static final int red=0x7f050004;
        public static final int silver=0x7f050005;
        public static final int teal=0x7f05000c;
        public static final int titlebackgroundcolor=0x7f050000;
        public static final int titletextcolor=0x7f050001;
        public static final int yellow=0x7f050002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int ldpi_sunapps=0x7f020003;
        public static final int list_bg=0x7f020004;
        public static final int load=0x7f020005;
        public static final int mdpi_sunapps=0x7f020006;
        public static final int menubg=0x7f020007;
        public static final int no_thumb=0x7f020008;
        public static final int splashbg=0x7f020009;
        public static final int sun_head_logo=0x7f02000a;
        public static final int sunapp=0x7f02000b;
        public static final int xhdpi_sunapps=0x7f02000c;
    }
    public static final class id {
        public static final int action_settings=0x7f0a000b;
        public static final int country=0x7f0a0001;
        public static final int flag=0x7f0a0003;
        public static final int heading_textview=0x7f0a0007;
        public static final int imageView1=0x7f0a0006;
        public static final int imgLogo=0x7f0a0009;
        public static final int layout1=0x7f0a0008;
        public static final int mainlistview=0x7f0a0005;
        public static final int population=0x7f0a0002;
        public static final int rank=0x7f0a0000;
        public static final int view1=0x7f0a0004;
        public static final int youtube_view=0x7f0a000a;
    }
    public static final class layout {
        public static final int listview_item=0x7f030000;
        public static final int listview_main=0x7f030001;
        public static final int listview_table_item=0x7f030002;
        public static final int splashscreen=0x7f030003;
        public static final int videoplayer=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int Playlist=0x7f070003;
        public static final int app_name=0x7f070000;
        public static final int countrylabel=0x7f070004;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int populationlabel=0x7f070005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080002;
        public static final int AppTheme=0x7f080000;
        public static final int WindowTitleBackground=0x7f080001;
    }
}
