package com.tellarix.android.app.data.entity;

/**
 * One block of a long post: type 0 text, 1 image with an optional aside. dataLine ties an uploaded
 * image (ImageDetail.getDateLine) to its block.
 */
public class EditModule {
    private int type;
    private String text;
    private String imageUrl;
    private String aside;
    private boolean hasAside;
    private long dataLine;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAside() {
        return aside;
    }

    public void setAside(String aside) {
        this.aside = aside;
    }

    public boolean isHasAside() {
        return hasAside;
    }

    public void setHasAside(boolean hasAside) {
        this.hasAside = hasAside;
    }

    public long getDataLine() {
        return dataLine;
    }

    public void setDataLine(long dataLine) {
        this.dataLine = dataLine;
    }
}
