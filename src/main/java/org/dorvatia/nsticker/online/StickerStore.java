package org.dorvatia.nsticker.online;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.ResourceType;

/**
 * One sticker group from the online list. Items are appended in parse order.
 */
public final class StickerStore extends AbstractResItem {
	private String groupId;
	private String groupName;
	private String uniqueName;
	private int order;
	private String iconUriPath;
	private String iconFilePath;
	private int contentCount;
	private ResourceType type;
	private List<StickerItem> contents;
	


	/**
	 * @return the orderId
	 */
	public final int getOrder() {
		return order;
	}

	/**
	 * @param orderId the orderId to set
	 */
	public final void setOrder(int orderId) {
		// The loader sorts groups by this value. A value set more than once keeps the last one.
		this.order = orderId;
	}

	/**
	 * @param groupID the groupID to set
	 */
	public final void setGroupId(String groupID) {
		this.groupId = groupID;
	}
	
	public final void setGroupName(final String groupName) {
		this.groupName = groupName;
	}
	

	/**
	 * @param groupIconUriPath the groupIconUriPath to set
	 */
	public final void setIconUriPath(String groupIconUriPath) {
		this.iconUriPath = groupIconUriPath;
	}

	
	public final String getGroupName() {
		return groupName;
	}

	public final String getUniqueName() {
		return uniqueName;
	}
	
	/**
	 * @param uniqueName the uniqueName to set
	 */
	public final void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	
	/**
	 * @param materialType the materialType to set
	 */
	public final void setType(ResourceType materialType) {
		this.type = materialType;
	}
	
	public final List<StickerItem> getContents() {
		return contents;
	}
	
	/**
	 * @param item the item to add
	 */
	public final void addContent(StickerItem item) {
		// The list is created on the first add, so getContents returns null for a group that never
		// received an item.
		if (contents == null) {
			contents = new ArrayList<StickerItem>();
		}
		contents.add(item);
	}
	



	@Override
	public final String toString() {
		return "WBMaterialGroupRes [groupID=" + groupId + ", groupName=" + groupName
				+ ", uniqueGroupName=" + uniqueName + ", groupOrder=" + order
				+ ", groupIconUriPath=" + iconUriPath
				+ ", groupIconFilePath=" +  iconFilePath
				+ ", groupType=" + type + ", contentCount="
				+ contentCount + "]";
	}
}
