package infrastructure.gson;

/**
 * One puzzle entry of the grid_items JSON array: {"id", "status"}.
 */
public class BasicJsonItem {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
