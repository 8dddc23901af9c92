/*
 * Single-method ordering contract for objects, separate from java.lang.
 */
package vrts.common.utilities;

public interface Comparable {
    public int compareTo(Object o);
}
