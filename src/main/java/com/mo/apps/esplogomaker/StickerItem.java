package com.mo.apps.esplogomaker;

/**
 * One cell of a thumbnail grid: the asset drawn in the cell and the full-size asset that a tap
 * uses.
 */
public class StickerItem {
    String smallPath, normalPath;

    public StickerItem(String smallPath, String normalPath) {
        this.smallPath = smallPath;
        this.normalPath = normalPath;
    }
}
