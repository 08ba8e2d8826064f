package dialogstyle;

/**
 * Window presets for CommonDialog: where the dialog sits, how wide it is and how it animates in.
 */
public enum CommonDialogStyle {
    /** Gravity as set on the builder, full width, slides in from the bottom. */
    DEFAULT,
    /** Centred, margins at the sides, fades/scales in. */
    CENTER,
    /** Pinned to the bottom, full width, slides in from the bottom. */
    BOTTOM,
    /** Pinned to the bottom as a sheet, full width, slides in from the bottom. */
    BOTTOM_SHEET,
    /** Bottom menu: pinned to the bottom, full width. */
    MENU,
    /** Centred input dialog for renaming. */
    RENAME
}
