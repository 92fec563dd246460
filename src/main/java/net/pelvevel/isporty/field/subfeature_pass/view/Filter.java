/*
 * A predicate type and a static filter that copies, in iteration order, the elements the predicate
 * accepts into a new ArrayList; empty input gives an empty list.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class Filter {

    public interface Predicate<T> {
        boolean apply(T type);
    }

    public interface Comparable<T> extends Comparator<T> {
        @Override
        int compare(T first, T second);
    }

    public static<T> List<T> filter(Collection<T> target, Predicate<T> predicate) {
        List<T> result = new ArrayList<T>();
        for (T element: target) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }
}
