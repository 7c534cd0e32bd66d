// Stand-in for AE2's IItemList: stored stacks, one per kind of item.
package appeng.api.storage.data;

import java.util.Collection;

import appeng.api.config.FuzzyMode;

public interface IItemList<T> extends Iterable<T> {
    /** The stored stacks that match the given one loosely, by the fuzzy mode. */
    Collection<T> findFuzzy(T input, FuzzyMode fuzzy);
}
