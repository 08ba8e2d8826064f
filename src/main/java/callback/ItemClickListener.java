/*
 * Single callback that receives the integer id of a clicked item.
 */
package callback;

public interface ItemClickListener {
    void onItemsClick(int id);
}
