package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130903355;
        public static final int keylines = 2130903665;
        public static final int layout_anchor = 2130903676;
        public static final int layout_anchorGravity = 2130903677;
        public static final int layout_behavior = 2130903678;
        public static final int layout_dodgeInsetEdges = 2130903727;
        public static final int layout_insetEdge = 2130903737;
        public static final int layout_keyline = 2130903738;
        public static final int statusBarBackground = 2130904058;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131296362;
        public static final int end = 2131296467;
        public static final int left = 2131296548;
        public static final int none = 2131296655;
        public static final int right = 2131296700;
        public static final int start = 2131296766;
        public static final int top = 2131296820;

        private id() {
        }
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2131821654;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {2130903665, 2130904058};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130903676, 2130903677, 2130903678, 2130903727, 2130903737, 2130903738};
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;

        private styleable() {
        }
    }
}
