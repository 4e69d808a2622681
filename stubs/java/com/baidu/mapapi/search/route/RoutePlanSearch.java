/*
 * Stand-in for Baidu map's RoutePlanSearch (route search is not rebuilt): the app only declares a field of this type.
 */
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
}
