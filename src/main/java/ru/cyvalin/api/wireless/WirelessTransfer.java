/*
 * Holds a single mutable static IWirelessHandler reference, which stays null until some code
 * assigns it.
 */
package ru.cyvalin.api.wireless;

public class WirelessTransfer {
    public static IWirelessHandler handler;
}
