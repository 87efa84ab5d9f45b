package com.tapjoy;

/**
 * Stand-in for the Tapjoy ad SDK (not served by any Maven registry). The app only names this
 * type in callback signatures; the stand-in never makes such requests, so it has no members.
 */
public interface TJActionRequest {
}
