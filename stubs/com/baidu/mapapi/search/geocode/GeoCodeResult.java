// Stand-in for the Baidu search SDK's forward-geocoding result (not served here): the app's listener
// names it, but the app never asks for forward geocoding, so it is never delivered.
package com.baidu.mapapi.search.geocode;

/** Result of an address-to-position search. */
public class GeoCodeResult {
}
