/*
 * Lists the gravity levels that Events maps to vertical velocity offsets.
 */
package ch.obvadex.lasagneFlags;

public enum GravityFlag {
    VERY_LOW, LOW, HIGH, VERY_HIGH, NORMAL
}
