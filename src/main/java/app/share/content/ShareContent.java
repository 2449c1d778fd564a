package app.share.content;

/**
 * The type Share content.
 *
 */
public abstract class ShareContent {

	/**
	 * Fields are public, so direct writes skip the setters. Both paths read and write the same
	 * value, and every field is null until set.
	 */
	public String link;

	public String title;

	public String description;

	/**
	 * Gets title.
	 *
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets title.
	 *
	 * @param title the title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets description.
	 *
	 * @param description the description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets link.
	 *
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * Sets link.
	 *
	 * @param link the link
	 */
	public void setLink(String link) {
		this.link = link;
	}
}
