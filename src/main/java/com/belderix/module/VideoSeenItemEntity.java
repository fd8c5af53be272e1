/*
 * Holds one row of a list that mixes section-header rows with item rows. A header row has isTitle
 * true and one of TYPE_TODAY, TYPE_WEEK or TYPE_MORE, while an item row keeps TYPE_ITEM and
 * carries a course plus a trace id and time. Editing, selection and the two deletion flags are
 * plain mutable state changed only through setters or direct field access, and nothing here keeps
 * them consistent with each other.
 */
package com.belderix.module;

public class VideoSeenItemEntity {
    /**
     * The item value is -1 so it stays apart from the header values 0, 1 and 2, and the
     * no-argument constructor leaves every row at it.
     */
    public static final int TYPE_ITEM = -1;
    public static final int TYPE_TODAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MORE = 2;

    /**
     * Package-private rather than private, so any class in com.belderix.module can change it
     * without calling setFlag.
     */
    boolean isFlag;//是否已删除记录
    private boolean isTitle = false;//是否为标题
    private int type = TYPE_ITEM;//标题类型
    private boolean isEditing;
    /**
     * Public, so it can be written directly as well as through setSelect.
     */
    public boolean isSelect;
    private int trace_id;//课程time辅助ID
    private String trace_time;//课程时间
    private TPEntity.TPItemEntity course;
    /**
     * Kept apart from isFlag, and neither setter touches the other, so code that checks for
     * deletion has to know which of the two it reads.
     */
    private boolean isDeleteFlag;

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public boolean isDeleteFlag() {
        return isDeleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        isDeleteFlag = deleteFlag;
    }

    /** A course row, as the JSON parser builds it from the server's history lists. */
    public VideoSeenItemEntity() {
    }

    /** A section header row (or an item row); course and trace fields stay null or 0 until they are set. */
    public VideoSeenItemEntity(boolean isTitle, int type){
        // Both values are taken as given with no check, so isTitle true with TYPE_ITEM gives a
        // title row with no header type.
        this.isTitle = isTitle;
        this.type = type;
    }
    @Override
    public String toString() {
        // Leaves out isFlag, isSelect and isDeleteFlag, so log output shows no selection or
        // deletion state; course is printed through its own toString, or as "null" when unset.
        return "VideoSeenItemEntity{" +
                "isTitle=" + isTitle +
                ", type=" + type +
                ", isEditing=" + isEditing +
                ", trace_id=" + trace_id +
                ", trace_time='" + trace_time + '\'' +
                ", course=" + course +
                '}';
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(int trace_id) {
        this.trace_id = trace_id;
    }

    public String getTrace_time() {
        return trace_time;
    }

    public void setTrace_time(String trace_time) {
        this.trace_time = trace_time;
    }

    public TPEntity.TPItemEntity getCourse() {
        return course;
    }

    public void setCourse(TPEntity.TPItemEntity course) {
        this.course = course;
    }
}
