package com.velsarel;

import infrastructure.gson.StatusNames;

/**
 * Grid entry with status data
 */
public class GridItem {

    public final int drawableId;
    public final int drawableIdDone;
    public final String gameId;
    public String status;
    public boolean members;

    // Drawable id meaning the item has no static thumbnail
    public static final int NO_STATIC_THUMBNAIL = 0;

    public GridItem(int drawableId, int drawableIdDone, String gameId, String gridStatus, boolean gridMembers) {
        this.drawableId = drawableId;
        this.drawableIdDone = drawableIdDone;
        this.gameId = gameId;
        this.status = gridStatus;
        this.members = gridMembers;
    }

    /**
     * Get the appropriate drawable ID based on completion status
     * Returns NO_STATIC_THUMBNAIL when there is no status
     */
    public int getDrawableId() {
        // With a null status this returns NO_STATIC_THUMBNAIL, even when both drawables are set.
        if (status != null) {
            if (status.equalsIgnoreCase(StatusNames.DONE)) {
                return drawableIdDone;
            } else {
                return drawableId;
            }
        }
        return NO_STATIC_THUMBNAIL;
    }

    /**
     * Check if this item has a static thumbnail
     */
    public boolean hasStaticThumbnail() {
        // Both drawables must be present. One set alone does not count.
        return drawableId != NO_STATIC_THUMBNAIL && drawableIdDone != NO_STATIC_THUMBNAIL;
    }

    /**
     * Check completion status for filtering
     */
    public boolean isCompleted() {
        // Status checks ignore case. A null status counts as not completed and not in progress,
        // but as not started.
        return status != null && status.equalsIgnoreCase(StatusNames.DONE);
    }

    /**
     * Check if puzzle is not started
     */
    public boolean isNotStarted() {
        return status == null || status.equalsIgnoreCase(StatusNames.INIT);
    }

    /**
     * Check if puzzle has progress
     */
    public boolean isInProgress() {
        return status != null && status.equalsIgnoreCase(StatusNames.IN_PROGRESS);
    }

    /**
     * Badge type for UI display
     */
    public enum BadgeType {
        NONE,
        IN_PROGRESS,
        COMPLETED
    }

    /**
     * Get appropriate badge type for this puzzle
     */
    public BadgeType getBadgeType() {
        if (status == null) return BadgeType.NONE;

        if (status.equalsIgnoreCase(StatusNames.DONE)) {
            return BadgeType.COMPLETED;
        } else if (status.equalsIgnoreCase(StatusNames.IN_PROGRESS)) {
            return BadgeType.IN_PROGRESS;
        }

        // INIT and any unknown status show no badge.
        return BadgeType.NONE;
    }
}
