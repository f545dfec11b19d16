package infrastructure.gson;

/**
 * Puzzle statuses as stored in grid_items and grid_items_user.
 */
public final class StatusNames {
    public static final String INIT = "INIT";
    public static final String IN_PROGRESS = "IN_PROGRESS";
    public static final String DONE = "DONE";

    private StatusNames() {}
}
