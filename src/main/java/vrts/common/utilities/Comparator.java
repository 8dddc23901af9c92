/*
 * Contract for ordering two objects and for comparing comparators.
 */
package vrts.common.utilities;

public interface Comparator {
    public int compare(Object o1, Object o2);
    public boolean equals(Object o);
}
