/*
 * Callback that reports an item move, with its action type and holder position, or an item
 * selection.
 */
package ui.touch;

public interface ItemPositionListener {

    void onPositionMoved(int actionType, int holderPosition);

    void onPositionSelected(int position);

}
