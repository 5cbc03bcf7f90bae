// Stands in for the AndroidSwipeLayout library (com.daimajia.swipe), which no Maven registry serves.
package com.daimajia.swipe.util;

public class Attributes {
    /** Single keeps at most one row of a swipe adapter open; Multiple lets rows open independently. */
    public enum Mode {
        Single, Multiple
    }
}
