/*
 * Declares an empty public class with no fields or methods.
 */
package com.gardebex.map;

public class VehicleMapController {
}
