package org.dorvatia.lib.res;

/**
 * Where an item's data comes from. ASSERT is the asset type, spelled as it is used throughout.
 */
public enum ResourceType {
	/**
	 * Raw resources with R
	 */
	RES,

	/**
	 * Asset resources
	 */
	ASSERT,

	/**
	 * A filtered resource
	 */
	FILTERED,

	/**
	 * Online resource
	 */
	ONLINE,

	/**
	 * Resources in cache
	 */
	CACHE
}
