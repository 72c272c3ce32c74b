/*
 * Holds one search result. The title and the two image URLs are set at construction, while the
 * photo id and owner are set afterwards and stay null until then. The grid reads the title and
 * thumbnail, and a click reads the owner, id and large URL.
 */
package com.km.beachframes.flickr;

public class FlickrPhoto
{
  private String id;
  private String largeUrl;
  private String owner;
  private String thumbUrl;
  private String title;

  public FlickrPhoto(String title, String thumbUrl, String largeUrl)
  {
    this.thumbUrl = thumbUrl;
    this.title = title;
    this.largeUrl = largeUrl;
  }

  public String getId()
  {
    return this.id;
  }

  public String getLargeUrl()
  {
    return this.largeUrl;
  }

  public String getOwner()
  {
    return this.owner;
  }

  public String getThumbUrl()
  {
    return this.thumbUrl;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }
}
