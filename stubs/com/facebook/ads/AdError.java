// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

/** Handed to onError when an ad fails to load. */
public class AdError {
}
