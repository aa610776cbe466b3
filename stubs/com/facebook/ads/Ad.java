// Stand-in for the Facebook Audience Network SDK (not served, ads are not rebuilt): an ad, as
// handed to AdListener.
package com.facebook.ads;

public interface Ad {
}
