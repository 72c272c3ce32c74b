/*
 * One category from the index JSON, filled by StickerLoader.parseCategories. base is the shared
 * prefix that icon and url are appended to; keys missing from the JSON stay null.
 */
package com.km.beachframes.stickers;

public class StickerCategory {
	String name;
	String url;
	String icon;
	String base;

	

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	
	public String getBase() {
		return this.base;
	}
	
	public void setBase(String base) {
		this.base = base;
	}

	
	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
