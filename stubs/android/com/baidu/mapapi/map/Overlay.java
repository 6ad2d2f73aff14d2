/*
 * Stand-in for the Baidu map SDK's Overlay, the base of the layers a MapView draws.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
