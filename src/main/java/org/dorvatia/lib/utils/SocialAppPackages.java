package org.dorvatia.lib.utils;

/**
 * Packages of some social applications
 */
public final class SocialAppPackages {
	/**
	 * Google Play
	 */
	public static String googlePlayPackage = "com.android.vending";
	/**
	 * Instagram
	 */
	public static String instagramPackage = "com.instagram.android";
	/**
	 * Facebook
	 */
	public static String facebookPackage = "com.facebook.katana";
	/**
	 * Twitter
	 */
	public static String twitterPackage = "com.twitter.android";
	/**
	 * Line
	 */
	public static String linePackage = "jp.naver.line.android";
	/**
	 * Whatsapp
	 */
	public static String whatsappPackage = "com.whatsapp";
	/**
	 * Tumblr
	 */
	public static String tumblrPackage = "com.tumblr";
	/**
	 * Weibo
	 */
	public static String weiboPackage = "com.sina.weibo";
	/**
	 * QQ
	 */
	public static String qqPackage = "com.tencent.mobileqq";
	/**
	 * QZone
	 */
	public static String qzonePackage = "com.qzone";
	/**
	 * Wechat
	 */
	public static String wechatPackage = "com.tencent.mm";
	/**
	 * Youtube
	 */
	public static String youtubePackage = "com.google.android.youtube";
}
