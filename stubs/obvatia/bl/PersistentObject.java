/* Stand-in for the application server's base business object: an object with a database ID, equal to another of its class with the same ID. */
package obvatia.bl;

import java.io.Serializable;

public class PersistentObject implements Serializable {
    private long ID = -1;

    public PersistentObject() {}
    public PersistentObject(long id) { this.ID = id; }

    public long getID() { return ID; }
    public void setID(long id) { this.ID = id; }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((PersistentObject) o).ID == ID;
    }

    @Override
    public int hashCode() { return Long.hashCode(ID); }
}
