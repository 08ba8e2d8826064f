package ui.touch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback for RecyclerView item move operations.
 */
public interface ItemMoveCallback {

    /**
     * Called when an item is moved.
     *
     * @param srcHolder Source ViewHolder
     * @param srcPos Source position
     * @param dstHolder Destination ViewHolder
     * @param dstPos Destination position
     */
    void onItemMoved(@NonNull RecyclerView.ViewHolder srcHolder, int srcPos, 
                    @NonNull RecyclerView.ViewHolder dstHolder, int dstPos);

    /**
     * Called when an item is selected.
     *
     * @param holder Selected ViewHolder, may be null
     * @param actionState Action state
     */
    void onItemSelected(@Nullable RecyclerView.ViewHolder holder, int actionState);

    /**
     * Called when an item is cleared.
     *
     * @param holder ViewHolder being cleared
     * @param actionState Action state
     */
    void onItemCleared(@NonNull RecyclerView.ViewHolder holder, int actionState);

}
