// Stand-in for AE2's ILocatable: a thing found by its serial number (a security station by its network key).
package appeng.api.features;

public interface ILocatable {
    long getLocatableSerial();
}
