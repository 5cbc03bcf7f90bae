/*
 * Empty final class with no fields or methods.
 */
package com.welvibex.zq.presenter;

public final class Placeholder {
}
