// Stand-in for MoPub's error codes: the stand-in never fails.
package com.mopub.mobileads;

/**
 * No constants, so no failure code exists, unlike the real enum.
 */
public enum MoPubErrorCode {
}
