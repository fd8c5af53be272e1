/*
 * Holds one check-up item's title, content, an int star_level and the down flag, all with plain
 * accessors.
 */
package com.belderix.module;

/**
 * A market check-up item; down is whether it is shown unfolded.
 */
public class OverallEntity {
    private String title;
    private String content;
    /**
     * star_level is not range-checked; any int is kept as given, and it reads 0 when unset.
     */
    private int star_level;
    private boolean down;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getStar_level() { return star_level; }
    public void setStar_level(int star_level) { this.star_level = star_level; }
    public boolean isDown() { return down; }
    public void setDown(boolean down) { this.down = down; }
}
