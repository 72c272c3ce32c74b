/*
 * Holds the image URL that StickerAdapter hands to the image loader for one sticker row.
 */
package com.km.beachframes.stickers;

public class StickerItem {
    
    String imageUrl;
    
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
