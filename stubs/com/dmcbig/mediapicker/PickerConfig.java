// Stand-in for the dmcBig media picker (com.dmcBig:mediapicker, a Bintray/JCenter release the
// registry does not serve). The intent keys and codes its callers use.
package com.dmcbig.mediapicker;

public class PickerConfig {
    /** int: how many items may be picked. */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final int DEFAULT_SELECTED_MAX_COUNT = 40;
    /** int: PICKER_IMAGE or PICKER_IMAGE_VIDEO. */
    public static final String SELECT_MODE = "select_mode";
    /** Result extra: ArrayList of Media. */
    public static final String EXTRA_RESULT = "select_result";
    /** PreviewActivity extra: ArrayList of Media to show. */
    public static final String PRE_RAW_LIST = "pre_raw_List";
    /** Result code of a finished pick. */
    public static final int RESULT_CODE = 19901026;
    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    /**
     * Stand-in only: ArrayList of file paths the picker offers. The library browses the
     * MediaStore instead; here the files to pick are handed in, and all of them (up to
     * MAX_SELECT_COUNT) are returned.
     */
    public static final String PICK_PATHS = "pick_paths";
}
