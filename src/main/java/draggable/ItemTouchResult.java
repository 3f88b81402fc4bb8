package draggable;

/**
 * What a swipe on a row does once the row is swiped away.
 */
public interface ItemTouchResult {

    void perform();
}
