package net.pelvevel.isporty.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the Room table "test"; the id is generated on insert when it is 0.
 */
@Entity(tableName = "test")
public class TestRoom {
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Room needs this no-argument constructor to build rows it reads back.
     */
    public TestRoom() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
