/*
 * Stand-in for ShareSDK's Platform (a sharing service is not rebuilt): the app only names the type
 * in PlatformActionListener callbacks.
 */
package cn.sharesdk.framework;

public abstract class Platform {
}
