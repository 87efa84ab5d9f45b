package com.tapjoy;

/**
 * Stand-in for the Tapjoy ad SDK (not served by any Maven registry). The app only names this
 * type in a callback signature; the stand-in never reports an error, so it has no members.
 */
public class TJError {
}
