// A small stand-in for the AndroidEventBus library (org.simple.eventbus), which no registry serves.
package org.simple.eventbus;

/**
 * The thread a subscriber method is called on. MAIN runs it on the main (UI) thread.
 */
public enum ThreadMode {
    MAIN
}
