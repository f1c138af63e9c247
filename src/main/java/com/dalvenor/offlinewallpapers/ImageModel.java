package com.dalvenor.offlinewallpapers;

/** One wallpaper found by the wallpaper service: the address of its image. */
public class ImageModel {
    /**
     * Holds the address exactly as the service sent it.
     */
    private final String url;

    public ImageModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
