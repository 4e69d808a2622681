/*
 * Stand-in for Baidu map's BaiduMap (a map renderer is not rebuilt): the app only declares a field of this type.
 */
package com.baidu.mapapi.map;

public class BaiduMap {
}
