/*
 * Mutable progress holder: the sender sets each field, and the receiver reads them back through
 * the getters.
 */
package com.evterix.longding.bean;

/**
 * 下载进度: posted on EventBus while the update APK downloads. progress is a percentage.
 */
public class Download {
    private int progress;
    /**
     * Both sizes are ints, so neither can exceed 2147483647 in the unit the sender uses.
     */
    private int currentFileSize;
    private int totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
