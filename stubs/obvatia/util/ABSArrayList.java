/* Stand-in for the application server's list that tells whether a search result was cut off at its maximum size. */
package obvatia.util;

import java.util.ArrayList;

public class ABSArrayList<E> extends ArrayList<E> {
    private boolean incomplete;
    public boolean isIncomplete() { return incomplete; }
}
