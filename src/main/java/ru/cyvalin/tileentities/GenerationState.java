/*
 * Enumerates three values, NONE, NIGHT and DAY, with no behaviour attached.
 */
package ru.cyvalin.tileentities;

public enum GenerationState {
    NONE,
    NIGHT,
    DAY
}
