package io.wellazo.dal.jdbc.support.sort.model;

/**
 * Stand-in for the maker's framework (stubs/): the ids of the two rows whose order is exchanged.
 */
public class Sort {

    private String sourceId;

    private String targetId;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
