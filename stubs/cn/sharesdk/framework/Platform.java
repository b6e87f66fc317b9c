/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): a share target. The app only
 * names the type, in the results its share listener receives.
 */
package cn.sharesdk.framework;

public abstract class Platform {
}
