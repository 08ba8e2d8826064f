package ui.touch;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback for RecyclerView item swipe operations and custom drawing.
 */
public interface ItemSwipeCallback {

    /**
     * @param holder ViewHolder being swiped, may be null
     * @param pos Position of swiped item
     */
    void onItemSwiped(@Nullable RecyclerView.ViewHolder holder, int pos);

    /**
     * @param holder ViewHolder
     * @param actionState Action state
     */
    void onItemMoveStart(@NonNull RecyclerView.ViewHolder holder, int actionState);

    /**
     * @param holder ViewHolder being swiped
     * @param dx Horizontal swipe distance
     * @param currentPosition Current swipe position
     */
    void onItemSwipeProgress(@NonNull RecyclerView.ViewHolder holder, int dx, int currentPosition);

    /**
     * Draws the swipe progress on the given canvas.
     *
     * @param canvas Canvas to draw on
     * @param holder ViewHolder being swiped
     * @param dX Horizontal swipe distance
     * @param dY Vertical swipe distance
     * @param actionState Boolean state flag
     */
    void drawSwipe(@NonNull Canvas canvas, @NonNull RecyclerView.ViewHolder holder, float dX, float dY, boolean actionState);

}
