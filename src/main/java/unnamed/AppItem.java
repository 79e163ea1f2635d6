/*
 * A plain data holder for one entry of the promoted-apps feed: four strings, each with a getter
 * and a setter, all null until set.
 */
package unnamed;

/**
 * One entry of the promoted-apps feed.
 */
public class AppItem {
	private String name;
	private String link;
	private String accountLink;
	private String icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAccountLink() {
		return accountLink;
	}

	public void setAccountLink(String accountLink) {
		this.accountLink = accountLink;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
