/*
 * Holds one object reference that cannot be reassigned after construction.
 */
package unnamed;

public class ValueHolder {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
