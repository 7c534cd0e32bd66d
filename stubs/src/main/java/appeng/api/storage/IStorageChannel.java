// Stand-in for AE2's IStorageChannel: a kind of thing a network stores.
package appeng.api.storage;

public interface IStorageChannel<T> {
}
