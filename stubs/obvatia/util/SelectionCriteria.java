/* Stand-in for the application server's query criteria: a list of conditions (attribute, operator, value) that the in-memory managers match against. */
package obvatia.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectionCriteria implements Serializable {
    public static class Condition implements Serializable {
        public final String attribute;
        public final int operator;
        public final Object value;
        Condition(String attribute, int operator, Object value) { this.attribute = attribute; this.operator = operator; this.value = value; }
    }
    private final List<Condition> conditions = new ArrayList<>();

    public void addCondition(String attribute, int operator, Object value, int type) { conditions.add(new Condition(attribute, operator, value)); }
    public void resetConditions() { conditions.clear(); }

    public Object getValue(String attribute) {
        for (Condition c : conditions) if (c.attribute.equals(attribute)) return c.value;
        return null;
    }

    /* operator 1 = equals, otherwise the search types of the portal: 2 starts with, 3 contains, other: equals */
    public boolean matches(String attribute, Object actual) {
        for (Condition c : conditions) {
            if (!c.attribute.equals(attribute)) continue;
            if (c.value instanceof Collection) { if (!((Collection<?>) c.value).contains(actual)) return false; continue; }
            String expected = String.valueOf(c.value).toLowerCase(), value = String.valueOf(actual).toLowerCase();
            if (actual instanceof Boolean && (c.value instanceof String)) value = ((Boolean) actual) ? "y" : "n";
            boolean ok = c.operator == 2 ? value.startsWith(expected) : c.operator == 3 ? value.contains(expected) : value.equals(expected);
            if (!ok) return false;
        }
        return true;
    }
}
